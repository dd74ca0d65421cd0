package com.quanerex.android.security_two_fa.totpinapp.api;

import kotlin.coroutines.Continuation;

import retrofit2.http.i;
import retrofit2.http.o;
import retrofit2.http.t;

public interface ValidationApi {
    /**
     * Here User-Agent comes before Authorization, the reverse of EnrollmentApi, so match the
     * argument order carefully.
     */
    @o("authenticators/totp_in_app/validation")
    Object validate(@i("User-Agent") String userAgent, @i("Authorization") String authorization, @i("X-Verification-Code") String verificationCode, @t("site_id") String siteId, Continuation<? super kotlin.g> continuation);
}
