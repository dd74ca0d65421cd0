/*
 * Wraps a label and a material TextInputLayout with its EditText, inflated from one layout into
 * this vertical LinearLayout. The EditText's setters and the container's setters are passed
 * straight through. Error and helper text are switched on only while they hold text, so an empty
 * or null value also removes their space. setEnabled passes the state down to the EditText.
 */
package com.quanerex.android.ui.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.tortadex.driver.R;

/**
 * Labelled text input: a label over a TextInputLayout that holds the EditText, with helper and
 * error text, an optional character limit and a password toggle.
 */
public class TextField extends LinearLayout {
    /**
     * This is the same EditText that getEditText returns.
     */
    public final EditText f;
    private final TextInputLayout container;
    private final TextView label;

    public TextField(Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated directly into this view, so the layout must contain the input
     * container, the input and the label ids.
     */
    public TextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.ui_text_field, this);
        container = findViewById(R.id.ui_text_field_input_container);
        f = findViewById(R.id.ui_text_field_input);
        label = findViewById(R.id.ui_text_field_label);
    }

    public EditText getEditText() { return f; }

    /**
     * An empty field gives "", never null.
     */
    public String getText() { return f.getText().toString(); }

    public void setText(CharSequence text) { f.setText(text); }

    public String getLabel() { return label.getText().toString(); }

    /**
     * A null or empty label hides the label view.
     */
    public void setLabel(String text) {
        label.setText(text);
        label.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setHint(String hint) { container.setHint(hint); }

    public void setHintAnimationEnabled(boolean enabled) { container.setHintAnimationEnabled(enabled); }

    public void setInputType(int inputType) { f.setInputType(inputType); }

    public void setMaxLines(int maxLines) { f.setMaxLines(maxLines); }

    public void setTextGravity(int gravity) { f.setGravity(gravity); }

    /**
     * The size is taken in raw pixels, not sp.
     */
    public void setTextSize(int pixels) { f.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, pixels); }

    /**
     * Replaces every earlier input filter with this single length filter. For example, with max 10
     * the eleventh character is refused and the counter shows 10/10.
     */
    public void setMaxCharacters(int max) {
        f.setFilters(new InputFilter[] {new InputFilter.LengthFilter(max)});
        container.setCounterEnabled(true);
        container.setCounterMaxLength(max);
    }

    public String getError() {
        CharSequence error = container.getError();
        return error == null ? null : error.toString();
    }

    /**
     * Null or "" turns error mode off, and any other text turns it on before the text is set.
     */
    public void setError(String error) {
        container.setErrorEnabled(error != null && !error.isEmpty());
        container.setError(error);
    }

    /**
     * This follows the same rule as setError, applied to the helper line.
     */
    public void setHelper(String helper) {
        container.setHelperTextEnabled(helper != null && !helper.isEmpty());
        container.setHelperText(helper);
    }

    public void setErrorTextAppearance(int style) { container.setErrorTextAppearance(style); }

    /**
     * Turning the toggle off sets no end icon at all, so it removes any end icon, not only the
     * toggle.
     */
    public void setPasswordVisibilityToggleEnabled(boolean enabled) {
        container.setEndIconMode(enabled ? TextInputLayout.END_ICON_PASSWORD_TOGGLE : TextInputLayout.END_ICON_NONE);
    }

    /**
     * A LinearLayout does not pass its enabled state to its children, so the EditText is set
     * explicitly.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        f.setEnabled(enabled);
    }
}
