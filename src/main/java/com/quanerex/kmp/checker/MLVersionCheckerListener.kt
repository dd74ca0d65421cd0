package com.quanerex.kmp.checker

/**
 * A single shared instance that fits any (Exception) -> Unit callback slot.
 */
internal object MLVersionCheckerListener : (Exception) -> Unit {
    // Exceptions reported to this listener are ignored.
    override fun invoke(it: Exception) {}
}
