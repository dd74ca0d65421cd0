/*
 * Builds an AddressesFloxFlow.Configuration from an intent. A Configuration passed as a
 * serializable extra is used as is. Otherwise the configuration is assembled from the query
 * parameters of the intent's data URI. The app and country ids fall back to a path lookup and to
 * the current site's country config. Any unrecognised query parameters are parsed as JSON into a
 * custom-data map. The result is null when no configuration can be formed.
 */
package com.quanerex.android.addresses.core.presentation.mapper;

import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.camera.core.processing.i;

import com.facebook.appevents.integrity.a;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quanerex.android.addresses.core.presentation.view.core.AddressesFloxBaseActivity;
import com.quanerex.android.commons.core.model.CountryConfig;
import com.quanerex.android.commons.core.utils.CountryConfigManager;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.site.SiteManager;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class ConfigurationExtractor {
    /**
     * Fallback from URI path to app id, used only when the URI has no "app" parameter.
     */
    public final Map appIdByPath;
    public final Intent intent;

    public ConfigurationExtractor(Intent intent) {
        LandingUtils.checkParameterNotNull(intent, "intent");

        this.intent = intent;

        this.appIdByPath = i.y("/addresses/v2/address", "MY_ML");
    }

    /**
     * Returns the extra first, then a URI-derived configuration, else null.
     */
    public final AddressesFloxFlow.Configuration extract(Context context) {
        Serializable configurationFromIntent;
        String appId;
        String countryId;
        AddressesFloxFlow.Configuration configuration;

        LandingUtils.checkParameterNotNull(context, "context");

        Bundle extras = this.intent.getExtras();
        if (extras != null) {
            configurationFromIntent = extras.getSerializable("ADDRESSES_FORM_FLOW_CONFIG_EXTRA");
        } else {
            configurationFromIntent = null;
        }

        // An extra of any other type is treated as absent, and the URI is used instead.
        if (configurationFromIntent instanceof AddressesFloxFlow.Configuration) {
            configuration = (AddressesFloxFlow.Configuration) configurationFromIntent;
        } else {
            configuration = null;
        }

        if (configuration == null) {

            Uri uri = this.intent.getData();

            if (uri != null) {
                appId = uri.getQueryParameter("app");
                if (appId == null) {

                    String parameterType = uri.getPath();
                    if (parameterType != null) {
                        // The path must match exactly. "/addresses/v2/address" gives "MY_ML", and
                        // any other path gives null, which makes extract return null.
                        appId = (String) this.appIdByPath.get(parameterType);
                    } else {
                        appId = null;
                    }
                    if (appId == null) {
                        return null;
                    }
                }

                countryId = uri.getQueryParameter("country");
                // With no "country" parameter, the country of the current site is used. The method
                // returns null if that site has no config or no country id.
                if (countryId == null) {

                    CountryConfig country = (CountryConfig) CountryConfigManager.getCountriesConfig(context)
                            .get(SiteManager.getInstance().getSiteId());

                    if (country != null) {
                        countryId = country.getCountryId();
                    } else {
                        countryId = null;
                    }
                    if (countryId == null) {
                        return null;
                    }
                }

                String zipCode = uri.getQueryParameter("zip_code");

                String city = uri.getQueryParameter("city");

                String addressIdString = uri.getQueryParameter("address_id");
                String addressId = uri.getQueryParameter("addressId");
                // "address_id" wins over "addressId" when both are present.
                if (addressIdString != null) {
                    addressId = addressIdString;
                }

                Long addressIdLong = null;

                if (addressId != null) {

                    // A non-numeric id such as "12a" becomes null instead of failing, while "42"
                    // becomes 42L.
                    addressIdLong = StringsKt.toLongOrNull(addressId);
                }

                Gson gson = new Gson();

                Iterable queryParameterNames = uri.getQueryParameterNames();
                LandingUtils.checkNotNullValue(queryParameterNames, "queryParameterNames");
                ArrayList customParameters = new ArrayList();

                for (Object parameterName : queryParameterNames) {
                    String key = (String) parameterName;

                    // Known parameters are left out of the custom data
                    Set contains = a.N(new String[]{"app", "country", "zip_code", "city", "address_id", "addressId", AddressesFloxBaseActivity.successDeepLink, AddressesFloxBaseActivity.safeSuccessDeepLink, AddressesFloxBaseActivity.cancelDeepLink, AddressesFloxBaseActivity.safeCancelDeepLink});
                    if (!contains.contains(key)) {
                        customParameters.add(parameterName);
                    }
                }
                ArrayList parsedParameters = new ArrayList();

                for (Object customParameter : customParameters) {
                    Pair pair;
                    String key2 = (String) customParameter;

                    try {

                        // Each value is decoded by Gson into a generic object. For example,
                        // "[1,2]" becomes a list and "{\"a\":1}" becomes a map, with numbers read
                        // as doubles.
                        Object parsedValue = gson.fromJson(uri.getQueryParameter(key2), Object.class);
                        pair = new Pair(key2, parsedValue);
                    } catch (JsonSyntaxException error) {
                        String parseValue = uri.getQueryParameter(key2);
                        String errorMessage = error.getMessage();
                        StringBuilder parseError = i.v("Error parsing JSON for parameter '", key2, "' with value: ", parseValue, " with AppID: ");
                        i.C(parseError, appId, ", country: ", countryId, ": ");
                        parseError.append(errorMessage);
                        String errorDetails = parseError.toString();
                        CrashTracker.notifyException(new TrackableException(errorDetails, error));
                        pair = null;
                    }
                    if (pair != null) {
                        parsedParameters.add(pair);
                    }
                }

                // Keys come from the URI's set of parameter names, so each key appears at most
                // once in the map.
                Map customData = MapsKt.toMap(parsedParameters);

                return new AddressesFloxFlow.Configuration(appId, countryId, zipCode, addressIdLong, customData, city);
            }
            // Reached when there is neither a Configuration extra nor a data URI.
            return null;
        }
        return configuration;
    }
}
