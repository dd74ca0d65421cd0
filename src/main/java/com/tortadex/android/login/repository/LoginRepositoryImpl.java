/*
 * Fetches the login screen layouts through LoginApi. Each method hands a generated block to
 * runWithContext on the IO dispatcher and returns through the caller's Continuation.
 */
package com.tortadex.android.login.repository;

import com.tortadex.android.login.network.LoginApi;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;

public final class LoginRepositoryImpl implements LoginRepository {
    public final LoginApi api;
    public final String site;

    /**
     * Neither argument is null-checked here.
     */
    public LoginRepositoryImpl(LoginApi loginApi, String site) {
        this.api = loginApi;
        this.site = site;
    }

    /**
     * The siteId argument is used for this call, not the site field. The work runs on the IO
     * dispatcher.
     */
    public final Object getTyCScreenData(String siteId, Continuation continuation) {
        return LandingUtils.runWithContext(Dispatchers.getIO(), new LoginRepositoryImpl$getTyCScreenData$2(this, siteId, null), continuation);
    }

    /**
     * Same shape as getTyCScreenData, for the welcome screen, and it likewise passes siteId rather
     * than the site field.
     */
    public final Object getWelcomeScreenData(String siteId, Continuation continuation) {
        return LandingUtils.runWithContext(Dispatchers.getIO(), new LoginRepositoryImpl$getWelcomeScreenData$2(this, siteId, null), continuation);
    }
}
