/*
 * Declares six Retrofit GET endpoints for the account screens, each returning the same
 * MyAccountResponse model so every screen is parsed the same way. Each method puts siteId into the
 * {site} path segment and adds carrier_id, vehicle_id and scope as query parameters.
 * getAccountMenu also adds hide_nav_bar.
 */
package com.tortadex.android.myaccount.network;

import com.tortadex.android.myaccount.network.model.MyAccountResponse;
import com.quanerex.android.restclient.adapter.bus.annotation.BodyOnly;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AccountApi {

    /**
     * Retrofit drops any query parameter whose value is null but rejects a null path value. For
     * example, siteId "S1", carrierId "7", vehicleId null and scope "a" give
     * shipping/user/S1/account/profile/mobile?carrier_id=7&scope=a.
     */
    @GET("shipping/user/{site}/account/profile/mobile")
    @BodyOnly
    MyAccountResponse getProfileScreen(
            @Path("site") String siteId,
            @Query("carrier_id") String carrierId,
            @Query("vehicle_id") String vehicleId,
            @Query("scope") String scope);

    /**
     * Query parameters appear in declaration order, so hide_nav_bar sits between vehicle_id and
     * scope in the URL.
     */
    @GET("shipping/user/{site}/account/menu/mobile")
    @BodyOnly
    MyAccountResponse getAccountMenu(
            @Path("site") String siteId,
            @Query("carrier_id") String carrierId,
            @Query("vehicle_id") String vehicleId,
            @Query("hide_nav_bar") String hideNavBar,
            @Query("scope") String scope
    );

    @GET("shipping/user/{site}/account/qr_scan/mobile")
    @BodyOnly
    MyAccountResponse getQrScreen(
            @Path("site") String siteId,
            @Query("carrier_id") String carrierId,
            @Query("vehicle_id") String vehicleId,
            @Query("scope") String scope
    );

    @GET("shipping/user/{site}/account/toc/mobile")
    @BodyOnly
    MyAccountResponse getListToc(
            @Path("site") String siteId,
            @Query("carrier_id") String carrierId,
            @Query("vehicle_id") String vehicleId,
            @Query("scope") String scope
    );

    /**
     * Same toc prefix as getListToc with /congrats inserted before /mobile, so the two paths
     * differ only in that segment.
     */
    @GET("shipping/user/{site}/account/toc/congrats/mobile")
    @BodyOnly
    MyAccountResponse getCongratsToc(
            @Path("site") String siteId,
            @Query("carrier_id") String carrierId,
            @Query("vehicle_id") String vehicleId,
            @Query("scope") String scope
    );

    /**
     * Like the other endpoints, it needs a non-null siteId for the path, while its three query
     * values may be null and are then left out.
     */
    @GET("shipping/user/{site}/account/route/incident/congrats/mobile")
    @BodyOnly
    MyAccountResponse getCongratsRouteIncident(
            @Path("site") String siteId,
            @Query("carrier_id") String carrierId,
            @Query("vehicle_id") String vehicleId,
            @Query("scope") String scope
    );
}
