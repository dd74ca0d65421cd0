/*
 * Maps any site id to the same fixed path string, ignoring its argument.
 */
package com.quanerex.android.hub.path

import com.quanerex.android.commons.core.model.SiteId

internal object DdPPathBySitePaths1 : Function1<SiteId, String> {
    override fun invoke(it: SiteId): String {
        return "/privacidad"
    }
}
