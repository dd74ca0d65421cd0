/*
 * Frame view for one radio option in an input form: its constructor inflates the radio button item
 * layout, sizes itself to full width and content height, and looks up the title, description and
 * radio button. Callers fill the texts through the exposed views; the radio button is found at
 * construction but stays a nullable var, so callers can replace or clear it.
 */
package com.quanerex.android.remedy.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView

import com.tortadex.driver.R

class InputFormRadiobuttonItem : FrameLayout {
    var radioButton:RadioButton? = null
    val radioButtonTitle:TextView
    val radioButtonDescription:TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context,attrs,defStyleAttr) {
        View.inflate(getContext(), R.layout.remedy_radiobutton_list_item, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        radioButtonTitle = findViewById(R.id.radio_button_title)
        radioButtonDescription = findViewById(R.id.radio_button_description)
        radioButton = findViewById(R.id.input_form_radio_button)
    }

    companion object {
        const val initialState = 0
    }
}
