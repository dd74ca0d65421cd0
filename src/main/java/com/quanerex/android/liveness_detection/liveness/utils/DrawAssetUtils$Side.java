package com.quanerex.android.liveness_detection.liveness.utils;

/**
 * SideSwitchMap gives X and Y switch keys; MIN keeps the default 0.
 */
public enum DrawAssetUtils$Side {
    X,

    Y,

    MIN
}
