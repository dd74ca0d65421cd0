/*
 * Describes page usage as a VIEW track at /webkit/usage, unlike the other page events, which are
 * APP tracks.
 */
package com.quanerex.android.mlwebkit.page.tracker.melidata.paths;

import com.facebook.appevents.integrity.a;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.mlwebkit.utils.tracker.melidata.WebkitMeliDataPath;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class UsageEvent extends WebkitMeliDataPath {
    public final String url;
    public final List<String> queryParams;

    public UsageEvent(String url, List<String> queryParams) {
        super("/webkit/usage", TrackType.VIEW);
        this.url = url;
        this.queryParams = queryParams;
    }

    @Override
    public final List getParams() {
        // version_webkit is always the literal v2, independent of the tracker's webkitVersion;
        // query_params holds the list given to the constructor.
        return a.u(MapsKt.mapOf(new Pair("version_webkit", "v2"), new Pair("query_params", this.queryParams), new Pair("url", obfuscateURL(stringOrDefault(this.url)))));
    }
}
