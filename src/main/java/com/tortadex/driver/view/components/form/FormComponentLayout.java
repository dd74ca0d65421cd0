/*
 * Wraps one TextField as a form input configured from a FormComponentDataDTO, which stays as the
 * source of constraints for later validation. Focus changes return through FormFocusListener: the
 * inner input container passes gained focus to the edit text, and the TextField runs validate when
 * focus is lost. validate checks every non-match constraint against the unmasked text, while
 * validate(String) checks only MatchConstraint ones against a supplied value; both show and track
 * the first error. Text and error survive recreation through SavedState.
 */
package com.tortadex.driver.view.components.form;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.driver.R;
import com.tortadex.driver.base.view.components.RestorableComponent;
import com.tortadex.driver.model.components.constraints.ComponentConstraint;
import com.tortadex.driver.model.components.constraints.MatchConstraint;
import com.tortadex.driver.model.components.form.FormComponentDTO;
import com.tortadex.driver.model.components.form.FormComponentDataDTO;
import com.tortadex.driver.model.tracks.TrackingEvent;
import com.tortadex.driver.util.DispatcherLegacyFlowHelper;
import com.tortadex.driver.util.TextWatcherMask;
import com.tortadex.driver.view.components.BindableComponent;
import com.tortadex.driver.view.components.ValidatableComponent;
import com.quanerex.android.ui.widgets.TextField;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class FormComponentLayout extends ConstraintLayout implements BindableComponent<FormComponentDTO>, RestorableComponent, ValidatableComponent {
    private static final long SHOW_KEYBOARD_DELAY = 500L;
    public TextField textField;
    /**
     * Current mask watcher, null until a mask is first set; getCleanedData relies on it whenever
     * the DTO has a mask.
     */
    public TextWatcherMask watcher;
    /**
     * Null before binding or after binding null data, which is why constraint and mask lookups
     * check it first.
     */
    private FormComponentDataDTO dataDTO;

    public FormComponentLayout(Context context) {
        this(context, null);
    }

    public FormComponentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormComponentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Static entry points let FormFocusListener reach the private focus handlers.
     */
    public static void handleInitViewFocus(FormComponentLayout layout, View view, boolean hasFocus) {
        layout.onInitViewFocusChanged(view, hasFocus);
    }

    public static void handleConfigureFocus(FormComponentLayout layout, View view, boolean hasFocus) {
        layout.onConfigureFocusChanged(view, hasFocus);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.melidriver_component_form, this);
        textField = findViewById(R.id.melidriver_form_textfield);
        // Kind 0 routes this container's focus to onInitViewFocusChanged.
        textField.findViewById(R.id.ui_text_field_input_container).setOnFocusChangeListener(new FormFocusListener(this, 0));
        setSaveEnabled(true);
        // State saving is on so onSaveInstanceState runs; the view stays hidden until initialize
        // gets non-null data.
        setVisibility(GONE);
    }

    @Override
    public void onBind(FormComponentDTO componentDto) {
        if (componentDto != null)
            initialize(componentDto.getId(), componentDto.getData());
        else
            setVisibility(GONE);
    }

    public void initialize(String componentId, FormComponentDataDTO dataDTO) {
        this.dataDTO = dataDTO;
        if (dataDTO == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        textField.setPasswordVisibilityToggleEnabled(ComponentInputType.PASSWORD.equals(this.dataDTO.getKeyboardType()));
        setHint(this.dataDTO.getTitle());
        // The starting value is written only into an empty field, so text already there, for
        // example restored from saved state, is kept on rebind.
        if (TextUtils.isEmpty(textField.getText()) && !TextUtils.isEmpty(this.dataDTO.getValue())) {
            textField.setText(this.dataDTO.getValue());
        }
        textField.setInputType(getInputType(this.dataDTO.getKeyboardType()));
        // A fresh id keeps several instances in one hierarchy from sharing the inflated id, which
        // Android uses to key saved view state.
        textField.setId(View.generateViewId());
        int maxCharacters = this.dataDTO.getMaxCharacters();
        // Zero or a negative count leaves the field's existing character limit unchanged.
        if (maxCharacters > 0) {
            textField.setMaxCharacters(maxCharacters);
        }
        int maxLines = this.dataDTO.getMaxLines();
        if (maxLines > 0) {
            // Single-line mode is switched off first, since a single-line edit text would stay on
            // one line whatever max lines says.
            textField.getEditText().setSingleLine(false);
            textField.setMaxLines(maxLines);
        }
        configureInputFocus();
        // A validation error supplied in the DTO is shown at bind time.
        if (!TextUtils.isEmpty(this.dataDTO.getValidationError()))
            textField.setError(this.dataDTO.getValidationError());
        setMaskIfNeeded();
        textField.setHelper(this.dataDTO.getHelperText());
    }

    private void configureInputFocus() {
        // Kind 1 routes this field's focus changes to onConfigureFocusChanged.
        textField.setOnFocusChangeListener(new FormFocusListener(this, 1));
        // When the DTO asks for focus, after 500 ms the edit text takes focus with the cursor at
        // the end of its text.
        if (dataDTO.isFocus()) {
            postDelayed(() -> {
                EditText editText = textField.getEditText();
                editText.requestFocus();
                editText.setSelection(editText.getText().length());
            }, 500L);
        }
        // A field that already has focus, as after a rebind, gets its cursor moved to the end.
        if (textField.hasFocus())
            textField.getEditText().setSelection(textField.getText().length());
    }

    private boolean componentHasMask() {
        // A mask counts only when it is non-empty.
        return dataDTO != null && !TextUtils.isEmpty(dataDTO.getMask());
    }

    private void setMaskIfNeeded() {
        // The earlier watcher is detached so a rebind with a new mask, or without one, does not
        // keep formatting with the old one.
        if (watcher != null)
            textField.getEditText().removeTextChangedListener(watcher);
        if (componentHasMask()) {
            watcher = new TextWatcherMask(dataDTO.getMask());
            textField.f.addTextChangedListener(watcher);
        }
    }

    private void onInitViewFocusChanged(View view, boolean hasFocus) {
        // Gained focus moves into the edit text with the cursor at the end; losing focus does
        // nothing here.
        if (hasFocus) {
            EditText editText = textField.getEditText();
            editText.requestFocus();
            editText.setSelection(editText.getText().length());
        }
    }

    public void showKeyboard() {
        View editText = textField.getEditText();
        if(editText != null) {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The soft keyboard is toggled only if the input service is available.
            if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state was produced by this class's onSaveInstanceState.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        textField.setText(savedState.getText());
        textField.setError(savedState.getError());
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Only text and error are saved; everything else comes back from the DTO on the next bind.
        return new SavedState(superState, textField.getText(), textField.getError());
    }

    /**
     * Example: "numeric" gives a number keyboard, "numeric_mask" a phone keyboard, "password"
     * hidden text, and "alphanumeric" or any other value falls to text with sentence
     * capitalisation.
     */
    public int getInputType(String keyboardType) {
        switch (keyboardType) {
            case ComponentInputType.NUMERIC:
                return InputType.TYPE_CLASS_NUMBER;
            case ComponentInputType.NUMERIC_MASK:
                return InputType.TYPE_CLASS_PHONE;
            case ComponentInputType.PASSWORD:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            default:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
        }
    }

    /**
     * Source retention makes this a lint check on string arguments only; nothing exists of it at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            ComponentInputType.PASSWORD,
            ComponentInputType.NUMERIC,
            ComponentInputType.NUMERIC_MASK,
            ComponentInputType.ALPHA_NUMERIC,
    })
    public @interface ComponentInputType {
        String PASSWORD = "password";
        String NUMERIC = "numeric";
        String NUMERIC_MASK = "numeric_mask";
        String ALPHA_NUMERIC = "alphanumeric";
    }

    @Override
    public String getOutput() {
        return getCleanedData();
    }

    private String getCleanedData() {
        String textFieldValue = textField.getText();
        // With a mask, its formatting characters are stripped by the watcher; without one the text
        // is returned as shown.
        return componentHasMask() ? watcher.removeFormatCharacters(textFieldValue) : textFieldValue;
    }

    /**
     * Unlike getOutput, this keeps any mask formatting characters.
     */
    public String getRawValue() { return textField.getText(); }

    @Override
    public boolean validate(String value) {
        trimIfNeeded();
        List<ComponentConstraint> constraints = getCurrentConstraints();
        if(constraints == null || constraints.isEmpty()) return false;
        for (ComponentConstraint constraint : constraints) {
            if (constraint instanceof MatchConstraint) {
                // The field's displayed text, not the cleaned value, is compared with the supplied
                // value.
                String error = ((MatchConstraint) constraint).validate(textField.getText(), value);
                if (!TextUtils.isEmpty(error)) {
                    DispatcherLegacyFlowHelper.INSTANCE.
                            trackEvent(new TrackingEvent(constraint.getTracks(), false));
                    textField.setError(error);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getMatchConstraintValue() {
        // Returns the value of the first MatchConstraint, or an empty string when unbound or when
        // there is none.
        if(dataDTO != null) for (ComponentConstraint constraint : dataDTO.getConstraints())
            if (constraint instanceof MatchConstraint) return ((MatchConstraint) constraint).getValue();
        return "";
    }

    public void trimIfNeeded() {
        // Password text keeps its spaces; other text is trimmed and written back, so the field
        // shows the trimmed value too.
        if(dataDTO != null && !ComponentInputType.PASSWORD.equals(dataDTO.getKeyboardType())) {
            textField.setText(textField.getText().trim());
        }
    }

    @Override
    public boolean validate() {
        trimIfNeeded();
        List<ComponentConstraint> constraints = getCurrentConstraints();
        if(constraints == null || constraints.isEmpty()) return false;
        // Constraints see the unmasked value, so mask characters never affect them.
        String cleanedValue = getCleanedData();
        for (ComponentConstraint constraint : constraints) {
            if(constraint instanceof MatchConstraint) {
                // Match constraints need a supplied value and are handled by validate(String).
                continue;
            }
            String error = constraint.validate(cleanedValue);
            // The first failing constraint shows its error and is tracked; later constraints are
            // not checked.
            if (!TextUtils.isEmpty(error)) {
                DispatcherLegacyFlowHelper.INSTANCE.
                        trackEvent(new TrackingEvent(constraint.getTracks(), false));
                textField.setError(error);
                return true;
            }
        }
        return false;
    }

    private void onConfigureFocusChanged(View view, boolean hasFocus) {
        if(!hasFocus) {
            // The result is ignored here because validate already shows any error on the field.
            validate();
        }
    }

    private List<ComponentConstraint> getCurrentConstraints() {
        List<ComponentConstraint> constraints = null;
        if (dataDTO != null) constraints = dataDTO.getConstraints();
        return constraints;
    }

    public void setHint(String hintValue) { textField.setHint(hintValue); }

    public void setHintAnimationEnabled(boolean enabled) { textField.setHintAnimationEnabled(enabled); }

    public void setTextGravity(int textGravity) { textField.setTextGravity(textGravity); }

    /**
     * newSize is a dimension resource id, converted to pixels before it is applied.
     */
    public void setTextSize(int newSize) { textField.setTextSize(getContext().getResources().getDimensionPixelSize(newSize)); }

    public void showError(String errorMessage) {  textField.setError(errorMessage); }

    @Override
    public String toString() {
        return "FormComponentLayout{" +
                "dataDTO=" + dataDTO +
                "} " + super.toString();
    }

    public static class SavedState extends BaseSavedState {
        /**
         * Android rebuilds saved state through this creator when restoring from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private final String text;
        private final String error;

        public SavedState(Parcelable in, String text, String error) {
            super(in);
            this.text = text;
            this.error = error;
        }

        public SavedState(Parcel in) {
            super(in);
            // Reads text then error, the same order writeToParcel writes them.
            text = in.readString();
            error = in.readString();
        }

        @Override
        public String toString() {
            return "SavedState{" +
                    "text='" + text + '\'' +
                    ", error='" + error + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The super state goes first so the base class reads its part before text and error.
            super.writeToParcel(out, flags);
            out.writeString(text);
            out.writeString(error);
        }

        public String getError() {
            return error;
        }

        public String getText() {
            return text;
        }
    }
}
