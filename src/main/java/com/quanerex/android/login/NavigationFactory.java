/*
 * Builds the navigation object that starts a fast-track login from the current country, the client
 * id and optional hints. The site, login type, platform and fastTrack fields always get a value,
 * falling back to defaults. The optional fields are set only when a non-empty value is given and
 * otherwise keep the Navigation's own defaults.
 */
package com.quanerex.android.login;

import android.app.Application;
import android.text.TextUtils;

import com.quanerex.android.commons.core.model.SiteId;
import com.quanerex.android.commons.core.utils.CountryConfigManager;
import com.quanerex.android.login.api.data.LoginTransactionResource;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible to crate login transaction navigation objects to start the fast track login.
 */
public abstract class NavigationFactory {

    public static LoginTransactionResource.Navigation createNavigation(Application application,
        String userHint, String clientId, List<String> declinedList, String otp, String authenticationId,
        String loginType) {

        SiteId currentSite = CountryConfigManager.getCurrentCountryConfig(application).getSiteId();
        // A missing site, or one whose name is empty, falls back to MLA, so the siteId set below
        // is never null.
        if (currentSite == null || (currentSite != null && TextUtils.isEmpty(currentSite.toString()))) {
            currentSite = SiteId.MLA;
        }

        final LoginTransactionResource.Navigation navigation = new LoginTransactionResource.Navigation();
        // A null or empty loginType becomes "default".
        navigation.loginType = TextUtils.isEmpty(loginType) ? "default" : loginType;
        // The site is sent lower-cased, so SiteId.MLB becomes "mlb".
        navigation.siteId = currentSite.toString().toLowerCase();
        // Both the application id and the platform id come from the Platform that ofClientId picks
        // for the client id.
        final Platform platform = Platform.ofClientId(clientId);
        navigation.applicationId = platform.appId;
        navigation.platformId = platform.id;
        navigation.fastTrack = true;

        if (declinedList != null && !declinedList.isEmpty()) {
            // Copied into a new list, so later changes to the caller's list do not reach the
            // navigation. An empty or null list leaves declined unset.
            navigation.declined = new ArrayList<>(declinedList);
        }

        if (!TextUtils.isEmpty(userHint)) {
            navigation.userHint = userHint;
        }

        if (!TextUtils.isEmpty(otp)) {
            navigation.otp = otp;
        }

        if (!TextUtils.isEmpty(authenticationId)) {
            navigation.authenticationId = authenticationId;
        }

        return navigation;
    }
}
