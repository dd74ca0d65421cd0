package com.quanerex.android.liveness_detection.liveness.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.quanerex.android.liveness_detection.liveness.models.dto.Asset

/**
 * Sizes of the liveness screens' assets are given as a percentage of one side of the screen.
 * Draws a step's assets into the screen's containers: texts and images (other kinds draw nothing).
 */
object DrawAssetUtils {
    /**
     * Which screen side a percentage is measured against. MIN uses the shorter of the two.
     */
    enum class Side {
        X,

        Y,

        MIN
    }

    /** Adds the asset's view (a text, or an image from its URL) to the container; other kinds draw nothing. */
    @JvmStatic
    fun createView(asset: Asset, container: RelativeLayout, activity: Activity): View? {
        val view: View = when (asset.type) {
            "text" -> TextView(activity).apply {
                text = asset.text ?: asset.value
                if (!asset.color.isNullOrEmpty()) setTextColor(Color.parseColor(asset.color))
            }
            "image" -> SimpleDraweeView(activity.applicationContext).apply { setImageURI(asset.image ?: asset.value) }
            else -> return null
        }
        view.contentDescription = asset.symphonicValue
        container.addView(view, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
        placeView(view, asset, activity)
        return view
    }

    /** Places a view drawn for the asset: the asset's margins (dp) and its alignment in a relative container. */
    @JvmStatic
    fun placeView(view: View, asset: Asset, context: Context) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val metrics = context.resources.displayMetrics
        fun dp(value: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), metrics).toInt()
        asset.marginConfiguration?.let {
            params.setMargins(dp(it.marginLeft), dp(it.marginTop), dp(it.marginRight), dp(it.marginBottom))
        }
        val align = asset.alignConfiguration
        if (params is RelativeLayout.LayoutParams && align != null) {
            if (align.alignTop) params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            if (align.alignBottom) params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            if (align.alignLeft) params.addRule(RelativeLayout.ALIGN_PARENT_START)
            if (align.alignRight) params.addRule(RelativeLayout.ALIGN_PARENT_END)
            if (align.centerHorizontal) params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            if (align.centerVertical) params.addRule(RelativeLayout.CENTER_VERTICAL)
        }
        view.layoutParams = params
    }
}
