/*
 * Converts snackbar model enums into the matching AndesSnackbarType and AndesSnackbarDuration
 * values. Each function checks that its receiver is not null, then switches over it one constant
 * at a time.
 */
package com.tortadex.android.components.util;

import com.tortadex.delta_components.model.event.step.SnackbarEvent;
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration;
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType;

public abstract class SnackbarEnumConverters {

    /**
     * ERROR, SUCCESS and NEUTRAL map to the Andes constants of the same name, and any other type
     * falls back to NEUTRAL.
     */
    public static final AndesSnackbarType toAndesType(SnackbarEvent.SnackBarType snackBarType) {
        // The receiver is checked before the switch, because a switch on a null enum throws
        // NullPointerException.
        com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(((Object) snackBarType), "<this>");
        switch (snackBarType) {
            case ERROR:
                return AndesSnackbarType.ERROR;
            case SUCCESS:
                return AndesSnackbarType.SUCCESS;
            case NEUTRAL:
                return AndesSnackbarType.NEUTRAL;
            default:
                return AndesSnackbarType.NEUTRAL;
        }
    }

    /**
     * The four durations map by name, and any duration not listed falls back to NORMAL instead of
     * failing.
     */
    public static final AndesSnackbarDuration toAndesDuration(SnackbarEvent.SnackBarDuration snackBarDuration) {
        com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(((Object) snackBarDuration), "<this>");
        switch (snackBarDuration) {
            case SHORT:
                return AndesSnackbarDuration.SHORT;
            case NORMAL:
                return AndesSnackbarDuration.NORMAL;
            case LONG:
                return AndesSnackbarDuration.LONG;
            case INFINITE:
                return AndesSnackbarDuration.INFINITE;
            default:
                return AndesSnackbarDuration.NORMAL;
        }
    }
}
