/*
 * Persists a redirect deeplink for the current session user as Gson JSON in the user-blocker
 * preferences under the single key USER-BLOCKER-INFORMATION. It stores an absolute expiry time
 * rather than the relative duration it receives.
 */
package com.quanerex.android.user_blocker.data.sources;

import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.core.preferences.AbstractSharedPreferences;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.user_blocker.models.RedirectData;
import com.quanerex.android.user_blocker.utils.UserBlockerPreferences;

import java.sql.Timestamp;
import java.util.Objects;

public final class RedirectDataStore {
    public final UserBlockerPreferences preferences;

    public RedirectDataStore(UserBlockerPreferences preferenceHelper) {
        LandingUtils.checkParameterNotNull(preferenceHelper, "preferenceHelper");
        this.preferences = preferenceHelper;
    }

    /**
     * expirationSeconds is relative to now and is converted to milliseconds. For example, 300
     * yields an expiry of the current time plus 300000 ms. A negative value produces a time
     * already in the past.
     */
    public final void saveRedirectData(String deeplink, long expirationSeconds) {
        RedirectData redirectData = new RedirectData(
                SessionManager2.getUserId(),
                deeplink,
                new Timestamp(System.currentTimeMillis() + expirationSeconds * 1000)
        );
        AbstractSharedPreferences userBlockerPreferences = this.preferences;
        Objects.requireNonNull(userBlockerPreferences);
        // Uses the static Gson instance shared through UserBlockerPreferences, so the JSON layout
        // follows RedirectData's field names.
        userBlockerPreferences.putString("USER-BLOCKER-INFORMATION", UserBlockerPreferences.gson.toJson(redirectData));
    }
}
