/*
 * Supplies an accessibility delegate that, after the default node setup, sets a view's heading
 * state and content description to two values fixed at construction.
 */
package com.quanerex.android.flox.utils;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AccessibilityFlagDelegate extends AccessibilityDelegateCompat {

    public final boolean heading;
    public final String label;

    public AccessibilityFlagDelegate(boolean heading, String label) {
        this.heading = heading;
        this.label = label;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        LandingUtils.checkParameterNotNull(view, "host");
        LandingUtils.checkParameterNotNull(accessibilityNodeInfoCompat, "info");
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        accessibilityNodeInfoCompat.setHeading(this.heading);
        accessibilityNodeInfoCompat.setContentDescription(this.label);
    }
}
