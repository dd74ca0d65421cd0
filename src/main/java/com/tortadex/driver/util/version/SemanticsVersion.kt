package com.tortadex.driver.util.version

/**
 * A dotted version such as "12.15.9", ordered part by part as numbers; a missing part counts as 0,
 * so "13" equals "13.0.0".
 */
class SemanticsVersion private constructor(private val parts: List<Int>) : Comparable<SemanticsVersion> {

    override fun compareTo(other: SemanticsVersion): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val diff = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }

    companion object {
        fun parse(version: String): SemanticsVersion =
            SemanticsVersion(version.trim().split('.').map { it.toInt() })
    }
}
