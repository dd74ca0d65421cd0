package com.tortadex.android.gorgory.ui

import android.app.Activity
import android.content.Context
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.buttongroup.AndesButtonGroup
import com.quanerex.android.andesui.modal.common.AndesButtonGroupData
import com.quanerex.android.andesui.modal.common.AndesModalInterface
import com.quanerex.android.andesui.modal.common.ButtonGroupProvider

/**
 * The restriction modal's one button (the role that ModalButtonsFactory's type 0 plays): while the
 * restriction is still violated a tap opens its settings, once it is fixed the tap closes the modal.
 */
class RestrictionModalButtons(
    private val activity: Activity,
    private val title: String,
    private val isViolated: (Context) -> Boolean,
    private val openSettings: ((Context) -> Unit)?
) : ButtonGroupProvider {
    override fun getButtonGroup(modalInterface: AndesModalInterface): AndesButtonGroupData {
        val button = AndesButton(activity, null, null, title, 14)
        button.setOnClickListener {
            val context = activity.applicationContext
            if (isViolated(context)) openSettings?.invoke(context) else modalInterface.dismiss()
        }
        return AndesButtonGroupData(AndesButtonGroup(activity, listOf(button)), null)
    }
}
