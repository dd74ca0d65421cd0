/*
 * Immutable wrapper for one response string to a challenge. The constructor stores it unchecked,
 * so a null is kept and toString prints it as null.
 */
package com.quanerex.android.registration.core.model;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class ChallengeResponse implements Serializable {

    private static final long serialVersionUID = -2004745586532873938L;

    private final String response;

    public ChallengeResponse(final String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "ChallengeResponse{" +
                "response='" + response + '\'' +
                '}';
    }
}
