package com.alravel.schnithouseonrundle.comman;

import com.alravel.schnithouseonrundle.model.UserInfo;

/* What the screens hand on to each other: the restaurant, the chosen category and dish, and the logged-in customer. */
public class SharePref {

    public static String getProviderId = "1";
    public static String PrimeryCarIdIntent;
    public static String PrimeryCarNameIntent;
    public static String PrimeryServiceIdIntent;

    // nobody is logged in while the username is empty
    private static UserInfo custUserInfo = new UserInfo();

    public static UserInfo getCustUserInfo() {
        return custUserInfo;
    }

    public static void setCustUserInfo(UserInfo userInfo) {
        custUserInfo = userInfo;
    }
}
