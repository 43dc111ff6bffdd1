/*
 * Static helpers for a text check, two-decimal formatting and a connection check that warns the
 * user with a dialog.
 */
package com.alravel.schnithouseonrundle.comman;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utilities {

    /**
     * Whitespace-only text counts as empty: "  " gives false.
     */
    public static boolean StringisNotEmpty(String string) {
        return string != null && string.trim().length() > 0;
    }

    public static String StringInTwoDecimal(String number) {
        // "3.5" becomes "3.50" and "2.678" rounds to "2.68"; the default locale sets the decimal
        // sign, and text that is not a number throws.
        return String.format("%.2f", Double.parseDouble(number));
    }

    /* true with a connection; else an alert tells so and false */
    public static boolean showInternetAlert(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        new AlertDialog.Builder(context)
                .setTitle("No internet connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return false;
    }
}
