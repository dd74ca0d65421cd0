/*
 * Filters and ranks items against typed text. Each item is turned into a string by the caller's
 * converter and given a fuzzy contains score from 0 to 100. Items scoring below the threshold are
 * dropped, and the rest are ordered by score and then by how close their length is to the typed
 * text. Blank input skips scoring and returns every item in alphabetical order of its converted
 * string.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data.filteringmodes

import com.quanerex.android.addresses.core.usecases.StringNormalizer
import com.quanerex.android.commons.serialization.annotations.Model
import kotlin.math.abs

@Model
class FuzzyContainsFilteringMode(private val threshold: Float = 0f) : FilteringMode(TYPE) {

    // Transient, so it is created on first use instead of at construction
    @Transient
    private var _getFuzzyContainsScore: StringNormalizer? = null

    private val getFuzzyContainsScore: StringNormalizer
        get() {
            // Null on first access and again after the object is deserialized, because the
            // transient field is not restored.
            if (_getFuzzyContainsScore == null) {
                _getFuzzyContainsScore = StringNormalizer()
            }
            return _getFuzzyContainsScore!!
        }

    override fun <T> filter(items: List<T>, text: String, stringConverter: (value: T) -> String): List<T> =
        if (text.isBlank()) {
            // No threshold applies in this branch, so blank text never drops an item.
            items.sortedWith(
                compareBy<T> {
                    stringConverter(it)
                }
            )
        } else {
            val filteringItems = items.map {
                val itemText = stringConverter(it)
                FilteringItem(it, itemText, fuzzyContainsScore(itemText, text))
            }

            filteringItems
                .filter { it.score >= threshold }
                .sortedWith(
                    compareByDescending<FilteringItem> {
                        it.score
                    }.thenBy {
                        // Tie-break on equal scores: texts whose length is nearest the typed text
                        // come first, e.g. for input "cal" both "cal" and "calle" score 100, so
                        // "cal" (difference 0) precedes "calle" (difference 2).
                        abs(it.text.length - text.length)
                    }
                ).map {
                    // Each FilteringItem was built from an element of the input list, so the cast
                    // gives back the caller's original object.
                    @Suppress("UNCHECKED_CAST")
                    it.item as T
                }
        }

    /**
     * Simulate a contains using Levenshtein Distance: the shorter text is compared with every
     * substring of the same length of the longer one, and the best match gives the score (0 to 100).
     */
    private fun fuzzyContainsScore(itemText: String, text: String): Float {
        val normalizedText = getFuzzyContainsScore.normalize(itemText)
        val normalizedInputText = getFuzzyContainsScore.normalize(text)

        val (shorterText, longerText) = if (normalizedText.length <= normalizedInputText.length) {
            normalizedText to normalizedInputText
        } else {
            normalizedInputText to normalizedText
        }

        // Example: item "calle", input "cale": the windows "call" and "alle" give distances 1 and
        // 2, so the score is 100 × (1 − 1/4) = 75.
        val textLength = shorterText.length
        return (0..longerText.length - textLength)
            .map { longerText.substring(it, it + textLength) }
            .maxOfOrNull {
                100f * (1f - levenshteinDistance(shorterText, it).toFloat() / textLength)
            } ?: 0f
    }

    // Single-row Levenshtein distance, iterating over the longer text
    private fun levenshteinDistance(first: String, second: String): Int {
        if (first.isEmpty()) {
            return second.length
        }
        if (second.isEmpty()) {
            return first.length
        }

        val (shorter, longer) = if (first.length > second.length) {
            second to first
        } else {
            first to second
        }

        // Starts as the distances from the empty prefix of the longer text to each prefix of the
        // shorter one, 0 to n.
        val distances = IntArray(shorter.length + 1) { it }
        for (i in 1..longer.length) {
            var previousDiagonal = distances[0]
            val longerChar = longer[i - 1]
            distances[0] = i
            for (j in 1..shorter.length) {
                // Saved before being overwritten; it becomes the diagonal value for the next
                // column.
                val previousAbove = distances[j]
                val cost = if (shorter[j - 1] == longerChar) 0 else 1
                // Minimum of insertion (left cell), deletion (cell above, from the previous row)
                // and match or substitution (diagonal plus cost).
                distances[j] = minOf(minOf(distances[j - 1] + 1, distances[j] + 1), previousDiagonal + cost)
                previousDiagonal = previousAbove
            }
        }
        return distances[shorter.length]
    }

    companion object {
        const val TYPE = "fuzzy_contains"
    }
}
