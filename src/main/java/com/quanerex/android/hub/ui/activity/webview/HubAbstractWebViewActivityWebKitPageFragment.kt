/*
 * Supplies a new WebkitPageFragment on each invocation, built from the data URI of the activity's
 * current intent.
 */
package com.quanerex.android.hub.ui.activity.webview

import com.quanerex.android.mlwebkit.page.ui.WebkitPageFragment

internal class HubAbstractWebViewActivityWebKitPageFragment(
    private val activity: HubAbstractWebViewActivity
) : () -> WebkitPageFragment {

    override fun invoke(): WebkitPageFragment {
        return WebkitPageFragment.newInstance(activity.intent.data)
    }
}
