package com.tortadex.android.myaccount.network;

import com.tortadex.android.myaccount.network.model.MyAccountResponse;
import com.quanerex.android.restclient.adapter.bus.annotation.BusCall;

import retrofit2.http.f;
import retrofit2.http.s;
import retrofit2.http.t;

/**
 * Every endpoint shares one path prefix and sends site, carrier_id, vehicle_id and scope. All of
 * them return MyAccountResponse, so one model parses every account screen.
 */
public interface AccountApi {

    @f("shipping/user/{site}/account/profile/mobile")
    @BusCall
    MyAccountResponse getProfileScreen(
            @s("site") String siteId,
            @t("carrier_id") String carrierId,
            @t("vehicle_id") String vehicleId,
            @t("scope") String scope);

    /**
     * This is the only call that takes hide_nav_bar, and it takes it as a String, not a boolean.
     */
    @f("shipping/user/{site}/account/menu/mobile")
    @BusCall
    MyAccountResponse getAccountMenu(
            @s("site") String siteId,
            @t("carrier_id") String carrierId,
            @t("vehicle_id") String vehicleId,
            @t("hide_nav_bar") String hideNavBar,
            @t("scope") String scope
    );

    @f("shipping/user/{site}/account/qr_scan/mobile")
    @BusCall
    MyAccountResponse getQrScreen(
            @s("site") String siteId,
            @t("carrier_id") String carrierId,
            @t("vehicle_id") String vehicleId,
            @t("scope") String scope
    );

    @f("shipping/user/{site}/account/toc/mobile")
    @BusCall
    MyAccountResponse getListToc(
            @s("site") String siteId,
            @t("carrier_id") String carrierId,
            @t("vehicle_id") String vehicleId,
            @t("scope") String scope
    );

    /**
     * This path differs from the terms list path only by the congrats segment, so keep the two
     * apart when editing.
     */
    @f("shipping/user/{site}/account/toc/congrats/mobile")
    @BusCall
    MyAccountResponse getCongratsToc(
            @s("site") String siteId,
            @t("carrier_id") String carrierId,
            @t("vehicle_id") String vehicleId,
            @t("scope") String scope
    );

    @f("shipping/user/{site}/account/route/incident/congrats/mobile")
    @BusCall
    MyAccountResponse getCongratsRouteIncident(
            @s("site") String siteId,
            @t("carrier_id") String carrierId,
            @t("vehicle_id") String vehicleId,
            @t("scope") String scope
    );
}
