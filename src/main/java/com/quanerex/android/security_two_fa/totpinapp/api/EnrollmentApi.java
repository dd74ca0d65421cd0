package com.quanerex.android.security_two_fa.totpinapp.api;

import com.quanerex.android.security_two_fa.totpinapp.model.Enrollment;
import com.quanerex.android.security_two_fa.totpinapp.model.ReauthenticationId;
import com.quanerex.android.security_two_fa.totpinapp.model.Transaction;
import com.quanerex.android.security_two_fa.totpinapp.model.TransactionCode;
import com.quanerex.android.security_two_fa.totpinapp.model.TransactionId;

import kotlin.coroutines.Continuation;

import retrofit2.http.i;
import retrofit2.http.o;
import retrofit2.http.p;
import retrofit2.http.s;
import retrofit2.http.t;

/**
 * Every method takes a Continuation, so these are Kotlin suspend functions and must be called from
 * a coroutine.
 */
public interface EnrollmentApi {
    /**
     * Unlike the create and verify paths, abort has no fixed platform_id and sends no User-Agent.
     */
    @o("authenticators/totp_in_app/enrollment/abort")
    Object abortEnrollment(@t("transaction_id") String transactionId, @t("fsuuid") String fsuuid, Continuation<? super TransactionCode> continuation);

    /**
     * This shares its path with createEnrollmentReauth, which adds Authorization and
     * X-Reauth-Token. platform_id=mp is fixed in the path string.
     */
    @o("authenticators/totp_in_app/enrollment?platform_id=mp")
    Object createEnrollmentNoReauth(@i("User-Agent") String userAgent, @retrofit2.http.a Transaction transaction, @t("site_id") String siteId, Continuation<? super Enrollment> continuation);

    @o("authenticators/totp_in_app/enrollment?platform_id=mp")
    Object createEnrollmentReauth(@i("Authorization") String authorization, @i("User-Agent") String userAgent, @i("X-Reauth-Token") String reauthToken, @retrofit2.http.a Transaction transaction, @t("site_id") String siteId, Continuation<? super Enrollment> continuation);

    @p("authenticators/totp_in_app/enrollment/{enrollmentId}?platform_id=mp")
    Object verifyEnrollment(@i("User-Agent") String userAgent, @i("X-Verification-Code") String verificationCode, @s("enrollmentId") String enrollmentId, @t("site_id") String siteId, Continuation<? super TransactionCode> continuation);

    @o("authenticators/totp_in_app/enrollment/on_scan")
    Object onScanEnrollment(@i("Authorization") String authorization, @i("User-Agent") String userAgent, @i("X-Reauth-Token") String reauthToken, @retrofit2.http.a ReauthenticationId reauthenticationId, Continuation<? super TransactionId> continuation);

    /**
     * Start takes no body; only Authorization and User-Agent are passed.
     */
    @o("authenticators/totp_in_app/enrollment/start")
    Object startEnrollment(@i("Authorization") String authorization, @i("User-Agent") String userAgent, Continuation<? super TransactionId> continuation);
}
