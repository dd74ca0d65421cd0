/*
 * Builds the same ordinal-to-case table as DrawAssetSideMap: X maps to 1, Y to 2, and every other
 * constant stays 0.
 */
package com.quanerex.android.remedies.utils;

/**
 * Switch mapping for the DrawAssetUtils$Side enum.
 */
public abstract class DrawAssetSideMapDup {
    public static final int[] $SwitchMap$com$mercadolibre$android$remedies$utils$DrawAssetUtils$Side;

    static {
        // Sized from Side.values(), so every ordinal indexes inside the array.
        int[] mapping = new int[DrawAssetUtils.Side.values().length];
        try {
            mapping[DrawAssetUtils.Side.X.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DrawAssetUtils.Side.Y.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mercadolibre$android$remedies$utils$DrawAssetUtils$Side = mapping;
    }
}
