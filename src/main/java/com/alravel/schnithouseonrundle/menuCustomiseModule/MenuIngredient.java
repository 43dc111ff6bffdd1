package com.alravel.schnithouseonrundle.menuCustomiseModule;

/* An item a dish can be customised with: an option (size) or an add-on. */
public class MenuIngredient {

    private String price;
    private String requireSize;
    private String name;

    public MenuIngredient(String price, String requireSize, String name) {
        this.price = price;
        this.requireSize = requireSize;
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public String getRequireSize() {
        return requireSize;
    }

    public String getName() {
        return name;
    }
}
