/*
 * Runs the enrollment step of a QR screen. wantsToEnroll tracks the click and resets uiState to
 * Idle, while enrollmentAndEnableFactor shows Loading and then starts the enroll-and-enable flow
 * as a coroutine in the view model's scope. uiState is typed Object, so it carries Loading,
 * QrEnrollmentUiState values and whatever the flow posts. Click tracking goes through an
 * EnrollmentTrackSender that the constructor creates, tagged with the current group id.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.heartbeatinfo.PlatformCompat;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security.native_reauth.domain.ReauthResult;
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider;
import com.quanerex.android.security_two_fa.totpinapp.api.Loading;
import com.quanerex.android.security_two_fa.totpinapp.core.FeatureCallback;
import com.quanerex.android.security_two_fa.totpinapp.core.SystemProperties;
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.QrEnrollmentUiState;
import com.quanerex.android.security_two_fa.totpinapp.process.EnrollProcess;
import com.quanerex.android.security_two_fa.totpinapp.tracking.EnrollmentActionsTrack;
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.EnrollmentOnClickTrack;
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.EnrollmentTrackSender;

import kotlin.coroutines.Continuation;

public final class QrEnrollmentViewModel extends ViewModel {

    public final MutableLiveData<Object> uiState;

    public final EnrollProcess enrollProcess;

    public final GroupIdProvider groupIdProvider;

    public final SystemProperties systemProperties;

    public final com.quanerex.android.security_two_fa.totpinapp.tracking.TrackSender enrollmentTracker;

    public final FeatureCallback heartbeatInfo;

    /**
     * Loading is posted before the coroutine starts, and postValue allows a call from any thread.
     * reauthResult is passed on without a null check.
     */
    public final void enrollmentAndEnableFactor(String str, ReauthResult reauthResult) {
        LandingUtils.checkParameterNotNull(str, "transactionId");
        this.uiState.postValue(new Loading());
        LandingUtils.startCoroutineAsync(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> QrEnrollmentViewModelEnrollAndEnableFactorKt.enrollAndEnableFactorFlow(this, str, reauthResult, (Continuation) continuation), 3);
    }

    /**
     * The user asked to enroll this device: the click is tracked and the screen goes on to the
     * reauth that the enrollment needs.
     */
    public final void wantsToEnroll(String str, String str2, String str3) {
        trackAction(str, str2, EnrollmentActionsTrack.ACTIVATE);
        // setValue changes the state at once, but under the LiveData rules it must be called on
        // the main thread.
        this.uiState.setValue(QrEnrollmentUiState.Idle.INSTANCE);
    }

    /**
     * All three arguments are null-checked. The group id is fetched or created on each call, and
     * the track is sent right away.
     */
    public final void trackAction(String str, String str2, EnrollmentActionsTrack enrollmentActionsTrack) {
        LandingUtils.checkParameterNotNull(str, "transactionId");
        LandingUtils.checkParameterNotNull(str2, "clientId");
        LandingUtils.checkParameterNotNull(enrollmentActionsTrack, "action");
        ((EnrollmentTrackSender) this.enrollmentTracker.A(new EnrollmentOnClickTrack(str, this.groupIdProvider.getOrCreateGroupId(), str2, enrollmentActionsTrack))).send();
    }

    public QrEnrollmentViewModel(EnrollProcess enrollProcess2, GroupIdProvider groupIdProvider2, SystemProperties systemProperties2) {
        LandingUtils.checkParameterNotNull(enrollProcess2, "enrollProcess");
        LandingUtils.checkParameterNotNull(groupIdProvider2, "groupIdProvider");
        LandingUtils.checkParameterNotNull(systemProperties2, "systemProperties");
        this.enrollProcess = enrollProcess2;
        this.groupIdProvider = groupIdProvider2;
        this.systemProperties = systemProperties2;
        // The tracker and heartbeatInfo are built here rather than passed in, so no two view
        // models share them.
        this.enrollmentTracker = new EnrollmentTrackSender();
        this.heartbeatInfo = new PlatformCompat(1);
        this.uiState = new MutableLiveData<>();
    }
}
