package com.tortadex.android.transferscan.command

import com.tortadex.android.components.event.command.DeepLinkStepEventCommand
import com.tortadex.android.components.event.command.StepEventCommand
import com.tortadex.android.listing.ListingModule
import com.tortadex.delta_components.model.event.step.DeepLinkEvent
import com.tortadex.delta_components.model.event.step.StepEvent

/**
 * Step event command: types 0 to 4 run a plain action, any other type forwards the deep link event,
 * with its url passed through the listing transformers, to a [DeepLinkStepEventCommand].
 */
class TransferScanEventCommand private constructor(
    private val type: Int,
    private val delegate: Any
) : StepEventCommand {

    /**
     * The lambda goes first here, unlike the primary constructor. The type should be 0 to 4 so
     * that execute invokes the lambda.
     */
    constructor(delegate: () -> Unit, type: Int) : this(type, delegate)

    // Type 5 forwards deep link events
    constructor(delegate: DeepLinkStepEventCommand) : this(5, delegate)

    @Suppress("UNCHECKED_CAST")
    override fun execute(event: StepEvent, map: Map<String, Any?>?) {
        when (type) {
            // This unchecked cast only holds for objects built with the lambda constructor and a
            // type from 0 to 4. Otherwise it throws ClassCastException when execute runs.
            0, 1, 2, 3, 4 -> (delegate as () -> Unit).invoke()
            else -> {
                // Any type other than 0 to 4 requires a DeepLinkEvent. Other events throw
                // ClassCastException.
                val deepLinkEvent = event as DeepLinkEvent
                var url = deepLinkEvent.url
                for (transformer in ListingModule.deepLinkTransformers) {
                    url = transformer.apply(url)
                }
                (delegate as DeepLinkStepEventCommand).execute(deepLinkEvent.copy(url = url), map)
            }
        }
    }
}
