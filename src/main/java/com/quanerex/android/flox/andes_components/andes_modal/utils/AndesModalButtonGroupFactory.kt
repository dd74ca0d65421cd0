/*
 * Supplies an Andes modal with its button group by reading five untyped constructor slots in the
 * layout that kind selects. getButtonGroup casts every slot to the type its branch expects, so
 * callers must fill the slots in that branch's layout or the cast fails at runtime. Both branches
 * end by wrapping an AndesButtonGroup in AndesButtonGroupData. The flox branch creates new buttons
 * from AndesModalButton entries, while the other branch reuses buttons already held in references
 * and only attaches their listeners.
 */
package com.quanerex.android.flox.andes_components.andes_modal.utils

import android.content.Context
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy
import com.quanerex.android.andesui.button.size.AndesButtonSize
import com.quanerex.android.andesui.buttongroup.AndesButtonGroup
import com.quanerex.android.andesui.buttongroup.distribution.AndesButtonGroupDistribution
import com.quanerex.android.andesui.modal.common.AndesButtonGroupData
import com.quanerex.android.andesui.modal.common.ButtonGroupProvider
import com.quanerex.android.andesui.modal.common.AndesModalInterface
import com.quanerex.android.flox.andes_components.andes_modal.AndesModalButton
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.flox.andes_components.andes_modal.utils.andesButton.AndesButtonHolder
import com.quanerex.android.flox.andes_components.andes_modal.utils.andesButton.DefaultButtonProvider
import com.quanerex.android.remedy.dtos.PopUp
import com.quanerex.android.remedy.utils.ClickCallback
import com.quanerex.android.remedy.utils.PopUpClickListener
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * This factory allow to customize the button group inside the modal
 */

class AndesModalButtonGroupFactory(val primary: Any?, val secondary: Any?, val third: Any?, val fourth: Any?, val fifth: Any?, val kind: Int) : ButtonGroupProvider {

    // kind 0 builds the buttons of a flox modal, any other kind wires the buttons of a remedy pop-up
    override fun getButtonGroup(andesModal: AndesModalInterface): AndesButtonGroupData {
        return when (kind) {
            0 -> {
                // For kind 0 the slots are: the button holder, the list of AndesModalButton, the
                // distribution name, the size name and the event handler. The holder's provider
                // must be a DefaultButtonProvider, whose context builds each button, while the
                // group uses the holder's own context.
                val buttonGroupCreator = primary as AndesButtonHolder
                val andesButtons = (secondary as List<AndesModalButton>).map {
                    // Size defaults to LARGE when fourth is null, and hierarchy defaults to LOUD
                    // for each button that has none.
                    AndesButton(
                        (buttonGroupCreator.provider as DefaultButtonProvider).context,
                        AndesButtonSize.fromString(fourth as String? ?: "LARGE"),
                        AndesButtonHierarchy.fromString(it.hierarchy ?: "LOUD"),
                        it.text
                    ).apply {
                        // A click hands the button's event to the handler in fifth, so a button
                        // without an event does nothing when pressed.
                        setOnClickListener { _ -> it.event?.let { event -> (fifth as (FloxEvent<*>) -> Any?).invoke(event) } }
                        // A null setting leaves the button enabled.
                        isEnabled = it.isEnabledSetting ?: true
                    }
                }

                // The distribution name defaults to VERTICAL and is uppercased, so "horizontal"
                // matches HORIZONTAL; an unknown name makes valueOf throw
                // IllegalArgumentException.
                val buttonGroup = AndesButtonGroup(buttonGroupCreator.context, andesButtons,
                        AndesButtonGroupDistribution.valueOf((third as String? ?: "VERTICAL").uppercase(Locale.ROOT))
                )

                AndesButtonGroupData(buttonGroup, 0)
            }
            else -> {
                // For any other kind the slots are: primary and secondary button references, a
                // Context, a ClickCallback and the PopUp.
                val primaryButton = primary as Ref.ObjectRef<AndesButton?>
                val secondaryButton = secondary as Ref.ObjectRef<AndesButton?>
                val context = third as Context
                val callback = fourth as ClickCallback
                val popup = fifth as PopUp
                // The primary button's listener gets index 0 and the secondary's gets 1, and each
                // also receives the callback, the pop-up and this modal. An empty reference gets
                // no listener.
                primaryButton.element?.setOnClickListener(PopUpClickListener(callback, popup, andesModal, 0))
                secondaryButton.element?.setOnClickListener(PopUpClickListener(callback, popup, andesModal, 1))

                // Empty references are dropped, so the group holds zero, one or two buttons,
                // always laid out vertically.
                val buttonGroup = AndesButtonGroup(context,
                        listOf(primaryButton.element, secondaryButton.element).filterNotNull(),
                        AndesButtonGroupDistribution.VERTICAL
                )

                AndesButtonGroupData(buttonGroup, null)
            }
        }
    }
}
