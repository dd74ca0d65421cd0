/*
 * Maps each Platform.Type ordinal to a switch case number: MP to 1, ML to 2 and any other constant
 * to 0.
 */
package com.quanerex.android.hub.deeplink;

import com.quanerex.android.hub.commons.platform.Platform;

public abstract class PlatformTypeMap {
    public static final int[] $SwitchMap$com$mercadolibre$android$hub$commons$platform$Platform$Type;

    static {
        int[] map = new int[Platform.Type.values().length];
        // NoSuchFieldError is caught so that class initialization still succeeds if a constant is
        // missing at run time.
        try {
            map[Platform.Type.MP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[Platform.Type.ML.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$mercadolibre$android$hub$commons$platform$Platform$Type = map;
    }
}
