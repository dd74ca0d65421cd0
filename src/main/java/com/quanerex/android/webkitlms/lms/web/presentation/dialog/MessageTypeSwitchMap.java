/*
 * Builds, once when the class loads, an int array indexed by MessageType ordinal that numbers
 * QUIT, ERROR, BACK_QUIT and BACK_QUIT_EXTRA as 1 to 4.
 */
package com.quanerex.android.webkitlms.lms.web.presentation.dialog;

import com.quanerex.android.webkitlms.lms.web.presentation.MessageType;

// Lookup table from MessageType ordinals to switch case numbers.
public abstract class MessageTypeSwitchMap {
    public static final int[] $SwitchMap$com$mercadolibre$android$webkitlms$lms$web$presentation$MessageType;

    static {
        int[] cases = new int[MessageType.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is swallowed, so its slot,
        // like every unlisted ordinal, stays 0.
        try {
            cases[MessageType.QUIT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            cases[MessageType.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            cases[MessageType.BACK_QUIT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            cases[MessageType.BACK_QUIT_EXTRA.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$mercadolibre$android$webkitlms$lms$web$presentation$MessageType = cases;
    }
}
