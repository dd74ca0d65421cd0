package com.quanerex.android.remedy.validators.kyc.remote;

import com.quanerex.android.remedy.dtos.RemoteValidation;

/**
 * Interface for remote validators.
 */
public interface RemoteKycValidator {

    /**
     * The validation method.
     *
     * @param text        The string to check.
     * @param validations The validations to comply
     * @return {@code true} if the text passes the validation.
     */
    boolean validate(String text, RemoteValidation validations);

    /**
     * Tells whether the data is valid.
     *
     * @return {@code true} if the data is valid.
     */
    boolean isValid();
}
