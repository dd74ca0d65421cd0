@file:JvmName("ColorResources")

package com.quanerex.android.mlwebkit.pagenativeactions.utils

import android.content.Context
import androidx.core.content.ContextCompat

/*
 * The bar and status-bar actions take a colour either as hex digits or as the name of a colour
 * resource (an Andes UI colour such as "andes_blue_500"); these resolve such a name.
 */

/** The resource type that a colour name resolves to. */
internal const val COLOR_RESOURCE = 1

/** The colour resource that the name gives, with its resource type; (0, 0) when there is none. */
internal fun colorResourceOf(context: Context, name: String): Pair<Int, Int> {
    val id = context.resources.getIdentifier(name, "color", context.packageName)
    return id to (if (id == 0) 0 else COLOR_RESOURCE)
}

/** Whether the resource is missing or not a colour. */
internal fun isMissingColor(resource: Int, type: Int): Boolean = resource == 0 || type != COLOR_RESOURCE

/** The colour's value as hex digits RRGGBB, without '#'. */
internal fun colorHexOf(context: Context, resource: Int, type: Int): Result<String> = runCatching {
    check(!isMissingColor(resource, type)) { "Not a colour resource" }
    String.format("%06X", ContextCompat.getColor(context, resource) and 0xFFFFFF)
}
