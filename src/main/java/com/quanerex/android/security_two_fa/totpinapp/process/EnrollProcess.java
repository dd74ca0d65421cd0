/*
 * Builds the enrollment flows by pairing step objects, each given this instance and the call's
 * arguments, and wrapping their run methods in cold Kotlin flows. Nothing runs until a caller
 * collects the returned Flow. In the chained methods, flatMapConcat then hands each value the
 * first step emits to the second step's run, and collects the flow that comes back before taking
 * the next value. The APIs, code tracker, key manager and time holder are kept for those steps,
 * while buildTransaction reads only the two providers' contexts to describe the device.
 */
package com.quanerex.android.security_two_fa.totpinapp.process;

import android.content.Context;
import android.provider.Settings;

import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;
import com.quanerex.android.security.native_reauth.domain.ReauthResult;
import com.quanerex.android.security_two_fa.totpinapp.AndroidIdProvider;
import com.quanerex.android.security_two_fa.totpinapp.DeviceIdProvider;
import com.quanerex.android.security_two_fa.totpinapp.TotpCodeTracker;
import com.quanerex.android.security_two_fa.totpinapp.api.EnrollmentApi;
import com.quanerex.android.security_two_fa.totpinapp.api.HealthCheckApi;
import com.quanerex.android.security_two_fa.totpinapp.core.ServerTimeDelta;
import com.quanerex.android.security_two_fa.totpinapp.model.Device;
import com.quanerex.android.security_two_fa.totpinapp.model.Enrollment;
import com.quanerex.android.security_two_fa.totpinapp.model.Transaction;
import com.quanerex.android.security_two_fa.totpinapp.model.TransactionCode;
import com.quanerex.android.security_two_fa.totpinapp.model.TransactionId;
import com.quanerex.android.security_two_fa.totpinapp.security.KeyCustomManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class EnrollProcess {
    
    public final EnrollmentApi enrollmentApi;
    public final HealthCheckApi transactionApi;
    public final TotpCodeTracker codeProvider;
    public final KeyCustomManager keyCustomManager;
    
    public final ServerTimeDelta timeManager;

    /**
     * Read here only for its context, which buildTransaction passes to
     * MobileDeviceProfileSession.getDeviceId.
     */
    public final DeviceIdProvider deviceIdProvider;

    /**
     * Its context supplies the content resolver that buildTransaction reads ANDROID_ID through.
     */
    public final AndroidIdProvider androidIdProvider;

    public EnrollProcess(EnrollmentApi enrollmentApi, HealthCheckApi transactionApi, TotpCodeTracker codeProvider, KeyCustomManager keyCustomManager, ServerTimeDelta timeManager, DeviceIdProvider deviceIdProvider, AndroidIdProvider androidIdProvider) {
        this.enrollmentApi = enrollmentApi;
        this.transactionApi = transactionApi;
        this.codeProvider = codeProvider;
        this.keyCustomManager = keyCustomManager;
        this.timeManager = timeManager;
        this.deviceIdProvider = deviceIdProvider;
        this.androidIdProvider = androidIdProvider;
    }

    /**
     * Stores the enrollment's seed, signs with it and verifies the enrollment; a failure drops the
     * seed. The second step receives only the userId.
     */
    public final Flow<TransactionCode> complete(Enrollment enrollment, String userId, String userAgent, String siteId, String transactionId) {
        // The step object is built once, but its run is called only inside the flow lambda, so
        // each collection of the returned flow runs it again with the same captured arguments.
        EnrollProcessComplete1 verify = new EnrollProcessComplete1(this, userId, enrollment, transactionId, userAgent, siteId);
        // The second step transforms nothing by itself here: its guard takes the whole verify flow
        // and returns the Flow that callers collect.
        return new EnrollProcessComplete2(this, userId).guard(FlowKt.<TransactionCode>flow((collector, continuation) -> verify.run((FlowCollector) collector, continuation)));
    }

    // Enrollment before login; the flag passed to the first step is always false.
    public final Flow<TransactionCode> beforeLogin(String userId, String transactionId, String groupId, String osName, String userAgent, String siteId) {
        // The first step emits Enrollment values and flatMapConcat feeds each to the second step,
        // so two emitted enrollments would run the second step twice, one after the other.
        EnrollProcessBeforeLogin1 create = new EnrollProcessBeforeLogin1(this, userAgent, transactionId, groupId, osName, false, siteId);
        EnrollProcessBeforeLogin2 next = new EnrollProcessBeforeLogin2(this, userId, userAgent, siteId, transactionId);
        return FlowKt.<Enrollment, TransactionCode>flatMapConcat(FlowKt.<Enrollment>flow((collector, continuation) -> create.run((FlowCollector) collector, continuation)),
                (enrollment, continuation) -> next.run(enrollment));
    }

    public final Flow<TransactionCode> afterLogin(String userId, String transactionId, String groupId, String osName, String userAgent, String siteId, boolean dpv, ReauthResult reauthResult) {
        // Same two-step shape as beforeLogin, but the first step also gets reauthResult and the
        // caller's dpv flag in place of a fixed false.
        EnrollProcessAfterLogin1 create = new EnrollProcessAfterLogin1(this, userAgent, reauthResult, transactionId, groupId, osName, dpv, siteId);
        EnrollProcessAfterLogin2 next = new EnrollProcessAfterLogin2(this, userId, userAgent, siteId, transactionId);
        return FlowKt.<Enrollment, TransactionCode>flatMapConcat(FlowKt.<Enrollment>flow((collector, continuation) -> create.run((FlowCollector) collector, continuation)),
                (enrollment, continuation) -> next.run(enrollment));
    }

    public final Flow<TransactionCode> enrollmentOnScan(String userId, String transactionId, String osName, String userAgent, String siteId, ReauthResult reauthResult, Function2 block) {
        // Here the first step emits TransactionId values, not an Enrollment, and receives the
        // caller's block; the second step gets the flag true plus reauthResult.
        EnrollProcessEnrollmentOnScan1 start = new EnrollProcessEnrollmentOnScan1(this, userAgent, reauthResult, block);
        EnrollProcessEnrollmentOnScan2 next = new EnrollProcessEnrollmentOnScan2(this, userId, transactionId, osName, userAgent, siteId, true, reauthResult);
        return FlowKt.<TransactionId, TransactionCode>flatMapConcat(FlowKt.<TransactionId>flow((collector, continuation) -> start.run((FlowCollector) collector, continuation)),
                (started, continuation) -> next.run(started));
    }

    /**
     * Single step with no chaining, so the caller collects exactly what this step emits.
     */
    public final Flow<TransactionCode> fallback(String transactionId, String groupId) {
        EnrollProcessFallback1 abort = new EnrollProcessFallback1(this, transactionId, groupId);
        return FlowKt.<TransactionCode>flow((collector, continuation) -> abort.run((FlowCollector) collector, continuation));
    }

    public final Flow<TransactionCode> massiveEnrollment(String transactionId, String groupId, String osName, String userAgent, String siteId, Function2 block) {
        // No userId is taken; the first step gets only userAgent and block, and all other
        // arguments go to the second step.
        EnrollProcessMassiveEnrollment1 start = new EnrollProcessMassiveEnrollment1(this, userAgent, block);
        EnrollProcessMassiveEnrollment2 next = new EnrollProcessMassiveEnrollment2(this, transactionId, groupId, osName, userAgent, siteId);
        return FlowKt.<TransactionId, TransactionCode>flatMapConcat(FlowKt.<TransactionId>flow((collector, continuation) -> start.run((FlowCollector) collector, continuation)),
                (started, continuation) -> next.run(started));
    }

    /**
     * Device takes siteId, userAgent, rooted, deviceId and androidId in that order. Four of these
     * are Strings, so swapping positions here would still compile but put values in the wrong
     * fields.
     */
    public final Transaction buildTransaction(String userId, String siteId, String userAgent, boolean rooted, String transactionId) {
        String deviceId = MobileDeviceProfileSession.getDeviceId(this.deviceIdProvider.context);
        // getString returns null when the
        // setting is absent, and that null goes into the Device.
        String androidId = Settings.Secure.getString(this.androidIdProvider.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new Transaction(userId, transactionId, new Device(siteId, userAgent, rooted, deviceId, androidId));
    }

    /**
     * Exposed as a Kotlin Function1 so callers can turn a Context into an EnrollProcess.
     */
    public static final Function1<Context, EnrollProcess> newInstanceFactory = EnrollProcessNewInstance1.INSTANCE;
}
