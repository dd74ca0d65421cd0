/*
 * Contract for a check that accepts or rejects one input string.
 */
package com.quanerex.android.remedy.validators.kyc.local;

public interface LocalValidator {
    boolean isValid(String input);
}
