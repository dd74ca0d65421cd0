/*
 * Reads an open-for-result request: the deeplink, whose delegate is given a null key, and the
 * numeric request_code argument.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation

import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap

internal class OpenForResultArgs(args: ReadOnlyMap) {
    val deeplink: String? by com.quanerex.android.mlwebkit.core.action.ArgumentDelegate(args, null)

    val requestCode: Number? by com.quanerex.android.mlwebkit.core.action.ArgumentDelegate(args, "request_code")
}
