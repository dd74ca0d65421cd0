/*
 * Enum of client apps, each with an app id and a scheme string. The first and third constants
 * share the scheme "payapp", so the scheme alone does not identify a constant, while their app id
 * strings all differ.
 */
package com.quanerex.android.authentication.shared.domain.model;

import org.jetbrains.annotations.NotNull;

public enum Platform {

    MERCADO_PAGO("<PAY_APP_ID>", "payapp"),
    MERCADO_LIBRE("<MARKET_APP_ID>", "marketapp"),
    MERCADO_PAGO_SMART_POS("<POS_APP_ID>", "payapp");

    @NotNull
    private final String appId;
    @NotNull
    private final String scheme;

    /**
     * Constructor.
     */
    Platform(@NotNull final String appId,
             @NotNull final String scheme) {
        this.appId = appId;
        this.scheme = scheme;
    }
    /**
     * Gets appId value.
     * @return the appId.
     */
    @NotNull
    public final String getAppId() {
        return appId;
    }
    /**
     * Gets scheme value.
     * @return the scheme.
     */
    @NotNull
    public final String getScheme() {
        return scheme;
    }
}
