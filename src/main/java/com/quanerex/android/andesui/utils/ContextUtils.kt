package com.quanerex.android.andesui.utils

import android.content.Context
import android.view.accessibility.AccessibilityManager

/** True when a spoken-feedback service such as TalkBack is on. */
fun Context.isTalkbackEnabled(): Boolean {
    val manager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
    return manager != null && manager.isEnabled && manager.isTouchExplorationEnabled
}
