/*
 * A text field turned into a tap-to-pick selector that shows the name of a chosen Value instead of
 * accepting typed input. The constructor switches off focus, typing, cursor and hint animation on
 * the inner field, and later input-type and focus requests are ignored, so clicks reach the edit
 * text only through setOnClickListener. setSelectedValue stores a Value and writes its name into
 * the edit text, and validate checks the constraints against the shown text. setEnabled swaps a
 * trailing chevron for a dashed line under the text and restores the saved background when enabled
 * again.
 */
package com.quanerex.android.registration.core.view.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tortadex.driver.R;
import com.quanerex.android.registration.core.model.Value;
import com.quanerex.android.registration.core.model.constraints.Constraint;

import java.util.List;

public class SelectorButton extends CustomTextField {

    /**
     * Writing this field directly skips updateDisplayedText, so the shown text does not change;
     * use setSelectedValue.
     */
    public Value selectedValue;
    /**
     * Edit text background from the first setEnabled call, put back whenever the selector is
     * enabled.
     */
    public Drawable cachedBackground;

    public SelectorButton(final Context context, final AttributeSet attrs, final int defStyle) {
        // Null constraints and a null value give a selector with no rules and no initial
        // selection.
        this(null, null, context, attrs, defStyle);
    }

    public SelectorButton(List<Constraint> constraints, Value selectedValue, final Context context, final AttributeSet attrs,
        final int defStyle) {
        super(null, constraints, context, attrs, defStyle);

        textField.setHintAnimationEnabled(false);
        textField.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        textField.setFocusable(false);
        // TYPE_NULL marks the field as not text-editable, so the soft keyboard isn't offered for
        // it.
        textField.setInputType(InputType.TYPE_NULL);
        final TextView editText = textField.getEditText();
        if (editText != null) {
            editText.setCursorVisible(false);
        }

        // With a null value the field stays empty until setSelectedValue is called.
        if (selectedValue != null) {
            this.selectedValue = selectedValue;
            updateDisplayedText();
        }
    }

    @Override
    public void setInputType(final int inputType) {
        // The input type is fixed; changes are ignored
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        // Editability is tied to enablement, so a disabled selector also can't be edited.
        super.setEditable(enabled);
        final EditText editText = textField.getEditText();

        // Cache background, since when disabled, the background is null
        // and can't be use again
        if (cachedBackground == null) {
            cachedBackground = editText.getBackground();
        }

        // Enabled selectors get the chevron icon, disabled ones the dashed line.
        final Drawable icon = com.facebook.imagepipeline.nativecode.b.t(getContext(),
            enabled ? R.drawable.registration_chevron_down_icon : R.drawable.registration_dashed_line);

        if (enabled) {
            // Enabled: icon at the end of the text with the saved background. Disabled: icon below
            // the text and no background, so the line alone marks the field.
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
            textField.getEditText().setBackground(cachedBackground);
        } else {
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, icon);
            textField.getEditText().setBackground(null);
        }
    }

    @Override
    public final void focusField() {
        // Prevent field from taking focus.
    }

    @Override
    public void setOnClickListener(final View.OnClickListener l) {
        // The listener goes to the inner edit text; if there is none, it is silently dropped.
        if (textField.getEditText() != null) {
            textField.getEditText().setOnClickListener(l);
        }
    }

    public void setSelectedValue(final Value selectedValue) {
        // Passing null clears the value but leaves the old name on screen, because
        // updateDisplayedText only writes non-null names.
        this.selectedValue = selectedValue;
        updateDisplayedText();
    }

    public String getSelectedValueName() {
        // Both getters return null when nothing is selected; the id getter also returns null when
        // the value has no id.
        return selectedValue == null ? null : selectedValue.getName();
    }

    public String getSelectedValueId() {
        return (selectedValue != null && selectedValue.getId() != null) ? selectedValue.getId() : null;
    }

    public int getWidthLayoutLimit() {
        // Constant 92, independent of the field's state or content.
        return 92;
    }

    @Override
    public final boolean validate() {
        // Checks constraints in order against the displayed text, clearing the error before each
        // one; the first failure shows its message and stops the loop, so later constraints are
        // not checked. Null constraints count as valid.
        if (constraints != null) {
            for (final Constraint constraint : (List<Constraint>) constraints) {
                final boolean valid = constraint.validate(getText());
                setError(null);
                if (!valid) {
                    setError(constraint.getErrorMessage());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * only update the displayed text to the name of the selected value
     */
    public final void updateDisplayedText() {
        // Does nothing if the inner field, its edit text, the value or its name is null, leaving
        // the previous text. It writes to the edit text directly, so the truncation in setText
        // does not apply.
        if (textField != null && textField.getEditText() != null && selectedValue != null && selectedValue.getName() != null) {
            textField.getEditText().setText(selectedValue.getName());
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SelectorButton{");
        sb.append("selectedValue=").append(selectedValue);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void setText(final String text) {
        // if the text without dots is longer than 8 characters show only the first 6 chars
        if (text.replace(".", "").length() > 8) {
            super.setText(text.substring(0, 6) + "...");
        } else {
            super.setText(text);
        }
    }
}
