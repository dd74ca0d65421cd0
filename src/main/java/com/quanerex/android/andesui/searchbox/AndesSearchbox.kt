/*
 * Wraps a single-line EditText whose keyboard shows a search key, and forwards two events: every
 * text change to the text listener and the search key to the search listener, each with the
 * current text. Either listener can be replaced, or removed with null.
 */
package com.quanerex.android.andesui.searchbox

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import com.tortadex.driver.R

/**
 * A one-line search field: it reports each text change and the keyboard's search key to its
 * listeners, and can be cleared and given or relieved of the keyboard.
 */
class AndesSearchbox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val editText: EditText = EditText(context).apply {
        id = R.id.andes_searchbox_edittext
        setSingleLine()
        imeOptions = EditorInfo.IME_ACTION_SEARCH
    }
    private var textChangeListener: SearchboxTextChangeListener? = null
    private var searchListener: SearchboxListener? = null

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Fires for each edit, including the empty text set by clear(); a null Editable is
                // reported as an empty string.
                textChangeListener?.onTextChanged(s?.toString().orEmpty())
            }
        })
        editText.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) searchListener?.onSearch(editText.text.toString()) }
        }
    }

    fun setOnTextChangedListener(listener: SearchboxTextChangeListener?) {
        textChangeListener = listener
    }

    fun setOnSearchListener(listener: SearchboxListener?) {
        searchListener = listener
    }

    fun clear() {
        editText.setText("")
    }

    fun hideKeyboard() {
        editText.clearFocus()
        inputMethodManager().hideSoftInputFromWindow(editText.windowToken, 0)
    }

    fun showKeyboard() {
        // Focus is requested first, since the input method shows a keyboard only for the focused
        // view.
        editText.requestFocus()
        inputMethodManager().showSoftInput(editText, 0)
    }

    private fun inputMethodManager() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
