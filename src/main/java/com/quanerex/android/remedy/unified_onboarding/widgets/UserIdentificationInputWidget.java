/*
 * Combines a title, a spinner of identification types and an embedded UserInputWidget, plus an
 * error icon and an error message, all driven by a UserIdentificationChallenge. setData fills the
 * title and spinner from challenge.input and fills the text field from challenge.inputViewModel.
 * setPageListener stores the fragment and wires the text field to a
 * UserIdentificationInputListener built from this widget. disable paints the error background and
 * showError reveals the message and, when possible, the icon, while enable undoes both. setData
 * must run before showError or getOutputValue, because both read challenge.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.unified_onboarding.challenges.user_identification.UserIdentificationChallenge;
import com.quanerex.android.remedy.unified_onboarding.challenges.user_identification.UserIdentificationFragment;
import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable;

public class UserIdentificationInputWidget extends LinearLayout implements OnboardingWidget {

    public final TextView title;
    public final Spinner spinner;
    public final UserInputWidget userInput;
    public final ImageView errorIcon;
    public final TextView errorMessage;
    public UserIdentificationChallenge challenge;
    public UserIdentificationFragment pageListener;

    public UserIdentificationInputWidget(final Context context) {
        this(context, null);
    }

    public UserIdentificationInputWidget(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserIdentificationInputWidget(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor chains here, so the child views are looked up only after the layout is
        // inflated.
        inflate(getContext(), R.layout.remedy_widget_ou_user_identification_input, this);
        title = (TextView) findViewById(R.id.user_identification_title);
        spinner = (Spinner) findViewById(R.id.user_identification_spinner);
        userInput = (UserInputWidget) findViewById(R.id.user_identification_input);
        errorIcon = (ImageView) findViewById(R.id.user_identification_error_icon);
        errorMessage = (TextView) findViewById(R.id.user_identification_error_message);
    }

    public void setData(UserIdentificationChallenge challenge) {
        this.setVisibility(VISIBLE);
        this.challenge = challenge;
        title.setText(challenge.input.title);
        // Spinner options are the identification types (shown by their labels).
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter(this.getContext(), android.R.layout.simple_spinner_item, this.challenge.input.items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The selection listener is given this widget.
        spinner.setOnItemSelectedListener(new IdentificationTypeSelectedListener(this));
        // Passing false sets the embedded field's state to DISABLED, as
        // UserInputWidget.setCounterEnabled maps it.
        userInput.setCounterEnabled(false);
        userInput.setBackground(this.getContext().getDrawable(R.drawable.remedy_user_identification_input_background));
        // The embedded field's label, text, hint, helper and input type all come from
        // inputViewModel.
        userInput.setData(this.challenge.inputViewModel);
    }

    private InputChangeListener getUserInputViewListener() {
        return new UserIdentificationInputListener(this);
    }

    @Override
    public final void enable() {
        userInput.setBackground(this.getContext().getDrawable(R.drawable.remedy_user_identification_input_background));
        // errorIcon is null when the layout has no view with its id, which is why it is checked
        // before use. The message is cleared as well as hidden.
        errorMessage.setText("");
        errorMessage.setVisibility(GONE);
        if (errorIcon != null) {
            errorIcon.setVisibility(GONE);
        }
    }

    @Override
    public final void disable() {
        // Only the background changes here, and the message comes from showError.
        userInput.setBackground(this.getContext().getDrawable(R.drawable.remedy_user_identification_input_error_background));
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
        // The icon appears only when the icon view exists and challenge.input.value is non-null.
        // That value is passed with the icon view to be loaded.
        if (errorIcon != null && challenge.input.value != null) {
            errorIcon.setVisibility(VISIBLE);
            androidx.camera.core.d.N(getContext(), challenge.input.value, errorIcon);
        }
        errorMessage.setVisibility(VISIBLE);
        errorMessage.setText(message);
    }

    public void setData(Object data) {
        setData((UserIdentificationChallenge) data);
    }

    public final void setPageListener(UserIdentificationFragment pageListener) {
        this.pageListener = pageListener;
        // pageListener is stored first, so it is already set when the listener is built from this
        // widget.
        userInput.setInputListener(getUserInputViewListener());
    }

    @Override
    public OutputIdentifiable getOutputValue() {
        // Returns the challenge's input object itself, not a copy.
        return challenge.input;
    }
}
