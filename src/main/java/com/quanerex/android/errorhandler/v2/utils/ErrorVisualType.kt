/*
 * Names two ways an error can be shown, and each constant returns its own fixed string key from
 * getValue.
 */
package com.quanerex.android.errorhandler.v2.utils

enum class ErrorVisualType {

    VISUAL_TYPE_SNACKBAR {
        override fun getValue(): String {
            return "snackbar"
        }
    },
    VISUAL_TYPE_SCREEN {
        override fun getValue(): String {
            return "full_screen"
        }
    };

    abstract fun getValue(): String
}
