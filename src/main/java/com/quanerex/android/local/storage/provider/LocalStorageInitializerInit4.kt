/*
 * Forwards the given context, with the flag false, to r on g_2.
 */
package com.quanerex.android.local.storage.provider

import android.content.Context

private fun runStorageInit(context: Context) {
    io.reactivex.internal.operators.observable.b.g_2.r(context, false)
}
