/*
 * Supplies a new default Gson instance on every invocation.
 */
package com.quanerex.android.local.storage.kvs.defaults

import com.google.gson.Gson

private object GsonFactory : () -> Gson {
    override fun invoke(): Gson = Gson()
}
