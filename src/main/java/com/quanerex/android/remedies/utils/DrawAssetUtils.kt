package com.quanerex.android.remedies.utils

/** The sides along which the merged asset renderer (retrofit2/a.kt) measures a container or the screen. */
object DrawAssetUtils {

    enum class Side {
        X,
        Y,
        /**
         * MIN has no entry in DrawAssetSideMap, so it maps to 0.
         */
        MIN
    }
}
