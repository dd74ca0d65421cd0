/*
 * Builds an offline FluxBodyResponse for a request, or returns null when none can be produced.
 * With a template renderer provider, it fills a flow template from the renderer's configuration
 * and input values, expands repeated blocks, substitutes or decrypts placeholders, and then parses
 * the JSON with Gson. Without a provider, it reads the step cache under the key that
 * saveCachedFlow writes and wraps the cached steps in a response.
 */
package com.tortadex.android.fluxclient.datasource.flow

import com.google.gson.reflect.TypeToken
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.commons.serialization.GsonParser
import com.tortadex.android.charlie_toolkit.extension.decrypt
import com.tortadex.android.fluxclient.datasource.cache.StepCacheStore
import com.tortadex.android.fluxclient.datasource.cache.getSteps
import com.tortadex.android.fluxclient.entities.FluxBodyRequest
import com.tortadex.android.fluxclient.entities.FluxBodyResponse
import com.tortadex.android.fluxclient.entities.step.FluxStep
import com.tortadex.android.nfc.template.Repetition
import com.tortadex.android.nfc.template.TemplateRenderer
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Load cached flow responses.
 *
 * @param body recebido na requisição.
 * @param currentStepId atual passo da sequencia cacheada se aplica.
 */
internal suspend inline fun FlowLocalDataSourceImpl.loadCachedFlow(body: FluxBodyRequest, currentStepId: String, connectionId: String): FluxBodyResponse? {
    // Whether templateRendererProvider is set is the only thing that picks the path, and a miss on
    // one path never falls back to the other.
    return if (templateRendererProvider != null) {
        //Caminho 1: olhar template e devolver response
        val params = body.data
        if (params != null) {
            // The provider gets the continuation and may return the renderer at once, or suspend
            // and resume it later.
            val renderer = suspendCoroutineUninterceptedOrReturn<TemplateRenderer> { templateRendererProvider.createTemplateRenderer(it) }
            val flowResponse = renderer.run {
                // If the configuration, the input values for dataId or a template for templateId
                // is missing, the render ends with null and so does this function.
                val configuration = configuration ?: return@run null
                val templateId = configuration.buildTemplateId(params)
                val dataId = configuration.buildDataId(params)
                val data = inputValues?.get(dataId)
                    ?: return@run null //Busca valores por id ou null em caso de não encontrado.
                val flowTemplate = configuration.templates?.findLastFlowTemplateById(templateId)
                    ?: return@run null

                // Holds the id of the block opened by the last star marker that is not yet closed;
                // while it is set, matches are kept as inner repeats instead of plain
                // placeholders.
                var currentRepetition: String? = null

                mutableMapOf<String, String>().run {
                    val repetitions = mutableMapOf<String, Repetition>()
                    val repetitionList = mutableListOf<Repetition>()
                    // Group 0 of each match is the placeholder text to replace and group 1 is its
                    // value; with no pattern, nothing is collected and the template is used as it
                    // stands.
                    pattern?.findAll(flowTemplate.template)?.forEach { match ->
                        match.groups[0]?.value?.also key@{ key ->
                            match.groups[1]?.value?.also value@{ value ->
                                if (value.startsWith("*")) {
                                    val repetitionId = value.substringAfter("*")
                                    val repetition = repetitions[repetitionId] ?: Repetition(repetitionId)
                                    // A star marker opens a block when none is open, and the next
                                    // star marker closes it; for example, in *items ... *items,
                                    // the plain placeholders between the markers become inner
                                    // repeats of the items block.
                                    if (currentRepetition.isNullOrEmpty()) {
                                        repetition.startRepetition = match
                                        repetitions[repetitionId] = repetition
                                        currentRepetition = repetitionId
                                    } else {
                                        repetition.endRepetition = match
                                        repetitionList.add(repetition)
                                        repetitions.clear()
                                        currentRepetition = null
                                    }
                                    return@key
                                }
                                if (!currentRepetition.isNullOrEmpty()) {
                                    repetitions[currentRepetition]?.innerRepeats?.add(match)
                                    return@key
                                }
                                set(key, value)
                            }
                        }
                    }

                    var responseJson = flowTemplate.template
                    // Blocks are replaced from last to first because their ranges come from the
                    // unmodified template, so changing later text first keeps earlier offsets
                    // valid.
                    repetitionList.reversed().forEach { repetition ->
                        repetition.startRepetition?.also { startRepeat ->
                            repetition.endRepetition?.also { endRepeat ->
                                //Duplica o objeto baseado no tamanho da lista correspondente
                                val repetitionBody = flowTemplate.template.substring(startRepeat.range.last + 1, endRepeat.range.first)
                                val listName = repetition.id
                                // The block body is copied once per list element; with
                                // listSizes["items"] = 2 and inner value name, the copies use
                                // data["items.0.name"] and data["items.1.name"], and a missing
                                // size gives zero copies.
                                val listLength = listSizes?.get(listName) ?: 0
                                var newBody = ""
                                for (i in 0 until listLength) {
                                    var newRepetitionBody = repetitionBody
                                    // When an indexed data entry is missing, that placeholder
                                    // stays unreplaced in the copy.
                                    repetition.innerRepeats?.forEach { repeat ->
                                        repeat.groups[0]?.value?.also key@{ key ->
                                            repeat.groups[1]?.value?.also value@{ value ->
                                                newRepetitionBody = newRepetitionBody.replace(key, data["$listName.$i.$value"] ?: return@value)
                                            }
                                        }
                                    }
                                    //TODO: alterar este caminho para utilizar o decrypt.
                                    newBody += newRepetitionBody
                                }
                                // The replaced range covers both markers, so the markers do not
                                // appear in the output.
                                responseJson = responseJson.replaceRange(startRepeat.range.first, endRepeat.range.last + 1, newBody)
                            }
                        }
                    }

                    // A plain placeholder gets its data value, or an empty string when that value
                    // is absent; a value prefixed with # names a data entry that is decrypted
                    // first, and a decrypt failure makes the whole render null.
                    forEach {
                        if (it.value.startsWith("#")) {
                            val value = it.value.substringAfter("#")
                            try {
                                responseJson = responseJson.replace(it.key, application.decrypt(data[value].orEmpty()))
                            } catch (e: Exception) {
                                com.bugsnag.android.d.t("Error trying to decrypt value ", e)
                                return@run null
                            }
                        } else responseJson = responseJson.replace(it.key, data[it.value].orEmpty())
                    }
                    responseJson
                }
            } ?: return null
            // A parse failure is reported to CrashTracker with the request params and yields null.
            try {
                GsonParser.getInstance().fromJson<FluxBodyResponse>(flowResponse, object : TypeToken<FluxBodyResponse>() {}.type)
            } catch (e: Exception) {
                CrashTracker.notifyException(TrackableException("Error parsing offline flow response for template with params: $params", e))
                return null
            }
        } else return null
    } else {
        //Caminho 2: olhar no StepCache.
        val cache = stepCacheSource as StepCacheStore
        // This key must match the one saveCachedFlow builds from the same step and connection ids.
        val stepCache = cache.getSteps("$currentStepId-$connectionId")
        // Only a cache marked complete is served; otherwise the result is null.
        if (stepCache != null && stepCache.isComplete) {

            // The output named cache_id takes priority, then body.nextStep, then the step stored
            // in the cache.
            val desiredStepId = body.outputs?.get("cache_id")?.toString() ?: body.nextStep

            val cachedResponse = FluxBodyResponse(
                body.sessionId ?: "fake-session",
                desiredStepId ?: stepCache.currentStep!!,
                stepCache.steps as Map<String, FluxStep>?,
                null
            )
            cachedResponse
        } else null
    }
}
