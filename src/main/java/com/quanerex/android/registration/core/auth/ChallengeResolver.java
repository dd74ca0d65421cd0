package com.quanerex.android.registration.core.auth;

/**
 * The resolver of a registration challenge's kind (the web page challenge, kind 4): the screen
 * opens its page when one exists for the challenge's type.
 */
public final class ChallengeResolver {

    public final int kind;

    public ChallengeResolver(final int kind) {
        this.kind = kind;
    }
}
