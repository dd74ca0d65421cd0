/*
 * A base FrameLayout for text inputs driven by Flox brick data. update pushes label, placeholder,
 * helper, counter, error, loading, disabled state and value into abstract setters, which
 * subclasses implement over a concrete text field. It then wires the focus actions and a text
 * watcher. Error and helper share one helper slot, and a non-blank error wins. User edits reach
 * TextWatcherImp, which fires onTextChanged events after a debounce once a minimum length is met.
 * onPause removes both listeners and onResume reinstalls them, reusing the watcher built by the
 * last update.
 */
package com.quanerex.android.addresses.core.presentation.widgets

import com.quanerex.android.addresses.core.framework.flox.bricks.builders.performEvents
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.quanerex.android.addresses.core.framework.flox.bricks.data.BaseInputBrickData
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstraintsGroup
import com.quanerex.android.addresses.core.presentation.widgets.states.InputSavedState
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.flox.engine.Flox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("TooManyFunctions")
internal abstract class AndesTextInputFloxWrapper<T : InputSavedState, U : BaseInputBrickData>
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr), SavedStateView<Parcelable>, FormInputView, AddressesLifecycleAware {

    /**
     * Brick helper text, shown only while error is null or blank.
     */
    private var helper: String? = null

    private var loading = false

    @JvmField
    internal var focusInAction: (() -> Unit)? = null
    @JvmField
    internal var focusOutAction: (() -> Unit)? = null

    private var textWatcher: TextWatcherImp? = null

    /**
     * Read by TextWatcherImp.afterTextChanged. update clears it around its own value write, so
     * filling the field does not run afterTextChanged or fire onTextChanged events.
     */
    var shouldPerformListeners = true

    override var constraints: ConstraintsGroup? = null
    override var errorMessages: Map<String, String>? = null
    /**
     * Defaults to true, so value is trimmed unless the brick sets trimValue to false.
     */
    private var trimValue = true

    override var error: String? = null
        set(value) {
            field = value
            // While DISABLED, the error is only stored: neither helper nor state changes.
            // Otherwise an error of "Required" shows it as helper and sets ERROR, and a later null
            // restores the helper and sets IDLE.
            if (textfieldState != AndesTextfieldState.DISABLED) {
                updateHelper()
                val newState = if (value.isNullOrBlank()) AndesTextfieldState.IDLE else AndesTextfieldState.ERROR
                // Writes the abstract state only when it actually changes.
                if (newState != textfieldState) {
                    textfieldState = newState
                }
            }
        }

    /**
     * Only non-null data fields are applied, so a null field keeps the earlier setting. error is
     * applied before disabled, so disabled true in the same data ends in DISABLED.
     */
    open fun update(flox: Flox, data: U, events: U) {
        // Initialize the text field with the data values

        // Set label
        data.label?.let { setLabel(it) }

        // Set placeholder
        data.placeholder?.let { setPlaceholder(it) }

        // Set helper
        data.helper?.let {
            helper = it
            updateHelper()
        }

        // Set counter
        data.maxLength?.toInt()?.let {
            // A failing counter is reported and swallowed, so the rest of update still runs.
            try {
                setCounter(it)
            } catch (exception: IndexOutOfBoundsException) {
                CrashTracker.trackException(
                    TrackableException(
                        "Cannot set maxLength: AndesTextInputFloxWrapper - data: $data - Exception: ${exception.message}",
                        exception
                    )
                )
            }
        }

        // Set maxLines
        data.maxLines?.let {
            setMaxLines(it.toInt())
        }

        // Set error
        data.error?.let {
            error = it
        }

        // Set trim value
        data.trimValue?.let {
            trimValue = it
        }

        // Set loading
        data.isLoading?.let {
            setLoading(it)
        }
        // Set disabled state
        data.disabled?.let {
            // There is no else branch, so disabled true on a DISABLED field, or false on an
            // enabled one, leaves the state unchanged.
            when {
                it && textfieldState != AndesTextfieldState.DISABLED -> textfieldState = AndesTextfieldState.DISABLED
                !it && textfieldState == AndesTextfieldState.DISABLED -> textfieldState = AndesTextfieldState.IDLE
            }
        }

        // Set value
        data.value?.let {
            // We don't want to perform the text listener events
            shouldPerformListeners = false
            // The cursor is moved to the end of the new text. An index failure is tracked and
            // skipped, and the flag is set back to true afterwards.
            try {
                text = it
                setSelection(it.length)
            } catch (exception: IndexOutOfBoundsException) {
                CrashTracker.trackException(
                    TrackableException(
                        "Cannot set value: AndesTextInputFloxWrapper - data: $data - Exception: ${exception.message}",
                        exception
                    )
                )
            }
            shouldPerformListeners = true
        }

        // Initialize the text field with the events values
        val onFocusInEvents = events.onFocusIn
        val onFocusOutEvents = events.onFocusOut
        focusInAction = {
            onFocusInEvents?.let { it.performEvents(flox) }
        }
        // On focus loss, onFocusLost runs first, then the onFocusOut events, then immediate
        // validations.
        focusOutAction = {
            onFocusLost()
            onFocusOutEvents?.let { it.performEvents(flox) }
            performImmediateValidations(flox)
        }

        // Set textwatcher
        textWatcher = TextWatcherImp(this, flox, events)

        // Set focus listener
        setFocusChangeListener(TextInputFocusListener(this))
        // Each update builds a fresh TextWatcherImp and installs it through setTextWatcher.
        textWatcher?.let { setTextWatcher(it) }
    }

    public override fun onFocusLost() {
        super.onFocusLost()
    }

    override fun onCreate() { /* Do nothing by default*/
    }

    /**
     * While paused, no listener is attached, so neither edits nor focus changes trigger events.
     */
    override fun onPause() {
        // Remove focus listener
        setFocusChangeListener(null)
        setTextWatcher(null)
    }

    open fun onDetach() { /* Do nothing by default*/
    }

    override fun onStart() { /* Do nothing by default*/
    }

    override fun onStop() { /* Do nothing by default*/
    }

    /**
     * Reinstalls the watcher from the last update. Before any update, only the focus listener is
     * set.
     */
    override fun onResume() {
        // Set focus listener
        setFocusChangeListener(TextInputFocusListener(this))
        textWatcher?.let {
            setTextWatcher(it)
        }
    }

    override fun onDestroy() { /* Do nothing by default*/
    }

    abstract var textfieldState: AndesTextfieldState

    /**
     * A field that is not VISIBLE (INVISIBLE or GONE) reports null. With trimming on, "  ab "
     * becomes "ab".
     */
    override val value: String?
        get() = if (visibility == VISIBLE) {
            val text = text
            if (trimValue) {
                text?.trim()?.toString()
            } else {
                text?.toString()
            }
        } else {
            null
        }

    override fun clearError() {
        error = null
    }

    open fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    override val isLoading: Boolean
        get() = loading

    abstract var text: String?

    abstract fun setSelection(position: Int)

    abstract override fun getState(): T

    /**
     * The cast to T is unchecked, so a state of another class fails only when applyState uses it.
     */
    override fun restoreState(state: Parcelable) = applyState(state as T)

    override fun restoreInstanceState(inState: Bundle) =
        com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils.restoreViewState(this, inState)

    override fun saveInstanceState(outState: Bundle) =
        com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils.saveViewState(this, outState)

    open fun applyState(state: T) {
        // The writes are posted to the view's queue, so they run on a later main-thread turn.
        // Unlike update, this path does not clear shouldPerformListeners.
        post {
            text = state.text
            error = state.error
        }
    }

    /**
     * Captures the current text and error, the pair that applyState writes back.
     */
    fun createState(): InputSavedState = InputSavedState(text, error)

    open fun getLeftBrickValue(): Any? = null

    open fun getRightBrickValue(): Any? = null

    abstract fun setTextWatcher(watcher: TextWatcher?)

    /** Runs after each edit that the user makes (not after text set by an update). */
    open fun afterTextChanged() {}

    abstract fun setPlaceholder(text: String)

    abstract fun setLabel(text: String)

    abstract fun setMaxLines(lines: Int)

    abstract fun setCounter(count: Int)

    abstract fun setHelper(helper: String?)

    fun updateHelper() {
        // A non-blank error replaces the stored helper. If neither is set, null is passed.
        setHelper(error.takeIf { !it.isNullOrBlank() } ?: this@AndesTextInputFloxWrapper.helper)
    }

    // Not supported, because we have another focus change listener through the setter.
    override fun setOnFocusChangeListener(l: View.OnFocusChangeListener?) {
        // Always throws, so focus handling must go through setFocusChangeListener.
        throw IllegalStateException("Use custom focus change listener")
    }

    abstract fun setFocusChangeListener(listener: View.OnFocusChangeListener?)

    class TextWatcherImp(
        private val wrapper: AndesTextInputFloxWrapper<*, *>,
        val flox: Flox,
        val inputData: BaseInputBrickData
    ) : TextWatcher {

        // Each edit cancels the pending job. With debounceMillis 300 and edits at 0 ms and 100 ms,
        // only one check runs, at about 400 ms.
        private var debounceJob: Job? = null

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { /* Do nothing by default*/
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { /* Do nothing by default*/
        }

        override fun afterTextChanged(editable: Editable?) {
            if (!wrapper.shouldPerformListeners) return
            wrapper.afterTextChanged()
            // A missing debounce still launches the job with no delay, so the check waits for a
            // later Main dispatch.
            val debounceMillis = inputData.debounceMillis ?: 0L
            debounceJob?.cancel()
            debounceJob = CoroutineScope(Dispatchers.Main).launch {
                // Initiate debounce
                withContext(Dispatchers.IO) {
                    delay(debounceMillis)
                }
                // Check finish of the debounce and execute event
                if (hasMinimumLength()) {
                    // Runs on Main after the delay and reads value at that moment, not at the time
                    // of the edit.
                    inputData.onTextChanged?.let { it.performEvents(flox) }
                }
            }
        }

        // A hidden field has a null value and counts as length 0. A missing threshold is 0, so the
        // check always passes. With trimming on and threshold 3, "  ab " has length 2 and fires
        // nothing.
        fun hasMinimumLength(): Boolean =
            (wrapper.value?.length ?: 0) >= (inputData.threshold ?: 0)
    }
}
