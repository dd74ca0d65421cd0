/*
 * Serializable holder that pairs a token string with the AuthApplication it belongs to. No code in
 * the class assigns either field, so a default-constructed instance returns null from both getters
 * until deserialization fills them.
 */
package com.quanerex.android.registration.core.model;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class AccessToken implements Serializable {

    private static final long serialVersionUID = -3741552843293779710L;

    private String token;
    private AuthApplication application;

    public AuthApplication getApplication() {
        return application;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "AccessToken{" +
                "token='" + token + '\'' +
                ", application=" + application +
                '}';
    }
}
