/*
 * Runs the lower-cased integration callback action through the fragment presenter with its host
 * activity; requireActivity throws when the fragment is detached.
 */
package com.quanerex.android.webkitlms.lms.web.presentation

import java.util.Locale

internal class WebKitLmsPresenterFinishTimeAction(private val outer: WebKitLmsPresenter) : () -> Unit {
    override fun invoke() {
        val view = outer.view as WebKitLmsFragment
        view.fragmentPresenter.runAction("INTEGRATION_LIB_CALLBACK".toLowerCase(Locale.ROOT), view.requireActivity())
    }
}
