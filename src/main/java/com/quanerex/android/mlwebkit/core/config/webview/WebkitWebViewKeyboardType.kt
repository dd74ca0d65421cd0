package com.quanerex.android.mlwebkit.core.config.webview

import android.text.InputType
import android.view.inputmethod.EditorInfo

/**
 * List of keyboard native and its values.
 *
 * @param value the value of the keyboard.
 * @param inputName the input name of the keyboard.
 * @param ime the native input IME value, mapped on [EditorInfo.imeOptions]
 */
enum class WebkitWebViewKeyboardType(val value: Int, val inputName: String, val ime: Int? = null) {
    TEXT(InputType.TYPE_CLASS_TEXT, "text"),
    EMAIL(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, "email"),
    URL(InputType.TYPE_TEXT_VARIATION_URI, "url"),
    NUMBER(InputType.TYPE_CLASS_NUMBER, "number"),
    NUMBER_DECIMAL(InputType.TYPE_NUMBER_FLAG_DECIMAL, "decimal"),
    PHONE(InputType.TYPE_CLASS_PHONE, "phone"),
    /**
     * SEARCH has the same input type as TEXT and differs only by its IME action, so the two can
     * only be told apart by inputName or ime.
     */
    SEARCH(InputType.TYPE_CLASS_TEXT, "search", EditorInfo.IME_ACTION_SEARCH)
}
