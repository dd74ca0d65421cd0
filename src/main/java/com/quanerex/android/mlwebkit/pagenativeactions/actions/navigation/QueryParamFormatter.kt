/*
 * Joins a pair into key=value; a null value prints as null, so ("id", null) gives id=null.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation

private object QueryParamFormatter : Function1<Pair<String, String?>, CharSequence> {
    override fun invoke(param: Pair<String, String?>) =
        "${param.first}=${param.second}"
}
