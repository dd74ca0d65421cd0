package com.tortadex.android.login.network;

import com.tortadex.android.login.network.model.LoginResponse;
import com.quanerex.android.restclient.adapter.bus.annotation.BusRequest;

import retrofit2.http.f;
import retrofit2.http.s;
import retrofit2.http.t;

/**
 * Each call fetches a screen definition for a site, which fills the path segment, with scope sent
 * as a query parameter.
 */
public interface LoginApi {
    @BusRequest
    @f("shipping/user/{site}/login/tyc/mobile")
    LoginResponse fetchTyCScreen(@s("site") String site, @t("scope") String scope);

    @BusRequest
    @f("shipping/user/{site}/login/welcome/mobile")
    LoginResponse fetchWelcomeScreen(@s("site") String site, @t("scope") String scope);
}
