/*
 * Shows a full-screen dialog that hosts a ChallengeInputFormFragment for one modal. It reads the
 * modal, the row inputs and the position, counter and editing values from its arguments. It then
 * builds a new argument bundle for the child form. In editing mode the child receives the row
 * inputs instead of the modal's own inputs, and the child is always flagged with is_modal_mode.
 * The child keeps a back-reference to this dialog through modalController.
 */
package com.quanerex.android.remedy.challenges.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commit
import com.tortadex.driver.R
import com.quanerex.android.errorhandler.TaggedClickListener
import com.quanerex.android.remedy.dtos.Input
import com.quanerex.android.remedy.dtos.Modal

class ModalInputDialogFragment : DialogFragment(), ErrorListener {

    @JvmField
    var formFragment: ChallengeCallback? = null

    @JvmField
    var forEditing = false

    @JvmField
    var position = -1

    @JvmField
    var counter = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the full-screen theme takes
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenModal)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val modal = arguments?.getParcelable<Modal>("modal")
        val rowInputs = arguments?.getParcelableArrayList<Input>("rowInputs")

        // The fallbacks apply only when arguments is null. A bundle without the key makes getInt
        // return 0, so position becomes 0 rather than -1.
        position = arguments?.getInt("position") ?: position
        counter = arguments?.getInt("counter") ?: counter
        forEditing = arguments?.getBoolean("isForEditing") ?: false

        // This runs after onCreateView, so view is the inflated remedy_fragment_dialog_input_form
        // layout.
        val title = this.view?.findViewById<View>(R.id.modal_title) as TextView
        title.text = modal?.title

        // The back-reference and the arguments are set before the commit, so the child has both
        // when it is created.
        val modalController = ChallengeInputFormFragment()
        modalController.modalController = this@ModalInputDialogFragment
        val args = Bundle()
        if (forEditing) {
            args.putParcelableArrayList("inputs", rowInputs)
        } else {
            // The cast needs modal.inputs to be a non-null ArrayList; a missing modal makes it
            // throw.
            args.putParcelableArrayList("inputs", modal?.inputs as ArrayList<out Parcelable>)
        }
        val dynamicInputs = modal?.dynamicInputs
        // When the list is null or empty, the key is left out entirely rather than stored as
        // empty.
        if (dynamicInputs != null && dynamicInputs.isNotEmpty()) {
            args.putParcelableArrayList("dynamic_inputs", dynamicInputs as ArrayList<out Parcelable>)
        }
        args.putParcelable("modal_action", modal?.action)
        args.putBoolean("is_modal_mode", true)
        args.putBoolean("isForEditing", forEditing)
        args.putInt("counter", counter)
        modalController.arguments = args

        childFragmentManager.commit {
            // replace swaps out any form already in modal_frame, so repeated calls leave a single
            // child.
            replace(R.id.modal_frame, modalController, null)
        }
        (this.view?.findViewById<View>(R.id.remedy_fragment_blocker_close_button) as ImageView).setOnClickListener(TaggedClickListener(this, 17))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        return inflater.inflate(R.layout.remedy_fragment_dialog_input_form, container, false)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
