/*
 * Drives the code-entry step of phone validation: it keeps LiveData for the verification flags,
 * the last send event and one error stream per resend channel, and starts the network work on
 * coroutines. validateCode, sendCodeViaWhatsApp and sendCodeViaPhoneCall each build a request
 * context from a device profile session, wrap it in a request body and hand the body, with this
 * view model, to a suspend function on an IO-dispatcher scope. The resend countdown is kept in
 * resendTimer so onCleared can cancel it. pvAttemptData must be assigned before getAttemptData or
 * getAttemptsLeft is called.
 */
package com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel;

import android.app.Application;
import android.net.Uri;
import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.quanerex.android.authchallenges.phonevalidation.data.Failure;
import com.quanerex.android.authchallenges.phonevalidation.data.Loading;
import com.quanerex.android.authchallenges.phonevalidation.data.Result2;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeChannelType;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeValidationRequestBody;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVEvent;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVRequestContext;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVSendCodeViaChannelRequestBody;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVServerError;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVStartEvent;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVStopEvent;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVValidationCodeData;
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class PVCodeValidationViewModel extends PVBaseViewModel {
    /**
     * Starts TRUE in the constructor; markVerificationDone sets it to FALSE.
     */
    public final MutableLiveData<Boolean> isVerifying;
    public final MutableLiveData<Boolean> isVerified;
    public final MutableLiveData<Boolean> isVerifiedDelayed;

    /**
     * Receives a Loading at the start of each validateCode call.
     */
    public MutableLiveData<Result2> validationResult;
    /**
     * whatsAppError and phoneError are written by onSendCodeError, which picks one of them by
     * channel name.
     */
    public MutableLiveData<Result2> whatsAppError;
    public MutableLiveData<Result2> phoneError;
    /**
     * Read by startResendTimer to decide whether to start a countdown; onSendCodeError posts a
     * PVStopEvent here.
     */
    public MutableLiveData<PVEvent> sendResult;

    public PVResendTimer resendTimer;

    /**
     * Has no initializer, so reading it through getAttemptData before it is assigned throws.
     */
    public PVValidationCodeData pvAttemptData;

    public Uri uri;

    public PVCodeValidationViewModel() {
        this.validationResult = new MutableLiveData<>();
        this.whatsAppError = new MutableLiveData<>();
        this.phoneError = new MutableLiveData<>();
        this.sendResult = new MutableLiveData<>();

        Boolean initial = Boolean.TRUE;
        this.isVerifying = new MutableLiveData<>(initial);

        initial = Boolean.FALSE;
        this.isVerified = new MutableLiveData<>(initial);
        this.isVerifiedDelayed = new MutableLiveData<>(initial);
    }

    /**
     * Goes through getAttemptData, so it throws the same way when pvAttemptData is unset.
     */
    public final int getAttemptsLeft() {
        return getAttemptData().codeLength;
    }

    /**
     * Loading is posted with postValue before the request is built, so observers see the pending
     * state and the call may come from any thread.
     */
    public final void validateCode(Application application, String rawSecurityCode) {
        this.validationResult.postValue(new Loading());
        PVRequestContext buildRequestContext = new PVRequestContext(new MobileDeviceProfileSession(application));
        PVCodeValidationRequestBody requestBody = new PVCodeValidationRequestBody(rawSecurityCode, buildRequestContext);

        // A new CoroutineScope on the IO dispatcher is made for each call, unlike the two delay
        // methods that use the view model scope, so clearing the view model does not cancel this
        // request.
        LandingUtils.startCoroutineAsync(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null,
                (scope, continuation) -> ValidateCodeKt.validateCode(this, application, requestBody, (Continuation) continuation), 3);
    }

    /**
     * Same flow as validateCode with the WHATSAPP channel, but nothing is posted before the
     * request starts.
     */
    public final void sendCodeViaWhatsApp(Application application) {
        PVRequestContext buildRequestContext = new PVRequestContext(new MobileDeviceProfileSession(application));
        PVSendCodeViaChannelRequestBody requestBody = new PVSendCodeViaChannelRequestBody(PVCodeChannelType.WHATSAPP, buildRequestContext);

        LandingUtils.startCoroutineAsync(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null,
                (scope, continuation) -> SendCodeViaWhatsAppKt.sendCodeViaWhatsApp(this, application, requestBody, (Continuation) continuation), 3);
    }

    /**
     * Same flow as sendCodeViaWhatsApp with the CALL channel.
     */
    public final void sendCodeViaPhoneCall(Application application) {
        PVRequestContext buildRequestContext = new PVRequestContext(new MobileDeviceProfileSession(application));
        PVSendCodeViaChannelRequestBody requestBody = new PVSendCodeViaChannelRequestBody(PVCodeChannelType.CALL, buildRequestContext);

        LandingUtils.startCoroutineAsync(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null,
                (scope, continuation) -> SendCodeViaPhoneCallKt.sendCodeViaPhoneCall(this, application, requestBody, (Continuation) continuation), 3);
    }

    /**
     * A PVStartEvent or PVStopEvent in sendResult suppresses the timer; any other value, including
     * null before any send, creates and starts a new PVResendTimer and replaces the stored
     * reference.
     */
    public final void startResendTimer() {
        PVEvent event = sendResult.getValue();
        if (event instanceof PVStartEvent) {
            return;
        }
        if (event instanceof PVStopEvent) {
            return;
        }

        // The timer is stored so onCleared can cancel it; PVResendTimer is a CountDownTimer.
        PVResendTimer timer = new PVResendTimer(this);
        this.resendTimer = timer;

        timer.start();
    }

    /**
     * Returns pvAttemptData when set; otherwise throwUninitialized is called with the field name,
     * and if that returns, throw null raises a NullPointerException, so no path returns null.
     */
    public final PVValidationCodeData getAttemptData() {
        PVValidationCodeData attemptData = this.pvAttemptData;
        if (attemptData != null) {
            return attemptData;
        }
        LandingUtils.throwUninitialized("pvAttemptData");
        throw null;
    }

    /**
     * Uses setValue, so it must be called on the main thread, unlike the postValue calls
     * elsewhere.
     */
    public final void markVerificationDone() {
        this.isVerifying.setValue(Boolean.FALSE);
    }

    /**
     * Runs on the view model scope, so the delay stops when the view model is cleared.
     */
    public final void startVerifyingDelay() {
        LandingUtils.startCoroutineAsync(ViewModelKt.getViewModelScope(this), null, null,
                (scope, continuation) -> StartVerifyingDelayKt.startVerifyingDelay(this, (Continuation) continuation), 3);
    }

    /**
     * Also on the view model scope; it ends with the view model like startVerifyingDelay.
     */
    public final void startVerifiedDelay() {
        LandingUtils.startCoroutineAsync(ViewModelKt.getViewModelScope(this), null, null,
                (scope, continuation) -> StartVerifiedDelayKt.startVerifiedDelay(this, (Continuation) continuation), 3);
    }

    @Override
    public final void onCleared() {
        // A null timer means startResendTimer never got past its checks, so there is nothing to
        // cancel.
        CountDownTimer timer = this.resendTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Posts a PVStopEvent first, which also keeps a later startResendTimer from starting a
     * countdown, then posts a Failure built from the cause to the stream matching channel. Only
     * "whatsapp" and "phone" are matched; any other channel value gets just the stop event.
     */
    public static final void onSendCodeError(PVCodeValidationViewModel viewModel, Throwable cause, String channel) {
        viewModel.sendResult.postValue(new PVStopEvent());

        if (LandingUtils.equalsNullSafe(channel, "whatsapp")) {
            viewModel.whatsAppError.postValue(new Failure(
                    com.facebook.appevents.internal.d.I(cause, PVServerError.class)));
        } else if (LandingUtils.equalsNullSafe(channel, "phone")) {
            viewModel.phoneError.postValue(new Failure(
                    com.facebook.appevents.internal.d.I(cause, PVServerError.class)));
        }
    }
}
