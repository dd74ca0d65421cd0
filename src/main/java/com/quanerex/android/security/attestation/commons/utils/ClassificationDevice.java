package com.quanerex.android.security.attestation.commons.utils;

import android.content.Context;

/**
 * Holds the kinds of device classification.
 */
public final class ClassificationDevice {

    /**
     * Two constants. Reordering them swaps their ordinal values.
     */
    public enum Type {
        PLAY_INTEGRITY,
        ATTESTATION_PLUS
    }

    private ClassificationDevice() {
    }

    /**
     * Whether the device with this id is in the group that gets the classified behaviour of the
     * kind: the sampling the attestation trackers use, an id that ends in '1'. No id, no group.
     */
    public static boolean isClassified(Context context, String deviceId, Type type) {
        return deviceId != null && !deviceId.isEmpty() && deviceId.charAt(deviceId.length() - 1) == '1';
    }
}
