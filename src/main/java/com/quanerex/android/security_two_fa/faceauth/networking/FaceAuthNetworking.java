/*
 * Keeps the face-auth API service behind a Kotlin lazy, so FaceAuthServiceProvider.INSTANCE builds
 * it on the first access and reuses it afterwards.
 */
package com.quanerex.android.security_two_fa.faceauth.networking;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.quanerex.android.security_two_fa.faceauth.domine.service.FaceAuthApiService;

public final class FaceAuthNetworking {
    public final Lazy<FaceAuthApiService> service = LazyKt.lazy(FaceAuthServiceProvider.INSTANCE);
}
