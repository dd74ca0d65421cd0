/*
 * Drives a phone code entry screen. On first creation it reads tracking and attempt parameters
 * from query parameters and shows an error screen if any of them is unusable. Otherwise it sets up
 * the field and links for the WhatsApp, call or SMS-detection channel. Subclasses supply the
 * PVCodeValidationViewModel, whose LiveData results reach handler objects bound to this activity.
 * In the SMS branch the screen subscribes to pv_sms_retriever_event: onEvent fills in a received
 * code, unsubscribes and dispatches an empty event, and onDestroy unsubscribes again. The tracking
 * values set in onCreate are reused by the view event, max-attempts navigation and startRetryFlow.
 */
package com.quanerex.android.authchallenges.phonevalidation.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.tortadex.driver.R;
import com.quanerex.android.authchallenges.commons.tracking.AuthChallengesTracker;
import com.quanerex.android.authchallenges.commons.ui.activity.AuthChallengesBaseActivity;
import com.quanerex.android.authchallenges.commons.ui.textfield.ClickableActionSpan;
import com.quanerex.android.authchallenges.components.andes.AndesCodeValidationState;
import com.quanerex.android.authchallenges.components.andes.ui.AndesCodeValidation;
import com.quanerex.android.authchallenges.databinding.CodeValidationBinding;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVServerError;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVValidationCodeData;
import com.quanerex.android.authchallenges.phonevalidation.tracking.codevalidation.CodeValidationTracker;
import com.quanerex.android.authchallenges.phonevalidation.tracking.codevalidation.view.CodeValidationViewEvent;
import com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel.PVCodeValidationViewModel;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.DataDispatcher;
import com.quanerex.android.data_dispatcher.core.Subscriber;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * Phone validation code validation screen.
 */
public abstract class BasePVCodeValidationActivity extends AuthChallengesBaseActivity implements Subscriber {

    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Only its buildMaxAttemptsUri and buildCodeValidationUri results are used here, each opened
     * as a SafeIntent from handleError and startRetryFlow.
     */
    public final retrofit2.a navigator = new retrofit2.a();

    /**
     * The binding is created on the first getViewBinding call and returned for every later call,
     * so all view access below shares one binding.
     */
    public final Lazy<CodeValidationBinding> bindingDelegate = LazyKt.lazy(new BasePVCodeValidationActivityBinding(this));

    /**
     * Holds channel, contextual and entity. onCreate fills them only when savedInstanceState is
     * null, so a screen recreated from saved state keeps the values a new CodeValidationTracker
     * starts with.
     */
    public CodeValidationTracker tracking = new CodeValidationTracker();

    public BasePVCodeValidationActivity() {
        super(R.layout.authchallenges_activity_pv_code_validation);
    }

