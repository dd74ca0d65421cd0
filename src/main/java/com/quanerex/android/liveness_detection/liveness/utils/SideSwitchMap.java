/*
 * Builds a table once, at class load, that maps each Side ordinal to a case number: X to 1, Y to
 * 2, and any other ordinal stays 0.
 */
package com.quanerex.android.liveness_detection.liveness.utils;

/**
 * Ordinal lookup table for switches over {@link DrawAssetUtils$Side}.
 */
public abstract class SideSwitchMap {
    public static final int[] $SwitchMap$com$mercadolibre$android$liveness_detection$liveness$utils$DrawAssetUtils$Side;

    static {
        int[] mapping = new int[DrawAssetUtils.Side.values().length];
        // NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0 instead of
        // failing class loading.
        try {
            mapping[DrawAssetUtils.Side.X.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DrawAssetUtils.Side.Y.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mercadolibre$android$liveness_detection$liveness$utils$DrawAssetUtils$Side = mapping;
    }
}
