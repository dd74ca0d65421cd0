package com.quanerex.android.commons.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.quanerex.android.commons.core.model.CountryConfig;
import com.quanerex.android.commons.core.model.SiteId;
import com.quanerex.android.commons.core.preferences.CoreSharedPreferences;
import com.quanerex.android.commons.data.dispatcher.Dispatcher;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.tortadex.driver.R;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;

public final class CountryConfigManager {

    private static final String EX_MESSAGE = "Could not resolve SiteId from network location.";

    public static CountryConfig currentCountryConfig;
    public static Map countriesConfig;

    /**
     * Use to get common custom values of a given site id
     *
     * @param context Any context
     * @return the instance of CountryConfig with a set of common values
     */
    public static synchronized CountryConfig getCurrentCountryConfig(Context context) {
        // Loads lazily from the stored site id the first time. Holding the class lock keeps
        // concurrent first calls from loading twice.
        if (currentCountryConfig == null) {
            updateCountry(null, context);
        }
        return currentCountryConfig;
    }

    /**
     * @param context context needed to load the config
     * @return map with all common values for all site Ids
     */
    public static synchronized Map<SiteId, CountryConfig> getCountriesConfig(Context context) {
        if (countriesConfig == null) {
            try (InputStreamReader reader = new InputStreamReader(
                    context.getResources().openRawResource(R.raw.commons_core_countries_config))) {
                Type typeToken = new CountryConfigMapTypeToken().getType();
                // Any failure here leaves the map null, so the next call tries again and this call
                // returns null.
                countriesConfig = (Map) GsonParser.getInstance().fromReader(
                    reader,
                    typeToken
                );
            } catch (Exception ignored) {
                //do nothing
            }
        }
        return countriesConfig;
    }

    /**
     * Updates current country config values
     *
     * @param siteId  The site id
     * @param context Any context
     */
    public static void updateCountry(SiteId siteId, Context context) {

        SiteId resolvedSiteId;
        if (siteId == null) {
            CoreSharedPreferences preferences = new CoreSharedPreferences(context);
            // With no argument, the site id last stored in the default preferences is used.
            resolvedSiteId = SiteId.valueOfCheckingNullability(preferences.getSiteId());
        } else {
            String currentSiteId = siteId.toString();

            // Only valid ids are persisted, but an invalid id is still used below for this update.
            if (SiteId.isValidSite(currentSiteId)) {
                CoreSharedPreferences preferences = new CoreSharedPreferences(context);
                SharedPreferences.Editor editor = preferences.preferences.edit();
                editor.putString("site_id", currentSiteId);
                editor.apply();
            }
            resolvedSiteId = siteId;
        }

        if (resolvedSiteId == null || getCountriesConfig(context).get(resolvedSiteId) == null) {
            currentCountryConfig = new CountryConfig();
            // The id comes from the argument, so when the site id was read from preferences this
            // fallback gets a null id.
            currentCountryConfig.setId(siteId);
        } else {
            currentCountryConfig = getCountriesConfig(context).get(resolvedSiteId);
        }

        // The event carries the config's own site id, which may be null.
        SiteId id = currentCountryConfig == null ? null : currentCountryConfig.getSiteId();
        de.greenrobot.event.EventBus.getDefault().post(new CountryUpdatedEvent(id));
        Bundle eventBody = new Bundle();
        // An empty string stands for no site, because listeners receive the same Bundle on both
        // dispatchers.
        eventBody.putString("site", id != null ? id.name() : "");

        Dispatcher.publish("country_updated", eventBody);
        DispatcherRegistry.INSTANCE.publish("country_updated", eventBody);
    }

    /**
     * @return the current country config {@Locale}, returns a default {@link Locale} if {@link Locale} is null
     */
    public static Locale getCurrentLocale() {
        // Reads the cached config without loading it, so before the first load this returns the
        // default locale.
        if (currentCountryConfig != null && currentCountryConfig.getLocale() != null) {
            return currentCountryConfig.getLocale();
        } else {
            return Locale.getDefault();
        }
    }

    /**
     * Verifies if a country config was already configured
     *
     * @param context Any context
     * @return {@code true} if the current country config has been configured,
     * {@code false} otherwise
     */
    public static boolean isCountryConfigured(Context context) {
        // True only once a config with a non-null id has been resolved.
        return getCurrentCountryConfig(context).getId() != null;
    }

    /**
     * Gets the decimal format object to format numbers based on the currently selected country.
     *
     * @param context Any context
     * @return Decimal format with the format of the currently selected country.
     */
    public static DecimalFormat getDecimalFormat(Context context) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();

        symbols.setDecimalSeparator(getCurrentCountryConfig(context).getDecimalSeparator());
        symbols.setGroupingSeparator(getCurrentCountryConfig(context).getGroupingSeparator());

        // A new instance each call. With decimal ',' and grouping '.', 1234.567 formats as
        // "1.234,57".
        DecimalFormat df = new DecimalFormat();
        df.setDecimalFormatSymbols(symbols);
        df.setMaximumFractionDigits(2);

        return df;
    }

    /**
     * Gets the base url to profile in another country
     *
     * @param context Any context
     * @return url to view profile
     */
    @SuppressWarnings("FieldCanBeLocal")
    public static String getProfileBaseUrl(Context context) {
        // The two %s placeholders take the profile id and then the role.
        String DEFAULT_PROFILE_URL = "http://profile.marketplace.ar.example/profile/showProfile?id=%s&role=%s";
        if (getCurrentCountryConfig(context).getProfileBaseUrl() == null) {
            return DEFAULT_PROFILE_URL;
        } else {
            return getCurrentCountryConfig(context).getProfileBaseUrl();
        }

    }

    /**
     * @param context Any context
     * @return the 2 letter ISO3166 alpha-2 country code if available.
     */
    public static String resolveIdFromNetworkLocation(Context context) {
        try {
            // Reads the country of the resources' configuration locale, which is empty when that
            // locale has no country.
            return context.getResources().getConfiguration().locale.getCountry();
        } catch (Exception e) {
            throw new SiteIdNotResolvedException(EX_MESSAGE, e);
        }
    }

    /**
     * Unchecked, so callers are not forced to catch it.
     */
    public static class SiteIdNotResolvedException extends RuntimeException {

        private static final long serialVersionUID = 1207322369064158963L;

        public SiteIdNotResolvedException(String detailMessage, Exception trigger) {
            super(detailMessage, trigger);
        }

        public SiteIdNotResolvedException() {
        }
    }
}
