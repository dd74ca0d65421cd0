package com.quanerex.android.security_two_fa.faceauth.domine.repository;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateRequest;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationRequest;
import com.quanerex.android.security_two_fa.faceauth.domine.source.HostPortExtractor;
import com.quanerex.android.security_two_fa.faceauth.utils.Retry;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Runs the create and validate operations on the IO dispatcher set in the constructor.
 */
public final class FaceAuthRepository {
    public final HostPortExtractor apiSource;
    public final CoroutineDispatcher dispatcher;
    public final Retry utils;

    public FaceAuthRepository(HostPortExtractor hostPortExtractor) {
        // The IO dispatcher is fixed here rather than passed in, so every instance uses it.
        CoroutineDispatcher dispatcherIO = Dispatchers.getIO();
        LandingUtils.checkParameterNotNull(dispatcherIO, "dispatcherIO");
        this.dispatcher = dispatcherIO;
        this.apiSource = hostPortExtractor;
        // Each repository gets its own Retry instance.
        this.utils = new Retry();
    }

    /**
     * The result is delivered through the given continuation.
     */
    public final Object create(FACreateRequest request, Continuation continuation) {
        return LandingUtils.runWithContext(this.dispatcher, new FaceAuthApiRepository$create$2(this, request, null), continuation);
    }

    public final Object validate(FAValidationRequest request, Continuation continuation) {
        return LandingUtils.runWithContext(this.dispatcher, new FaceAuthApiRepository$validation$2(this, request, null), continuation);
    }
}
