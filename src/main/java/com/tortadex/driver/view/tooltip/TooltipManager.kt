/*
 * Shows at most one tooltip at a time, in a non-focusable PopupWindow below an anchor view.
 * showTooltip binds a TooltipLayout, takes left or right alignment from the DTO, trims the
 * measured width to stay inside the screen and margins, and drops the popup below the anchor.
 * isShowingTooltip gates every call: a second show is ignored until hideTooltip clears it. The
 * anchor is held weakly so the manager does not keep the view alive.
 */
package com.tortadex.driver.view.tooltip

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.tortadex.driver.model.tooltip.TooltipDTO
import com.tortadex.driver.util.ScreenHelper
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import java.lang.ref.WeakReference
import java.util.Locale

class TooltipManager {
    private lateinit var popupView: TooltipLayout
    private var popupWindow: PopupWindow? = null
    var viewAnchor: WeakReference<View>? = null
    var isShowingTooltip = false

    @Synchronized
    fun showTooltip(context: Context, view: View, dto: TooltipDTO, animate: Boolean = true) {
        try {
            if (isShowingTooltip) return
            isShowingTooltip = true
            val isAlignLeft = isAligmentToLeft(dto.alignmentHorizontal)

            popupView = TooltipLayout(context).apply {
                onBind(dto, isAlignLeft)
            }

            val originPosition = getOriginPositionForTooltip(view = view, isAlignLeft = isAlignLeft)
            val desiredWidth = calculateWidth(
                context = context,
                view = popupView,
                isAlignLeft = isAlignLeft,
                originPosition = originPosition,
                tooltipDTO = dto
            )

            popupWindow = PopupWindow(popupView, desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT, false)
            if (!animate) popupWindow?.animationStyle = 0
            val gravity = getGravity(dto)

            popupWindow?.apply {
                isFocusable = false
                isOutsideTouchable = false
                showAsDropDown(view, 0, 0, gravity)
            }

            viewAnchor = WeakReference(view)
        } catch (exception: Exception) {
            isShowingTooltip = false
            CrashTracker.notifyException(TrackableException("Error showing tooltip ", exception))
        }
    }

    fun updatePosition() {
        if (!isShowingTooltip) return
        viewAnchor?.get()?.let { view ->
            popupWindow?.update(view, 0, 0, -1, -1)
        }
    }

    @Synchronized
    fun hideTooltip(animate: Boolean = true) {
        if (!isShowingTooltip) return
        if (!animate) popupWindow?.animationStyle = 0
        popupWindow?.dismiss()
        // Unregisters the layout from the event channel in case the tooltip closes without its
        // confirm action.
        if (::popupView.isInitialized) popupView.unregister()
        isShowingTooltip = false
    }

    private fun getOriginPositionForTooltip(view: View, isAlignLeft: Boolean): Int {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val originPoint = Point(location[0], location[1])
        // Left alignment measures from the anchor's left edge and right alignment from its right
        // edge, both in screen pixels.
        return when (isAlignLeft) {
            true -> originPoint.x
            false -> originPoint.x + view.width
        }
    }

    /**
     * Any alignment other than right, null included, counts as left, matching the gravity
     * mapping below.
     */
    private fun isAligmentToLeft(alignment: String?) =
        alignment?.lowercase(Locale.ROOT) != "right".lowercase(Locale.ROOT)

    private fun translatHorizontalAligmentToGravity(alignment: String?) =
        when (alignment?.lowercase(Locale.ROOT)) {
            "right".lowercase(Locale.ROOT) -> Gravity.RIGHT
            else -> Gravity.LEFT
        }

    private fun calculateWidth(
        context: Context,
        view: TooltipLayout,
        isAlignLeft: Boolean,
        originPosition: Int,
        tooltipDTO: TooltipDTO
    ): Int {
        // Zero specs are UNSPECIFIED, so measuredWidth is the tooltip's natural width with no
        // limit.
        view.measure(0, 0)

        var desiredWidth = view.measuredWidth

        when (isAlignLeft) {
            true -> {
                val marginRight = tooltipDTO.margins?.getRight()?.let { context.resources.getDimension(it) }?.toInt() ?: 0
                val finalPosition = originPosition + desiredWidth
                val excessWidth = finalPosition - (ScreenHelper.INSTANCE.getDisplayWidth(context) - marginRight)

                // Example: origin 100, width 500, screen 540, right margin 16: the right edge
                // reaches 600, which is 76 past 524, so the width becomes 424.
                if (excessWidth > 0) desiredWidth -= excessWidth
            }

            false -> {
                val marginLeft = tooltipDTO.margins?.getLeft()?.let { context.resources.getDimension(it) }?.toInt() ?: 0
                val finalPosition = originPosition - desiredWidth

                // Example: origin 300, width 400, left margin 16: the left edge lands at -100,
                // which is below 16, so the width shrinks by 116 to 284.
                if (finalPosition < marginLeft) desiredWidth += finalPosition - marginLeft
            }
        }

        return desiredWidth
    }

    private fun getGravity(tooltipDTO: TooltipDTO): Int {
        val horizontalGravity = translatHorizontalAligmentToGravity(tooltipDTO.alignmentHorizontal)
        // BOTTOM places the popup under the anchor, combined with the horizontal side taken from
        // the DTO's alignment.
        return Gravity.BOTTOM or horizontalGravity
    }
}
