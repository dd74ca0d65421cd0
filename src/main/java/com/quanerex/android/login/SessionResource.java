/*
 * Gson model of a session: its access tokens, scopes and device profile, each mapped to a
 * snake_case JSON key by SerializedName.
 */
package com.quanerex.android.login;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.login.api.data.Resource;

import java.util.Set;

@Model
public class SessionResource extends Resource {
    @SerializedName("access_tokens")
    public Set<AccessTokenResource> accessTokens;
    @SerializedName("device_profile")
    public DeviceProfile deviceProfile;
    @SerializedName("scopes")
    public Set<String> scopes;

    /**
     * Nested model holding only the device profile "id".
     */
    @Model
    public static class DeviceProfile {
        @SerializedName("id")
        public String id;
    }
}
