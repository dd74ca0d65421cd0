package com.quanerex.android.hub.ui.activity.landing

import android.net.Uri
import com.quanerex.android.commons.core.model.SiteId
import com.quanerex.android.commons.site.SiteManager
import com.quanerex.android.hub.host.HostBySite
import com.quanerex.android.hub.path.PrivacyPathBySite
import com.quanerex.android.hub.path.TermsPathBySite

/**
 * The hub's links. The link builder's role of the merged com.facebook.cache.common.d (its E() and
 * j()), with its host and path lookups on the hub's site maps.
 */
class HubUris {
    fun buildDisclaimerUri(): Uri {
        // A null site id falls back to SiteId.MLA for every provider, so host and path always
        // resolve for the same site.
        val hostProvider = HostBySite(SiteManager.getInstance().siteId ?: SiteId.MLA)
        TermsPathBySite(SiteManager.getInstance().siteId ?: SiteId.MLA)
        val pathProvider = PrivacyPathBySite(SiteManager.getInstance().siteId ?: SiteId.MLA)
        val host = hostProvider.host
        // A key missing from paths gives a null path, so the target URI then carries only scheme
        // and host.
        val path = pathProvider.paths[pathProvider.siteId] as String?
        val targetUri = Uri.Builder()
            .scheme("https")
            .authority(host)
            .path(path)
            .build()
        return buildHubUriBuilder()
            .path(HUB_PATH_DISCLAIMER)
            .appendQueryParameter(PARAM_URL, targetUri.toString())
            .build()
    }

    fun buildHubUriBuilder(): Uri.Builder = Uri.Builder().scheme("meli").authority("hub")

    companion object {
        /** The registration's privacy policy step, which the landing's Continue opens. */
        const val PRIVACY = "meli://registration/policy"

        private const val HUB_PATH_DISCLAIMER = "/disclaimer"
        private const val PARAM_URL = "url"
    }
}
