package com.quanerex.android.andesui.modal.common

/**
 * Builds the buttons of a modal once the modal exists, so that they can close it.
 */
interface ButtonGroupProvider {

    fun getButtonGroup(modalInterface: AndesModalInterface): AndesButtonGroupData
}
