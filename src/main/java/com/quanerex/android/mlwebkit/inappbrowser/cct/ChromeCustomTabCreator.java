/*
 * Opens an in-app browser tab for the URL described by a config provider. The method builds the
 * config, sends a tracking event with the raw url query parameter and all query parameter names,
 * and only then styles the tab and checks the URL. Because of that order, an event is sent even
 * when the launch fails. A null, empty or non-matching URL raises InvalidUrlInAppBrowserException,
 * and any failure while building or launching the tab raises UnknownInAppBrowserException.
 */
package com.quanerex.android.mlwebkit.inappbrowser.cct;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.mlwebkit.inappbrowser.config.InAppBrowserConfig;
import com.quanerex.android.mlwebkit.inappbrowser.config.InAppBrowserConfigProvider;
import com.quanerex.android.mlwebkit.inappbrowser.error.InvalidUrlInAppBrowserException;
import com.quanerex.android.mlwebkit.inappbrowser.error.UnknownInAppBrowserException;
import com.quanerex.android.mlwebkit.inappbrowser.tracking.DeeplinkTracker;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class ChromeCustomTabCreator {
    public final InAppBrowserConfigProvider configProvider;
    public final DeeplinkTracker trackInAppBrowser;

    public ChromeCustomTabCreator(InAppBrowserConfigProvider inAppBrowserConfigProvider, DeeplinkTracker deeplinkTracker) {
        LandingUtils.checkParameterNotNull(inAppBrowserConfigProvider, "configProvider");
        LandingUtils.checkParameterNotNull(deeplinkTracker, "trackInAppBrowser");
        this.configProvider = inAppBrowserConfigProvider;
        this.trackInAppBrowser = deeplinkTracker;
    }

    public final void launchChromeCustomTab(Context context) throws InvalidUrlInAppBrowserException, UnknownInAppBrowserException {
        LandingUtils.checkParameterNotNull(context, "context");
        InAppBrowserConfig buildConfig = this.configProvider.buildConfig();
        DeeplinkTracker deeplinkTracker = this.trackInAppBrowser;
        InAppBrowserConfigProvider inAppBrowserConfigProvider = this.configProvider;
        Objects.requireNonNull(deeplinkTracker);
        LandingUtils.checkParameterNotNull(inAppBrowserConfigProvider, "data");
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        Uri uri = inAppBrowserConfigProvider.uri;
        String queryParameter;
        // The tracked url is read straight from the Uri, not from the config; a missing Uri or
        // parameter is reported as "not_value".
        if (uri == null || (queryParameter = uri.getQueryParameter("url")) == null) {
            queryParameter = "not_value";
        }
        hashMap2.put("url", queryParameter);
        Uri uri2 = inAppBrowserConfigProvider.uri;
        Iterable queryParameterNames;
        if (uri2 != null) {
            queryParameterNames = uri2.getQueryParameterNames();
        } else {
            queryParameterNames = null;
        }
        ArrayList arrayList = new ArrayList();
        if (queryParameterNames != null) {
            for (String name : (Iterable<String>) queryParameterNames) {
                arrayList.add(name);
            }
        }
        // With no Uri the names list stays empty but is still sent; names and url go in separate
        // maps, each added by its own withData call on the same track.
        hashMap.put("query_param_name", arrayList);
        Melidata2 melidata = deeplinkTracker.dataTracker;
        TrackType trackType = TrackType.APP;
        Objects.requireNonNull(melidata);
        new TrackBuilder(trackType, "/webkit/in_app_browser").withData(hashMap).withData(hashMap2).send();
        CustomTabsIntent.Builder eVar = new CustomTabsIntent.Builder();
        // Bare hex digits are expected since '#' is prepended, so "3483FA" parses to 0xFF3483FA. A
        // value that Color.parseColor rejects throws its IllegalArgumentException here, outside
        // the try, so it is not turned into an in-app browser exception.
        int parseColor = Color.parseColor("#" + buildConfig.color);
        // the toolbar color is always made fully opaque
        eVar.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(parseColor | 0xff000000).build());
        eVar.setShowTitle(buildConfig.showTitle);
        // z marks a non-null empty URL. A null URL leaves z false but still fails below, because
        // the match check treats null as no match.
        boolean z = false;
        CharSequence url = buildConfig.url;
        if (url != null) {
            if (url.length() == 0) {
                z = true;
            }
        }
        if (!z) {
            // The URL must start with an http or https scheme followed by a host ending in a dot
            // and 2 to 6 letters. Matching ignores case.
            Regex regex = new Regex("^((http|https)://)[a-zA-Z0-9@:%._\\+~#?&//=-]{2,256}\\.[a-z]{2,6}\\b([-a-zA-Z0-9@:%._\\+~#?&//=]*)", RegexOption.IGNORE_CASE);
            if (url == null ? false : regex.containsMatchIn(url)) {
                try {
                    CustomTabsIntent preferenceStore = eVar.build();
                    // When keepOnStack is false the tab is marked NO_HISTORY, so it is dropped
                    // from the back stack once the user leaves it.
                    if (!buildConfig.keepOnStack) {
                        preferenceStore.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    preferenceStore.launchUrl(context, Uri.parse(buildConfig.url));
                } catch (Throwable unused) {
                    throw new UnknownInAppBrowserException(buildConfig.url);
                }
            } else {
                throw new InvalidUrlInAppBrowserException(buildConfig.url);
            }
        } else {
            throw new InvalidUrlInAppBrowserException(buildConfig.url);
        }
    }
}
