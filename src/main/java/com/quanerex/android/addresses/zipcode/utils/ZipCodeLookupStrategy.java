/*
 * Serves the page's lookup request. A non-blank zip code, which wins when both values are sent,
 * starts a network lookup through the view model's repository after cancelling any lookup still
 * running, and exposes its result as a fresh LiveData the view model observes. Otherwise a
 * non-blank location JSON is parsed and set directly. The page is answered ok as soon as a branch
 * is chosen, before any lookup or parse has succeeded.
 */
package com.quanerex.android.addresses.zipcode.utils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.quanerex.android.addresses.commons.models.Location;
import com.quanerex.android.addresses.commons.models.network.DataResponse;
import com.quanerex.android.addresses.zipcode.repository.api.LocationCallback;
import com.quanerex.android.addresses.zipcode.repository.api.ZipCodeApi;
import com.quanerex.android.addresses.zipcode.views.ZipCodeFinderWebViewActivity;
import com.quanerex.android.addresses.zipcode.viewmodels.ZipCodeResponseObserver;
import com.quanerex.android.addresses.zipcode.viewmodels.ZipCodeViewModel;
import com.quanerex.android.commons.core.model.SiteId;
import com.quanerex.android.commons.core.utils.CountryConfigManager;
import com.quanerex.android.commons.site.SiteManager;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.ActionStrategy;

import java.util.Map;

import kotlin.Pair;

import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

public final class ZipCodeLookupStrategy implements ActionStrategy {

    @SuppressWarnings("unchecked")
    @Override
    public final void handle(final @NotNull WebViewHost linker, @NotNull Object args, @NotNull ResultCallback callback) {
        LandingUtils.checkParameterNotNull(linker, "linker");
        LandingUtils.checkParameterNotNull(args, "args");
        // Non-map arguments return without any reply to the page.
        if(!(args instanceof Map)) return;

        // Both entries must hold strings; any other value type fails on assignment.
        String zipCode = ((Map<String, String>)args).get("zip_code");
        String locationString = ((Map<String, String>)args).get("location");

        // A null zip code, or one that StringsKt.isBlank rejects, falls through to the location branch.
        if(zipCode != null && !StringsKt.isBlank(zipCode)) {
            callback.onResult(com.facebook.appevents.integrity.a.z(new Pair("result", "ok")), null);
            final SiteId siteId = SiteManager.getInstance().getSiteId();

            if (siteId == SiteId.MLB) {
                // Keep only the digits of the zip code.
                StringBuilder digits = new StringBuilder();
                // Only for this site is the zip code reduced to its digits, e.g. "01310-100"
                // becomes "01310100"; input with no digits leaves an empty string to send.
                int length = zipCode.length();
                for (int i = 0; i < length; i++) {
                    char character = zipCode.charAt(i);
                    if (Character.isDigit(character)) {
                        digits.append(character);
                    }
                }
                zipCode = digits.toString();
            }

            ZipCodeFinderWebViewActivity activity = (ZipCodeFinderWebViewActivity) linker;

            ZipCodeViewModel viewModel = activity.viewModel;
            // A new observer is built for each lookup and kept on the view model so that onCleared
            // can detach it.
            viewModel.responseObserver = new ZipCodeResponseObserver(viewModel);

            com.google.mlkit.common.internal.model.a repository = viewModel.repository;
            String country = CountryConfigManager.getCurrentLocale().getCountry();
            LandingUtils.checkNotNullValue(country, "getCurrentLocale().country");

            // Each lookup gets its own LiveData, seeded with Loading; postValue delivers it
            // asynchronously on the main thread.
            MutableLiveData response = new MutableLiveData();
            response.postValue(DataResponse.Loading.INSTANCE);
            // Cancel the lookup still running before starting a new one.
            retrofit2.Call previousCall = (retrofit2.Call) repository.b_2;
            // The repository's b_2 field holds the last call made here; it is cancelled before
            // being replaced, so an older lookup does not keep running beside the new one.
            if (previousCall != null) {
                previousCall.cancel();
            }
            retrofit2.Call<Location> call = ((ZipCodeApi) repository.a_3).getLocation(country, zipCode);
            repository.b_2 = call;
            if (call != null) {
                call.enqueue(new LocationCallback(response));
            }
            // Storing the LiveData lets onCleared remove the forever observer, which no lifecycle
            // would ever release.
            viewModel.response = response;

            Observer responseObserver = viewModel.responseObserver;
            response.observeForever(responseObserver);
        } else if(locationString != null && !StringsKt.isBlank(locationString)) {
            callback.onResult(com.facebook.appevents.integrity.a.z(new Pair("result", "ok")), null);

            ZipCodeFinderWebViewActivity activity = (ZipCodeFinderWebViewActivity) linker;

            ZipCodeViewModel viewModel = activity.viewModel;

            // Gson uses its default field naming here, so keys must match Location's field names
            // as declared, unlike the snake_case that ZipCodeObserver writes; malformed JSON
            // throws after the ok reply.
            viewModel.location.setValue(new Gson().fromJson(locationString, Location.class));
        } else {
            // Neither value is usable, so the page gets an error reply and the activity an error
            // report.
            callback.onResult(com.facebook.appevents.integrity.a.z(new Pair("result", "Expected an object like {\"topic\": \"my_topic\", \"event_method\": \"my_method\"}")), "No zipcode or location were sent");
            ZipCodeFinderWebViewActivity activity = (ZipCodeFinderWebViewActivity) linker;
            activity.reportError(new Throwable("No zipcode or location were sent"));
        }
    }
}
