/*
 * Extends AbstractModel with three key strings and a boolean production switch, readable only
 * through getters. Nothing here assigns them, so the strings default to null and the switch to
 * false.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;

@KeepName
@Model
public class InitializationModel extends AbstractModel {

    private String deviceKey;

    private String encryptionKey;

    private String productionKey;

    /**
     * This class never chooses between the keys based on this flag; it only stores it.
     */
    private boolean useForProduction;

    public final String getDeviceKey() {
        return this.deviceKey;
    }

    public final String getEncryptionKey() {
        return this.encryptionKey;
    }

    public final String getProductionKey() {
        return this.productionKey;
    }

    public final boolean getUseForProduction() {
        return this.useForProduction;
    }
}
