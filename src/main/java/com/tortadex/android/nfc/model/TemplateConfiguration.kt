/*
 * Holds a template configuration and derives data and template ids from request parameters,
 * picking the configured parameter values in order and joining them with underscores.
 */
package com.tortadex.android.nfc.model

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class TemplateConfiguration(
    val generalData: Map<String, Any?>? = null,
    val data: List<InputData>,
    val paramsForDataId: List<String>,
    val paramsForTemplateId: List<String>,
    val templates: List<Template>,
    val placeholderConfig: PlaceholderConfig? = null
) {
    fun buildKey(
        params: List<String>,
        inputParams: Map<String, String>
    ): String {
        val dataIdParam = mutableListOf<String>()
        // Keys missing from inputParams are skipped, so params [a, b, c] with inputs {a=1, c=3}
        // give "1_3", and no matches give an empty string.
        params.forEach { key ->
            inputParams[key]?.let { param ->
                dataIdParam.add(param)
            }
        }
        return dataIdParam.joinToString("_")
    }

    fun buildDataId(inputParams: Map<String, String>): String {
        return buildKey(paramsForDataId, inputParams)
    }

    /**
     * Uses the same joining as buildDataId, so both ids are equal when both parameter lists name
     * the same keys in the same order.
     */
    fun buildTemplateId(inputParams: Map<String, String>): String {
        return buildKey(paramsForTemplateId, inputParams)
    }

    @Model
    data class InputData(
        val id: String,
        val data: Map<String, Any?>
    )

    @Model
    data class Template(
        val id: String,
        val template: String
    )

    @Model
    data class PlaceholderConfig(
        val initVal : String,
        val endVal : String
    )
}
