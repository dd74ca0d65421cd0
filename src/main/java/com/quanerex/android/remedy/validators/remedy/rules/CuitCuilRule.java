package com.quanerex.android.remedy.validators.remedy.rules;

import android.content.Context;

import com.tortadex.driver.R;

/**
 * Validates the input text as a valid CUIT/CUIL number.
 * <p>
 * The rule applies the CUIT/CUIL check-digit algorithm when the
 * prefix is {@code kyc}, the document type is {@code CUIL} or the
 * number starts with {@code 3}; any other input is rejected.
 * If the text is valid, {@link #getText()} returns the normalized
 * digits of the value; otherwise, {@link #getError()} provides
 * a localized error message.
 */
public final class CuitCuilRule implements ValidationRule {

    /**
     * The Prefix to validate for
     */
    public final String prefix;

    /**
     * The document type to validate
     */
    public final String idType;

    /**
     * The validation error message.
     */
    public String error;

    /**
     * The normalized output text resulting from the validation.
     */
    public String text;

    /**
     * Class constructor
     *
     * @param idType The document type to validate
     * @param prefix The Prefix to validate for
     */
    public CuitCuilRule(final String idType,
                        final String prefix) {
        this.idType = idType;
        this.prefix = prefix;
    }

    /**
     * The method implementing the rule.
     *
     * @param text    the string to check.
     * @param context the application context.
     * @return {@code true} if the text complies with the rule.
     * {@code false} otherwise.
     */
    @Override
    public final boolean validate(final String text,
                                  final Context context) {
        // Non-digits are dropped, so "20-12345678-9" becomes "20123456789".
        this.text = text.replaceAll("[^\\d]", "");

        if (this.text.isEmpty()) {
            error = "";
            return false;
        }

        // Digits past the 11th are cut. A longer value is judged on its first 11 digits, and
        // getText returns the trimmed value.
        if (this.text.length() > 11) {
            final StringBuilder builder = new StringBuilder(this.text);
            builder.delete(11, this.text.length());
            this.text = builder.toString();
        }

        boolean isValid = false;
        // Without the kyc prefix or the CUIL type, only numbers starting with 3 are checked.
        // Others fail without running the checksum.
        if ("kyc".equalsIgnoreCase(prefix)
                || "CUIL".equalsIgnoreCase(idType)
                || this.text.startsWith("3")) {
            isValid = isValidCuitV2(this.text);
        }

        if (!isValid) {
            error = context.getString(R.string.remedy_error_manual_input_wrong_cuit_or_cuil);
            // The "%@" placeholder takes idType, so idType must be non-null once validation fails.
            error = error.replace("%@", this.idType);
        }

        return isValid;
    }

    @Override
    public final boolean validateTyping(final String text, final Context context) {
        return false;
    }

    @Override
    public final String getError() {
        return error;
    }

    @Override
    public final String getText() {
        return this.text;
    }

    /**
     * Validates a CUIT/CUIL number using its checksum algorithm.
     * <p>
     * The check digit is computed by applying a weighted sum
     * and then subtracting the modulo 11 remainder from 11.
     *
     * @param text the numeric string to validate.
     * @return {@code true} if the CUIT/CUIL is valid, {@code false} otherwise.
     */
    private boolean isValidCuitV2(final String text) {


        boolean isValid = false;

        if (text.length() == 11) {

            // Weights apply to the first ten digits; the 11th digit is the check digit.
            final Integer[] weights = {5, 4, 3, 2, 7, 6, 5, 4, 3, 2};
            final char[] chars = text.toCharArray();
            // Compute the sum of all digits multiplied by their respective weights
            Integer sum = 0;
            for (int i = 0; i < 10; i++) {
                sum += Character.getNumericValue(chars[i]) * weights[i];
            }

            // Calculate the check digit using modulo 11
            Integer verifierDigit = 11 - (sum % 11);

            // A result of 11 maps to 0
            if (verifierDigit == 11) {
                // Only 11 maps to 0. A result of 10 (sum % 11 == 1) never equals a single digit,
                // so such numbers always fail.
                verifierDigit = 0;
            }

            // Compare the calculated check digit with the last digit in the input
            isValid = verifierDigit.equals(Character.getNumericValue(chars[10]));
        }

        return isValid;
    }
}
