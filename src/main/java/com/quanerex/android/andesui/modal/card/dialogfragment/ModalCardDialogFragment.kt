/*
 * A card dialog whose fields are set before showing, as ModalCardBuilder does, and read when
 * onCreateView builds the view. The padded vertical column holds an optional close glyph, then the
 * title and description. The button group from buttonGroupCreator goes inside the scrolling
 * column, or below it when fixedButtonGroup is set. onStart and onDismiss run the show and dismiss
 * callbacks. show(activity) adds the fragment under a fixed tag.
 */
package com.quanerex.android.andesui.modal.card.dialogfragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.tortadex.driver.R
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy
import com.quanerex.android.andesui.modal.common.AndesModalInterface
import com.quanerex.android.andesui.modal.common.ButtonGroupProvider
import com.quanerex.android.andesui.modal.common.ModalContent

/**
 * A card modal: title, description and the button group that [buttonGroupCreator] builds for it.
 * Its buttons may close it through [AndesModalInterface.dismiss].
 */
class ModalCardDialogFragment : DialogFragment(), AndesModalInterface {

    var content: ModalContent = ModalContent()
    /**
     * Read only in onCreateView, so changing it later has no effect until the view is built again.
     */
    var fixedButtonGroup: Boolean = false
    var buttonGroupCreator: ButtonGroupProvider? = null
    var onShowCallback: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null
    /**
     * When true, a close glyph heads the column.
     */
    var closeButtonVisible: Boolean = false

    override val hierarchy: AndesButtonHierarchy = AndesButtonHierarchy.LOUD

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 24 dp in pixels; for example, 72 px at density 3.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val body = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            if (closeButtonVisible) {
                addView(TextView(context).apply {
                    // A child of a vertical LinearLayout fills the width by default, so END
                    // gravity puts the glyph at the far edge.
                    text = "\u2715"; textSize = 20f; gravity = Gravity.END
                    // The glyph alone says nothing to screen readers, so a string resource
                    // describes it.
                    contentDescription = context.getString(R.string.andes_modal_close)
                    // dismiss closes the dialog, which leads to onDismiss and so to
                    // onDismissCallback.
                    setOnClickListener { dismiss() }
                })
            }
            addView(TextView(context).apply { text = content.title; textSize = 20f })
            addView(TextView(context).apply { text = content.description; textSize = 16f })
        }
        // The provider gets this fragment; a missing provider or group leaves only the scrolling
        // column.
        val buttons = buttonGroupCreator?.getButtonGroup(this)?.buttonGroup
        if (buttons == null) return ScrollView(context).apply { addView(body) }
        // A fixed group sits below the scrolling content; otherwise it scrolls with it.
        return if (fixedButtonGroup) {
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(ScrollView(context).apply { addView(body) })
                addView(buttons)
            }
        } else {
            // Added after the description, so the buttons scroll with the text.
            body.addView(buttons)
            ScrollView(context).apply { addView(body) }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the dialog becomes visible, so the callback can run more than
        // once.
        onShowCallback?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the fragment's own teardown, for every kind of close.
        onDismissCallback?.invoke()
    }

    /** Shows the card over the given activity. */
    fun show(activity: FragmentActivity) {
        // Uses the activity's support fragment manager, so findFragmentByTag with TAG finds the
        // card.
        show(activity.supportFragmentManager, TAG)
    }

    private companion object {
        const val TAG = "ModalCardDialogFragment"
    }
}
