/*
 * Returns one fixed path for every site id, so all sites share the same path.
 */
package com.quanerex.android.hub.path

import com.quanerex.android.commons.core.model.SiteId

internal object TyCPathBySitePaths1 : Function1<SiteId, String> {
    override fun invoke(it: SiteId): String {
        return "/ayuda/terminos-y-condiciones-de-uso_991"
    }
}
