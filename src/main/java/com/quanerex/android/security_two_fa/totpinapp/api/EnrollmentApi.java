/*
 * Declares the Retrofit endpoints for in-app TOTP enrollment as suspend-style methods, each taking
 * a trailing Continuation and returning Object. The start and on-scan calls yield a TransactionId,
 * the two create calls an Enrollment, and verify and abort a TransactionCode. Authorization,
 * User-Agent, reauth token and verification code travel as headers, while site, transaction and
 * fsuuid values go as query parameters.
 */
package com.quanerex.android.security_two_fa.totpinapp.api;

import com.quanerex.android.security_two_fa.totpinapp.model.Enrollment;
import com.quanerex.android.security_two_fa.totpinapp.model.ReauthenticationId;
import com.quanerex.android.security_two_fa.totpinapp.model.Transaction;
import com.quanerex.android.security_two_fa.totpinapp.model.TransactionCode;
import com.quanerex.android.security_two_fa.totpinapp.model.TransactionId;

import kotlin.coroutines.Continuation;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EnrollmentApi {
    /**
     * Abort identifies the enrollment only through query parameters and sends no headers.
     */
    @POST("authenticators/totp_in_app/enrollment/abort")
    Object abortEnrollment(@Query("transaction_id") String transactionId, @Query("fsuuid") String fsuuid, Continuation<? super TransactionCode> continuation);

    /**
     * platform_id=mp is fixed in the relative URL and Retrofit adds site_id after it; this variant
     * sends neither Authorization nor a reauth token.
     */
    @POST("authenticators/totp_in_app/enrollment?platform_id=mp")
    Object createEnrollmentNoReauth(@Header("User-Agent") String userAgent, @retrofit2.http.Body Transaction transaction, @Query("site_id") String siteId, Continuation<? super Enrollment> continuation);

    /**
     * Same endpoint as the no-reauth variant, adding Authorization and X-Reauth-Token headers.
     */
    @POST("authenticators/totp_in_app/enrollment?platform_id=mp")
    Object createEnrollmentReauth(@Header("Authorization") String authorization, @Header("User-Agent") String userAgent, @Header("X-Reauth-Token") String reauthToken, @retrofit2.http.Body Transaction transaction, @Query("site_id") String siteId, Continuation<? super Enrollment> continuation);

    /**
     * PUT to the enrollment's own path, with the code carried in X-Verification-Code and
     * enrollmentId URL-encoded into the path.
     */
    @PUT("authenticators/totp_in_app/enrollment/{enrollmentId}?platform_id=mp")
    Object verifyEnrollment(@Header("User-Agent") String userAgent, @Header("X-Verification-Code") String verificationCode, @Path("enrollmentId") String enrollmentId, @Query("site_id") String siteId, Continuation<? super TransactionCode> continuation);

    @POST("authenticators/totp_in_app/enrollment/on_scan")
    Object onScanEnrollment(@Header("Authorization") String authorization, @Header("User-Agent") String userAgent, @Header("X-Reauth-Token") String reauthToken, @retrofit2.http.Body ReauthenticationId reauthenticationId, Continuation<? super TransactionId> continuation);

    @POST("authenticators/totp_in_app/enrollment/start")
    Object startEnrollment(@Header("Authorization") String authorization, @Header("User-Agent") String userAgent, Continuation<? super TransactionId> continuation);
}
