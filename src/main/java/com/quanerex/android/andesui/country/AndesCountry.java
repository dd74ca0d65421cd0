package com.quanerex.android.andesui.country;

/**
 * This enum have all the available countries for Andes.
 */
public enum AndesCountry {
    /**
     * Reordering constants changes ordinal() and the order of values().
     */
    AR, BR, CL, CO, MX, CR, PE, EC, PA, DO, UY, VE, BO, PY, GT, HN, NI, SV, PR, CU;

    public static final AndesCountryCompanion Companion = new AndesCountryCompanion();
}