    /**
     * Must return the same view model on every call, because onCreate stores pvAttemptData on it
     * and later methods read attempt data back through getAttemptData.
     */
    public abstract PVCodeValidationViewModel getViewModel();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(getViewBinding().toolbar);
        PVCodeValidationViewModel vm = getViewModel();
        // Each LiveData is observed with this activity as lifecycle owner, so the handler objects
        // receive values only while the screen is active and are dropped when it is destroyed.
        vm.validationResult.observe(this, new BasePVCodeValidationActivityCodeValidationResult(this)::invoke);
        vm.whatsAppError.observe(this, new BasePVCodeValidationActivityWhatsAppResult(this)::invoke);
        vm.phoneError.observe(this, new BasePVCodeValidationActivityPhoneCallResult(this)::invoke);
        vm.sendResult.observe(this, new BasePVCodeValidationActivityResendTimer(this)::invoke);
        vm.isVerified.observe(this, new BasePVCodeValidationActivityTaskCompletedValidate(this)::invoke);
        vm.isVerifiedDelayed.observe(this, new BasePVCodeValidationActivityTaskCompletedNavigate(this)::invoke);
        // Parameter parsing and channel setup run only on first creation, not after recreation
        // from saved state.
        if (savedInstanceState == null) {
            Pair<String, String> trackingData = null;
            Iterable<String> list = com.facebook.appevents.integrity.a.v(new String[]{"contextual", "entity"});
            // collectionSizeOrDefault gives the list's size when it is a Collection and 10
            // otherwise, so this is only an initial capacity.
            ArrayList<String> tempTrackingData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            ArrayList destination = tempTrackingData;
            boolean allPresent = true;

            // Values are read in list order, contextual then entity. The first value that is null,
            // or for which the helper call returns null, is reported to CrashTracker and stops the
            // loop, leaving trackingData null.
            for(final String param : list) {
                String value = this.getQueryParam(param);

                if(value != null) {
                    String trimmed = com.facebook.appevents.integrity.a.S(value);

                    if(trimmed != null) {
                        destination.add(trimmed);
                        continue;
                    }
                }

                CrashTracker.trackException(new TrackableException("Phone Validation: Empty or NULL value of " + param));
                trackingData = null;
                allPresent = false;
                break;
            }

            // Tracking data is only built when every parameter had a value
            if(allPresent) {
                // The indices follow the list order, so contextual "a" and entity "b" give the
                // Pair ("a", "b").
                trackingData = new Pair<>(tempTrackingData.get(0), tempTrackingData.get(1));
            }

            // The four values are read back by position in the requested order. A null result
            // leaves validationData null.
            List<String> result = this.getQueryParams(com.facebook.appevents.integrity.a.v(new String[]{"phone_validation_id", "phone_intl_fmt", "code_length", "callback"}));
            PVValidationCodeData validationData = null;

            if(result != null) {
                String verificationId = result.get(0);
                String phoneNumber = result.get(1);
                String codeLength = result.get(2);
                String callbackUrl = result.get(3);
                // A NumberFormatException while building the data, which the report ties to the
                // code length, is recorded and leaves validationData null instead of ending
                // onCreate with an exception.
                try {
                    validationData = new PVValidationCodeData(verificationId, phoneNumber, codeLength, callbackUrl);
                } catch(NumberFormatException e) {
                    CrashTracker.trackException(new TrackableException("AuthChallenges: cannot create PVAttemptData due to NumberFormatException on Code Length"));
                }
            }

            // Stays false when either the tracking pair or the attempt data is missing, which
            // sends the user to error screen "14" below instead of a half-configured field.
            boolean started = false;
            if(trackingData != null && validationData != null) {
                String component1 = (String) trackingData.component1();
                String component2 = (String) trackingData.component2();

                this.tracking.contextual = component1;
                this.tracking.entity = component2;
                // setSubtitle below reads the phone number back through getAttemptData after this
                // assignment.
                getViewModel().pvAttemptData = validationData;
                // A channel query parameter replaces the tracker's channel. When it is absent, the
                // tracker keeps its own value.
                String channel = getQueryParam("channel");
                if(channel != null) {
                    this.tracking.channel = channel;
                }

                String channelType = this.tracking.channel;
                Locale locale = Locale.getDefault();
                LandingUtils.checkNotNullValue(locale, "getDefault()");
                // Both channel names are lowercased with the default locale before comparing. A
                // channel of "whatsapp" takes this branch and "call" the next; any other value
                // uses SMS detection.
                String type = "WHATSAPP".toLowerCase(locale);
                LandingUtils.checkNotNullValue(type, "this as java.lang.String).toLowerCase(locale)");
                if(LandingUtils.equalsNullSafe(channelType, type)) {
                    getViewBinding().codeValidation.setText("");
                    getViewBinding().footerText.setText(getString(R.string.authchallenges_enter_received_validation_code_whatsapp));
                    setSubtitle(R.string.authchallenges_validation_code_sended_to);
                    // The WhatsApp and call branches do not wait for an SMS. The screen
                    // unsubscribes first, then dispatches an empty bundle that has no
                    // pv_registration_message, so onEvent would ignore it even if it arrived.
                    unregisterSmsRetriever();
                    dispatchSmsRetrieverEvent();
                    showResendLink();
                    showCallLink();
                    getViewModel().startResendTimer();
                    getViewModel().markVerificationDone();
                    getViewBinding().codeValidation.hideProgress();
                    getViewBinding().codeValidation.setHelper((String) null);
                } else {
                    Locale locale1 = Locale.getDefault();
                    LandingUtils.checkNotNullValue(locale1, "getDefault()");
                    String call = "CALL".toLowerCase(locale1);
                    LandingUtils.checkNotNullValue(call, "this as java.lang.String).toLowerCase(locale)");
                    if(LandingUtils.equalsNullSafe(channelType, call)) {
                        getViewBinding().codeValidation.setText("");
                        getViewBinding().footerText.setText(getString(R.string.authchallenges_enter_received_validation_code_call));
                        setSubtitle(R.string.authchallenges_validation_code_called_to);
                        unregisterSmsRetriever();
                        dispatchSmsRetrieverEvent();
                        getViewModel().markVerificationDone();
                        showResendLink();
                        showCallLink();
                        getViewModel().startResendTimer();
                        getViewBinding().codeValidation.hideProgress();
                        getViewBinding().codeValidation.setHelper(null);
                    } else {
                        // The default branch waits for an automatically detected SMS: the field
                        // shows progress and a waiting helper, and the subscription lets onEvent
                        // receive the code.
                        getViewBinding().codeValidation.setText("");
                        setSubtitle(R.string.authchallenges_validation_code_detection_attempt);
                        showResendLink();
                        showCallLink();
                        getViewModel().startResendTimer();
                        getViewBinding().codeValidation.showProgress();
                        getViewBinding().codeValidation.setHelper(getString(R.string.authchallenges_waiting_for_validation_code));
                        DataDispatcher.INSTANCE.subscribe("pv_sms_retriever_event", this);
                    }
                }
                // Applied after every channel branch, so the field starts enabled and IDLE
                // whichever helper and progress state was set above.
                getViewBinding().codeValidation.setEnabled(true);
                getViewBinding().codeValidation.setState(AndesCodeValidationState.IDLE);
                getViewBinding().codeValidation.setMaxCharacters(getViewModel().getAttemptsLeft());
                getViewBinding().codeValidation.getTextComponent$authchallenges_mercadolibreRelease().addTextChangedListener(new PVCodeTextWatcher(this));
                CodeValidationTracker tracker = this.tracking;
                // Sent only after setup succeeds, using the channel as possibly replaced by the
                // query parameter.
                AuthChallengesTracker.instance.track(new CodeValidationViewEvent(tracker.channel, tracker.contextual, tracker.entity));
                started = true;
            }
            if(!started) {
                AuthChallengesBaseActivity.showErrorScreen(this, "14", 0, null, 6, null);
            }
        }
        // startRetryFlow sets isRestarting, so a retried screen opens without the slide animation.
        // This check runs on every onCreate, including recreation.
        if(!getIntent().getBooleanExtra("isRestarting", false)) {
            overridePendingTransition(R.anim.authchallenges_slide_in_from_right, R.anim.authchallenges_slide_out_to_left);
        }
        // Set on every creation, unlike the parameter parsing above.
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.authchallenges_background_color));
    }

    /**
     * The formatted resource must contain the change-number link text, because the clickable span
     * runs from its first occurrence to the end of the string. If the link is absent, indexOf
     * returns -1 and setSpan throws. For "Sent to 555-0100. Change" with link "Change", the span
     * covers the last six characters.
     */
    public final void setSubtitle(final int res) {
        TextView view = getViewBinding().messageText;
        String link = getString(R.string.authchallenges_validation_code_detection_attempt_change_number);
        LandingUtils.checkNotNullValue(link, "getString(subtitleChangeNumberLinkRes)");
        String string = getString(res, getViewModel().getAttemptData().phoneNumber, link);
        LandingUtils.checkNotNullValue(string, "getString(\n            s\u2026hangeNumberLink\n        )");
        SpannableStringBuilder ssb = new SpannableStringBuilder(string);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the span
        // is not included in it.
        ssb.setSpan(new ClickableActionSpan(new BasePVCodeValidationActivityChangePhoneLinkClick(this), 0), StringsKt.indexOf(string, link, 0, false), string.length(), 33);
        view.setText(ssb);;
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The resend control is titleText, wired to action 1, which PVCodeValidationClickListener
     * routes to resendCode.
     */
    public final void showResendLink() {
        getViewBinding().titleText.setVisibility(View.VISIBLE);
        getViewBinding().titleText.setOnClickListener(new PVCodeValidationClickListener(this, 1));
    }

    /**
     * The call control is subtitleText, wired to action 0, which the listener routes to
     * requestCall.
     */
    public final void showCallLink() {
        getViewBinding().subtitleText.setVisibility(View.VISIBLE);
        getViewBinding().subtitleText.setOnClickListener(new PVCodeValidationClickListener(this, 0));
    }

    @Override
    public final void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives 2 rather than RESULT_CANCELED.
        setResult(2);
        super.onBackPressed();
    }


    /**
     * Read from the intent on each call. startRetryFlow copies it into the next screen's intent,
     * so the flag survives retries.
     */
    public final boolean isStartedFromForm() {
        return getIntent().getBooleanExtra("startedFromForm", false);
    }

    /**
     * Only a PVServerError with code ATTEMPTS_EXCEEDED opens the max-attempts screen, with the
     * tracked contextual and entity, and it returns without a snackbar. Every other throwable,
     * including other server codes, gets the default error with retryRequest as its action.
     */
    public final void handleError(Throwable exception, Function0<?> retryRequest) {
        if (exception instanceof PVServerError) {
            //noinspection EnumSwitchStatementWhichMissesCases
            switch (((PVServerError) exception).getCode()) {
                case ATTEMPTS_EXCEEDED:
                    final CodeValidationTracker tracking = this.tracking;
                    startActivity(new SafeIntent(this, navigator.buildMaxAttemptsUri(tracking.contextual, tracking.entity)));
                    return;
            }
        }
        showDefaultError(retryRequest);
    }

    /**
     * The snackbar is anchored to the scroll view and its action calls retry.invoke(), so the
     * caller decides what runs again.
     */
    public final void showDefaultError(Function0<?> retry) {
        NestedScrollView scrollView = getViewBinding().scrollView;
        LandingUtils.checkNotNullValue(scrollView, "binding.codeValidationNestedScrollView");
        String text = getString(R.string.authchallenges_default_error_message);
        LandingUtils.checkNotNullValue(text, "getString(R.string.authc\u2026es_default_error_message)");
        showErrorSnackbar(scrollView, text, view -> retry.invoke());
    }

    public final void openInvalidTransaction() {
        // buildUpon keeps the callback URL's existing query and adds transaction_code=invalid
        // before the URI is opened.
        Uri uri = Uri.parse(getViewModel().getAttemptData().callbackUrl).buildUpon().appendQueryParameter("transaction_code", "invalid").build();
        startActivity(new SafeIntent(this, uri));
    }

    @Override
    public final CodeValidationBinding getViewBinding() {
        return bindingDelegate.getValue();
    }

    /**
     * The control is disabled before the request, so further taps do nothing until
     * setResendEnabled(true) is called.
     */
    public final void resendCode() {
        setResendEnabled(false);
        getViewModel().sendCodeViaPhoneCall(getApplication());
    }

    /**
     * Same pattern for the call link, which stays disabled until setCallEnabled(true).
     */
    public final void requestCall() {
        setCallEnabled(false);
        getViewModel().sendCodeViaWhatsApp(getApplication());
    }


    /**
     * Locks the field while a code is checked. The opposite state is the enabled, IDLE field set
     * at the end of onCreate's channel setup.
     */
    public final void showVerifying() {
        getViewBinding().codeValidation.setEnabled(false);
        getViewBinding().codeValidation.setHelper(getString(R.string.authchallenges_verifying_code));
        getViewBinding().codeValidation.setState(AndesCodeValidationState.DISABLED);
        getViewBinding().codeValidation.showProgress();
    }

    /**
     * The colour follows the flag as well, so a disabled link both ignores taps and looks
     * inactive.
     */
    public final void setResendEnabled(boolean isEnabled) {
        getViewBinding().titleText.setEnabled(isEnabled);
        getViewBinding().titleText.setTextColor(ContextCompat.getColor(this, isEnabled ? R.color.authchallenges_text_enabled : R.color.authchallenges_text_disabled));
    }

    public final void setCallEnabled(boolean isEnabled) {
        getViewBinding().subtitleText.setEnabled(isEnabled);
        getViewBinding().subtitleText.setTextColor(ContextCompat.getColor(this, isEnabled ? R.color.authchallenges_text_enabled : R.color.authchallenges_text_disabled));
    }


    @Override
    public final void onDestroy() {
        // Runs even when onCreate took a branch that never subscribed, and keeps the dispatcher
        // from holding this screen after it is destroyed.
        unregisterSmsRetriever();
        super.onDestroy();
    }

    public final void dispatchSmsRetrieverEvent() {
        DataDispatcher.INSTANCE.dispatch("pv_sms_retriever_event", new Bundle());
    }

    public final void unregisterSmsRetriever() {
        DataDispatcher.INSTANCE.unsubscribe("pv_sms_retriever_event", this);
    }

    @Override
    public void onEvent(Bundle bundle) {
        LandingUtils.checkParameterNotNull(bundle, "bundle");
        String code = bundle.getString("pv_registration_message");
        if (code != null) {
            getViewBinding().codeValidation.setText(code);
            unregisterSmsRetriever();
            dispatchSmsRetrieverEvent();
        }
    }

    /**
     * Together with threadMode, this is the subscriber configuration given to DataDispatcher:
     * delivery through EventDispatcher in CALLER mode.
     */
    @Override
    public final Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public final ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public final ViewGroup getContainer() {
        ConstraintLayout constraintLayout = getViewBinding().container;
        LandingUtils.checkNotNullValue(constraintLayout, "binding.codeValidationConstraintLayout");
        return constraintLayout;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        LandingUtils.checkParameterNotNull(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        AndesCodeValidation codeValidation = getViewBinding().codeValidation;

        // Re-applies the current text so the field redraws after the configuration change
        Editable text = codeValidation.getTextComponent$authchallenges_mercadolibreRelease().getText();
        codeValidation.getTextComponent$authchallenges_mercadolibreRelease().setText((CharSequence) null);
        codeValidation.getTextComponent$authchallenges_mercadolibreRelease().setText(text);
    }

    /**
     * Opens a new code validation screen built from the current attempt data, the given code and
     * the tracked contextual and entity. isRestarting suppresses its opening animation and
     * startedFromForm is carried over unchanged.
     */
    public final void startRetryFlow(String code) {
        final Intent intent = new SafeIntent(this, navigator.buildCodeValidationUri(getViewModel().getAttemptData().verificationId,
                getViewModel().getAttemptData().phoneNumber, getViewModel().getAttemptData().callbackUrl, Integer.valueOf(getViewModel().getAttemptData().codeLength), code, tracking.contextual, tracking.entity));
        intent.putExtra("isRestarting", true);
        intent.putExtra("startedFromForm", isStartedFromForm());
        startActivity((Intent) intent);
    }
}
