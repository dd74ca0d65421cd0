package com.quanerex.android.security_two_fa.totpinapp.process;

import android.provider.Settings;

import androidx.camera.core.impl.utils.r;

import com.facebook.appevents.ml.i;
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
import com.quanerex.android.security_two_fa.totpinapp.security.KeyCustomManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.d;
import kotlinx.coroutines.flow.t;

public final class EnrollProcess {
    
    public final EnrollmentApi enrollmentApi;
    public final HealthCheckApi transactionApi;
    public final TotpCodeTracker codeProvider;
    public final KeyCustomManager keyCustomManager;
    
    public final ServerTimeDelta timeManager;

    public final DeviceIdProvider deviceIdProvider;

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
     * Static form of completion that takes the instance explicitly; the second step receives only
     * the userId.
     */
    public static final d complete(EnrollProcess enrollProcess, Enrollment enrollment, String userId, String userAgent, String siteId, String transactionId) {
        return new kotlinx.coroutines.flow.i(new t(new EnrollProcess$complete$1(enrollProcess, userId, enrollment, transactionId, userAgent, siteId, null)), new EnrollProcess$complete$2(enrollProcess, userId, null));
    }

    // Static form of the enrollment before login; the flag passed to the first step is always false.
    public static d beforeLogin(EnrollProcess enrollProcess, String userId, String transactionId, String groupId, String osName, String userAgent, String siteId) {
        return r.k(new t(new EnrollProcess$beforeLogin$1(enrollProcess, userAgent, transactionId, groupId, osName, false, siteId, null)), new EnrollProcess$beforeLogin$2(enrollProcess, userId, userAgent, siteId, transactionId, null));
    }

    /**
     * The dpv flag and reauthResult reach only the first step; the second step gets just user,
     * agent, site and transaction ids.
     */
    public final d afterLogin(String userId, String transactionId, String groupId, String osName, String userAgent, String siteId, boolean dpv, ReauthResult reauthResult) {
        return r.k(new t(new EnrollProcess$afterLogin$1(this, userAgent, reauthResult, transactionId, groupId, osName, dpv, siteId, null)), new EnrollProcess$afterLogin$2(this, userId, userAgent, siteId, transactionId, null));
    }

    /**
     * The reauthResult is passed to both steps, and the second step always receives a literal
     * true.
     */
    public final d enrollmentOnScan(String userId, String transactionId, String osName, String userAgent, String siteId, ReauthResult reauthResult, Function2 block) {
        return r.k(new t(new EnrollProcess$enrollmentOnScan$1(this, userAgent, reauthResult, block, null)), new EnrollProcess$enrollmentOnScan$2(this, userId, transactionId, osName, userAgent, siteId, true, reauthResult, null));
    }

    /**
     * Builds one step only, with no second stage, from the transaction and group ids.
     */
    public final d fallback(String transactionId, String groupId) {
        return new t(new EnrollProcess$fallback$1(this, transactionId, groupId, null));
    }

    /**
     * Takes no userId; the block is handed to the first step only.
     */
    public final d massiveEnrollment(String transactionId, String groupId, String osName, String userAgent, String siteId, Function2 block) {
        return r.k(new t(new EnrollProcess$massiveEnrollment$1(this, userAgent, block, null)), new EnrollProcess$massiveEnrollment$2(this, transactionId, groupId, osName, userAgent, siteId, null));
    }

    /**
     * Device and Android ids are read from the providers' contexts on every call and are not
     * cached between transactions.
     */
    public final Transaction buildTransaction(String userId, String siteId, String userAgent, boolean rooted, String transactionId) {
        String deviceId = MobileDeviceProfileSession.getDeviceId(this.deviceIdProvider.context);
        // "android_id" is the Settings.Secure.ANDROID_ID key; getString returns null when the
        // setting is absent, and that null goes into the Device.
        String androidId = Settings.Secure.getString(this.androidIdProvider.context.getContentResolver(), "android_id");
        return new Transaction(userId, transactionId, new Device(siteId, userAgent, rooted, deviceId, androidId));
    }

    public static final Function1 newInstanceFactory = EnrollProcess$Companion$newInstance$1.INSTANCE;
    public static final i helper = new i();
}
