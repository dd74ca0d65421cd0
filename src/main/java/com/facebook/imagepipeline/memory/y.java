package com.facebook.imagepipeline.memory;

/**
 * Merged class. Here, the feature flag tracker that the app monitoring setup hands to FeatureFlags:
 * while one is set, flag lookups are reported to the monitor. No member of it is called.
 * It is also the KYC inputs' date check.
 */
public final class y implements com.quanerex.android.remedy.validators.kyc.local.LocalValidator {

    /** The date check (validation case "date"): a real day as ddMMyyyy, separators aside. */
    @Override
    public boolean isValid(String input) {
        String digits = input.replaceAll("[^\\d]", "");
        if (digits.length() != 8) {
            return false;
        }
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("ddMMyyyy", java.util.Locale.ROOT);
        format.setLenient(false);
        try {
            format.parse(digits);
            return true;
        } catch (java.text.ParseException e) {
            return false;
        }
    }
}
