package com.quanerex.android.mlwebkit.landing;

/**
 * The landing's authentication mode: "none" loads the page without the session's token,
 * "optional" sends the token when there is a session, "required" asks for a login first.
 */
public final class AuthenticationConfig {
    public boolean loginRequired;
    public boolean sendToken;

    public AuthenticationConfig() {
        setMode("optional");
    }

    /**
     * The deeplink's authentication_mode wins; without it, the older authenticate flag picks
     * "required" for true and "none" for false.
     */
    public AuthenticationConfig(String mode, String authenticate) {
        if (mode != null) {
            setMode(mode);
        } else if (authenticate != null) {
            setMode(Boolean.parseBoolean(authenticate) ? "required" : "none");
        } else {
            setMode("optional");
        }
    }

    public void setMode(String mode) {
        loginRequired = "required".equals(mode);
        sendToken = !"none".equals(mode);
    }
}
