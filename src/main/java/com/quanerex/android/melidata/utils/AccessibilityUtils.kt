/*
 * Reports whether a touch-exploring screen reader such as TalkBack looks active.
 */
package com.quanerex.android.melidata.utils

import android.content.Context
import android.view.accessibility.AccessibilityManager

class AccessibilityUtils {
    companion object {
        @JvmStatic
        fun getAccessibilityTalkBackEnable(context: Context): Boolean {
            val accessibilityManager = context
                .getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            return with(accessibilityManager) {
                // Both flags must be true, so touch exploration alone does not count.
                isEnabled && isTouchExplorationEnabled
            }
        }
    }
}
