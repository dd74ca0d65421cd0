/*
 * Turns a set of byte strings into an okio Options trie, flattened to ints: each node has two
 * header ints followed by bytes and targets, and a target is either a caller option index or a
 * negated int offset of a child node. buildOptions sorts, checks and prunes the input, then
 * buildTrie writes the nodes recursively into Buffers that are read back as ints. The same class
 * also routes errors by its variant field, wraps an Activity in a locale chosen from the site id,
 * and computes grown array capacities.
 */
package com.quanerex.android.security_two_fa.totpinapp.process

import android.app.Activity
import android.content.ContextWrapper
import androidx.camera.core.d
import com.quanerex.android.authentication.AuthenticationFacade
import com.quanerex.android.commons.core.model.SiteId
import com.quanerex.android.locale.LocaleContextWrapper
import io.opentelemetry.api.common.f
import io.opentelemetry.api.metrics.i
import io.opentelemetry.api.metrics.n
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.functions.b
import kotlin.jvm.internal.DefaultConstructorMarker
import okio.Buffer
import okio.ByteString
import okio.Options
import java.util.Locale

class OptionsTrieBuilder(@JvmField var variant: Int) : i, n, b<Throwable> {

    // Variants not listed here fall back to 0.
    constructor(marker: DefaultConstructorMarker?, variant: Int) : this(
        when (variant) {
            // Only these variants are kept as passed; for example 7 becomes 0.
            1, 2, 4, 5, 6, 8, 10, 11, 12, 13, 14, 21, 22, 23, 24, 25, 26, 27 -> variant
            else -> 0
        }
    )

    /**
     * The parent argument is ignored; 17 stays 17 and any other value, such as 3, becomes 16.
     */
    constructor(parent: io.opentelemetry.api.metrics.a?, variant: Int) : this(if (variant != 17) 16 else 17)

    override fun a(value: Long, attributes: f?, context: io.opentelemetry.context.b?) {}

    override fun b(value: Double, attributes: f?, context: io.opentelemetry.context.b?) {}

    override fun accept(t: Throwable) {
        when (variant) {
            // Both branches call onError, so the variant only matters there.
            19 -> onError(t)
            else -> onError(t)
        }
    }

    fun onError(e: Throwable) {
        when (variant) {
            // Variant 19 hands the throwable to d.H unchanged; every other variant wraps it in
            // OnErrorNotImplementedException first.
            19 -> d.H(e)
            else -> d.H(OnErrorNotImplementedException(e))
        }
    }

    fun buildOptions(vararg options: ByteString): Options {
        // No options yield a single branch node with zero choices and no prefix match.
        if (options.isEmpty()) {
            return Options(arrayOf<ByteString>(), intArrayOf(0, -1))
        }

        // Sort the options and remember where each one sits in the caller's order.
        val sortedOptions = options.toMutableList()
        sortedOptions.sort()
        // indexes[i] ends up holding the caller position of sortedOptions[i]; for caller order
        // "ab", "a" the sorted list is "a", "ab" and indexes becomes 1, 0.
        val indexes = mutableListOf(*options.map { -1 }.toTypedArray())
        options.forEachIndexed { callerIndex, option ->
            val sortedIndex = sortedOptions.binarySearch(option)
            indexes[sortedIndex] = callerIndex
        }
        // Sorting puts an empty string first, so checking index 0 covers the whole list.
        require(sortedOptions[0].size > 0) { "the empty byte string is not a supported option" }

        // Drop longer options that come later in the caller's order than a prefix of theirs.
        var prefixIndex = 0
        while (prefixIndex < sortedOptions.size) {
            val prefix = sortedOptions[prefixIndex]
            var candidateIndex = prefixIndex + 1
            while (candidateIndex < sortedOptions.size) {
                val candidate = sortedOptions[candidateIndex]
                if (!candidate.startsWith(prefix)) break
                // A candidate that starts with the prefix and has the same length equals it, so
                // duplicates are rejected here.
                require(candidate.size != prefix.size) { "duplicate option: $candidate" }
                // A longer option listed after its prefix can never be chosen, because the prefix
                // matches first: caller order "a", "ab" drops "ab", while "ab", "a" keeps both.
                if (indexes[candidateIndex] > indexes[prefixIndex]) {
                    sortedOptions.removeAt(candidateIndex)
                    indexes.removeAt(candidateIndex)
                } else {
                    candidateIndex++
                }
            }
            prefixIndex++
        }

        val trieBytes = Buffer()
        buildTrie(0L, trieBytes, 0, sortedOptions, 0, sortedOptions.size, indexes)

        val trie = IntArray((trieBytes.size / 4).toInt())
        var position = 0
        while (!trieBytes.exhausted()) {
            trie[position++] = trieBytes.readInt()
        }

        // The trie holds caller positions, so Options receives a copy of the caller's full array
        // in its original order, pruned options included.
        return Options(options.copyOf(), trie)
    }

