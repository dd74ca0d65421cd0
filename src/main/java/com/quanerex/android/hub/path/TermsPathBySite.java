/*
 * Holds the terms-of-use page path for eight sites, keyed by SiteId, and resolves the path for the
 * siteId given at construction through getPath. Each site has its own article path, each ending in
 * a distinct numeric suffix.
 */
package com.quanerex.android.hub.path;

import com.quanerex.android.commons.core.model.SiteId;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class TermsPathBySite {

    /**
     * The keys match the eight sites in the privacy table, but each value here is different, so
     * the two tables must be kept in step by hand when a site is added.
     */
    public final Map<SiteId, String> paths = com.facebook.appevents.integrity.a.a0(MapsKt.mapOf(new Pair[]{
            new Pair(SiteId.MLA, "/ayuda/terminos-y-condiciones-de-uso_991"),
            new Pair(SiteId.MLB, "/ajuda/Termos-e-condicoes-gerais-de-uso_1409"),
            new Pair(SiteId.MLC, "/ayuda/terminos-y-condiciones-uso_1843"),
            new Pair(SiteId.MLM, "/ayuda/terminos-y-condiciones-uso-del-sitio_2090"),
            new Pair(SiteId.MPE, "/ayuda/terminos-condiciones-uso-pe_2280"),
            new Pair(SiteId.MLU, "/ayuda/terminos-condiciones-uso-uyu_2851"),
            new Pair(SiteId.MLV, "/ayuda/terminos-de-uso-de-la-tienda_1988"),
            new Pair(SiteId.MCO, "/ayuda/terminos-condiciones_299")
    }), TyCPathBySitePaths1.INSTANCE);

    /**
     * This field is public and mutable; getPath reads it on every call, so reassigning it changes
     * the resolved path.
     */
    public SiteId siteId;

    public TermsPathBySite(SiteId siteId) {
        this.siteId = siteId;
    }

    /** The terms path of the current site, or null for a site that has none. */
    public final String getPath() {
        return paths.get(siteId);
    }

}
