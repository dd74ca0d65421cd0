/*
 * Lookup table that a switch over HeaderMode can index by ordinal, filled once when the class is
 * loaded.
 */
package com.quanerex.android.flox.engine.performers;

import com.quanerex.android.flox.engine.flox_models.HeaderMode;

// Maps HeaderMode constants to switch case indexes.
public abstract class HeaderModeSwitchMap2 {
    /**
     * Sized by the count of HeaderMode constants, and slots for constants other than EXPANDED and
     * TRANSPARENT stay at 0.
     */
    public static final int[] $SwitchMap$com$mercadolibre$android$flox$engine$flox_models$HeaderMode = new int[HeaderMode.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant leaves that slot
        // at 0 and the other assignment still runs.
        try {
            $SwitchMap$com$mercadolibre$android$flox$engine$flox_models$HeaderMode[HeaderMode.EXPANDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$mercadolibre$android$flox$engine$flox_models$HeaderMode[HeaderMode.TRANSPARENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
