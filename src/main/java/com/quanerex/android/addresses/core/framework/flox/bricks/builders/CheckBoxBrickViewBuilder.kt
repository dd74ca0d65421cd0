/*
 * Builds a wrap-content AddressesCheckbox for "checkbox" bricks and copies each non-null
 * CheckboxData field onto it in onBind. A null field leaves the view's current value as it is.
 * Checked and unchecked callbacks run the brick's Flox events, and the BrickViewBinder default
 * onBind runs last.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders

import android.widget.LinearLayout
import com.facetec.sdk.R
import com.quanerex.android.addresses.core.framework.flox.bricks.data.CheckboxData
import com.quanerex.android.addresses.core.framework.flox.bricks.data.FloxColor
import com.quanerex.android.addresses.core.framework.flox.core.FloxDataKeysArg
import com.quanerex.android.addresses.core.presentation.widgets.AddressesCheckbox
import com.quanerex.android.addresses.core.presentation.widgets.AddressesTextView
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder

@FloxDataKeysArg(
    dataType = CheckboxData::class,
    keys = ["checkbox"]
)
class CheckBoxBrickViewBuilder : BrickViewBuilder<AddressesCheckbox>,
    BrickViewBinder<AddressesCheckbox, CheckboxData> {

    override fun createContainerView(flox: Flox): AddressesCheckbox {
        // The default style comes from the checkboxStyle attribute of the imported R class.
        return AddressesCheckbox(flox.currentContext, null, R.attr.checkboxStyle).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onBind(
        flox: Flox,
        view: AddressesCheckbox,
        data: CheckboxData
    ) {
        data.text?.let { text ->
            view.text = text
            // The label doubles as the accessibility description, and both are set only when text
            // is present.
            view.contentDescription = text
        }

        // The appearance name is resolved to a TextAppearance through findAppearance before it is
        // applied.
        data.textAppearance?.let { appearance ->
            view.setAppearance(AddressesTextView.TextAppearance.Companion.findAppearance(appearance))
        }

        data.textColor?.let { color ->
            view.setTextColor(FloxColor.parseColor(flox.currentContext, color))
        }

        data.checked?.let { isChecked ->
            view.isChecked = isChecked
        }

        // The flag is inverted: disabled = true gives isEnabled = false, and null keeps the
        // current enabled state.
        data.disabled?.let { disabled ->
            view.isEnabled = disabled.not()
        }

        // A listener is set only when the event is present, so a null event leaves any previously
        // set listener in place.
        data.onChecked?.let { event ->
            view.setOnChecked {
                event.performEvents(flox)
            }
        }

        data.onUnchecked?.let { event ->
            view.setOnUnchecked {
                event.performEvents(flox)
            }
        }

        // The base binding runs after all fields are applied.
        super<BrickViewBinder>.onBind(flox, view, data)
    }
}
