/*
 * Returns a new empty mutable set, exposed as a read-only Set, on each call.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.services

internal object LocalCustomAttributesKeysProvider : () -> Set<String> {

    override fun invoke(): Set<String> = mutableSetOf()
}
