package com.alravel.schnithouseonrundle.model;

import java.util.List;

/* The backend's answer to a category list, a login or an add to the cart; after a login, the customer. */
public class UserInfo {

    private String code;
    private String message;
    private String username = "";
    private List<ServiceCategoryList> serviceCategoryLists;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUsername() {
        return username;
    }

    public List<ServiceCategoryList> getServiceCategoryLists() {
        return serviceCategoryLists;
    }
}
