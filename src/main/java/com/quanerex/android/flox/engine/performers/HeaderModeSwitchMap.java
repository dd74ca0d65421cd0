/*
 * Holds an array indexed by HeaderMode ordinal that maps EXPANDED to 1 and COLLAPSED to 2, and
 * leaves every other constant at 0.
 */
package com.quanerex.android.flox.engine.performers;

import com.quanerex.android.flox.engine.flox_models.HeaderMode;

/**
 * Switch case indexes for {@link HeaderMode} constants.
 */
public abstract class HeaderModeSwitchMap {

    public static final int[] $SwitchMap$com$mercadolibre$android$flox$engine$flox_models$HeaderMode = new int[HeaderMode.values().length];

    static {
        // A constant missing at run time raises NoSuchFieldError, which is swallowed so the other
        // entry is still filled.
        try {
            $SwitchMap$com$mercadolibre$android$flox$engine$flox_models$HeaderMode[HeaderMode.EXPANDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$flox$engine$flox_models$HeaderMode[HeaderMode.COLLAPSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
