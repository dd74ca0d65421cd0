package com.quanerex.android.mlwebkit.utils.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The extension form of [KeyedCoroutineLauncher.launchUnique] that the deeplink managers call with
 * a suspend block: null when a coroutine launched under the same key is still active.
 */
@Suppress("UNCHECKED_CAST")
fun CoroutineScope.launchUnique(key: String, block: suspend CoroutineScope.() -> Unit): Job? =
    KeyedCoroutineLauncher.launchUnique(this, key, block as Function2<Any?, Any?, Any?>)
