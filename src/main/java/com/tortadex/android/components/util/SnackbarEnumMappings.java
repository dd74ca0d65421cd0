/*
 * Builds two int lookup tables indexed by ordinal(), for SnackBarType and SnackBarDuration, in a
 * static initializer that runs once. Listed constants get case numbers from 1 in order, and every
 * other slot stays 0. Each write is guarded, so a missing constant zeroes only its own slot.
 */
package com.tortadex.android.components.util;

import com.tortadex.delta_components.model.event.step.SnackbarEvent;

// Ordinal lookup tables for switches over the snackbar enums.
public abstract class SnackbarEnumMappings {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$event$step$SnackbarEvent$SnackBarType;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$event$step$SnackbarEvent$SnackBarDuration;

    static {
        // Entries: ERROR is 1, SUCCESS is 2, NEUTRAL is 3.
        int[] typeMap = new int[SnackbarEvent.SnackBarType.values().length];
        try {
            typeMap[SnackbarEvent.SnackBarType.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[SnackbarEvent.SnackBarType.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[SnackbarEvent.SnackBarType.NEUTRAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$event$step$SnackbarEvent$SnackBarType = typeMap;
        // Entries: SHORT is 1, NORMAL is 2, LONG is 3, INFINITE is 4. For example, the slot at
        // LONG.ordinal() holds 3.
        int[] durationMap = new int[SnackbarEvent.SnackBarDuration.values().length];
        try {
            durationMap[SnackbarEvent.SnackBarDuration.SHORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            durationMap[SnackbarEvent.SnackBarDuration.NORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            durationMap[SnackbarEvent.SnackBarDuration.LONG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            durationMap[SnackbarEvent.SnackBarDuration.INFINITE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$event$step$SnackbarEvent$SnackBarDuration = durationMap;
    }
}
