/*
 * Holds one shared Gson instance, created lazily on first use.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.model

import com.google.gson.Gson

val gson: Gson by lazy {
    Gson()
}
