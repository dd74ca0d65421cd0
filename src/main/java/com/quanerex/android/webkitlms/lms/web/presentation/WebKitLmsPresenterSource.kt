/*
 * Exposes the presenter's source as a function with no arguments.
 */
package com.quanerex.android.webkitlms.lms.web.presentation

internal class WebKitLmsPresenterSource(private val outer: WebKitLmsPresenter) : () -> String {
    override fun invoke(): String = outer.source
}
