/*
 * Routes a click to one of two handlers, picked by the integer kind fixed at construction. Kind 0
 * treats the target as an AddressesTooltipView and fires its close callback. Any other kind treats
 * the target as an AndesTextFieldFloxWrapper and the clicked view as an AndesCheckbox.
 */
package com.quanerex.android.addresses.core.presentation.widgets

import com.quanerex.android.addresses.core.framework.flox.bricks.builders.performEvents
import android.view.View
import android.widget.FrameLayout
import com.quanerex.android.addresses.core.framework.flox.bricks.data.CheckboxData
import com.quanerex.android.andesui.checkbox.AndesCheckbox
import com.quanerex.android.andesui.checkbox.status.AndesCheckboxStatus

/**
 * The kind must match the target's real type: both handlers use unchecked casts that throw
 * ClassCastException on a mismatch.
 */
class WidgetClickListener(private val target: FrameLayout, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any kind other than the tooltip one handles the checkbox of a text field wrapper
        when (kind) {
            TOOLTIP -> KindTooltip(target as AddressesTooltipView)
            else -> KindCheckbox(target as AndesTextFieldFloxWrapper, v as AndesCheckbox)
        }
    }

    private fun KindTooltip(target: AddressesTooltipView) {
        target.onCloseButtonClicked?.invoke()
    }

    /**
     * The wrapper's status is copied from the checkbox before branching. SELECTED runs the
     * onChecked events against the wrapper's flox, and every other status runs onUnchecked.
     * Nothing runs when the right brick's data is not CheckboxData.
     */
    private fun KindCheckbox(target: AndesTextFieldFloxWrapper, v: AndesCheckbox) {
        target.checkboxStatus = v.status
        when (target.checkboxStatus) {
            AndesCheckboxStatus.SELECTED -> (target.rightBrick?.data as? CheckboxData)?.onChecked?.let { it.performEvents(target.flox) }
            else -> (target.rightBrick?.data as? CheckboxData)?.onUnchecked?.let { it.performEvents(target.flox) }
        }
    }

    companion object {
        private const val TOOLTIP = 0
    }
}
