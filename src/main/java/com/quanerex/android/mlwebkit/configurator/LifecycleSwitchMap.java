/*
 * Lookup table from Lifecycle.Event ordinal to a case number for switches over lifecycle events:
 * ON_START maps to 1, ON_STOP maps to 2, and every other event stays 0.
 */
package com.quanerex.android.mlwebkit.configurator;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Swallowing NoSuchFieldError leaves the slot at 0 instead of failing class
        // initialisation.
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
