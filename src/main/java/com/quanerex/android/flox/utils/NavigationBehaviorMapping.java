/*
 * Fills, at class load, a table from NavigationBehavior ordinal to case numbers 1 to 3.
 */
package com.quanerex.android.flox.utils;

import com.quanerex.android.flox.engine.flox_models.NavigationBehavior;

// Maps NavigationBehavior ordinals to the case indices used by switch statements.
public abstract class NavigationBehaviorMapping {
    public static final int[] $SwitchMap$com$mercadolibre$android$flox$engine$flox_models$NavigationBehavior;

    static {
        // Unlisted constants keep 0, matching no case.
        int[] is = new int[NavigationBehavior.values().length];
        // A separate try per entry means a constant absent at run time only leaves its own slot at
        // 0.
        try {
            is[NavigationBehavior.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[NavigationBehavior.CLOSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[NavigationBehavior.NAVIGATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mercadolibre$android$flox$engine$flox_models$NavigationBehavior = is;
    }
}
