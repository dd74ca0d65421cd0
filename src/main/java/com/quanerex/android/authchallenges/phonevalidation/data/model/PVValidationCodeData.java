/*
 * Mutable holder for a verification id, phone number, code length and callback URL, with public
 * fields that can change after construction. A holder can start empty, copy another holder, set
 * only the id and phone, or set all four from strings.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class PVValidationCodeData {
    public int codeLength;
    public String verificationId;
    public String phoneNumber;
    public String callbackUrl;

    public PVValidationCodeData() {
    }

    /**
     * Copies field by field, so both holders share the same String instances, but a later change
     * to one holder's fields does not affect the other.
     */
    public PVValidationCodeData(PVValidationCodeData data) {
        this.codeLength = data.codeLength;
        this.verificationId = data.verificationId;
        this.phoneNumber = data.phoneNumber;
        this.callbackUrl = data.callbackUrl;
    }

    /**
     * Leaves codeLength at 0 and callbackUrl null.
     */
    public PVValidationCodeData(String id, String phoneInternationalFormat) {
        this.verificationId = id;
        this.phoneNumber = phoneInternationalFormat;
    }

    public PVValidationCodeData(String id, String phoneInternationalFormat, String codeLength, String callback) {
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(phoneInternationalFormat, "phoneInternationalFormat");
        LandingUtils.checkParameterNotNull(codeLength, "codeLength");
        LandingUtils.checkParameterNotNull(callback, "callback");
        // Parsed before any field is set: "6" gives 6, while "six" throws NumberFormatException
        // and no object is created.
        int parsedCodeLength = Integer.parseInt(codeLength);
        this.verificationId = id;
        this.phoneNumber = phoneInternationalFormat;
        this.codeLength = parsedCodeLength;
        this.callbackUrl = callback;
    }
}
