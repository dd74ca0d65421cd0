/*
 * Holds small helpers: camel-to-snake key conversion for upload metadata and a check for enabled
 * accessibility.
 */
package com.quanerex.android.remedies.utils

import android.content.Context
import android.view.accessibility.AccessibilityManager

import java.util.Locale

internal object IVUtils {
    private val camelBoundary = "(?<=[a-zA-Z])[A-Z]".toRegex()

    /**
     * An uppercase letter after any letter gets "_" first: "challengeType" gives "challenge_type",
     * "a1B" gives "a1b".
     */
    fun camelToSnakeCase(name: String) = name.replace(camelBoundary) { "_${it.value}" }.lowercase(Locale.getDefault())

    fun isAccessibilityEnable(context: Context?): Boolean {
        val am = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return am != null && am.isEnabled
    }
}
