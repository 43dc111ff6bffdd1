/*
 * Serves two uses: Gson fills code, message, servicePriceList and menuIngredientGroup from the
 * getMenuCustomize answer, while the constructor fills name, quantity and menuIngredients for one
 * screen row.
 */
package com.alravel.schnithouseonrundle.menuCustomiseModule;

import com.alravel.schnithouseonrundle.model.ServicePriceList;

import java.util.List;

/* The backend's answer to getMenuCustomize, and a row of the customisation screens: a group's name,
   its quantity and its items. */
public class MenuResponse {

    private String code;
    private String message;
    private List<ServicePriceList> servicePriceList;
    /**
     * Set only by parsing; the constructor leaves these null.
     */
    private List<MenuIngredientGroup> menuIngredientGroup;

    private String name;
    private String quantity;
    /**
     * Set only by the constructor unless an answer carries keys of the same names.
     */
    private List<MenuIngredient> menuIngredients;

    public MenuResponse(String name, String quantity, List<MenuIngredient> menuIngredients) {
        this.name = name;
        this.quantity = quantity;
        this.menuIngredients = menuIngredients;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ServicePriceList> getServicePriceList() {
        return servicePriceList;
    }

    public List<MenuIngredientGroup> getMenuIngredientGroup() {
        return menuIngredientGroup;
    }

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public List<MenuIngredient> getMenuIngredients() {
        return menuIngredients;
    }
}
