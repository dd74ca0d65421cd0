package com.quanerex.android.mlwebkit.page.logging

/**
 * Formats a query param for the page logs, leaving out the value when it is empty.
 * @param error query param name and value.
 */
internal object QueryParamLogFormatter : (Pair<String, String>) -> CharSequence {
    /**
     * Only the name is logged when the value is empty, so ("q", "") gives "{param name: q}".
     */
    override fun invoke(error: Pair<String, String>) =
        if (!error.second.isNullOrEmpty()) "{param name: ${error.first}, value: ${error.second}}" else "{param name: ${error.first}}"
}
