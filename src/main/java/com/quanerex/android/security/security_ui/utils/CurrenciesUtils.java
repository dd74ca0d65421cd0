/*
 * Gives the security UI the site-specific DecimalFormat, which it takes from CountryConfigManager
 * for the given context.
 */
package com.quanerex.android.security.security_ui.utils;

import android.content.Context;

import com.quanerex.android.commons.core.utils.CountryConfigManager;

import java.text.DecimalFormat;

public final class CurrenciesUtils {

    /**
     * Returns the DecimalFormat configured for the current site.
     */
    public static DecimalFormat getDecimalFormatBySite(final Context c) {
        return CountryConfigManager.getDecimalFormat(c);
    }
}
