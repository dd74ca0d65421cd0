/*
 * Shows a tooltip next to a brick's view as an overlay on the current FloxFragment. The event data
 * fills an AddressesTooltipView, which is measured against the width free on the chosen side of
 * the brick. Its position then comes from calculateTooltipPosition and is shifted by the spacing.
 * The overlay is added hidden, then fadeIn is called on it, and its close button removes it by the
 * data id. Once the data is present, the callback completes even when no fragment or brick view is
 * found.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer

import com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import androidx.work.impl.model.f
import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg
import com.quanerex.android.addresses.core.framework.flox.events.data.ShowTooltipEventData
import com.quanerex.android.addresses.core.presentation.view.core.FloxFragment
import com.quanerex.android.addresses.core.presentation.widgets.AddressesTooltipView
import com.quanerex.android.addresses.core.presentation.widgets.extensions.fadeIn
import com.quanerex.android.addresses.core.presentation.widgets.extensions.getDeviceSize
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.flox.engine.performers.Performer
import com.quanerex.android.flox.engine.performers.PerformerCallback

@FloxKeyArg(key = ShowTooltipEventPerformer.KEY, dataType = ShowTooltipEventData::class)
class ShowTooltipEventPerformer : Performer {

    override fun perform(flox: Flox, event: FloxEvent<*>, callback: PerformerCallback?) {

        // Null data throws IllegalArgumentException, so the callback is not completed on that
        // path.
        val data = com.google.maps.android.clustering.c.h(flox, "flox", event, "event") as ShowTooltipEventData?
            ?: return throw IllegalArgumentException("The show tooltip event performers require the data to be not null.")

        (f.s(flox.activity.supportFragmentManager, -1) as? FloxFragment)?.let { floxFragment ->

            val view = run {
                // If no view matches data.brickId, the tooltip stays null and nothing is added.
                AddressesFloxUtils.findBrickView(flox, data.brickId)?.let { view ->
                    AddressesTooltipView(flox.currentContext).apply {
                        // removeOverlayItemByTag finds this overlay through the tag set to
                        // data.id.
                        tag = data.id
                        title = data.title
                        text = data.text
                        textGravity = data.textGravity
                        position = data.position
                        caretGravity = data.caretGravity
                        setDismissible(data.isDismissible)
                        // The tooltip is kept hidden until fadeIn runs after addOverlayItem.
                        visibility = View.GONE

                        // getGlobalVisibleRect fills the rect with the brick's visible bounds in
                        // screen coordinates.
                        val viewRect = Rect().also { rect -> view.getGlobalVisibleRect(rect) }

                        // Makes the brick bounds relative to the visible window frame.
                        val appWindowInsetTop = Rect().run {
                            // The top of the visible display frame is the window's top inset. For
                            // example, a brick top of 300 with a frame top of 72 becomes 228.
                            flox.activity.window.decorView.getWindowVisibleDisplayFrame(this)
                            top
                        }
                        viewRect.apply {
                            top -= appWindowInsetTop
                            bottom -= appWindowInsetTop
                        }

                        // Each spacing side that is missing counts as 0 px.
                        val leftSpacing = data.spacing?.left?.getDimensionPixelSize(flox.currentContext) ?: 0
                        val topSpacing = data.spacing?.top?.getDimensionPixelSize(flox.currentContext) ?: 0
                        val rightSpacing = data.spacing?.right?.getDimensionPixelSize(flox.currentContext) ?: 0
                        val bottomSpacing = data.spacing?.bottom?.getDimensionPixelSize(flox.currentContext) ?: 0

                        // ABOVE and BELOW give the width from the brick's left edge to the
                        // screen's right edge. AT_LEFT gives the width left of the brick, and
                        // AT_RIGHT the width right of it. Horizontal spacing comes off each. For
                        // example, a 1080 px device, a brick left of 200 and spacing of 16 on each
                        // side give 1080 - 200 - 32 = 848.
                        val maxSuggestedAvailableWidth = when (data.position) {
                            AddressesTooltipView.Position.ABOVE, AddressesTooltipView.Position.BELOW -> context.getDeviceSize().x - viewRect.left
                            AddressesTooltipView.Position.AT_LEFT -> viewRect.left
                            AddressesTooltipView.Position.AT_RIGHT -> context.getDeviceSize().x - viewRect.right
                        } - leftSpacing - rightSpacing

                        // Width is capped at the budget and height is unrestricted. The measured
                        // size is then read just below.
                        measure(
                            View.MeasureSpec.makeMeasureSpec(maxSuggestedAvailableWidth, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )

                        val contentSize = Point(measuredWidth, measuredHeight)
                        val contentPosition = position.calculateTooltipPosition(viewRect, contentSize, data.positionGravity)

                        maxWidth = maxSuggestedAvailableWidth
                        // Left and top spacing push the tooltip right and down, while right and
                        // bottom spacing pull it back. For example, left 16 and right 8 give a net
                        // shift of +8 px.
                        x = contentPosition.x + leftSpacing - rightSpacing
                        y = contentPosition.y + topSpacing - bottomSpacing
                    }
                }
            }

            view?.apply {
                onCloseButtonClicked = { floxFragment.removeOverlayItemByTag(data.id, fading = true) }
                floxFragment.addOverlayItem(this)
                fadeIn()
            }
        }

        // This runs whether or not a tooltip was added.
        callback?.onComplete()
    }

    internal companion object {
        const val KEY = "show_tooltip"
    }
}
