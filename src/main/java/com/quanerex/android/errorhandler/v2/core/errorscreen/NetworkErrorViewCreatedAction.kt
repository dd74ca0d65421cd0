package com.quanerex.android.errorhandler.v2.core.errorscreen

/**
 * On View Created Action for [NetworkErrorComponent].
 */
internal object NetworkErrorViewCreatedAction : () -> Unit {
    /**
     * Unlike the server and custom screens, network errors send no track when the view is created.
     */
    override operator fun invoke() {
        // do nothing
    }
}
