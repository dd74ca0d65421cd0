package com.quanerex.android.login;

/**
 * A transactional login's result: the grant code and, when the server sent one, how it is
 * authorized. The role of the merged androidx.work.impl.model.c that the login flow uses.
 */
public final class GrantCodeResult {
    public final String code;
    public final AuthorizationInformation authorizationInformation;

    public GrantCodeResult(String code, AuthorizationInformation authorizationInformation) {
        this.code = code;
        this.authorizationInformation = authorizationInformation;
    }
}
