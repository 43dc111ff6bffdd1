/*
 * Row type shared by the dish list and the cart, filled by Gson from the backend's serviceList
 * arrays; each screen reads only the fields it shows.
 */
package com.alravel.schnithouseonrundle.model;

/* A dish, an extra or a line of the cart. */
public class ServiceList {

    /**
     * Copied into SharePref.PrimeryServiceIdIntent when a dish is tapped.
     */
    private String serviceId;
    private String servicename;
    private String price;
    /**
     * Passed on as SERVICE_ACTUAL_PRICE beside price, which the lists show.
     */
    private String actual_price;
    private String description;
    private String image;
    /**
     * Compared with "dynamic", ignoring case, to pick the customisation screen.
     */
    private String servicetype;
    /**
     * Read, with note, only by the cart rows.
     */
    private String serviceAddon;
    private String note;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getServicetype() {
        return servicetype;
    }

    public String getServiceAddon() {
        return serviceAddon;
    }

    public String getNote() {
        return note;
    }
}
