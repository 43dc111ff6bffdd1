package com.alravel.schnithouseonrundle.model;

/* One of a dish's options (a size) with its price. */
public class ServicePriceList {

    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
