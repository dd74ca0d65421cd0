/*
 * Gives lazy access to a private SharedPreferences file, opened from the held context on the first
 * read of sharedPref.
 */
package com.quanerex.android.flox.engine.performers.request.scope

import android.content.Context
import android.content.SharedPreferences

class RequestScopeRepository(val context: Context) {

    val sharedPref: SharedPreferences by lazy {
        context.getSharedPreferences("flox_request_scope_file", Context.MODE_PRIVATE)
    }

}
