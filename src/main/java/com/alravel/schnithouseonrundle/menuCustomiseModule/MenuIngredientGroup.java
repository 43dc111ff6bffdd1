package com.alravel.schnithouseonrundle.menuCustomiseModule;

import java.util.List;

/* A group of add-ons, of which at most quantity may be chosen (0 = any). Groups are equal by name,
   so that the chosen ones of a group can be counted. */
public class MenuIngredientGroup {

    private String name;
    private String quantity;
    private List<MenuIngredient> ingredient;

    public MenuIngredientGroup() {
    }

    public MenuIngredientGroup(String name, String quantity) {
        this.name = name;
        this.quantity = quantity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuantity() {
        return quantity;
    }

    public List<MenuIngredient> getIngredient() {
        return ingredient;
    }

    public void setIngredient(List<MenuIngredient> ingredient) {
        this.ingredient = ingredient;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MenuIngredientGroup && name != null && name.equals(((MenuIngredientGroup) other).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
