package com.quanerex.android.cx.support.yoshi.util

/** What the portal's toolbar shows, shared by its page actions: the chat icon, and the search item once chat is closed. */
object PortalState {
    @JvmField
    var isChatVisible: Boolean = false

    @JvmField
    var isSearchVisible: Boolean = true
}
