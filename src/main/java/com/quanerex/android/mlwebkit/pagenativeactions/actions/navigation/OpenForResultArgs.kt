package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation

import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap

internal class OpenForResultArgs(args: ReadOnlyMap) {
    val deeplink: String? by androidx.work.impl.model.c(args, null)

    /**
     * Uses the same "request_code" key that RequestCodeSubscription matches on.
     */
    val requestCode: Number? by args.required(114, "request_code")
}
