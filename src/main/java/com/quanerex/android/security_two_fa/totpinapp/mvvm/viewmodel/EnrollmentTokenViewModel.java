/*
 * Drives the enrollment-token screen: initEnrollment sends a tracking event and then starts the
 * enrollment flow as a coroutine in the view model's scope. The identifier fields and callbackUrl
 * are shared, mutable state. The event reads them here, and TransactionCodeCollector reads them
 * when a transaction code arrives. Results reach the screen through uiState, carrying the callback
 * Uri that buildCallbackUri makes from callbackUrl.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel;

import android.net.Uri;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.DeviceIdProvider;
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider;
import com.quanerex.android.security_two_fa.totpinapp.core.FeatureCallback;
import com.quanerex.android.security_two_fa.totpinapp.core.SystemProperties;
import com.quanerex.android.security_two_fa.totpinapp.model.TransactionCode;
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.uistate.EnrollmentTokenUIState;
import com.quanerex.android.security_two_fa.totpinapp.process.EnrollProcess;
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.EnrollmentTrackSender;
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.EnrollmentTransparentTrack;

import java.util.Objects;

import kotlin.coroutines.Continuation;

public final class EnrollmentTokenViewModel extends ViewModel {

    public final EnrollProcess enrollProcess;

    public final GroupIdProvider groupIdProvider;

    public final DeviceIdProvider deviceIdProvider;

    public final SystemProperties systemProperties;

    public final com.quanerex.android.security_two_fa.totpinapp.tracking.TrackSender trackBuilder;

    public final FeatureCallback dispatchers;

    /**
     * TransactionCodeCollector writes this with postValue, so updates can come from a background
     * thread.
     */
    public MutableLiveData<EnrollmentTokenUIState> uiState = new MutableLiveData<>();

    /**
     * These start empty and nothing in this class writes them. Their values at the time of each
     * call are what the tracks and the callback use.
     */
    public String enrollmentId = new String();

    public String transactionId = new String();

    public String clientId = new String();

    public String reference = new String();

    public String callbackUrl = new String();

    public static final Uri buildCallbackUri(EnrollmentTokenViewModel enrollmentTokenViewModel, TransactionCode transactionCode, String str) {
        Objects.requireNonNull(enrollmentTokenViewModel);
        Uri build = Uri.parse(str).buildUpon().appendQueryParameter("transaction_code", transactionCode.getCode()).build();
        LandingUtils.checkNotNullValue(build, "parse(callback).buildUpo\u2026ode)\n            .build()");
        return build;
    }

    /**
     * The track is sent before the coroutine is launched, so it goes out whatever the flow later
     * does. The coroutine belongs to the view model scope and is cancelled when the view model is
     * cleared.
     */
    public final void initEnrollment() {
        ((EnrollmentTrackSender) this.trackBuilder.A(new EnrollmentTransparentTrack(this.transactionId, this.groupIdProvider.getOrCreateGroupId(), this.clientId, this.enrollmentId))).send();
        LandingUtils.startCoroutineAsync(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> EnrollmentTokenViewModelInitEnrollmentKt.initEnrollmentFlow(this, (Continuation) continuation), 3);
    }

    /**
     * All six dependencies are checked for null before any of them is stored.
     */
    public EnrollmentTokenViewModel(EnrollProcess enrollProcess2, GroupIdProvider groupIdProvider2, DeviceIdProvider deviceIdProvider2, SystemProperties systemProperties2, com.quanerex.android.security_two_fa.totpinapp.tracking.TrackSender hVar, FeatureCallback featureCallback) {
        LandingUtils.checkParameterNotNull(enrollProcess2, "enrollProcess");
        LandingUtils.checkParameterNotNull(groupIdProvider2, "groupIdProvider");
        LandingUtils.checkParameterNotNull(deviceIdProvider2, "deviceIdProvider");
        LandingUtils.checkParameterNotNull(systemProperties2, "systemProperties");
        LandingUtils.checkParameterNotNull(hVar, "trackBuilder");
        LandingUtils.checkParameterNotNull(featureCallback, "dispatchers");
        this.enrollProcess = enrollProcess2;
        this.groupIdProvider = groupIdProvider2;
        this.deviceIdProvider = deviceIdProvider2;
        this.systemProperties = systemProperties2;
        this.trackBuilder = hVar;
        this.dispatchers = featureCallback;
    }
}
