package com.quanerex.android.security_two_fa.faceauth.domine.source;

import com.quanerex.android.security_two_fa.faceauth.networking.FaceAuthNetworking;

/**
 * The face-auth repository's API source (the role that the merged HostPortExtractor held for it):
 * the networking whose service the repository calls.
 */
public final class FaceAuthApiSource {
    public final Object delegate;

    public FaceAuthApiSource(FaceAuthNetworking networking) {
        this.delegate = networking;
    }
}
