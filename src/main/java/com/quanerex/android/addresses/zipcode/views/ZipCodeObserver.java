/*
 * One observer class serves three LiveData streams of the zip code activity, chosen by the type
 * given at construction: 0 switches between web view and spinner on a loading flag, 1 returns a
 * found location as the activity result, and any other value finishes the activity with an error
 * map. The type must match the value the stream emits or the cast in onChanged fails, and null
 * values are ignored in every case.
 */
package com.quanerex.android.addresses.zipcode.views;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.quanerex.android.addresses.commons.models.Location;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

public final class ZipCodeObserver implements Observer {
    public final int type;
    public final ZipCodeFinderWebViewActivity activity;

    public ZipCodeObserver(ZipCodeFinderWebViewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        switch (this.type) {
            case 0: {
                // Loading state: show the spinner instead of the web view.
                ZipCodeFinderWebViewActivity activity = this.activity;
                Boolean loading = (Boolean) it;
                if (loading != null) {
                    if (loading) {
                        activity.webViewComponent.setVisibility(View.GONE);
                        View spinner = activity.spinner;
                        spinner.setVisibility(View.VISIBLE);
                    } else {
                        activity.webViewComponent.setVisibility(View.VISIBLE);
                        View spinner = activity.spinner;
                        spinner.setVisibility(View.GONE);
                    }
                }
                return;
            }
            case 1: {
                // A location was found: hand it back as the activity result.
                ZipCodeFinderWebViewActivity activity = this.activity;
                Location location = (Location) it;
                if (location != null) {
                    // -1 is Activity.RESULT_OK.
                    activity.resultCode = -1;
                    com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
                    // Fields are written in snake_case, e.g. a field zipCode becomes the key
                    // zip_code.
                    builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                    Gson gson = builder.create();
                    // The extra carries the location as a compact JSON string rather than a
                    // Parcelable.
                    Intent intent = new Intent().putExtra("location", gson.toJsonTree(location).toString());
                    Integer resultCode = activity.resultCode;
                    LandingUtils.checkNotNull(resultCode);
                    activity.setResult2(resultCode, intent);
                }
                return;
            }
            default: {
                ZipCodeFinderWebViewActivity activity = this.activity;
                Map errorDetails = (Map) it;
                if (errorDetails != null) {
                    // The message is the map's toString form, e.g. {message=Not Found, status=404,
                    // error=HTTP 404 Not Found} for a map built by ZipCodeViewModel.handleError.
                    activity.finishWithError(errorDetails.toString());
                }
                return;
            }
        }
    }
}
