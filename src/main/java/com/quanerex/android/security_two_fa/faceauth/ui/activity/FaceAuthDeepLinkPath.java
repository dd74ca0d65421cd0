/*
 * Maps the two face-auth deep-link actions, creating and validating a transaction, to the URI
 * paths the orchestrator's links use.
 */
package com.quanerex.android.security_two_fa.faceauth.ui.activity;

public enum FaceAuthDeepLinkPath {
    CREATE("/face-auth/create"),
    VALIDATE("/face-auth/validation");

    private final String path;

    FaceAuthDeepLinkPath(String path) {
        this.path = path;
    }

    public final String getPath() {
        return this.path;
    }
}
