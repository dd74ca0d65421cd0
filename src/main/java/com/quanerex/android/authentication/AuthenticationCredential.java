package com.quanerex.android.authentication;

/**
 * The user id and password that AuthTask offers to save through Smart Lock after a login.
 */
public final class AuthenticationCredential {
    public final String id;
    public final String password;

    public AuthenticationCredential(String id, String password) {
        this.id = id;
        this.password = password;
    }
}
