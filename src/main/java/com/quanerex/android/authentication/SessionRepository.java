/*
 * Rebuilds a session from key-value storage by reading each attribute separately through getValue,
 * so one failing read yields a null for that attribute while the rest still load. Scopes come from
 * their own set accessor and the token envelopes from a JSON string, each guarded the same way.
 * saveUpdateTime writes back the time of the last update.
 */
package com.quanerex.android.authentication;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.authentication.localstorage.repository.AuthStore;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

/**
 * Reads the stored session values one by one.
 * Failing to get a value doesn't interrupt the parsing.
 */
public final class SessionRepository {

    public final AuthStore storage;

    public SessionRepository(AuthStore storage) {
        this.storage = storage;
    }

    /**
     * Returns null both when the key is absent and when the read throws; the exception is reported
     * to CrashTracker with the key in its message rather than propagated.
     */
    public final String getValue(String key) {
        String value = null;
        try {
            value = storage.getString(key);
        } catch (Exception exception) {
            CrashTracker.trackException(new TrackableException("Auth: Error getting value " + key, exception));
        }
        return value;
    }

    public final Session getSession() {
        // Attributes in string format
        String userId = getValue("user_id");
        String nickName = getValue("nickname");
        String siteId = getValue("site_id");
        String deviceProfileId = getValue("device_id");
        String token = getValue("access_token");
        String firstName = getValue("firstname");
        String lastName = getValue("lastname");
        String email = getValue("email");

        Set<String> scopes = null;
        try {
            scopes = storage.getScopes();
        } catch (Exception e) {
            com.bugsnag.android.d.t("Auth: Error getting value set scopes", e);
        }


        String envelopesJson = getValue("access_token_envelopes");

        List<AccessTokenEnvelope> accessTokenEnvelopes = null;

        // Null or empty text skips parsing and leaves the envelopes null, not an empty list.
        if (!TextUtils.isEmpty(envelopesJson)) {
            try {
                // The anonymous TypeToken subclass keeps the generic element type that erasure
                // would drop, so Gson builds AccessTokenEnvelope items rather than maps.
                TypeToken<List<AccessTokenEnvelope>> token1 = new TypeToken<List<AccessTokenEnvelope>>() {
                };
                Type listType = token1.getType();
                accessTokenEnvelopes = (List<AccessTokenEnvelope>) GsonParser.getInstance().fromJson(envelopesJson, listType);
            } catch (Exception e) {
                com.bugsnag.android.d.t("StorageMechanism: JSON could not be parsed.", e);
            }
        }

        String operatorId = getValue("operator_id");

        String rootUserId = getValue("root_user_id");

        return new Session(userId, nickName, siteId, deviceProfileId, token, firstName, lastName, email, scopes, accessTokenEnvelopes, operatorId, rootUserId);
    }

    /**
     * Stores epoch milliseconds as decimal text, e.g. 1500 ms becomes "1500", paired with
     * "update_calendar"; a null time throws.
     */
    public final void saveUpdateTime(Calendar time) {
        storage.putString(Long.toString(time.getTimeInMillis()), "update_calendar");
    }
}
