/*
 * Supplies a new WebkitPageFragment on each call, built from the data URI of the hosting
 * activity's current intent.
 */
package com.quanerex.android.authchallenges.commons.webview

import com.quanerex.android.mlwebkit.page.ui.WebkitPageFragment

internal class WebkitPageFragmentProvider(
    private val activity: ChallengesWebViewAbstractActivity
) : () -> WebkitPageFragment {
    override fun invoke(): WebkitPageFragment =
        WebkitPageFragment.newInstance(activity.intent.data)
}
