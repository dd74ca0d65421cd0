/*
 * Id and validation URL of an authentication transaction, serializable.
 */
package com.quanerex.android.authentication;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
class AuthenticationTransaction implements Serializable {

    private String id;
    private String validationUrl;

    public AuthenticationTransaction() {
        // required empty constructor
    }

    /**
     * Stores both values exactly as given, with no null or empty checks.
     */
    public AuthenticationTransaction(final String id, final String validationUrl) {
        this.id = id;
        this.validationUrl = validationUrl;
    }
}
