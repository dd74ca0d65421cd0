package com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel;

import android.app.Application;
import android.net.Uri;
import android.os.CountDownTimer;

import androidx.appcompat.view.menu.q;
import androidx.camera.core.impl.utils.executor.h;
import androidx.lifecycle.f0;
import androidx.lifecycle.z0;

import com.facebook.appevents.codeless.l;
import com.facebook.cache.common.d;
import com.facebook.cache.common.e;
import com.quanerex.android.action.bar.behavior.internal.TypedHolder;
import com.quanerex.android.addresses.core.framework.flox.tracking.AssetViewRenderer;
import com.quanerex.android.authchallenges.phonevalidation.data.Failure;
import com.quanerex.android.authchallenges.phonevalidation.data.Loading;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeChannelType;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeValidationRequestBody;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVEvent;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVRequestContext;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVSendCodeViaChannelRequestBody;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVServerError;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVStartEvent;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVStopEvent;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVValidationCodeData;
import com.quanerex.android.authchallenges.phonevalidation.networking.PhoneValidationNetworking;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.its.ui.MultiTargetCountDownTimer;

import java.util.Objects;

import kotlinx.coroutines.m0;

/**
 * Holds the state of the code entry screen: the verification flags, the results of validating and
 * resending the code, and the resend countdown. Each request runs in its own coroutine and reports
 * back through these fields.
 */
public final class PVCodeValidationViewModel extends z0 {
    public final d cacheKey;
    public final e cacheKeyFactory;
    public final AssetViewRenderer tracker;

    public final f0 isVerifying;
    public final f0 isVerified;
    public final f0 isVerifiedDelayed;

    public f0 validationResult;
    public f0 whatsAppError;
    public f0 phoneError;
    public f0 sendResult;

    public final q networkService;

    public MultiTargetCountDownTimer resendTimer;

    public PVValidationCodeData pvAttemptData;

    public Uri uri;

    public PVCodeValidationViewModel() {
        d cacheKeyInstance = new d();
        e cacheKeyFactoryInstance = new e();
        AssetViewRenderer trackerInstance = new AssetViewRenderer();

        this.cacheKey = cacheKeyInstance;
        this.cacheKeyFactory = cacheKeyFactoryInstance;
        this.tracker = trackerInstance;

        this.validationResult = new f0();
        this.whatsAppError = new f0();
        this.phoneError = new f0();
        this.sendResult = new f0();

        PhoneValidationNetworking phoneValidationNetworking = new PhoneValidationNetworking();
        this.networkService = new q(new TypedHolder(phoneValidationNetworking));

        // isVerifying starts true while isVerified and isVerifiedDelayed start false, so the
        // screen opens in the verifying state until markVerificationDone runs.
        Boolean initial = Boolean.TRUE;
        this.isVerifying = new f0(initial);

        initial = Boolean.FALSE;
        this.isVerified = new f0(initial);
        this.isVerifiedDelayed = new f0(initial);
    }

    /**
     * Reads codeLength from getAttemptData, so it fails the same way when pvAttemptData has not
     * been assigned.
     */
    public final int getAttemptsLeft() {
        return getAttemptData().codeLength;
    }

    public final void validateCode(Application application, String rawSecurityCode) {
        // Loading is posted before the request starts so observers show the pending state at once.
        this.validationResult.l(new Loading());
        PVRequestContext buildRequestContext = this.cacheKeyFactory.O(application);
        PVCodeValidationRequestBody requestBody = new PVCodeValidationRequestBody(rawSecurityCode, buildRequestContext);

        // The coroutine gets the view model, application and body; the outcome comes back through
        // the view model's fields, not a return value.
        PVCodeValidationViewModel$validateCode$1 validateCode
                = new PVCodeValidationViewModel$validateCode$1(
                this, application, requestBody, null);
        Objects.requireNonNull(this.tracker);
        LandingUtils.startCoroutineAsync(l.a(m0.c), null, null, validateCode, 3);
    }

