package com.facebook.internal;

/**
 * Merged helper class. The liveness tracker makes one as a helper of its own; no member of it is
 * called on the liveness path.
 * It is also the KYC inputs' CNPJ check.
 */
public final class s0 implements com.quanerex.android.remedy.validators.kyc.local.LocalValidator {

    /**
     * The CNPJ check (validation case "cnpj"): fourteen digits, punctuation aside, whose last two
     * are the modulo-11 check digits of the ones before them.
     */
    @Override
    public boolean isValid(String input) {
        String digits = input.replaceAll("[^\\d]", "");
        if (digits.length() != 14 || digits.chars().distinct().count() == 1) {
            return false;
        }
        return checkDigit(digits, 12) == digits.charAt(12) - '0' && checkDigit(digits, 13) == digits.charAt(13) - '0';
    }

    private static int checkDigit(String digits, int length) {
        int sum = 0;
        int weight = 2;
        for (int i = length - 1; i >= 0; i--) {
            sum += (digits.charAt(i) - '0') * weight;
            weight = weight == 9 ? 2 : weight + 1;
        }
        int rest = sum % 11;
        return rest < 2 ? 0 : 11 - rest;
    }
}
