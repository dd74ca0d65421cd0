package com.google.android.play.core.appupdate;

/**
 * A merged class under the optimiser's name (nothing here is Play Core code). Written:
 * {@code r}, the KYC currency field's decimal text.
 */
public final class c {

    /**
     * The digits as an amount with two decimals after the separator: "12345" with "." is
     * "123.45", "5" is "0.05"; leading zeros of the whole part go.
     */
    public static String r(String digits, String separator) {
        StringBuilder padded = new StringBuilder(digits);
        while (padded.length() < 3) {
            padded.insert(0, '0');
        }
        String whole = padded.substring(0, padded.length() - 2).replaceFirst("^0+(?=\\d)", "");
        return whole + separator + padded.substring(padded.length() - 2);
    }
}