    /**
     * Writes the trie node for the options in [fromIndex] until [toIndex] as ints into [node].
     * A node either branches on the byte at [byteStringOffset] or holds a shared run of bytes;
     * child nodes are written after it and referenced by negated offsets.
     */
    fun buildTrie(
        nodeOffset: Long,
        node: Buffer,
        byteStringOffset: Int,
        byteStrings: List<ByteString>,
        fromIndex: Int,
        toIndex: Int,
        indexes: List<Int>,
    ) {
        // The list must be sorted, since the code below compares only the first and last entries
        // of the range.
        require(fromIndex < toIndex)
        for (index in fromIndex until toIndex) {
            require(byteStrings[index].size >= byteStringOffset)
        }

        var from = fromIndex
        var fromValue = byteStrings[from]
        val lastValue = byteStrings[toIndex - 1]

        // An option that ends exactly here is matched before descending further.
        var prefixMatch = -1
        // Sorting puts the option that ends at this offset first in the range.
        if (byteStringOffset == fromValue.size) {
            prefixMatch = indexes[from]
            from++
            fromValue = byteStrings[from]
        }

        // In a sorted range, equal bytes here in the first and last entries mean every entry
        // shares that byte, which selects a scan node.
        if (fromValue.getByte(byteStringOffset) != lastValue.getByte(byteStringOffset)) {
            // Branch node: one entry per distinct byte at this offset.
            var choiceCount = 1
            for (index in from + 1 until toIndex) {
                if (byteStrings[index - 1].getByte(byteStringOffset) != byteStrings[index].getByte(byteStringOffset)) {
                    choiceCount++
                }
            }

            // nodeOffset plus node.size / 4 is this node's own int position; its children follow
            // two header ints, choiceCount bytes and choiceCount targets, so a root with two
            // choices puts them at 0 + 0 + 2 + 4 = 6.
            val childNodesOffset = nodeOffset + node.size / 4 + 2 + choiceCount * 2

            node.writeInt(choiceCount)
            node.writeInt(prefixMatch)

            for (index in from until toIndex) {
                val rangeByte = byteStrings[index].getByte(byteStringOffset)
                if (index == from || rangeByte != byteStrings[index - 1].getByte(byteStringOffset)) {
                    node.writeInt(rangeByte.toInt() and 0xff)
                }
            }

            val childNodes = Buffer()
            var rangeStart = from
            while (rangeStart < toIndex) {
                val rangeByte = byteStrings[rangeStart].getByte(byteStringOffset)
                var rangeEnd = toIndex
                for (index in rangeStart + 1 until toIndex) {
                    if (rangeByte != byteStrings[index].getByte(byteStringOffset)) {
                        rangeEnd = index
                        break
                    }
                }

                // A range of one option that ends right after this byte gets its caller index as
                // the target instead of a child node.
                if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == byteStrings[rangeStart].size) {
                    // The single option of this range ends right here.
                    node.writeInt(indexes[rangeStart])
                } else {
                    // The child's absolute offset is its position inside childNodes plus the base
                    // where childNodes will sit, negated to mark a node reference.
                    node.writeInt(-1 * (childNodes.size / 4 + childNodesOffset).toInt())
                    buildTrie(childNodesOffset, childNodes, byteStringOffset + 1, byteStrings, rangeStart, rangeEnd, indexes)
                }

                rangeStart = rangeEnd
            }

            // Appending children only after every target keeps them at the offsets computed above.
            node.writeAll(childNodes)
        } else {
            // Scan node: all options share the next bytes.
            var prefixLength = 0
            val shorterSize = Math.min(fromValue.size, lastValue.size)
            var index = byteStringOffset
            // Bytes shared by the first and last sorted entries are shared by all; for "abc",
            // "abd" at offset 0 the scan covers "ab" and its child branches on 'c' and 'd'.
            while (index < shorterSize && fromValue.getByte(index) == lastValue.getByte(index)) {
                prefixLength++
                index++
            }

            val childNodesOffset = nodeOffset + node.size / 4 + 2 + prefixLength + 1L

            // A negative first int marks a scan node and carries its length, unlike the
            // non-negative choice count of a branch node.
            node.writeInt(-prefixLength)
            node.writeInt(prefixMatch)

            val prefixEnd = byteStringOffset + prefixLength
            for (position in byteStringOffset until prefixEnd) {
                node.writeInt(fromValue.getByte(position).toInt() and 0xff)
            }

            if (from + 1 == toIndex) {
                check(prefixEnd == byteStrings[from].size)
                node.writeInt(indexes[from])
            } else {
                val childNodes = Buffer()
                // childNodes is still empty, so the reference is childNodesOffset itself.
                node.writeInt(-1 * (childNodes.size / 4 + childNodesOffset).toInt())
                buildTrie(childNodesOffset, childNodes, prefixEnd, byteStrings, from, toIndex, indexes)
                node.writeAll(childNodes)
            }
        }
    }

    fun createLocalizedContext(activity: Activity): ContextWrapper {
        // A missing site id falls back to MLA; SiteId.valueOf throws IllegalArgumentException for
        // any name that is not a SiteId constant.
        val siteId = AuthenticationFacade.getSiteId() ?: SiteId.MLA.name
        // Only MLB selects Portuguese; every other site, the fallback included, gets Spanish.
        val language = if (SiteId.valueOf(siteId) == SiteId.MLB) "pt" else "es"
        return LocaleContextWrapper.wrap(activity, Locale(language))
    }

    fun closedResult(cause: Throwable): Any {
        return kotlinx.coroutines.channels.n(cause)
    }

    fun growCapacity(oldCapacity: Int, minCapacity: Int): Int {
        // Grows by half: old 10 with min 12 gives 15, while old 10 with min 20 gives 20.
        var newCapacity = oldCapacity + (oldCapacity shr 1)
        if (newCapacity - minCapacity < 0) {
            newCapacity = minCapacity
        }
        // Comparing differences still clamps after overflow: old 2,000,000,000 and min
        // 2,000,000,001 wrap the 1.5x value negative, yet both differences wrap positive, so the
        // result is the cap of Int.MAX_VALUE minus 8; only a min above that cap yields
        // Int.MAX_VALUE.
        if (newCapacity - 2147483639 > 0) {
            newCapacity = if (minCapacity > 2147483639) Int.MAX_VALUE else 2147483639
        }
        return newCapacity
    }
}