    public final void sendCodeViaWhatsApp(Application application) {
        PVRequestContext buildRequestContext = this.cacheKeyFactory.O(application);
        // Same flow as sendCodeViaPhoneCall; only the channel type in the body differs.
        PVSendCodeViaChannelRequestBody requestBody = new PVSendCodeViaChannelRequestBody(PVCodeChannelType.WHATSAPP, buildRequestContext);

        PVCodeValidationViewModel$sendCodeViaWhatsApp$1 sendCodeViaWhatsApp
                = new PVCodeValidationViewModel$sendCodeViaWhatsApp$1(
                this, application, requestBody, null);
        Objects.requireNonNull(this.tracker);
        LandingUtils.startCoroutineAsync(l.a(m0.c), null, null, sendCodeViaWhatsApp, 3);
    }

    public final void sendCodeViaPhoneCall(Application application) {
        PVRequestContext buildRequestContext = this.cacheKeyFactory.O(application);
        PVSendCodeViaChannelRequestBody requestBody = new PVSendCodeViaChannelRequestBody(PVCodeChannelType.CALL, buildRequestContext);

        PVCodeValidationViewModel$sendCodeViaPhoneCall$1 sendCodeViaPhoneCall
                = new PVCodeValidationViewModel$sendCodeViaPhoneCall$1(
                this, application, requestBody, null);
        Objects.requireNonNull(this.tracker);
        LandingUtils.startCoroutineAsync(l.a(m0.c), null, null, sendCodeViaPhoneCall, 3);
    }

    /**
     * A timer is created only when sendResult holds neither a start nor a stop event. A send in
     * progress or one that just failed does not restart the countdown.
     */
    public final void startResendTimer() {
        PVEvent event = (PVEvent) sendResult.d();
        if (event instanceof PVStartEvent) {
            return;
        }
        if (event instanceof PVStopEvent) {
            return;
        }

        MultiTargetCountDownTimer timer = new MultiTargetCountDownTimer(this);
        // onCleared cancels only the timer referenced here, so this field must hold the running
        // one.
        this.resendTimer = timer;

        timer.start();
    }

    /**
     * pvAttemptData has no default. It must be assigned before this method or getAttemptsLeft is
     * called, otherwise throwUninitialized is reached.
     */
    public final PVValidationCodeData getAttemptData() {
        PVValidationCodeData attemptData = this.pvAttemptData;
        if (attemptData != null) {
            return attemptData;
        }
        LandingUtils.throwUninitialized("pvAttemptData");
        throw null;
    }

    public final void markVerificationDone() {
        this.isVerifying.k(Boolean.FALSE);
    }

    public final void startVerifyingDelay() {
        PVCodeValidationViewModel$startVerifyingDelay$1 startVerifyingDelay
                = new PVCodeValidationViewModel$startVerifyingDelay$1(this, null);
        LandingUtils.startCoroutineAsync(h.E(this), null, null, startVerifyingDelay, 3);
    }

    public final void startVerifiedDelay() {
        PVCodeValidationViewModel$startVerifiedDelay$1 startVerifiedDelay
                = new PVCodeValidationViewModel$startVerifiedDelay$1(this, null);
        LandingUtils.startCoroutineAsync(h.E(this), null, null, startVerifiedDelay, 3);
    }

    @Override
    public final void onCleared() {
        // Stops the countdown once the view model is cleared. resendTimer is null if
        // startResendTimer never ran or always returned early.
        CountDownTimer timer = this.resendTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The stop event is posted first for every channel, so a later startResendTimer call will not
     * start a timer. Only "whatsapp" and "phone" route the failure to an error field. Any other
     * channel, or null, posts the stop event alone.
     */
    public static final void onSendCodeError(PVCodeValidationViewModel viewModel, Throwable cause, String channel) {
        viewModel.sendResult.l(new PVStopEvent());

        if (LandingUtils.equalsNullSafe(channel, "whatsapp")) {
            viewModel.whatsAppError.l(new Failure(
                    com.facebook.appevents.internal.d.I(cause, PVServerError.class)));
        } else if (LandingUtils.equalsNullSafe(channel, "phone")) {
            viewModel.phoneError.l(new Failure(
                    com.facebook.appevents.internal.d.I(cause, PVServerError.class)));
        }
    }
}
