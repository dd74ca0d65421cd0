package com.quanerex.android.andesui.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs a suspending loader off the main thread and hands its result to a callback on the main thread. */
object AndesCoroutineUtils {
    fun <T> launchAsync(loader: suspend () -> T, context: CoroutineContext?, onResult: (T) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            onResult(withContext(context ?: Dispatchers.IO) { loader() })
        }
    }
}
