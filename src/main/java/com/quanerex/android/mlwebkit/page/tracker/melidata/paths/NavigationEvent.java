/*
 * Describes one navigation of the page as an APP track at /webkit/navigation, recording the target
 * url, whether it came from a server redirect, and the navigation type.
 */
package com.quanerex.android.mlwebkit.page.tracker.melidata.paths;

import com.facebook.appevents.integrity.a;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.mlwebkit.utils.tracker.melidata.WebkitMeliDataPath;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class NavigationEvent extends WebkitMeliDataPath {
    public final String url;
    public final boolean isServerRedirect;
    public final String navigationType;

    public NavigationEvent(String url, boolean isServerRedirect, String navigationType) {
        super("/webkit/navigation", TrackType.APP);
        this.url = url;
        this.isServerRedirect = isServerRedirect;
        this.navigationType = navigationType;
    }

    @Override
    public final List getParams() {
        // is_server_redirect is boxed with Boolean.valueOf; the url goes through stringOrDefault
        // before the inherited URL helper, while navigation_type is stored unchanged.
        return a.u(MapsKt.mapOf(new Pair("is_server_redirect", Boolean.valueOf(this.isServerRedirect)), new Pair("navigation_type", this.navigationType), new Pair("url", obfuscateURL(stringOrDefault(this.url)))));
    }
}
