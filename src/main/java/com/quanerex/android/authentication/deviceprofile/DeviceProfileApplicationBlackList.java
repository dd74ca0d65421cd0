package com.quanerex.android.authentication.deviceprofile;

import com.quanerex.android.authentication.shared.domain.model.Platform;

/**
 * Enum with each of the app clients id that is blocked and shouldn't access the device profile.
 */
public enum DeviceProfileApplicationBlackList {
    /**
     * The client id comes from the platform's app id, so it follows any change to that value.
     */
    MERCADO_PAGO_SMART_POS(Platform.MERCADO_PAGO_SMART_POS.getAppId());

    private final String clientId;

    DeviceProfileApplicationBlackList(final String clientId) {
        this.clientId = clientId;
    }

    public final String getClientId() {
        return this.clientId;
    }
}
