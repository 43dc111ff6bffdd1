/*
 * Holds the currency sign that list screens put before each price.
 */
package com.alravel.schnithouseonrundle.comman;

public class constants {

    public static final String APP_PRICE_UNIT = "$";
}
