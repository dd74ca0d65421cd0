/*
 * Describes a rendered page as an APP track at /webkit/rendered whose only field is the url.
 */
package com.quanerex.android.mlwebkit.page.tracker.melidata.paths;

import com.facebook.appevents.integrity.a;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.mlwebkit.utils.tracker.melidata.WebkitMeliDataPath;

import java.util.List;

import kotlin.Pair;

public final class RenderedEvent extends WebkitMeliDataPath {
    public final String url;

    public RenderedEvent(String url) {
        super("/webkit/rendered", TrackType.APP);
        this.url = url;
    }

    @Override
    public final List getParams() {
        // The url goes through stringOrDefault and then the inherited URL helper.
        return a.u(a.z(new Pair("url", obfuscateURL(stringOrDefault(this.url)))));
    }
}
