package com.quanerex.android.security_two_fa.faceauth.networking;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FaceAuthNetworking {
    /**
     * The service is built on first access and reused afterwards.
     */
    public final Lazy service = LazyKt.lazy(FaceAuthApiRestAdapter$service$2.INSTANCE);
}
