/*
 * Describes a page load error as an APP track at /webkit/error, carrying the url, status code,
 * error code and description.
 */
package com.quanerex.android.mlwebkit.page.tracker.melidata.paths;

import com.facebook.appevents.integrity.a;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.mlwebkit.utils.tracker.melidata.WebkitMeliDataPath;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ErrorEvent extends WebkitMeliDataPath {
    public final String url;
    public final String errorCode;
    public final Integer statusCode;
    public final String description;

    public ErrorEvent(String url, String errorCode, Integer statusCode, String description) {
        super("/webkit/error", TrackType.APP);
        this.url = url;
        this.errorCode = errorCode;
        this.statusCode = statusCode;
        this.description = description;
    }

    @Override
    public final List getParams() {
        // The constructor does not check its arguments; each of the four values, including the
        // Integer status code, goes through the inherited stringOrDefault before being stored
        // under its key.
        return a.u(MapsKt.mapOf(new Pair("url", stringOrDefault(this.url)), new Pair("status_code", stringOrDefault(this.statusCode)), new Pair("error_code", stringOrDefault(this.errorCode)), new Pair("description", stringOrDefault(this.description))));
    }
}
