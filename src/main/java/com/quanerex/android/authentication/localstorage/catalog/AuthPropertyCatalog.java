/*
 * Builds one of two fixed storage catalogs for the auth session properties, chosen by the
 * constructor's int. Variant 1 places all twelve AuthSessionKeys properties under the auth_session
 * team with Aes256Gcm security. Any other value places them under MLAuthentication as Unsecure.
 * The constructor fills a CatalogBuilder and keeps a copy of its map as the definitions.
 * getPropertyIDByString turns a key name into its PropertyId, and LocalStorageAuthStore pairs that
 * id with getTeamId to reach a storage transaction.
 */
package com.quanerex.android.authentication.localstorage.catalog;

import com.quanerex.android.authentication.localstorage.AuthSessionKeys;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.SecurityType;
import com.quanerex.android.local.storage.catalog.TeamId;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class AuthPropertyCatalog implements AuthCatalog {

    /**
     * Only the constructor's switch gives a different result for different values. In the other
     * methods every case returns the same thing, so the variant matters only at construction.
     */
    public final int variant;

    /**
     * Builder kept after construction; its map is separate from definitions, so later addProperty
     * calls on it do not change definitions.
     */
    public final CatalogBuilder catalogBuilder;

    /**
     * Always the same team the builder was created with, so every definition's team matches
     * getTeamId.
     */
    public final TeamId teamId;

    /**
     * Keyed by PropertyId, with the ScopedDataDefinition values created by
     * CatalogBuilder.addProperty.
     */
    public final Map definitions;

    /**
     * Both cases return the team fixed in the constructor.
     */
    @Override
    public final TeamId getTeamId() {
        switch (variant) {
            case 0: return teamId;
            default: return teamId;
        }
    }

    // Variant 1 is the encrypted "auth_session" catalog; any other value is the unencrypted "MLAuthentication" catalog.
    public AuthPropertyCatalog(int i) {
        variant = i;
        // Only 1 selects the encrypted branch. For example, new AuthPropertyCatalog(0) and new
        // AuthPropertyCatalog(2) both take the default branch and get the MLAuthentication team.
        switch (i) {
            case 1:{
                CatalogBuilder builder = new CatalogBuilder(AuthSessionKeys.authSessionTeam);
                this.catalogBuilder = builder;
                // Each call stores one ScopedDataDefinition under its PropertyId. The twelve
                // distinct ids give twelve map entries.
                builder.addProperty(AuthSessionKeys.userId, "User session user id", SecurityType.Aes256Gcm.INSTANCE);
                builder.addProperty(AuthSessionKeys.nickname, "User session nickname", SecurityType.Aes256Gcm.INSTANCE);
                builder.addProperty(AuthSessionKeys.siteId, "User session site id", SecurityType.Aes256Gcm.INSTANCE);
                builder.addProperty(AuthSessionKeys.deviceId, "User session device profile id", SecurityType.Aes256Gcm.INSTANCE);
                builder.addProperty(AuthSessionKeys.accessToken, "User session access token", SecurityType.Aes256Gcm.INSTANCE);
                builder.addProperty(AuthSessionKeys.firstName, "User session first name", SecurityType.Aes256Gcm.INSTANCE);
                builder.addProperty(AuthSessionKeys.lastName, "User session last name", SecurityType.Aes256Gcm.INSTANCE);
                builder.addProperty(AuthSessionKeys.email, "User session emal", SecurityType.Aes256Gcm.INSTANCE);
                builder.addProperty(AuthSessionKeys.scopes, "User session scopes", SecurityType.Aes256Gcm.INSTANCE);
                builder.addProperty(AuthSessionKeys.accessTokenEnvelopes, "User session access token envelopes", SecurityType.Aes256Gcm.INSTANCE);
                builder.addProperty(AuthSessionKeys.operatorId, "User session operator id", SecurityType.Aes256Gcm.INSTANCE);
                builder.addProperty(AuthSessionKeys.rootUserId, "User session root user id", SecurityType.Aes256Gcm.INSTANCE);
                this.teamId = AuthSessionKeys.authSessionTeam;
                // toMap makes a new map, so definitions is a snapshot of the builder's entries at
                // this point.
                this.definitions = MapsKt.toMap(builder.definitions);
                break;
            }
            default:{
                // Same twelve properties and descriptions as the encrypted branch, differing only
                // in team and security type.
                CatalogBuilder builder = new CatalogBuilder(AuthSessionKeys.mlAuthenticationTeam);
                this.catalogBuilder = builder;
                builder.addProperty(AuthSessionKeys.userId, "User session user id", SecurityType.Unsecure.INSTANCE);
                builder.addProperty(AuthSessionKeys.nickname, "User session nickname", SecurityType.Unsecure.INSTANCE);
                builder.addProperty(AuthSessionKeys.siteId, "User session site id", SecurityType.Unsecure.INSTANCE);
                builder.addProperty(AuthSessionKeys.deviceId, "User session device profile id", SecurityType.Unsecure.INSTANCE);
                builder.addProperty(AuthSessionKeys.accessToken, "User session access token", SecurityType.Unsecure.INSTANCE);
                builder.addProperty(AuthSessionKeys.firstName, "User session first name", SecurityType.Unsecure.INSTANCE);
                builder.addProperty(AuthSessionKeys.lastName, "User session last name", SecurityType.Unsecure.INSTANCE);
                builder.addProperty(AuthSessionKeys.email, "User session emal", SecurityType.Unsecure.INSTANCE);
                builder.addProperty(AuthSessionKeys.scopes, "User session scopes", SecurityType.Unsecure.INSTANCE);
                builder.addProperty(AuthSessionKeys.accessTokenEnvelopes, "User session access token envelopes", SecurityType.Unsecure.INSTANCE);
                builder.addProperty(AuthSessionKeys.operatorId, "User session operator id", SecurityType.Unsecure.INSTANCE);
                builder.addProperty(AuthSessionKeys.rootUserId, "User session root user id", SecurityType.Unsecure.INSTANCE);
                builder.addProperty(AuthSessionKeys.rootUserId, "User session root user id", SecurityType.Unsecure.INSTANCE);
                this.teamId = AuthSessionKeys.mlAuthenticationTeam;
                this.definitions = MapsKt.toMap(builder.definitions);
                break;
            }
        }
    }

    /**
     * Both cases return the snapshot taken in the constructor.
     */
    @Override
    public final Map getDefinitions() {
        switch (variant) {
            case 0:
                return this.definitions;
            default:
                return this.definitions;
        }
    }

    /**
     * Matches exact, case-sensitive storage names. For example, "scopes" returns
     * AuthSessionKeys.scopes, while "Scopes" or an unlisted name falls through to the null return.
     * A null name throws NullPointerException, because Java cannot switch on a null String.
     */
    public final PropertyId getPropertyIDByString(String name) {
        // Both branches map the same twelve names to the same constants, so the result does not
        // depend on the variant.
        switch (variant) {
            case 0: {
                switch (name) {
                    case "user_id":
                        return AuthSessionKeys.userId;
                    case "nickname":
                        return AuthSessionKeys.nickname;
                    case "site_id":
                        return AuthSessionKeys.siteId;
                    case "device_id":
                        return AuthSessionKeys.deviceId;
                    case "access_token":
                        return AuthSessionKeys.accessToken;
                    case "firstname":
                        return AuthSessionKeys.firstName;
                    case "lastname":
                        return AuthSessionKeys.lastName;
                    case "email":
                        return AuthSessionKeys.email;
                    case "scopes":
                        return AuthSessionKeys.scopes;
                    case "access_token_envelopes":
                        return AuthSessionKeys.accessTokenEnvelopes;
                    case "operator_id":
                        return AuthSessionKeys.operatorId;
                    case "root_user_id":
                        return AuthSessionKeys.rootUserId;
                }
                break;
            }
            default:{
                switch (name) {
                    case "user_id":
                        return AuthSessionKeys.userId;
                    case "nickname":
                        return AuthSessionKeys.nickname;
                    case "site_id":
                        return AuthSessionKeys.siteId;
                    case "device_id":
                        return AuthSessionKeys.deviceId;
                    case "access_token":
                        return AuthSessionKeys.accessToken;
                    case "firstname":
                        return AuthSessionKeys.firstName;
                    case "lastname":
                        return AuthSessionKeys.lastName;
                    case "email":
                        return AuthSessionKeys.email;
                    case "scopes":
                        return AuthSessionKeys.scopes;
                    case "access_token_envelopes":
                        return AuthSessionKeys.accessTokenEnvelopes;
                    case "operator_id":
                        return AuthSessionKeys.operatorId;
                    case "root_user_id":
                        return AuthSessionKeys.rootUserId;
                }
                break;
            }
        }
        // Reached only when no case matched the name.
        return null;
    }
}
