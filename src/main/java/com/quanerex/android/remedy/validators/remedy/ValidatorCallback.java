package com.quanerex.android.remedy.validators.remedy;

/**
 * A screen whose text field is checked by a validator; it is handed to the validator as its
 * listener.
 */
public interface ValidatorCallback extends ValidatorListener {
}
