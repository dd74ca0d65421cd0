/*
 * Registration checkbox that pairs an AndesCheckbox and a label with an error text view, all
 * inflated from one layout. Validation stays off until a FocusValidationEnabledEvent arrives on
 * the event bus, which the view joins while it is attached to a window. Once validation is on,
 * validate looks only for a RequiredConstraint. If it finds one, it checks whether the checkbox is
 * selected and sets the checkbox type and error text to match.
 */
package com.quanerex.android.registration.core.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.checkbox.AndesCheckbox;
import com.quanerex.android.andesui.checkbox.status.AndesCheckboxStatus;
import com.quanerex.android.andesui.checkbox.type.AndesCheckboxType;
import com.quanerex.android.registration.core.model.constraints.Constraint;
import com.quanerex.android.registration.core.model.constraints.RequiredConstraint;
import com.quanerex.android.registration.core.view.default_step.FocusValidationEnabledEvent;
import com.quanerex.android.registration.core.view.default_step.validation.ValidatableField;
import com.quanerex.android.ui.font.Font;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

public class CustomCheckbox extends ConstraintLayout implements ValidatableField {

    /**
     * The checkbox element
     */
    public AndesCheckbox checkbox;

    /**
     * The textView for this checkbox
     */
    public TextView textView;

    /**
     * The textView for error messages
     */
    public TextView errorView;
    public String fieldName;
    public boolean validateOnFocusChanged;
    public EventBus eventBus;
    /**
     * Raw list that validate casts to Constraint. The three-argument constructor passes an empty
     * list, so such a checkbox always validates.
     */
    public final List constraints;

    public CustomCheckbox(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        this(Collections.emptyList(), context, attrs, defStyleAttr);
    }

    public CustomCheckbox(final List constraints, final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.registration_custom_checkbox, this);
        // The child views come from the inflated layout, so these ids must exist in it.
        checkbox = findViewById(R.id.ui_custom_checkbox_checkbox);
        textView = findViewById(R.id.ui_custom_checkbox_text_view);
        errorView = findViewById(R.id.ui_custom_checkbox_error_view);
        Font regularFont = Font.REGULAR;
        this.constraints = constraints;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The bus is looked up lazily unless one was assigned to the field beforehand.
        if (eventBus == null) {
            eventBus = EventBus.getDefault();
        }

        // Guarded so a repeated attach does not register twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach may run before any attach, so the bus is resolved here too; unregistering only
        // when registered makes this a no-op otherwise.
        if (eventBus == null) {
            eventBus = EventBus.getDefault();
        }
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * Enables validation; nothing in this class turns it off again.
     */
    public void onEvent(final FocusValidationEnabledEvent event) {
        validateOnFocusChanged = true;
    }

    @Override
    public final boolean validate() {
        if (validateOnFocusChanged) {
            // Stops at the first RequiredConstraint and returns its result; constraints of other
            // types are skipped.
            for (final Constraint constraint : (List<Constraint>) constraints) {
                if (constraint instanceof RequiredConstraint) {
                    // Example: status SELECTED gives true, hides and empties the error and resets
                    // the type to IDLE. Any other status gives false, sets the ERROR type and
                    // shows the constraint's message.
                    final boolean result = checkbox.getStatus().equals(AndesCheckboxStatus.SELECTED);
                    if (result) {
                        errorView.setVisibility(INVISIBLE);
                        errorView.setText("");
                        checkbox.setType(AndesCheckboxType.IDLE);
                    } else {
                        // The error type set here is reverted by a later successful validation
                        // in this method.
                        checkbox.setType(AndesCheckboxType.ERROR);
                        setError(constraint.getErrorMessage());
                    }
                    return result;
                }
            }
        }
        // Reached when validation is not yet enabled or the list holds no RequiredConstraint.
        return true;
    }

    @Override
    public final void showError() {
        // Hides the error label and empties it, as a passing validation does.
        errorView.setVisibility(INVISIBLE);
        errorView.setText("");
    }

    @Override
    public final void clearError() {
        // Reports the error view as focused to accessibility services.
        errorView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Sets the message before making the label visible; validate calls this on failure.
     */
    public void setError(final String error) {
        errorView.setText(error);
        errorView.setVisibility(VISIBLE);
    }

    public void setFieldName(final String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public String getFieldName() {
        return fieldName;
    }

    public AndesCheckbox getCheckbox() {
        return checkbox;
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    public String getText() {
        return textView.getText().toString();
    }

    /**
     * Hands the listener to the checkbox's own callback instead of this layout.
     */
    @Override
    public void setOnClickListener(final OnClickListener onClickListener) {
        checkbox.setupCallback(onClickListener);
    }


}
