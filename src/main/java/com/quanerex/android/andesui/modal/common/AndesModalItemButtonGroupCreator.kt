package com.quanerex.android.andesui.modal.common

import com.quanerex.android.andesui.buttongroup.AndesButtonGroupComponent
import com.quanerex.android.andesui.buttongroup.AndesButtonGroupView

/**
 * A [ButtonGroupProvider] written as a function of the modal that returns the group's view, or
 * null for a modal without buttons.
 */
abstract class AndesModalItemButtonGroupCreator : ButtonGroupProvider {

    /** The group that [createButtonGroup] last built. */
    lateinit var buttonGroup: AndesButtonGroupComponent

    abstract fun createButtonGroup(modal: AndesModal): AndesButtonGroupView?

    override fun getButtonGroup(modalInterface: AndesModalInterface): AndesButtonGroupData =
        AndesButtonGroupData(createButtonGroup(modalInterface), null)
}
