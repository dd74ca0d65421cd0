/*
 * Builds and updates a radio group brick registered under the key "radio_group". Each update
 * applies the label, helper and options, and installs a change listener that clears attached
 * groups and runs Flox events. It then applies the checked value and enabled state before calling
 * the inherited update. When onlyRadioButtons is true, it strips everything but the buttons.
 * Label, helper, checked, disabled and onlyRadioButtons are read from data, while options, icons,
 * attached ids and events are read from originalData.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders

import com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import com.quanerex.android.addresses.core.framework.flox.bricks.data.RadioGroupData
import com.quanerex.android.addresses.core.framework.flox.core.FloxDataKeysArg
import com.quanerex.android.addresses.core.presentation.widgets.AddressesRadioGroup
import com.quanerex.android.addresses.core.presentation.widgets.Option
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder

@FloxDataKeysArg(dataType = RadioGroupData::class, keys = ["radio_group"])
internal class RadioGroupBrickViewBuilder : BrickViewBuilder<AddressesRadioGroup>, BrickViewBinder<AddressesRadioGroup, RadioGroupData> {
    override fun createContainerView(flox: Flox) =
        AddressesRadioGroup(flox.getCurrentContext(), null, 0).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

    override fun onUpdate(flox: Flox, view: AddressesRadioGroup, data: RadioGroupData, originalData: RadioGroupData) {
        with(view) {
            data.label?.let { setLabel(it) }
            data.helper?.let { setHelper(it) }
            // Each map entry becomes one option with its key and text, and its four icons are
            // looked up by the same key. A key missing from optionsIcons gets null for all four
            // icons.
            originalData.options?.let { options ->
                setOptions(
                    options.map { entry: Map.Entry<String, String> ->
                        Option(
                            entry.key,
                            entry.value,
                            originalData.optionsIcons?.get(entry.key)?.left,
                            originalData.optionsIcons?.get(entry.key)?.top,
                            originalData.optionsIcons?.get(entry.key)?.right,
                            originalData.optionsIcons?.get(entry.key)?.bottom
                        )
                    }
                )
            }
            // Assigning a new one-item list replaces the listener from an earlier update. For
            // example, with attached ids ["a","b"] where "a" is this group's own brick, only "b"
            // is updated, with checked set to "". A brick whose data is not RadioGroupData gets
            // its own data back unchanged.
            onCheckedChange = listOf(
                { checkedId: String? ->
                    if (checkedId != null) {
                        // Clear the selection of the attached radio groups other than this one
                        originalData.attachedRadioGroupsIds?.let { ids ->
                            ids.mapNotNull { flox.getBrick(it) }
                                .filter { radioGroupBrickData ->
                                    AddressesFloxUtils.findBrickView(flox, radioGroupBrickData.id) != view
                                }.forEach { radioGroupBrickData ->
                                    radioGroupBrickData.updateData(
                                        (radioGroupBrickData.data as? RadioGroupData)?.copy(checked = "")
                                            ?: radioGroupBrickData.data
                                    )
                                }
                        }
                        // Only the option id that just became checked runs events. An id with no
                        // entry in onCheckedOption runs nothing.
                        originalData.onCheckedOption?.get(checkedId)?.let {
                            it.performEvents(flox)
                        }
                    }
                    // These events run on every change, including a null checkedId, after the
                    // clearing and the per-option events.
                    originalData.onCheckedChanged?.let {
                        it.performEvents(flox)
                    }
                }
            )
            data.checked?.let {
                // post defers the selection to a later pass of the view's message queue, once the
                // option list set above is in place.
                post { checkByValue(it) }
            }
            // A value of true disables the group, and null leaves its current state.
            data.disabled?.let { isEnabled = !it }
        }
        // The inherited update runs after the setup above, so it sees the group with its new
        // options and listener.
        super<BrickViewBinder>.onUpdate(flox, view, data, originalData)

        // This runs after the inherited update, so the views it may have filled are still removed.
        if (data.onlyRadioButtons == true) {
            with(view) {
                removeView(labelView)
                removeView(errorView)
                removeView(iconView)
                removeView(helperView)
                labelView = null
                errorView = null
                iconView = null
                helperView = null
                setPadding(0, 0, 0, 0)
                with(radioGroup) {
                    // The cast throws if the inner group's layout params are not margin params.
                    // Only the top margin is zeroed, and the other three margins are kept.
                    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(
                        layoutParams.leftMargin,
                        0,
                        layoutParams.rightMargin,
                        layoutParams.bottomMargin
                    )
                    // Reassigning the changed params makes the view lay itself out again with the
                    // new margin.
                    setLayoutParams(layoutParams)
                    setPadding(0, 0, 0, 0)
                }
            }
        }
    }
}
