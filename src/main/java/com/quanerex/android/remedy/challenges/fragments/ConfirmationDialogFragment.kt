/*
 * Shows a confirmation pop-up built from the PopUp parcelable stored under the "popup" argument.
 * It sets the title and reveals each of the two buttons only when that button has a non-null type.
 * Clicks go to a PopUpButtonListener tagged 0 for primary or 1 for secondary. Any dismissal
 * reports dismissAction to listener, so callers should set both before the dialog can close.
 */
package com.quanerex.android.remedy.challenges.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tortadex.driver.R
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.remedy.dtos.Action
import com.quanerex.android.remedy.dtos.PopUp
import com.quanerex.android.ui.widgets.DismissableDialog

class ConfirmationDialogFragment : DismissableDialog() {

    companion object

    /**
     * While null, dismissals are not reported to anyone.
     */
    var listener: ActionListener? = null
    /**
     * Exposed to Java as a plain field, with no getter or setter.
     */
    @JvmField
    var dismissAction: Action? = null

    override fun getContentView() = R.layout.remedy_fragment_confirmation_dialog

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, and the action passed may be null.
        listener?.onActionSelected(dismissAction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no "popup" entry, popUp is null: the title is cleared and neither
        // button is touched.
        val popUp: PopUp? = arguments?.getParcelable("popup")

        requireView().findViewById<TextView>(R.id.confirmation_dialog_title).text = popUp?.title
        // A missing button, or one with a null type, keeps whatever visibility and text the layout
        // gives it.
        if (popUp != null && popUp.primaryButton?.type != null) {
            requireView().findViewById<AndesButton>(R.id.confirmation_dialog_primary_button).apply {
                hierarchy = com.facebook.soloader.nativeloader.a.q(popUp.primaryButton?.viewType)
                text = popUp.primaryButton?.label
                visibility = View.VISIBLE
                // Index 0 marks this listener as the primary button's.
                setOnClickListener(PopUpButtonListener(this@ConfirmationDialogFragment, popUp, 0))
            }
        }

        if (popUp != null && popUp.secondaryButton?.type != null) {
            requireView().findViewById<AndesButton>(R.id.confirmation_dialog_secondary_button).apply {
                hierarchy = com.facebook.soloader.nativeloader.a.q(popUp.secondaryButton?.viewType)
                text = popUp.secondaryButton?.label
                visibility = View.VISIBLE
                // Index 1 marks this listener as the secondary button's.
                setOnClickListener(PopUpButtonListener(this@ConfirmationDialogFragment, popUp, 1))
            }
        }
    }
}
