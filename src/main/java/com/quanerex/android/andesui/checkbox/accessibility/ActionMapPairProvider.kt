/*
 * Supplies, on each call, the checkbox's resources and its current label text, read from the
 * delegate at that moment.
 */
package com.quanerex.android.andesui.checkbox.accessibility

import android.content.res.Resources

internal class ActionMapPairProvider(val delegate: AndesCheckboxAccessibilityDelegate) :
    () -> Pair<Resources, CharSequence> {
    override fun invoke(): Pair<Resources, CharSequence> =
        delegate.checkbox.resources to delegate.checkbox.andesTextView.text
}
