/*
 * Shows a non-cancelable modal with a message and one button. newInstance puts the texts into the
 * fragment arguments and sets the two callbacks directly on the instance. onCreate reads the
 * message and button text back from the arguments. onViewCreated binds them to the layout and
 * routes key events to onBackKeyPressed and button taps to onButtonClicked. The dismissed flag,
 * set by dismiss, makes later key events fall through without running the dismiss steps again.
 */
package com.tortadex.driver.modal

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.tortadex.driver.R
import com.quanerex.android.ui.widgets.DismissableDialog

class BackgroundPermissionDialog : DismissableDialog() {

    /**
     * Once this is true, onBackKeyPressed returns false, so a key event that arrives after
     * dismissal does not run the dismiss callbacks a second time.
     */
    private var dismissed: Boolean = false

    private var messageText: String? = null
    private var buttonText: String? = null
    /**
     * Runs on each tap of the button and defaults to a no-op; a tap does not dismiss the dialog,
     * so any closing is left to this callback.
     */
    var clickListenerButton: (() -> Unit) = {}
    /**
     * Runs after dismiss when the back key is released; it stays a no-op unless newInstance was
     * given one.
     */
    var dismissAction: () -> Unit = {}

    companion object {
        private const val DIALOG_TITLE = "DIALOG_TITLE"
        private const val DIALOG_MESSAGE = "DIALOG_MESSAGE"
        private const val DIALOG_BUTTON_TEXT = "DIALOG_BUTTON_TEXT"


        /**
         * Only the strings go into the arguments bundle; the callbacks are assigned to fields, and
         * a null callback keeps the no-op default.
         */
        fun newInstance(
            title: String? = null,
            message: String? = null,
            buttonText: String,
            clickListener: (() -> Unit)? = null,
            dismissAction: (() -> Unit)? = null,
        ): BackgroundPermissionDialog {
            val dialog = BackgroundPermissionDialog()
            val bundle = Bundle().also {
                it.putString(DIALOG_TITLE, title)
                it.putString(DIALOG_MESSAGE, message)
                it.putString(DIALOG_BUTTON_TEXT, buttonText)
            }
            dialog.arguments = bundle

            // Stops the framework from cancelling on back or on an outside touch, so back is
            // handled only by the key listener set in onViewCreated.
            dialog.isCancelable = false
            clickListener?.let { clickListenerAction ->
                dialog.clickListenerButton = clickListenerAction
            }
            dismissAction?.let { onDismissAction ->
                dialog.dismissAction = onDismissAction
            }
            return dialog
        }

        @JvmStatic
        private fun onBackKeyPressed(
            dialog: BackgroundPermissionDialog, v: View, keyCode: Int, event: KeyEvent
        ): Boolean {
            if (dialog.dismissed) return false
            // Only the release of the back key is consumed, so the preceding ACTION_DOWN returns
            // false and the dismiss steps run once per back press.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.action == KeyEvent.ACTION_UP)) {
                // The base class's dismiss listener, if any, is told first; then dismiss sets
                // dismissed; then dismissAction runs.
                dialog.getOnDismissListener()?.onClick(v)
                dialog.dismiss()
                dialog.dismissAction.invoke()
                return true
            } else return false
        }

        @JvmStatic
        private fun onButtonClicked(dialog: BackgroundPermissionDialog, v: View?) {
            dialog.clickListenerButton.invoke()
        }

    }

    override fun dismiss() {
        dismissed = true
        super.dismiss()
    }

    override fun getContentView() = R.layout.melidriver_background_permission_dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so that the values are ready when onViewCreated binds the views; each is null
        // if no arguments were set.
        messageText = arguments?.getString(DIALOG_MESSAGE)
        buttonText = arguments?.getString(DIALOG_BUTTON_TEXT)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        dialog?.setOnKeyListener { _, keyCode, event ->
            onBackKeyPressed(this, v, keyCode, event)
        }
        val messageTextView = v.findViewById<TextView>(R.id.melidriver_subtitle_dialog)
        val button = v.findViewById<Button>(R.id.melidriver_button_dialog)
        messageTextView.text = messageText
        button.text = buttonText
        button.setOnClickListener { onButtonClicked(this, v) }

        // Make dialog non cancelable
        val dialogCloseButton = v.findViewById<View?>(R.id.ui_melidialog_close_button)
        // Both lookups may return null, so the close button is hidden and the container's touch
        // listener is cleared only when those views are present.
        dialogCloseButton?.visibility = View.GONE
        val dialogContainer = v.findViewById<View?>(R.id.ui_melidialog_container)
        dialogContainer?.setOnTouchListener(null)
    }
}
