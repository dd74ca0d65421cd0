/*
 * Holds the shared identifiers for auth session storage: two team ids and twelve property ids. The
 * property names must stay in step with the string cases in
 * AuthPropertyCatalog.getPropertyIDByString, which maps a stored key name back to these same
 * constants.
 */
package com.quanerex.android.authentication.localstorage;

import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.TeamId;

public abstract class AuthSessionKeys {

    /**
     * Team used only when AuthPropertyCatalog is built with 1, where every property is given
     * Aes256Gcm security.
     */
    public static final TeamId authSessionTeam = new TeamId("auth_session");

    /**
     * Team used for every other AuthPropertyCatalog variant, where every property is Unsecure.
     */
    public static final TeamId mlAuthenticationTeam = new TeamId("MLAuthentication");

    public static final PropertyId userId = new PropertyId("user_id");
    public static final PropertyId nickname = new PropertyId("nickname");
    public static final PropertyId siteId = new PropertyId("site_id");
    public static final PropertyId deviceId = new PropertyId("device_id");
    public static final PropertyId accessToken = new PropertyId("access_token");
    public static final PropertyId firstName = new PropertyId("firstname");
    public static final PropertyId lastName = new PropertyId("lastname");
    public static final PropertyId email = new PropertyId("email");
    public static final PropertyId scopes = new PropertyId("scopes");
    public static final PropertyId accessTokenEnvelopes = new PropertyId("access_token_envelopes");
    public static final PropertyId operatorId = new PropertyId("operator_id");
    public static final PropertyId rootUserId = new PropertyId("root_user_id");
}
