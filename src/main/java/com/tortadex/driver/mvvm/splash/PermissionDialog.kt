/*
 * Shows a non-cancelable dialog with an optional title, an optional message and a required button
 * label. newInstance stores the three texts in the arguments bundle, and onCreate reads them back.
 * The button and dismiss callbacks are plain fields set by newInstance, so a dialog re-created
 * from its arguments gets its texts back but starts with the no-op default callbacks. Because
 * isCancelable is false, the framework does not close the dialog on back. Instead, the key
 * listener in onViewCreated closes it once on a back-key release.
 */
package com.tortadex.driver.mvvm.splash

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions
import com.tortadex.delta_components.model.component.FontFamily
import com.tortadex.delta_components.model.component.TextSize
import com.tortadex.driver.R
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.ui.widgets.DismissableDialog

class PermissionDialog : DismissableDialog() {

    private var titleText: String? = null
    private var messageText: String? = null
    private var buttonText: String? = null
    /**
     * Defaults to a no-op so the code can invoke it without a null check; newInstance replaces it
     * only when given a non-null lambda.
     */
    var clickListenerButton: () -> Unit = {}
    var dismissAction: () -> Unit = {}
    /**
     * Set by dismiss() so a second back-key release that arrives before teardown finishes is not
     * handled again.
     */
    private var dismissed = false

    override fun dismiss() {
        dismissed = true
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleText = arguments?.getString(DIALOG_TITLE)
        messageText = arguments?.getString(DIALOG_MESSAGE)
        buttonText = arguments?.getString(DIALOG_BUTTON_TEXT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back key sends both a down and an up event through this listener; only the up event
        // is handled. The order is: onDismissListener from the base class, then dismiss(), then
        // dismissAction. Any other key, or any key after dismissal, returns false and is left to
        // the default handling.
        dialog?.setOnKeyListener { di, i, e ->
            if (!dismissed && i == KeyEvent.KEYCODE_BACK && e.action == KeyEvent.ACTION_UP) {
                // Back key released: notify the dismiss listener and close the dialog
                onDismissListener?.onClick(view)
                dismiss()
                dismissAction.invoke()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        val titleTextView = view.findViewById<TextView>(R.id.melidriver_title_dialog)
        val subtitleTextView = view.findViewById<TextView>(R.id.melidriver_subtitle_dialog)
        val buttonTextView = view.findViewById<AndesButton>(R.id.melidriver_button_dialog)
        SessionManager2.applyTextSize(titleTextView, TextSize.MEDIUM)
        SessionManager2.applyTextSize(subtitleTextView, TextSize.X_SMALL)
        SessionManager2.applyFontFamily(titleTextView, FontFamily.SEMI_BOLD)
        SessionManager2.applyFontFamily(subtitleTextView, FontFamily.REGULAR)
        // Title and message may be null because newInstance defaults both to null.
        ViewExtensions.setTextOrHide(titleTextView, titleText)
        ViewExtensions.setTextOrHide(subtitleTextView, messageText)
        // The label comes from a required newInstance parameter, so it is non-null when the dialog
        // is built through that factory.
        buttonTextView.text = buttonText

        buttonTextView.setOnClickListener { clickListenerButton.invoke() }
        // Safe calls let this step do nothing when the layout has no view with that id.
        view.findViewById<View>(R.id.ui_melidialog_close_button)?.let { ViewExtensions.hide(it) }
        view.findViewById<View>(R.id.ui_melidialog_container)?.setOnTouchListener(null)
    }

    /**
     * The base class inflates this layout as the dialog's content.
     */
    override fun getContentView(): Int = R.layout.melidriver_permission_dialog

    companion object {
        private const val DIALOG_TITLE = "DIALOG_TITLE"
        private const val DIALOG_MESSAGE = "DIALOG_MESSAGE"
        private const val DIALOG_BUTTON_TEXT = "DIALOG_BUTTON_TEXT"

        fun newInstance(
            title: String? = null,
            message: String? = null,
            buttonText: String,
            clickListenerButton: (() -> Unit)? = null,
            dismissAction: (() -> Unit)? = null
        ): PermissionDialog {
            return PermissionDialog().apply {
                arguments = Bundle().apply {
                    putString(DIALOG_TITLE, title)
                    putString(DIALOG_MESSAGE, message)
                    putString(DIALOG_BUTTON_TEXT, buttonText)
                }
                // With this set, the dialog cannot be cancelled the usual way, so back-key
                // dismissal relies on the key listener in onViewCreated.
                isCancelable = false
                clickListenerButton?.let { this.clickListenerButton = it }
                dismissAction?.let { this.dismissAction = it }
            }
        }
    }
}
