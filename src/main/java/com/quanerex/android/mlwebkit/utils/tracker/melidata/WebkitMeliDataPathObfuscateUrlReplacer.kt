/*
 * Replaces a regex match with its first capture group followed by four asterisks.
 */
package com.quanerex.android.mlwebkit.utils.tracker.melidata

import kotlin.text.MatchResult

internal object WebkitMeliDataPathObfuscateUrlReplacer : Function1<MatchResult, CharSequence> {
    /**
     * If group 1 did not take part in the match, the nullable concatenation yields "null****".
     */
    override fun invoke(match: MatchResult): CharSequence =
        match.groups[1].let { it?.value + "****" }
}
