/*
 * Lists the supported platforms, each with a short id, an app id key and an app name, and resolves
 * a constant from either key by case-insensitive matching, falling back to the "ml" constant.
 */
package com.quanerex.android.login;

import android.text.TextUtils;

public enum Platform {
    MERCADO_LIBRE("ml", "ML_APP_ID", "Marketplace"),
    MERCADO_PAGO("mp", "MP_APP_ID", "Payments"),
    MERCADO_ENVIOS_FLEX("flex", "FLEX_APP_ID", "Shipping"),
    MERCADO_PAGO_SMART_POS("sp", "SP_APP_ID", "Payments"),
    MERCADO_LAGASH("lagash", "LAGASH_APP_ID", "Marketplace"),
    MERCADO_CROWDSOURCING("cs", "CS_APP_ID", "Marketplace"),
    MERCADO_PREPARATION("prep", "PREP_APP_ID", "Marketplace"),
    LOGISTICS_DX("logistics", "LOGISTICS_APP_ID", "Marketplace"),
    KMS("kms", "KMS_APP_ID", "Marketplace");
    public String appId;
    public String appName;
    public String id;

    Platform(String str, String str2, String str3) {
        this.id = str;
        this.appId = str2;
        this.appName = str3;
    }

    /**
     * Matches on appId, so "mp_app_id" returns the constant with id "mp"; null, empty or unknown
     * input falls back through ofId("ml").
     */
    public static Platform ofClientId(String str) {
        if (!TextUtils.isEmpty(str)) {
            Platform[] values = values();
            for (Platform platform : values) {
                if (platform.appId.equalsIgnoreCase(str)) {
                    return platform;
                }
            }
        }
        return ofId("ml");
    }

    /**
     * An empty id becomes "ml", and an id that matches nothing also ends at the "ml" constant.
     */
    public static Platform ofId(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "ml";
        }
        for (Platform platform : values()) {
            if (platform.id.equalsIgnoreCase(str)) {
                return platform;
            }
        }
        return MERCADO_LIBRE;
    }
}
