/*
 * A labelled text field bound to a SingleInputModel. setData copies the title, value, hint and
 * helper into the field, then picks the input type and an optional all-caps filter from the model.
 * setInputListener attaches a text watcher and a focus listener, each built from this widget and
 * the given InputChangeListener. showError switches the field to its error state and uses the
 * message as helper text, and getOutputValue returns the bound model.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;
import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputModel;
import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable;

public class UserInputWidget extends LinearLayout implements OnboardingWidget {

    public static final int DEFAULT_VALUE = 0;
    public AndesTextfield textfield;
    public SingleInputModel data;
    public Handler handler;
    public Runnable runnable;

    public UserInputWidget(Context context) {
        this(context, null);
    }

    public UserInputWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInputWidget(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // new Handler() binds to the looper of the thread that builds the view, so the view must
        // be created on a looper thread, normally the UI thread.
        handler = new Handler();
        inflate(getContext(), R.layout.remedy_widget_ou_user_input, this);
        textfield = (AndesTextfield) findViewById(R.id.userInputView);
    }

    public void setData(SingleInputModel data) {
        this.setVisibility(VISIBLE);
        this.data = data;
        textfield.setLabel(this.data.title);
        textfield.setText(this.data.value);
        textfield.setPlaceholder(this.data.hint);
        // Raw android.text.InputType flag values
        switch (this.data.inputType) {
            case "numeric":
                textfield.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "alphanumeric":
                textfield.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                break;
            case "email_address":
                textfield.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            default:
                textfield.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                break;
        }
        if (this.data.capitalLetters) {
            // When capitalLetters is false, this method sets no filter, so a filter from an
            // earlier setData call is not removed here.
            textfield.setTextFilter(new InputFilter.AllCaps());
        }
        textfield.setHelper(this.data.helper);
        // Clearing focus after filling keeps the field from starting out focused.
        textfield.clearFocus();
    }

    public void setData(Object data) {
        setData((SingleInputModel) data);
    }

    public void setCounterEnabled(boolean enabled) {
        // textfield is null only when the layout lacks its id, and in that case this call does
        // nothing.
        if (textfield == null) {
            return;
        }
        // The flag selects the field's state: true gives IDLE and false gives DISABLED.
        if (enabled) {
            textfield.setState(AndesTextfieldState.IDLE);
        } else {
            textfield.setState(AndesTextfieldState.DISABLED);
        }
    }

    public final void setInputListener(final InputChangeListener textListener) {
        // The watcher and the focus listener share the same InputChangeListener.
        textfield.setTextWatcher(new InputTextWatcher(this, textListener));
        textfield.getEditText().setOnFocusChangeListener(new InputFocusListener(this, textListener));
    }

    @Override
    public final void enable() {

    }

    @Override
    public final void disable() {

    }

    @Override
    public final void show() {
        this.setVisibility(VISIBLE);
    }

    @Override
    public final void hide() {
        this.setVisibility(GONE);
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final void showError(String message) {
        // The message replaces the helper text from setData, and nothing in this class restores
        // that helper.
        textfield.setState(AndesTextfieldState.ERROR);
        textfield.setHelper(message);
    }

    @Override
    public OutputIdentifiable getOutputValue() {
        return data;
    }
}
