/*
 * A non-cancelable dialog fragment with a title, a message and one button, built through
 * newInstance. The texts travel in the arguments Bundle and are read back in onCreate, while the
 * click and back-key callbacks live in plain fields. onViewCreated styles and binds the texts,
 * wires the button, and handles the back key as a one-time dismiss followed by dismissAction. A
 * dialog restored from saved state dismisses itself at once.
 */
package com.tortadex.driver.mvvm.home.persmission

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewmodel.CreationExtras
import com.tortadex.android.charlie_toolkit.extension.bindText
import com.tortadex.android.charlie_toolkit.extension.hide
import com.tortadex.delta_components.model.component.FontFamily
import com.tortadex.delta_components.model.component.TextSize
import com.tortadex.driver.R
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.authentication.applyFontFamily
import com.quanerex.android.authentication.applyTextSize
import com.quanerex.android.ui.widgets.DismissableDialog

class PermissionDialog : DismissableDialog() {

    /**
     * The callbacks are not in the Bundle, so a dialog recreated by the fragment manager would
     * fall back to these no-ops: it dismisses itself instead, as its recreated host asks afresh.
     */
    var clickListenerButton: () -> Unit = {}
    /**
     * In this class dismissAction runs only from the back-key handler, not from dismiss() itself.
     */
    var dismissAction: () -> Unit = {}
    private var titleText: String? = null
    private var messageText:String? = null
    private var buttonText:String? = null
    /**
     * Set by dismiss(); once true, the back-key handler ignores further key events.
     */
    private var dismissed:Boolean = false

    /**
     * Returning Empty means view models created through the default factory get no extras, such as
     * the arguments Bundle.
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleText = arguments?.getString(DIALOG_TITLE)
        messageText = arguments?.getString(DIALOG_MESSAGE)
        buttonText = arguments?.getString(DIALOG_BUTTON_TEXT)
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    companion object {

        /**
         * Null callbacks leave the no-op defaults in place; only the texts go into arguments.
         */
        fun newInstance(
            title: String? = null,
            subtitle: String? = null,
            btnText:String,
            onButtonClick: (() -> Unit)? = null,
            onCancel: (() -> Unit)? = null
        ): PermissionDialog {
            val f = PermissionDialog()

            f.arguments = Bundle().apply {
                putString(DIALOG_TITLE, title)
                putString(DIALOG_MESSAGE, subtitle)
                putString(DIALOG_BUTTON_TEXT, btnText)
            }
            // With cancelable off, back presses and outside touches do not close the dialog
            // through the framework, so the key listener in onViewCreated handles back itself.
            f.isCancelable = false
            onButtonClick?.let{
                f.clickListenerButton = it
            }
            onCancel?.let{
                f.dismissAction = it
            }

            return f
        }


        private const val DIALOG_TITLE = "DIALOG_TITLE"
        private const val DIALOG_MESSAGE = "DIALOG_MESSAGE"
        private const val DIALOG_BUTTON_TEXT = "DIALOG_BUTTON_TEXT"

    }

    /**
     * The flag is set before super.dismiss(), so a back key that arrives while the dismissal is
     * pending is ignored.
     */
    override fun dismiss() {
        dismissed = true
        super.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back key release closes the dialog once and runs the dismiss action
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (!dismissed && keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP){
                // Order: notify the base class listener with the root view, close the dialog, then
                // run dismissAction; returning true consumes the key.
                onDismissListener?.onClick(view)
                dismiss()
                dismissAction()
                true
            } else {
                // Other keys and the back key's down event are left to default handling.
                false
            }
        }
        val title: TextView = view.findViewById(R.id.melidriver_title_dialog)
        val message: TextView = view.findViewById(R.id.melidriver_subtitle_dialog)
        val button: AndesButton = view.findViewById(R.id.melidriver_button_dialog)
        title.applyTextSize(TextSize.MEDIUM)
        message.applyTextSize(TextSize.X_SMALL)
        title.applyFontFamily(FontFamily.SEMI_BOLD)
        message.applyFontFamily(FontFamily.REGULAR)

        title.bindText(titleText)
        message.bindText(messageText)
        button.text = buttonText
        button.setOnClickListener { clickListenerButton() }
        // Hiding the base layout's close button leaves the button and the back key as the exits
        // this class wires.
        view.findViewById<View>(R.id.ui_melidialog_close_button)?.hide()
        view.findViewById<View>(R.id.ui_melidialog_container)?.setOnTouchListener(null)

    }

    override fun getContentView(): Int {
        return R.layout.melidriver_permission_dialog
    }

}
