/*
 * Builds, once at class initialization, a table from TrackErrorCode ordinals to case numbers:
 * UNAUTHORIZED 1, TOO_MANY_REQUEST 2, BAD_REQUEST 3, any other constant 0.
 */
package com.quanerex.android.security_two_fa.faceauth.ui.activity.components;

import com.quanerex.android.security_two_fa.faceauth.domine.data.TrackErrorCode;

public abstract class TrackErrorCodeSwitchMap {
    public static final int[] $SwitchMap$com$mercadolibre$android$security_two_fa$faceauth$domine$data$TrackErrorCode;

    static {
        int[] mapping = new int[TrackErrorCode.values().length];
        // Each entry has its own guard, so a constant missing at run time leaves only its slot at
        // 0 instead of failing the whole table.
        try {
            mapping[TrackErrorCode.UNAUTHORIZED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[TrackErrorCode.TOO_MANY_REQUEST.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[TrackErrorCode.BAD_REQUEST.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$mercadolibre$android$security_two_fa$faceauth$domine$data$TrackErrorCode = mapping;
    }
}
