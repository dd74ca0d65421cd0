/*
 * Text field for a challenge input form that validates its own input on top of KycTextField.
 * Validation runs when focus leaves, 100 ms later, and on every editor action. With external
 * validation and the field marked visible, it submits the text to the listener; otherwise it
 * checks through the input model and shows the model's error. Accessory events toggle the field
 * between disabled and editable, or post the accessory's deep link to the hosting form fragment.
 * The text watcher pushes each edit into the model and clears a shown error.
 */
package com.quanerex.android.remedy.widgets

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.activity.t

import com.quanerex.android.remedy.challenges.fragments.ChallengeInputFormFragment
import com.quanerex.android.remedy.core.utils.DeeplinkData
import com.quanerex.android.remedy.core.utils.Linkable
import com.quanerex.android.remedy.holders.OptionListener

class InputFormRemedyTextField : KycTextField, AccessoryListener, TextView.OnEditorActionListener,
    View.OnFocusChangeListener, OptionListener {

    /**
     * This only gates the external-validation submit in validateInput; setVisibility sets it, and
     * it leaves the view's own visibility unchanged.
     */
    private var visible: Boolean = true
    var listener: ActionHandler2? = null

    private val focusAction = Runnable { validateInput() }

    /** The input form's watcher on the field: each edit updates the field's state. */
    @JvmField
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) = updateState()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = defaultValue) : super(context,attrs,defStyleAttr) {
        // Registers this field as the base class's accessory listener.
        accesoryListener = this
    }

    /**
     * A selected accessory disables the field. Deselecting re-enables it, focuses the text field
     * and toggles the soft keyboard so typing can resume.
     */
    override fun onSelectionChanged(selected: Boolean) {
        mInput.setAccessoryChecked(selected)
        if (selected) {
            disable()
        } else {
            enable()
            editText.requestFocus()
            val inputManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }

    /**
     * Does nothing without a listener. Otherwise the listener must be a
     * ChallengeInputFormFragment, because the cast fails for any other ActionHandler2, and it
     * receives the accessory's type and link as a linkable.
     */
    override fun onClear() {
        val listener = this@InputFormRemedyTextField.listener
        if (listener != null) {
            val deepLinkData = DeeplinkData(mInput.accessory?.type, mInput.accessory?.link)
            (listener as ChallengeInputFormFragment).actionViewModel.postLinkable(Linkable(deepLinkData))
        }
    }

    /**
     * When local validation passes, it shows the progress accessory and sends the input type with
     * the trimmed text to the listener. When it fails, it shows the model's error and sends
     * nothing.
     */
    fun validateAndSubmit() {
        if (mInput.passLocalValidation(text)) {
            applyAccessory("progress", "", false)
            this@InputFormRemedyTextField.listener?.sendChallengeValue(mInput.type, this@InputFormRemedyTextField.text)
        } else {
            setError(mInput.modelErrorMessage)
        }
    }

    /**
     * External validation while visible submits and returns true whatever the outcome. Otherwise
     * local or remote validation runs through the model and returns its result; with no validation
     * configured, it returns true.
     */
    fun validateInput(): Boolean {
        if (mInput.hasExternalValidation() && this.visible) {
            validateAndSubmit()
        } else if (mInput.hasLocalValidation() || mInput.hasRemoteValidation()) {
            if (mInput.validateInputModel(text, context)) {
                return true
            } else {
                setError(mInput.modelErrorMessage)
                return false
            }
        }
        return true
    }

    // The key event is null when the action comes from the soft keyboard
    override fun onEditorAction(v: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Validation runs for every editor action, even for ones this method then reports as
        // unhandled.
        validateInput()
        // Only Enter or Done counts as handled. For example, IME_ACTION_NEXT with no key event
        // returns false, so the default focus move still happens.
        return if (keyEvent?.keyCode != KeyEvent.KEYCODE_ENTER && actionId != EditorInfo.IME_ACTION_DONE) {
            false
        } else {
            t.t(editText)
            true
        }
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Only an editable value of exactly false skips the field, and null counts as
            // editable. A skipped field passes focus to the next view below it; if there is none,
            // an EditText instead gets its cursor at the end of the text.
            if (mInput.editable == false && view.focusSearch(View.FOCUS_DOWN) != null) {
                view.focusSearch(View.FOCUS_DOWN).requestFocus()
            } else if (view is EditText) {
                view.setSelection(view.text.length)
            }
        } else {
            // The check runs 100 ms after focus is lost rather than at once, on a Handler bound to
            // the calling thread's looper.
            Handler().postDelayed({ validateInput() }, 100)
        }
    }

    /**
     * This affects only validation, not whether the view is shown.
     */
    fun setVisibility(visible: Boolean) {
        this.visible = visible
    }

    companion object {
        const val defaultValue = 0
    }
}
