package com.quanerex.android.remedy.validators.remedy.rules;

import android.content.Context;

import com.tortadex.driver.R;

/**
 * Validates numeric values where a standard or prefixed format
 * is used to identify taxpayers in Argentina.
 *
 * <p>The rule:</p>
 * <ul>
 * <li>Extracts only numeric digits from the input string.</li>
 * <li>Supports both 11-digit (CUIT/CUIL) and 14-digit
 *     (prefixed CUIT/CUIL) formats.</li>
 * <li>Performs checksum verification using modulus-11
 *     weighting algorithms.</li>
 * </ul>
 *
 * <p>If validation fails, {@link #getError()} returns a
 * localized error message, and {@link #getText()} returns
 * the processed numeric text (if any).
 */
public final class CuitRule implements ValidationRule {

    /**
     * Weights used for 11-digit CUIT/CUIL validation.
     */
    public static final int[] SECUENCE_11 = {11, 10, 9, 8, 7, 6, 5, 4, 3, 2};

    /**
     * Extended weights used for 14-digit tax ID variants.
     */
    public static final int[] SECUENCE_13 = {6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};

    /**
     * The validation error message.
     */
    public String error;

    /**
     * The numeric string after processing.
     */
    public String text;

    /**
     * The method implementing the rule.
     *
     * @param text    the string to check.
     * @param context the application context.
     * @return {@code true} if the text complies with the rule.
     * {@code false} otherwise.
     */
    @Override
    public final boolean validate(final String text, final Context context) {
        // Every non-digit is stripped, so "20-12345678-9" becomes "20123456789". All length checks
        // below count digits only.
        this.text = text.replaceAll("[^\\d]", "");

        if (this.text.isEmpty()) {
            // Empty input fails with an empty error, so no message is shown.
            error = "";
            return false;
        }

        // && binds tighter than ||. An 11-digit value uses SECUENCE_11, only a 14-digit value
        // reaches the 13-weight check, and any other length fails.
        final boolean isValid =
                isValidCuit(this.text) || this.text.length() == 14 && isValidCuit13Variant(this.text);

        if (!isValid) {
            error = context.getString(R.string.remedy_error_manual_input_wrong_cuit_or_cuil);
            return false;
        }
        return true;
    }

    @Override
    public final boolean validateTyping(final String text, final Context context) {
        return false;
    }

    @Override
    public final String getError() {
        return (error == null) ? "" : error;
    }

    @Override
    public final String getText() {
        return this.text;
    }

    /**
     * Computes the modulus-11 verification digit for a numeric string.
     *
     * <p>Each digit of the input (from right to left) is multiplied by its
     * corresponding weight from {@code sequence}. The total sum is then used to
     * calculate the control digit.</p>
     *
     * @param cuit     the numeric string to process
     * @param sequence the weight sequence to apply
     * @return the computed verification digit
     */
    public final int verifyCode(final String cuit, final int[] sequence) {
        int sum = 0;
        for (int i = cuit.length() - 1; i >= 0; i--) {
            // Weights are aligned to the right end of sequence. With SECUENCE_11, a 9-digit input
            // uses weights 10..2 and a 10-digit input uses 11..2. An input longer than sequence
            // would index below zero.
            sum += Integer.parseInt(cuit.substring(i, i + 1)) * sequence[sequence.length - cuit.length() + i];
        }
        final int mod11 = 11 - sum % 11;
        // Results of 10 and 11 both map to 0. For example, a sum of 22 gives 11 and a sum of 23
        // gives 10, and both become 0.
        return mod11 > 9 ? 0 : mod11;
    }

    /**
     * Performs checksum validation for a standard 11-digit CUIT/CUIL.
     *
     * @param text the numeric CUIT/CUIL string
     * @return {@code true} if the control digits are valid
     */
    public final boolean isValidCuit(final String text) {
        boolean isValid = false;
        // hasDifferentDigits rejects values like "11111111111". The 10th digit is derived from the
        // first 9, the 11th from those 10, and the whole rebuilt string must equal the input.
        if (text.length() == 11 && hasDifferentDigits(text, 9)) {
            final int verifyDigit = verifyCode(text.substring(0, 9), SECUENCE_11);
            final int lastDigit = verifyCode(text.substring(0, 9) + verifyDigit, SECUENCE_11);
            final String cuitString = text.substring(0, 9) + verifyDigit + lastDigit;
            isValid = cuitString.equals(text);
        }
        return isValid;
    }

    /**
     * Performs checksum validation for a 14-digit CUIT/CUIL variant.
     *
     * @param text the numeric CUIT/CUIL string
     * @return {@code true} if the control digits are valid
     */
    private boolean isValidCuit13Variant(final String text) {
        // The caller guarantees 14 digits. Digits 13 and 14 are recomputed from the first 12,
        // using 12 and then all 13 weights.
        final int verifyDigit = verifyCode(text.substring(0, 12), SECUENCE_13);
        final int lastDigit = verifyCode(text.substring(0, 12) + verifyDigit, SECUENCE_13);
        final String cuitString = text.substring(0, 12) + verifyDigit + lastDigit;
        return cuitString.equals(text);
    }

    /**
     * Recursively ensures the given string does not consist entirely of the same digit.
     *
     * @param number the numeric string to inspect
     * @param actual the digit value to test (decreasing down to 0)
     * @return {@code true} if the string is not made of a single repeated digit
     */
    public final boolean hasDifferentDigits(final String number, final int actual) {
        // Compares against same-length strings of "9", then "8", down to "0". The result is true
        // only after all ten fail to match, which is when actual drops below 0.
        return actual < 0 || !number.equals(new String(new char[number.length()]).replace("\0", Integer.toString(actual))) && hasDifferentDigits(number, actual - 1);
    }
}
