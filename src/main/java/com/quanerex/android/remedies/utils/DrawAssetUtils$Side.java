package com.quanerex.android.remedies.utils;

/**
 * The type Side.
 */
public enum DrawAssetUtils$Side {
    X,
    Y,
    /**
     * MIN has no entry in DrawAssetSideMap, so it maps to 0.
     */
    MIN
}
