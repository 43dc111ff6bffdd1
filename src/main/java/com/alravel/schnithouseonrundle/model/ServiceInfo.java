package com.alravel.schnithouseonrundle.model;

import java.util.List;

/* The backend's answer to a list of dishes, extras or cart lines. */
public class ServiceInfo {

    private String code;
    private String message;
    private List<ServiceList> serviceList;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ServiceList> getServiceList() {
        return serviceList;
    }
}
