/*
 * Maps each of nineteen SiteId values to a web host name and returns the host for the site chosen
 * at construction. The table is built once per instance when the object is created. getHost reads
 * the public siteId field on every call, so assigning a new siteId later changes the host returned
 * without rebuilding the table.
 */
package com.quanerex.android.hub.host;

import com.quanerex.android.commons.core.model.SiteId;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class HostBySite {

    /**
     * Each site appears exactly once, so mapOf keeps all nineteen pairs. Adding a site here is the
     * only way for getHost to resolve a host for it.
     */
    public final Map<SiteId, String> hosts = com.facebook.appevents.integrity.a.a0(MapsKt.mapOf(new Pair[]{
            new Pair(SiteId.MLA, "www.shop-ar.example"),
            new Pair(SiteId.MBO, "www.shop-bo.example"),
            new Pair(SiteId.MLB, "www.shop-br.example"),
            new Pair(SiteId.MLC, "www.shop-cl.example"),
            new Pair(SiteId.MCU, "www.shop-cu.example"),
            new Pair(SiteId.MCO, "www.shop-co.example"),
            new Pair(SiteId.MCR, "www.shop-cr.example"),
            new Pair(SiteId.MRD, "www.shop-do.example"),
            new Pair(SiteId.MEC, "www.shop-ec.example"),
            new Pair(SiteId.MGT, "www.shop-gt.example"),
            new Pair(SiteId.MHN, "www.shop-hn.example"),
            new Pair(SiteId.MLM, "www.shop-mx.example"),
            new Pair(SiteId.MNI, "www.shop-ni.example"),
            new Pair(SiteId.MPA, "www.shop-pa.example"),
            new Pair(SiteId.MPY, "www.shop-py.example"),
            new Pair(SiteId.MPE, "www.shop-pe.example"),
            new Pair(SiteId.MSV, "www.shop-sv.example"),
            new Pair(SiteId.MLU, "www.shop-uy.example"),
            new Pair(SiteId.MLV, "www.shop-ve.example")
    }), HostBySiteHosts1.INSTANCE);

    /**
     * This field is public and non-final: callers may switch sites after construction.
     */
    public SiteId siteId;

    public HostBySite(SiteId siteId) {
        this.siteId = siteId;
    }

    public final String getHost() {
        return hosts.get(siteId);
    }

}
