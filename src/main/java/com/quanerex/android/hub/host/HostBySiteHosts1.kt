/*
 * Maps a site id to a host name, returning one fixed host for every site.
 */
package com.quanerex.android.hub.host

import com.quanerex.android.commons.core.model.SiteId

internal object HostBySiteHosts1 : Function1<SiteId, String> {
    override fun invoke(it: SiteId): String {
        return "www.marketplace.example"
    }
}
