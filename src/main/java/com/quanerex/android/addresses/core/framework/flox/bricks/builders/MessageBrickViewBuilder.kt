/*
 * Builds and binds a full-width message view for bricks whose data is MessageData under the key
 * "addresses_message". createContainerView makes the empty view, and onBind then copies each data
 * field onto it. It also wires the body links, two action buttons and the dismiss handler to Flox
 * events.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders

import android.widget.LinearLayout
import com.quanerex.android.addresses.core.framework.flox.bricks.data.MessageData
import com.quanerex.android.addresses.core.framework.flox.core.FloxDataKeysArg
import com.quanerex.android.andesui.message.AndesMessage
import com.quanerex.android.andesui.message.bodylinks.AndesMessageBodyLinks
import com.quanerex.android.andesui.message.bodylinks.AndesMessageBodyLinksData
import com.quanerex.android.andesui.message.hierarchy.AndesMessageHierarchy
import com.quanerex.android.andesui.message.type.AndesMessageType
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder

@FloxDataKeysArg(dataType = MessageData::class, keys = ["addresses_message"])
internal class MessageBrickViewBuilder : BrickViewBuilder<AndesMessage>,
    BrickViewBinder<AndesMessage, MessageData> {

    override fun createContainerView(flox: Flox) =
        AndesMessage(flox.getCurrentContext()).apply {
            layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
        }

    override fun onBind(flox: Flox, view: AndesMessage, data: MessageData) {
        // The inherited binding runs first, so the fields set below are applied after anything it
        // does to the view.
        super<BrickViewBinder>.onBind(flox, view, data)
        with(view) {
            // Each null field is skipped, so the view keeps the value it already had instead of
            // being reset.
            data.type?.let { type = AndesMessageType.getType(it) }
            data.style?.let { hierarchy = AndesMessageHierarchy.getHierarchy(it) }
            data.title?.let { title = it }
            data.body?.let { body = it }
            with(data.bodyLinks) {
                if (this != null) {
                    // Each link keeps only its start and end index, and one callback below serves
                    // all of them.
                    val links = this.links.map {
                        AndesMessageBodyLinks(it.startIndex, it.endIndex)
                    }
                    bodyLinks = AndesMessageBodyLinksData(links) {
                        // The callback ignores which link was tapped and always runs the onClicked
                        // events of the whole bodyLinks block.
                        onClicked.performEvents(flox)
                    }
                }
            }
            data.primaryAction?.let {
                setupMainActionCallback(it.text, ClickEventListener(it.onClicked, flox, 0))
            }
            data.secondaryAction?.let {
                setupSecondaryActionCallback(it.text, ClickEventListener(it.onClicked, flox, 1))
            }
            // The dismissable flag and the dismiss callback are applied independently, so a
            // callback can be attached while isDismissable is null or false.
            data.isDismissable?.let { dismissable = it }
            data.onDismissed?.let { setupDismissableCallback(ClickEventListener(it, flox, 2)) }
        }
    }
}
