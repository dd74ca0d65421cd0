/*
 * Holds the face-auth API source, an IO coroutine dispatcher and the Retry singleton. Its `create`
 * and `validate` methods pass the repository itself and the request to the FaceAuthCreateKt and
 * FaceAuthValidationKt helpers. Both methods take a Continuation, which is how Kotlin suspend
 * functions look from Java, so the return value may be the coroutine-suspended marker rather than
 * a result.
 */
package com.quanerex.android.security_two_fa.faceauth.domine.repository;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateRequest;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationRequest;
import com.quanerex.android.security_two_fa.faceauth.domine.source.FaceAuthApiSource;
import com.quanerex.android.security_two_fa.faceauth.utils.Retry;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class FaceAuthRepository {
    public final FaceAuthApiSource apiSource;
    public final CoroutineDispatcher dispatcher;
    public final Retry utils;

    public FaceAuthRepository(FaceAuthApiSource apiSource) {
        // The dispatcher is always Dispatchers.IO and cannot be replaced through the constructor.
        CoroutineDispatcher dispatcherIO = Dispatchers.getIO();
        LandingUtils.checkParameterNotNull(dispatcherIO, "dispatcherIO");
        this.dispatcher = dispatcherIO;
        this.apiSource = apiSource;
        this.utils = Retry.INSTANCE;
    }

    public final Object create(FACreateRequest request, Continuation continuation) {
        // Returns whatever the helper returns, so callers must handle suspension as with any
        // suspend call.
        return FaceAuthCreateKt.create(this, request, continuation);
    }

    public final Object validate(FAValidationRequest request, Continuation continuation) {
        return FaceAuthValidationKt.validate(this, request, continuation);
    }
}
