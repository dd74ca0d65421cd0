/*
 * Serializable set of user profile fields with only a no-argument constructor and no accessors, so
 * its private fields are filled and read only through reflection, as a deserializer does.
 */
package com.quanerex.android.authentication;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
class AuthenticatedUser implements Serializable {

    private String email;
    private String firstName;
    private String id;
    private String lastName;
    private String nickname;
    private String operatorId;
    private String rootUserId;
    private String siteId;
    private String status;

    public AuthenticatedUser() {
        // purposely empty
    }
}
