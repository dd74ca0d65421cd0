/*
 * Wraps an AndesTextarea as its only child and forwards each input operation of the generic Flox
 * wrapper to it. Text, state, label, helper, counter and listeners therefore live on the text area
 * itself rather than in this class.
 */
package com.quanerex.android.addresses.core.presentation.widgets

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import com.quanerex.android.addresses.core.framework.flox.bricks.data.TextAreaData
import com.quanerex.android.addresses.core.presentation.widgets.states.InputSavedState
import com.quanerex.android.andesui.textfield.AndesTextarea
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState

/**
 * Flox input wrapper backed by an [AndesTextarea].
 */
internal class AndesTextAreaFloxWrapper(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AndesTextInputFloxWrapper<InputSavedState, TextAreaData>(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    /**
     * Resolved on first use from child index 0. It depends on init having added the text area and
     * on no other view being inserted before it.
     */
    private val textArea: AndesTextarea by lazy { getChildAt(0) as AndesTextarea }

    init {
        addView(AndesTextarea(context))
    }

    override fun getState() = createState()

    /**
     * No copy is kept here: reads and writes go straight to the text area.
     */
    override var text: String?
        get() = textArea.text
        set(value) = textArea.setText(value)
    override var textfieldState: AndesTextfieldState
        get() = textArea.state
        set(value) = textArea.setState(value)
    override fun setCounter(counter: Int): Unit = textArea.setCounter(counter)
    override fun setFocusChangeListener(listener: View.OnFocusChangeListener?): Unit =
        textArea.setOnFocusChangeListener(listener)

    override fun setHelper(helper: String?): Unit = textArea.setHelper(helper)
    override fun setLabel(label: String): Unit = textArea.setLabel(label)
    override fun setMaxLines(maxLines: Int): Unit = textArea.setMaxLines(maxLines)
    override fun setPlaceholder(placeholder: String): Unit = textArea.setPlaceholder(placeholder)
    override fun setSelection(selection: Int) {}
    override fun setTextWatcher(watcher: TextWatcher?): Unit = textArea.setTextWatcher(watcher)
}
