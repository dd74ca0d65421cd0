/*
 * Builds the phone validation screen and reads the challenge's data into a
 * PhoneValidationResource, or uses an empty one. It then listens for SMS codes through EventBus
 * and the flow manager's SMS receiver. A ValueAnimator that runs from 0 to 100 over the detection
 * time drives PhoneValidationAnimatorListener. The event handler only stores the code and its
 * flag. Submitting disables the form and adds the code to the challenge response. onDestroy stops
 * the animator and unregisters from the bus.
 */
package com.quanerex.android.login;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.gson.JsonObject;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.api.data.PhoneValidationResource;
import com.quanerex.android.login.tracker.MeliDataLoginTracker;
import com.quanerex.android.ui.widgets.MeliSpinner;
import com.tortadex.driver.R;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * Native phone validation challenge: waits for the SMS code that the SMS Retriever reads (while a
 * progress line runs), submits it, or lets the user type it or ask for it by call.
 */
public final class PhoneValidationActivity extends ChallengeLoginActivity {
    /** Pause after the code was verified before it is submitted. */
    public static final Integer PROGRESS_STEP_MS = 1000;
    /** When the "detecting" message replaces the "code sent" one. */
    public static final Integer SMS_RETRIEVE_TIMEOUT_MS = 3000;
    /** How long the screen waits for the SMS when the challenge gives no animation duration. */
    public static final int DEFAULT_DETECTION_SECONDS = 20;

    public final MeliDataLoginTracker tracker = new MeliDataLoginTracker();
    public PhoneValidationResource phoneResource;
    public PhoneValidationProgress progressBar;
    public AndesTextfield inputField;
    public TextView messageView;
    public AndesButton continueButton;
    public AndesButton resendButton;
    /**
     * False until an SMS event arrives; set together with receivedCode.
     */
    public boolean codeReceived;
    public String receivedCode;
    /**
     * Kept in a field so onDestroy can stop it.
     */
    private ValueAnimator detection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_phone_validation_activity);
        scrollView = (NestedScrollView) findViewById(R.id.login_phone_validation_scroll);
        contentContainer = (ConstraintLayout) findViewById(R.id.login_phone_validation_container);
        titleTextView = (TextView) findViewById(R.id.login_phone_validation_title);
        messageView = (TextView) findViewById(R.id.login_phone_validation_message);
        progressBar = (PhoneValidationProgress) findViewById(R.id.login_phone_validation_progress);
        inputField = (AndesTextfield) findViewById(R.id.login_phone_validation_code);
        continueButton = (AndesButton) findViewById(R.id.login_phone_validation_continue);
        resendButton = (AndesButton) findViewById(R.id.login_phone_validation_resend);
        loadingSpinner = (MeliSpinner) findViewById(R.id.login_phone_validation_spinner);
        // The base class's emailView reference is pointed at the code field.
        emailView = inputField;
        // The presenter is built from the views found above, so every lookup must run before this
        // call.
        gui = createPresenter(new LoginViewComponents(scrollView, continueButton, resendButton, null, null, inputField,
            contentContainer, titleTextView, messageView, loadingSpinner));
        // A missing challenge, or one without data, falls back to an empty resource, so
        // phoneResource is never null after this line.
        ChallengeResponseResource.Challenge challenge = challengeResponse.getChallengeWithCode("phone_validation");
        JsonObject data = challenge != null ? challenge.data : null;
        phoneResource = data != null ? (PhoneValidationResource) GsonParser.getInstance().fromJsonTree(data, PhoneValidationResource.class) : new PhoneValidationResource();
        titleTextView.setText(getScreenName());
        // Only the resend button gets a click listener in this method.
        resendButton.setOnClickListener(new PhoneValidationClickListener(this, 0));
        setupToolbar();
        setRetryListener();
        showContent();
        // The check keeps the activity from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LoginFlowManager.getInstance().smsReceiverHandler.registerBroadcast(getApplicationContext());
        // For example, an animation.duration.max of 45 gives 45 seconds. A missing animation, a
        // null duration, or a max of 0 or below gives DEFAULT_DETECTION_SECONDS, which is 20.
        int seconds = phoneResource.animation != null && phoneResource.animation.duration != null && phoneResource.animation.duration.max > 0
            ? phoneResource.animation.duration.max : DEFAULT_DETECTION_SECONDS;
        // The long multiplication turns 20 seconds into 20000 ms without int overflow, even for a
        // very large max.
        detection = ValueAnimator.ofInt(0, 100).setDuration(seconds * 1000L);
        detection.addListener(new PhoneValidationAnimatorListener(this));
        detection.start();
    }

    /**
     * The SMS Retriever read the code; it is filled in and sent once the detection line ends.
     */
    public void onEvent(SMSBroadcastReceiverHandler.SMSRetrieverEvent event) {
        // A later event overwrites the stored code.
        receivedCode = event.code;
        codeReceived = true;
    }

    /**
     * The guard lets this run more than once, for example before and again from onDestroy, without
     * failing.
     */
    public final void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Puts the phone that the code went to in the message.
     */
    public final String formatPhoneMessage(String message) {
        PhoneValidationResource.Phone phone = phoneResource.phone;
        // Worked cases: no phone gives ""; a national formatting gives that text; otherwise the
        // raw number is used. The message must have one format slot for it.
        String number = phone == null ? "" : phone.formatting != null && phone.formatting.national != null
            ? phone.formatting.national : phone.number;
        return String.format(message, number);
    }

    /**
     * Detection gave up: the user types the code, or asks for it again by the offered channel.
     */
    public final void showCodeInput(String title, String message, String resendText) {
        // Replaces the detection line with manual entry: the progress line is hidden and the field
        // and both buttons are shown.
        titleTextView.setText(title);
        messageView.setText(message);
        progressBar.setVisibility(View.GONE);
        inputField.setVisibility(View.VISIBLE);
        continueButton.setVisibility(View.VISIBLE);
        resendButton.setText(resendText);
        resendButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Listeners are removed first, because cancel would otherwise call the listener's cancel
        // and end callbacks on a destroyed screen.
        if (detection != null) {
            detection.removeAllListeners();
            detection.cancel();
        }
        unregisterEventBus();
        super.onDestroy();
    }

    @Override
    public String getInputText() {
        return inputField.getText();
    }

    @Override
    public String getRecaptchaAction() {
        return "phone_validation";
    }

    @Override
    public void showChallengeError(ChallengeResponseResource.Error error) {
        // The server's error details are not used; every challenge error shows the same wrong-code
        // text.
        gui.showError(getString(R.string.login_phone_validation_wrong_code));
    }

    @Override
    public void submitRequest(LoginInput loginInput) {
        // The form is disabled before the code is added, so it cannot be submitted again while the
        // request is pending.
        disableForm();
        PhoneValidationResponseHelper.addPhoneValidationResponse(challengeResponse, loginInput);
    }

    @Override
    public boolean isTransactionalFlow() {
        // The flow counts as transactional only when a phone_validation error was recorded.
        return hasError("phone_validation");
    }

    @Override
    public String getScreenName() {
        return getString(R.string.login_phone_validation_title);
    }

    @Override
    public Map<String, String> getTrackingProperties() {
        // Returns null, not an empty map: this screen adds no tracking properties.
        return null;
    }
}
