/*
 * Maps each DrawAssetUtils.Side ordinal to a switch case number: X to 1, Y to 2, and any other
 * constant to 0.
 */
package com.quanerex.android.remedies.utils;

/**
 * Switch mapping for the DrawAssetUtils$Side enum.
 */
public abstract class DrawAssetSideMap {
    public static final int[] $SwitchMap$com$mercadolibre$android$remedies$utils$DrawAssetUtils$Side;

    static {
        int[] mapping = new int[DrawAssetUtils.Side.values().length];
        // A NoSuchFieldError leaves this entry at 0 instead of failing class loading.
        try {
            mapping[DrawAssetUtils.Side.X.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DrawAssetUtils.Side.Y.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mercadolibre$android$remedies$utils$DrawAssetUtils$Side = mapping;
    }
}
