/*
 * Builds a vertical stack of a label, a numeric edit box and a helper line in code, and keeps a
 * state and a style whose setters restyle those children. The constructor creates the children
 * before it applies the default style and state, because both setters write into the edit box and
 * helper view. setStyle caps the input length, and setState recolours the border and helper and
 * turns input on or off. The two setters are independent and may be called again in any order.
 */
package com.quanerex.android.andesui.textfield;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.quanerex.android.andesui.textfield.state.AndesTextfieldCodeState;
import com.quanerex.android.andesui.textfield.style.AndesTextfieldCodeStyle;
import com.tortadex.driver.R;

/**
 * The design system's code field: a label, a box that takes as many digits as its style allows,
 * and a helper line. Its border and helper follow the state; DISABLED takes no input.
 */
public class AndesTextfieldCode extends LinearLayout {
    private final TextView labelView;
    private final AppCompatEditText editText;
    private final TextView helperView;
    /**
     * These defaults are what the constructor applies, even for a view inflated from XML, because
     * the attribute set is only passed to the superclass.
     */
    private AndesTextfieldCodeState state = AndesTextfieldCodeState.IDLE;
    private AndesTextfieldCodeStyle style = AndesTextfieldCodeStyle.FOURSOME;
    private TextfieldListener onCompleteListener;
    /**
     * Kept apart from helperView so that getHelper returns exactly the string last set, null
     * included, rather than the view's text.
     */
    private String helper;

    public AndesTextfieldCode(Context context) {
        this(context, null);
    }

    public AndesTextfieldCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        labelView = new TextView(context);
        labelView.setId(R.id.andes_codevalidation_label);
        labelView.setTextColor(ContextCompat.getColor(context, R.color.andes_text_color_primary));
        addView(labelView);
        editText = new AppCompatEditText(context);
        editText.setId(R.id.andes_codevalidation_edittext);
        // Number input, centre gravity and wide letter spacing together spread the digits across
        // the middle of the box.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setGravity(Gravity.CENTER);
        editText.setLetterSpacing(0.5f);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        helperView = new TextView(context);
        helperView.setId(R.id.andes_codevalidation_helper);
        addView(helperView);
        // Runs only now that editText and helperView exist, because both setters use them.
        setStyle(style);
        setState(state);
    }

    public String getText() {
        Editable text = editText.getText();
        // Null when the box has no Editable; otherwise a plain copy of the current characters.
        return text == null ? null : text.toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public String getLabel() {
        return labelView.getText().toString();
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public String getHelper() {
        return helper;
    }

    public void setHelper(String helper) {
        this.helper = helper;
        helperView.setText(helper);
    }

    public AndesTextfieldCodeStyle getStyle() {
        return style;
    }

    /** Limits the input to the style's number of characters. */
    public void setStyle(AndesTextfieldCodeStyle style) {
        this.style = style;
        // Replaces any filters on the box with one length cap, and setText passes through it as
        // well, so with FOURSOME setText("12345") leaves "1234".
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(style.length)});
    }

    public AndesTextfieldCodeState getState() {
        return state;
    }

    public void setState(AndesTextfieldCodeState state) {
        this.state = state;
        // Only DISABLED turns input off; IDLE and ERROR both stay editable.
        boolean enabled = state != AndesTextfieldCodeState.DISABLED;
        editText.setEnabled(enabled);
        // ERROR gives red_500, IDLE gives gray_250 and DISABLED gives gray_040.
        int color = ContextCompat.getColor(getContext(), state == AndesTextfieldCodeState.ERROR
            ? R.color.andes_red_500 : enabled ? R.color.andes_gray_250 : R.color.andes_gray_040);
        // Built fresh on each call, so the stroke colour always matches the current state.
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(getResources().getDimension(R.dimen.andes_button_border_radius_medium));
        border.setStroke(getResources().getDimensionPixelSize(R.dimen.andes_textfield_simple_stroke), color);
        editText.setBackground(border);
        // The helper shares the border's red only in ERROR; the other states use the secondary
        // text colour.
        helperView.setTextColor(state == AndesTextfieldCodeState.ERROR
            ? color : ContextCompat.getColor(getContext(), R.color.andes_text_color_secondary));
    }

    public TextfieldListener getOnCompleteListener() {
        return onCompleteListener;
    }

    /** Keeps the listener that the field's owner follows its input with. */
    public void setOnCompleteListener(TextfieldListener listener) {
        onCompleteListener = listener;
    }

}
