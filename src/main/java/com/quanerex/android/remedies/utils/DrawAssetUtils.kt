package com.quanerex.android.remedies.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.quanerex.android.andesui.textview.AndesTextView
import com.quanerex.android.remedies.models.dto.Asset

/**
 * Draws the server's assets into a screen's containers. Only image and text assets are drawn
 * here; the other kinds (spinners, layouts, figures) stand in the merged class retrofit2/a.kt,
 * which is not in the build yet.
 */
object DrawAssetUtils {

    enum class Side {
        X,
        Y,
        /**
         * MIN has no entry in DrawAssetSideMap, so it maps to 0.
         */
        MIN
    }

    /**
     * Adds the asset's view to rootLayout under viewId: an image, or a text (its text, else its
     * value, in its colour); a null asset or another kind draws nothing.
     */
    @JvmStatic
    fun createView(asset: Asset?, rootLayout: RelativeLayout, viewId: Int, activity: Activity): View? {
        if (asset != null && (asset.type == "text" || asset.type == "dinamic_text")) {
            val text = AndesTextView(activity)
            text.text = asset.text ?: asset.value
            if (!asset.color.isNullOrEmpty()) {
                text.setTextColor(Color.parseColor(asset.color))
            }
            text.id = viewId
            rootLayout.addView(text, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
            return text
        }
        if (asset == null || asset.type != "image") return null
        val answer = SimpleDraweeView(activity.applicationContext)
        answer.setImageURI(asset.value)
        answer.id = viewId
        rootLayout.addView(answer, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
        return answer
    }
}
