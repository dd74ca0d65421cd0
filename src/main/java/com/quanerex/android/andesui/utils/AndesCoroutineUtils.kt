package com.quanerex.android.andesui.utils

import android.text.Spanned
import android.text.style.ClickableSpan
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

    /**
     * The links of a text in reading order: each clickable span's text and the span. A text
     * without spans has none.
     */
    @JvmStatic
    fun extractLinks(text: CharSequence): List<Pair<CharSequence, ClickableSpan>> {
        if (text !is Spanned) return emptyList()
        return text.getSpans(0, text.length, ClickableSpan::class.java)
            .sortedBy { text.getSpanStart(it) }
            .map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)) to it }
    }
}
