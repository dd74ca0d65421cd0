/*
 * Maps each app-info field to the snake_case key used on the wire; getValue returns that string,
 * e.g. BRIDGE_VERSION gives "bridgejs_version".
 */
package com.quanerex.android.mlwebkit.core.js.message.webappinfo;

public enum WebApplicationInfo$Keys {
    APP_NAME("app_name"),
    APP_VERSION("app_version"),
    NORDIC_VERSION("nordic_version"),
    BRIDGE_VERSION("bridgejs_version"),
    WEBKIT_VERSION("webkit_version"),
    APP_SCOPE("app_scope");

    private final String value;

    private WebApplicationInfo$Keys(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
