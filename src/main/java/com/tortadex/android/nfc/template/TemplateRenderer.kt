/*
 * Flattens nested template data into one-level maps of dotted keys to string values, and holds the
 * pattern, values and configuration set by the factory. listSizes keeps each list's length across
 * calls until it is cleared.
 */
package com.tortadex.android.nfc.template

import com.tortadex.android.nfc.model.TemplateConfiguration
import kotlin.text.Regex

class TemplateRenderer {
    companion object {
        /**
         * Matches {{key}} with an optional leading * and then #, and captures the dotted key in
         * group one.
         */
        internal val defaultPattern: Regex = Regex("\\{\\{(\\*?\\#?\\w+([.]?\\w+?)*)\\}\\}")
    }

    var pattern: Regex? = null

    var inputValues: MutableMap<String, MutableMap<String, String>>? = null

    var configuration: TemplateConfiguration? = null

    val listSizes = mutableMapOf<String, Int>()

    /**
     * With a null map nothing is stored. For {a:{b:1},c:[x,y]} it adds a.b=1, c.0=x and c.1=y and
     * sets listSizes[c]=2. A list inside a list is stored as its toString text.
     */
    fun flatten(
        input: Map<String, *>,
        flattenedKey: String?,
        map: MutableMap<String, String>?,
    ): MutableMap<String, String>? {
        var newMap = map
        for ((key, value) in input) {
            val joinedKey = if (flattenedKey.isNullOrEmpty()) key else "$flattenedKey.$key"
            when (value) {
                is Map<*, *> -> {
                    newMap = flatten(value as Map<String, *>, joinedKey, newMap)
                }
                is List<*> -> {
                    listSizes[joinedKey] = value.size
                    value.forEachIndexed { index, any ->
                        when (any) {
                            is Map<*, *> ->
                                newMap = flatten(any as Map<String, *>, "$joinedKey.$index", newMap)
                            else ->
                                newMap?.put("$joinedKey.$index", "$any")
                        }
                    }
                }
                else ->
                    newMap?.put(joinedKey, "$value")
            }
        }
        return newMap
    }
}
