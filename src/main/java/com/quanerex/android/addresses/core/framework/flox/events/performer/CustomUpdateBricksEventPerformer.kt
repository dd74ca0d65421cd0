/*
 * Handles the custom_update_bricks event, which rebuilds the data of listed bricks from a
 * templated JSON structure and may first fetch a response over the network. perform either updates
 * the bricks at once, or launches a coroutine that waits for the request and branches on its
 * result. On success, the response body goes to replaceBrickData. On a NetworkError, an error
 * overlay is shown whose button re-runs this same event. Any other result runs the request's
 * onError event. replaceBrickData calls applyReplacements for each brick, which expands tags in
 * the template with values from the response, another brick or a default, then parses the text
 * into the brick's current data class.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer

import com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.quanerex.android.addresses.core.core.network.NetworkError
import com.quanerex.android.addresses.core.core.network.Success
import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg
import com.quanerex.android.addresses.core.framework.flox.events.core.FloxNetworkRequest
import com.quanerex.android.addresses.core.framework.flox.events.data.CustomUpdateBricksEventData
import com.quanerex.android.addresses.core.framework.flox.events.data.ReplaceData
import com.quanerex.android.addresses.core.framework.flox.events.data.programmaticEventData
import com.quanerex.android.addresses.core.framework.flox.events.data.RequestWithArgumentsEventData
import com.quanerex.android.addresses.core.presentation.view.core.AddressesCoreView
import com.quanerex.android.authchallenges.phonevalidation.data.model.ErrorScreenData
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.flox_models.Action
import com.quanerex.android.flox.engine.flox_models.BrickFields
import com.quanerex.android.flox.engine.flox_models.FloxBrickBuilder
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.flox.engine.flox_models.FloxEventBuilder
import com.quanerex.android.flox.engine.flox_models.error.ErrorBrickData
import com.quanerex.android.flox.engine.flox_models.error.ErrorBrickFields
import com.quanerex.android.flox.engine.performers.Performer
import com.quanerex.android.flox.engine.performers.PerformerCallback
import kotlinx.coroutines.launch

/**
 * Binds this performer to events keyed custom_update_bricks, whose data is read as
 * CustomUpdateBricksEventData.
 */
@FloxKeyArg(
    key = "custom_update_bricks",
    dataType = CustomUpdateBricksEventData::class
)
internal class CustomUpdateBricksEventPerformer : Performer {

