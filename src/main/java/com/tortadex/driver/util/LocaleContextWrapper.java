/*
 * Applies a chosen locale to a context's resources and to the JVM default, and maps site ids and
 * geocoded positions to language or site codes. wrap changes the configuration of the given
 * context and of its application context, then returns a wrapper around the resulting context.
 * getCurrentLocale derives the language from the stored site id. The getCountryCode overloads
 * reverse-geocode one address, and the PositionDTO variant converts it with convertCountryCode.
 */
package com.tortadex.driver.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.tortadex.driver.BuildConfig;
import com.tortadex.driver.login.MeliDriverAuthenticationSiteManager;
import com.tortadex.driver.model.PositionDTO;
import com.quanerex.android.commons.core.model.SiteId;
import com.quanerex.android.commons.core.utils.CountryConfigManager;
import com.quanerex.android.commons.logging.Logger2;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Wrapper that manipulate the {@link Configuration} in order to retrieve the proper locale
 */
public final class LocaleContextWrapper extends ContextWrapper {

    /**
     * Private, so instances come only from wrap.
     */
    private LocaleContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(final Context context, final Locale newLocale) {
        final Context mutatedContext = updateBaseContext(context, newLocale);
        return new LocaleContextWrapper(mutatedContext);
    }

    /**
     * The locale is applied a second time to the application context of the new context, so
     * application-level resources use it as well.
     */
    private static Context updateBaseContext(final Context context, final Locale newLocale) {

        Context mutatedContext = applyNewLocaleConfig(context, newLocale);
        // Also apply the locale to the application context of the mutated context
        applyNewLocaleConfig(mutatedContext.getApplicationContext(), newLocale);
        return mutatedContext;
    }

    /**
     * On API 24 and above, the locale list and locale are set and a new configuration context is
     * returned. Below that, the locale field is set in place and the same context is returned.
     * Both paths change the JVM default locale and update the original resources' configuration.
     */
    private static Context applyNewLocaleConfig(final Context context, final Locale newLocale) {

        Context newContext = context;

        final Resources resources = newContext.getResources();

        final Configuration configuration = resources.getConfiguration();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(newLocale));
            configuration.setLocale(newLocale);
            newContext = newContext.createConfigurationContext(configuration);
        } else {
            configuration.locale = newLocale;
        }

        Locale.setDefault(newLocale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return newContext;
    }

    /**
     * MLB gives "pt", the seven listed ids give "es", and any other value, including null, falls
     * back to "pt".
     */
    public static Locale getCurrentLocale(final Context context) {
        String siteId = MeliDriverAuthenticationSiteManager.getSiteId(context);
        if (SiteId.MLB.name().equals(siteId)) {
            return new Locale("pt");
        }
        if (SiteId.MLM.name().equals(siteId)
                || SiteId.MLA.name().equals(siteId)
                || SiteId.MLC.name().equals(siteId)
                || SiteId.MCO.name().equals(siteId)
                || SiteId.MCU.name().equals(siteId)
                || SiteId.MPE.name().equals(siteId)
                || SiteId.MLU.name().equals(siteId)) {
            return new Locale("es");
        }
        return new Locale("pt");
    }

    /**
     * Requests at most one address and returns its country converted to a SiteId name. Returns ""
     * when no address is found, the country is unmapped, or geocoding throws IOException.
     */
    public static String getCountryCode(Geocoder geocoder, PositionDTO currentPosition) {
        try {
            List<Address> addressList = geocoder.getFromLocation(
                    currentPosition.getLatitude(),
                    currentPosition.getLongitude(),
                    1
            );
            return addressList != null && !addressList.isEmpty()
                    ? convertCountryCode(addressList.get(0).getCountryCode())
                    : "";
        } catch (IOException exception) {
            exception.getMessage();
            Logger2.debug("CountryProvider");
            return "";
        }
    }

    /**
     * Unlike the PositionDTO overload, this returns the raw country code and gives null rather
     * than "" when there is no result or geocoding fails.
     */
    public static String getCountryCode(Geocoder geocoder, Location currentPosition) {
        try {
            List<Address> addressList = geocoder.getFromLocation(
                    currentPosition.getLatitude(),
                    currentPosition.getLongitude(),
                    1);
            return addressList != null && !addressList.isEmpty() ? addressList.get(0).getCountryCode() : null;
        } catch (IOException exception) {
            exception.getMessage();
            Logger2.debug("CountryProvider");
            return null;
        }
    }

    /**
     * Only codes present in BuildConfig.AVAILABLE_COUNTRIES are mapped; for example, "AR" gives
     * "MLA" when it is listed. Codes that are empty, unlisted or absent from the switch give "".
     */
    public static String convertCountryCode(String countryCode) {
        List<String> availableCountries = BuildConfig.AVAILABLE_COUNTRIES;
        if (!TextUtils.isEmpty(countryCode) && availableCountries.contains(countryCode)) {
            switch (countryCode.toUpperCase(CountryConfigManager.getCurrentLocale())) {
                case "CL":
                    return SiteId.MLC.name();
                case "CO":
                    return SiteId.MCO.name();
                case "AR":
                    return SiteId.MLA.name();
                case "MX":
                    return SiteId.MLM.name();
                case "BR":
                    return SiteId.MLB.name();
                case "PE":
                    return SiteId.MPE.name();
                case "UY":
                    return SiteId.MLU.name();
                default:
                    return "";
            }
        }
        return "";
    }


}
