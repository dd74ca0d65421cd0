/*
 * Resolves the current site id, preferring the value from SessionManager2 and falling back to the
 * site key saved in DriverSharedPreferences. setSiteId writes only that saved key, so it changes
 * what getSiteId returns only while SessionManager2 has no site id.
 */
package com.tortadex.driver.login;

import android.content.Context;

import com.tortadex.driver.util.DriverSharedPreferences;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class MeliDriverAuthenticationSiteManager {


    /**
     * Instance
     */
    public final static MeliDriverAuthenticationSiteManager INSTANCE;

    public final static String getSiteId(Context context) {
        LandingUtils.checkNotNullParameter(context, "context");

        // A non-null SessionManager2 value wins outright; only a null result leads to reading the
        // stored key.
        return SessionManager2.getSiteId() != null
                ? SessionManager2.getSiteId()
                : DriverSharedPreferences.getSiteKey(context);
    }

    public final static void setSiteId(Context context, String id) {
        LandingUtils.checkNotNullParameter(context, "context");
        LandingUtils.checkNotNullParameter(id, "id");
        DriverSharedPreferences.setSiteKey(context, id);
    }

    private MeliDriverAuthenticationSiteManager() {
    }

    static {
        MeliDriverAuthenticationSiteManager instance = new MeliDriverAuthenticationSiteManager();
        INSTANCE = instance;
    }
}
