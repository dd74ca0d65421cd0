/*
 * Builds an https invitation URI from a path, a contextual value, an entity and invitation
 * parameters, with the host chosen by the current site. The constructor takes a bit mask that
 * swaps in a default for each selected argument. Site-based values are built from SiteManager,
 * falling back to MLA when no site is set. buildUri then assembles the scheme, host, path and
 * query parameters.
 */
package com.quanerex.android.hub.deeplink.url;

import android.net.Uri;

import com.facebook.appevents.internal.d;
import com.quanerex.android.commons.core.model.SiteId;
import com.quanerex.android.commons.site.SiteManager;
import com.quanerex.android.hub.data.model.ContextualParameters;
import com.quanerex.android.hub.host.HostBySite;
import com.quanerex.android.hub.path.PrivacyPathBySite;
import com.quanerex.android.hub.path.TermsPathBySite;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class InvitationUrlBuilder {
    public final String path;
    public final String contextual;
    public final String entity;
    public final ContextualParameters contextualParameters;
    public final HostBySite hostBySite;

    public InvitationUrlBuilder(final String path, String contextual, String entity, ContextualParameters contextualParameters, final int defaultMask) {
        // Mask bits: 2 sets contextual to "normal", 4 sets entity to "pf", 8 gives empty
        // ContextualParameters, 0x10 builds the host, 0x20 the terms path and 0x40 the privacy
        // path. Passed-in values are kept wherever a bit is clear. Example: mask 0x16 replaces
        // contextual and entity and builds the host, but keeps the given parameters.
        if ((defaultMask & 2) != 0) {
            contextual = "normal";
        }
        if ((defaultMask & 4) != 0) {
            entity = "pf";
        }
        PrivacyPathBySite privacyPathBySite = null;
        if ((defaultMask & 8) != 0) {
            contextualParameters = new ContextualParameters(null, null);
        }
        HostBySite hostBySite;
        if ((defaultMask & 0x10) != 0) {
            // The site is read separately for each of the three site-based values, so each gets
            // whatever SiteManager reports at that moment.
            SiteId siteId = SiteManager.getInstance().getSiteId();
            if (siteId == null) {
                siteId = SiteId.MLA;
            }
            LandingUtils.checkNotNullValue(siteId, "SiteManager.getInstance().siteId ?: SiteId.MLA");
            hostBySite = new HostBySite(siteId);
        } else {
            // hostBySite is non-null only when bit 0x10 is set, and buildUri dereferences it.
            hostBySite = null;
        }
        TermsPathBySite termsPathBySite;
        if ((defaultMask & 0x20) != 0) {
            SiteId siteId2 = SiteManager.getInstance().getSiteId();
            if (siteId2 == null) {
                siteId2 = SiteId.MLA;
            }
            LandingUtils.checkNotNullValue(siteId2, "SiteManager.getInstance().siteId ?: SiteId.MLA");
            termsPathBySite = new TermsPathBySite(siteId2);
        } else {
            termsPathBySite = null;
        }
        if ((defaultMask & 0x40) != 0) {
            SiteId siteId3 = SiteManager.getInstance().getSiteId();
            if (siteId3 == null) {
                siteId3 = SiteId.MLA;
            }
            LandingUtils.checkNotNullValue(siteId3, "SiteManager.getInstance().siteId ?: SiteId.MLA");
            privacyPathBySite = new PrivacyPathBySite(siteId3);
        }
        LandingUtils.checkParameterIsNotNull(contextual, "contextual");
        LandingUtils.checkParameterIsNotNull(entity, "entity");
        LandingUtils.checkParameterIsNotNull(contextualParameters, "contextualParameters");
        LandingUtils.checkParameterIsNotNull(hostBySite, "hostBySite");
        LandingUtils.checkParameterIsNotNull(termsPathBySite, "tycPathBySite");
        LandingUtils.checkParameterIsNotNull(privacyPathBySite, "ddpPathBySite");
        this.path = path;
        this.contextual = contextual;
        this.entity = entity;
        this.contextualParameters = contextualParameters;
        this.hostBySite = hostBySite;
    }

    public final Uri buildUri() {
        String host = this.hostBySite.getHost();
        // Uri.Builder percent-encodes the path and the query values. With default bits 2 and 4,
        // the query starts contextual=normal&entity=pf.
        Uri.Builder appendQueryParameter = new Uri.Builder().scheme("https").authority(host).path(this.path).appendQueryParameter("contextual", this.contextual).appendQueryParameter("entity", this.entity);
        LandingUtils.checkNotNullValue(appendQueryParameter, "Builder()\n            .s\u2026rameter(\"entity\", entity)");
        // The invitation id and flow from contextualParameters are passed to d.a under the names
        // invitation_id and invitation_flow before the final build.
        Uri build = d.a(d.a(appendQueryParameter, "invitation_id", this.contextualParameters.getInvitationId()), "invitation_flow", this.contextualParameters.getInvitationFlow()).build();
        LandingUtils.checkNotNullValue(build, "Builder()\n            .s\u2026low)\n            .build()");
        return build;
    }
}