    override fun perform(
        flox: Flox,
        event: FloxEvent<*>,
        callback: PerformerCallback?,
    ) {
        // With no payload there is nothing to update, so the callback completes and no brick
        // changes.
        val data = event.data as CustomUpdateBricksEventData? ?: run {
            callback?.onComplete()
            return
        }

        val requestData: RequestWithArgumentsEventData? = data.requestData
        // Without a request, the replacements run against a null response, so tags can only take
        // brick values or defaults.
        if (requestData == null) {
            replaceBrickData(flox, data, null, callback)
        } else {
            // The request runs only when FloxFlowRegistry gives a scope for this flox; with a null
            // scope the block is skipped.
            com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.scopeOf(flox)?.launch {
                val service = FloxNetworkRequest(
                    flox.currentContext,
                    requestData.baseUrl,
                    requestData.timeout
                )
                // Bridges the continuation-taking perform into this coroutine: the value perform
                // returns is the result unless it signals suspension, in which case the result
                // arrives when the continuation resumes.
                val result = kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    service.perform(flox, requestData, continuation)
                }

                when (result) {
                    is Success -> {
                        // The body, cast to JsonElement, is what each replacement's source path is
                        // resolved against.
                        replaceBrickData(flox, data, result.body as JsonElement?, callback)
                    }
                    is NetworkError -> {
                        // Retrying from the error overlay hides it and runs this event again
                        val hideErrorEvent = FloxEventBuilder().also { builder ->
                            builder.payload = programmaticEventData {
                                (flox.activity as? AddressesCoreView)?.hideOverlay()
                            }
                        }.withPath(com.facebook.appevents.codeless.l.t(ProgrammaticEventPerformer::class).key)

                        // The overlay's image, title, subtitle and button label all come from this
                        // ErrorScreenData.
                        val errorScreenData: ErrorScreenData =
                            com.facebook.appevents.codeless.internal.d.A(flox.currentContext, null)
                        // The hide event is listed before the original event in the button's
                        // items.
                        val events = com.facebook.appevents.integrity.a.v(*arrayOf<FloxEvent<*>>(hideErrorEvent, event))

                        val errorFields = ErrorBrickFields().also { fields ->
                            fields.imageName = flox.activity.resources.getResourceEntryName(errorScreenData.imageResId)
                            fields.title = errorScreenData.title
                            fields.subtitle = errorScreenData.subtitle
                            fields.action = Action(BrickFields().also { action ->
                                action.label = errorScreenData.buttonText
                                action.items = events
                            })
                        }

                        // The overlay is a brick with the fixed id default_error and type error.
                        // If buildBrick returns null, no overlay appears, but the callback still
                        // completes.
                        val errorView = flox.buildBrick(
                            FloxBrickBuilder().also { builder ->
                                builder.content = ErrorBrickData(errorFields)
                            }.withIdAndType("default_error", "error")
                        )
                        if (errorView != null) {
                            (flox.activity as? AddressesCoreView)?.showOverlay(errorView)
                        }
                        callback?.onComplete()
                    }
                    else -> {
                        // Results that are neither Success nor NetworkError hand the callback to
                        // the request's onError event. Without one, the callback completes here.
                        requestData.onError?.let { onErrorEvent ->
                            flox.performEvent(onErrorEvent, callback)
                        } ?: run {
                            callback?.onComplete()
                        }
                    }
                }
            }
        }
    }

    /**
     * With no mapper the element comes back unchanged. Otherwise the element acts as the response
     * for the mapper's own replacements, and the expanded text is parsed back into a JsonElement.
     * Since applyReplacements calls this again, mappers can nest.
     */
    fun applyMapper(
        flox: Flox,
        mapper: ReplaceData?,
        element: JsonElement
    ): JsonElement? {
        if (mapper == null) {
            return element
        }
        return flox.floxGsonParser.getGson().fromJson(
            applyReplacements(flox, mapper, element),
            JsonElement::class.java
        )
    }

    /**
     * Builds one new brick for each entry of updateBricks, passes them all to flox.updateBricks in
     * a single call, then completes the callback. A brick whose current data is null is left out.
     * The expanded JSON is parsed into the runtime class of the brick's existing data, so the
     * template must fit that class, and the brick keeps its id and type.
     */
    fun replaceBrickData(
        flox: Flox,
        data: CustomUpdateBricksEventData,
        responseElement: JsonElement?,
        callback: PerformerCallback?
    ) {
        flox.updateBricks(
            data.updateBricks.mapNotNull { (brickId, brickReplaceData) ->
                val currentBrick = flox.getBrick(brickId)
                val currentData = currentBrick.data ?: return@mapNotNull null

                val content = applyReplacements(flox, brickReplaceData, responseElement)

                val brickData = flox.floxGsonParser.getGson().fromJson(
                    content,
                    currentData::class.java
                )

                FloxBrickBuilder().also { builder ->
                    builder.content = brickData
                }.withIdAndType(brickId, currentBrick.type)
            }
        )
        callback?.onComplete()
    }

    /**
     * Serializes the template replaceData.data to a JSON string, then, for each replacement in
     * order, swaps that key's tags for a resolved value. Later replacements therefore see the text
     * left by earlier ones, and a tag with no value still gets replaced.
     */
    fun applyReplacements(
        flox: Flox,
        replaceData: ReplaceData,
        responseElement: JsonElement?
    ): String {
        val gson = flox.floxGsonParser.getGson()

        // First, start with the initial structure, which could contain response or brick replacement tags
        var expandedContentString = gson.toJson(replaceData.data)

        // source is a dotted path walked from the response, and a miss at any step gives null. For
        // example, items.[0].name on {"items":[{"name":"A"}]} yields the string A.
        replaceData.replacements.orEmpty().forEach { (key, replacement) ->
            // 1. Try to get value from API Response using JSON Path
            var valueFromResponse: JsonElement? = replacement.source
                ?.ifBlank { "" }
                ?.split(".")
                ?.fold(responseElement) { element, path ->
                    when {
                        // Only a whole segment such as [2] counts as an index: the brackets are
                        // dropped to get 2. A non-array element or an out-of-range index yields
                        // null.
                        path.matches(Regex("^\\[\\d+]")) -> {
                            (element as? JsonArray)?.toList()?.let { list ->
                                val index = path.drop(1).dropLast(1).toInt()
                                list.getOrNull(index)
                            }
                        }
                        else -> element?.takeIf { it !is JsonNull }?.asJsonObject?.get(path)
                    }
                }

            // 2. If not found in response, try to get value from another Brick or the default
            valueFromResponse = valueFromResponse ?: (replacement.brickId?.let { brickId ->
                AddressesFloxUtils.getBrickValue(flox, brickId)
            } ?: replacement.default)?.let { value -> gson.fromJson(gson.toJson(value), JsonElement::class.java) }

            // 3. Apply the mapper to the value
            val valueToReplace = valueFromResponse?.let { jsonElement ->
                val mapper = replacement.mapper
                // Resolve nested tags recursively
                when (jsonElement) {
                    is JsonArray -> {
                        // Array values are mapped item by item, so the mapper applies to each
                        // element and the result serializes as a JSON array.
                        jsonElement.asJsonArray.map { element ->
                            applyMapper(
                                flox = flox,
                                mapper = mapper,
                                element = element
                            )
                        }
                    }
                    else -> {
                        // Strings keep their quotes through gson, booleans and numbers use their
                        // plain text, and objects are serialized whole. Parsing that text below
                        // gives a JsonElement of the same kind to feed the mapper.
                        val primitiveValueAsString = when (jsonElement) {
                            is JsonPrimitive -> {
                                when {
                                    jsonElement.asJsonPrimitive.isString -> gson.toJson(jsonElement)
                                    jsonElement.asJsonPrimitive.isBoolean -> jsonElement.asBoolean.toString()
                                    jsonElement.asJsonPrimitive.isNumber -> jsonElement.asNumber.toString()
                                    else -> null
                                }
                            }
                            else -> gson.toJson(jsonElement)
                        }

                        val temporalValueElement = gson.fromJson(primitiveValueAsString, JsonElement::class.java)

                        applyMapper(
                            flox = flox,
                            mapper = mapper,
                            element = temporalValueElement
                        )
                    }
                }
            }?.let { gson.toJson(it) } ?: ""

            // 4. Do the replacements directly into the content string:
            // quoted tags take the JSON value, bare tags take it without quotes
            expandedContentString = expandedContentString
                .replace("\"{${key}}\"", if (valueToReplace == "") "null" else valueToReplace)
                .replace("{${key}}", valueToReplace.replace("\"", ""))
        }

        // Example for key zip resolved to the string 123: "{zip}" in quotes becomes "123", and
        // code {zip} inside another string becomes code 123. With no value, a quoted tag becomes
        // null and a bare tag becomes empty text.
        return expandedContentString
    }
}
