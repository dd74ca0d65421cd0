package com.quanerex.android.app_monitoring.setup.features.sampling

/**
 * False when nothing is stored under the key; ids match whole, never by substring.
 */
internal class IsCurrentSessionSampledCheck(private val owner: InternalSamplerDecision) : () -> Boolean {

    // The stored value holds the sampled session ids joined by the separator
    override fun invoke(): Boolean =
        owner.localStorageService.getString("internal_sampler", null)
            ?.split(owner.separator)
            ?.toSet()
            ?.contains(owner.attributes.sessionId()) ?: false
}
