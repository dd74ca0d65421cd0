package com.quanerex.android.liveness_detection.liveness.utils

/**
 * Sizes of the liveness screens' assets are given as a percentage of one side of the screen.
 */
object DrawAssetUtils {
    /**
     * Which screen side a percentage is measured against. MIN uses the shorter of the two.
     */
    enum class Side {
        X,

        Y,

        MIN
    }
}
