/*
 * Lists the POST endpoints, relative to the base URL each screen gives Retrofit, with the type
 * Gson parses each answer into.
 */
package com.alravel.schnithouseonrundle.comman;

import com.alravel.schnithouseonrundle.menuCustomiseModule.MenuResponse;
import com.alravel.schnithouseonrundle.model.ServiceInfo;
import com.alravel.schnithouseonrundle.model.UserInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/* The restaurant backend: each call posts the JSON string that the screen builds. */
public interface WebserviceInterface {

    /**
     * Categories come back inside UserInfo, in its serviceCategoryLists.
     */
    @POST("getSubCategory")
    Call<UserInfo> getSubCategory(@Body String body);

    @POST("getServiceList")
    Call<ServiceInfo> getServiceList(@Body String body);

    @POST("getExtraServiceList")
    Call<ServiceInfo> getExtraServiceList(@Body String body);

    @POST("getMenuCustomize")
    Call<MenuResponse> getMenuCustomize(@Body String body);

    @POST("getLogin")
    Call<UserInfo> getLogin(@Body String body);

    /**
     * The answer is parsed as UserInfo, whose code and message carry the outcome.
     */
    @POST("getAddCart")
    Call<UserInfo> getAddCart(@Body String body);

    @POST("getCartList")
    Call<ServiceInfo> getCartList(@Body String body);
}
