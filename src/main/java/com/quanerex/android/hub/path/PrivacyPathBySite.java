/*
 * Holds a privacy-page path for eight sites, keyed by SiteId, together with the siteId given at
 * construction. No lookup method is declared, so callers read the paths map and siteId directly
 * and pair them themselves.
 */
package com.quanerex.android.hub.path;

import com.quanerex.android.commons.core.model.SiteId;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class PrivacyPathBySite {

    /**
     * Only eight sites are listed, far fewer than the host table covers. Every listed site except
     * MLB shares the same path string.
     */
    public final Map<SiteId, String> paths = com.facebook.appevents.integrity.a.a0(MapsKt.mapOf(new Pair[]{
            new Pair(SiteId.MLA, "/privacidad"),
            new Pair(SiteId.MLB, "/privacidade"),
            new Pair(SiteId.MLC, "/privacidad"),
            new Pair(SiteId.MLM, "/privacidad"),
            new Pair(SiteId.MPE, "/privacidad"),
            new Pair(SiteId.MLU, "/privacidad"),
            new Pair(SiteId.MLV, "/privacidad"),
            new Pair(SiteId.MCO, "/privacidad")
    }), DdPPathBySitePaths1.INSTANCE);

    public SiteId siteId;

    public PrivacyPathBySite(SiteId siteId) {
        this.siteId = siteId;
    }

}
