@file:JvmName("FloxRequestParameterMapperKt")

package com.quanerex.android.addresses.core.framework.flox.mapper.events.data

import com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils
import com.quanerex.android.addresses.core.framework.flox.events.data.FloxValue
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.event_data_models.request.FloxRequestParameter
import com.quanerex.android.flox.engine.event_data_models.request.FloxRequestParameterBuilder

// The Kotlin form of FloxRequestParameterMapperKt.java, whose functions the Kotlin callers use as
// extensions; the Java copy stays out of the build as its twin.

fun Pair<String, Any?>.toFloxRequestParameter(): FloxRequestParameter =
    FloxRequestParameter(FloxRequestParameterBuilder().also {
        it.key = first
        it.value = second
    })

// The value is taken from the literal value, else from the storage, else from the brick.
// Without a key, lists and maps are expanded into one parameter per pair.
fun FloxValue<*>.mapFloxValue(flox: Flox, applyToValue: (Any?) -> Any?): List<FloxRequestParameter> {
    val resolvedValue = value
        ?: storageKey?.let { flox.storage.read(it) }
        ?: brickId?.let { AddressesFloxUtils.getBrickValue(flox, it) }
    // With a key, exactly one parameter is returned even if nothing resolved, and applyToValue
    // then receives null.
    return when {
        key != null -> listOf((key!! to applyToValue(resolvedValue)).toFloxRequestParameter())
        resolvedValue is List<*> -> resolvedValue.transformPairs(applyToValue)
        resolvedValue is Map<*, *> -> resolvedValue.toList().transformPairs(applyToValue)
        // Without a key, any other value, null included, yields no parameters.
        else -> emptyList()
    }
}

fun List<Pair<String, Any?>>.toFloxRequestParameterList(): List<FloxRequestParameter> =
    map { it.toFloxRequestParameter() }

fun List<Any?>.transformPairs(function: (Any?) -> Any?): List<FloxRequestParameter> =
    filterIsInstance<Pair<*, *>>()
        .map { it.first as String to function(it.second) }
        .toFloxRequestParameterList()

fun FloxValue<*>.toFloxRequestParameters(flox: Flox) = mapFloxValue(flox) { it }

fun FloxValue<*>.toFloxRequestParametersWithStringValue(flox: Flox) =
    mapFloxValue(flox) { it?.toString() }
