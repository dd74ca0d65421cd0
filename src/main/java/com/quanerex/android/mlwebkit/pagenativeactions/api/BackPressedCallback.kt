package com.quanerex.android.mlwebkit.pagenativeactions.api

import androidx.activity.OnBackPressedCallback

/**
 * The back-press callback that BackPressCallbackManager registers: a back press goes to the page
 * as one "back_pressed" request per registered name, instead of closing the screen.
 */
class BackPressedCallback(private val manager: BackPressCallbackManager) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Nothing is sent when no name is registered or the page has no web view.
        (manager.callbackNames as Set<*>).forEach { callbackKey ->
            manager.webKitView?.sendNativeRequest("back_pressed", mapOf("callback_key" to callbackKey))
        }
    }
}
