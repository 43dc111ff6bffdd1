/*
 * Carries one category of the list that UserInfo holds: id, name, description, image and type, all
 * as plain strings.
 */
package com.alravel.schnithouseonrundle.model;

public class ServiceCategoryList {

    private String serviceCategoryId;
    private String serviceCategory;
    private String description;
    private String image;
    private String categoryType;

    /**
     * These getters and setters only read and write their field; nothing is checked or converted,
     * so a key missing from the JSON stays null.
     */
    public String getServiceCategoryId() {
        return serviceCategoryId;
    }

    public void setServiceCategoryId(String serviceCategoryId) {
        this.serviceCategoryId = serviceCategoryId;
    }

    public String getServiceCategory() {
        return serviceCategory;
    }

    public void setServiceCategory(String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }
}
