package com.quanerex.android.mlwebkit.pagenativeactions.api

import android.content.Intent
import android.net.Uri
import com.quanerex.android.mlwebkit.core.navigation.InvalidNavigationException

/**
 * The page's navigation as the page actions call it (the Kotlin form of NativeStateApi.java, so that
 * the actions can name its arguments); Navigator2 serves it.
 */
interface NativeStateApi {
    @Throws(InvalidNavigationException::class)
    fun navigate(deepLink: Uri, shouldReplaceCurrent: Boolean, tag: String?, transition: NavigationTransition)

    fun goBack(steps: Int)

    fun forwardActivityResult(data: Intent, requestCode: Int)
}
