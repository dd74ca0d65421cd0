/*
 * Gives a code-validation field its success look. The icon is a check glyph drawn white inside a
 * green circle. Helper and label text turn light gray, and items turn green. Label text is
 * returned unchanged.
 */
package com.quanerex.android.authchallenges.components.andes

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.tortadex.driver.R
import com.quanerex.android.andesui.color.AndesColor
import com.quanerex.android.andesui.icons.IconProvider
import com.quanerex.android.andesui.utils.buildColoredCircularIcon

object AndesSuccessCodeValidationState : AndesCodeValidationStateConfig {

    override fun icon(context: Context): Drawable {
        val drawable = IconProvider(context).loadIcon("andes_ui_feedback_success_24")
        // The cast requires the loaded icon to be a BitmapDrawable. The diameter is the same
        // text-field dimension the error state uses, truncated to an integer.
        return (drawable as BitmapDrawable).buildColoredCircularIcon(
            context,
            AndesColor(R.color.andes_white),
            ContextCompat.getColor(context, R.color.andes_green_500),
            context.resources.getDimension(R.dimen.andes_textfield_icon_diameter).toInt()
        )
    }

    override fun helperColor(): AndesColor = AndesColor(R.color.andes_gray_250)

    override fun labelColor(): AndesColor = AndesColor(R.color.andes_gray_250)

    override fun itemColor(): AndesColor = AndesColor(R.color.andes_green_500)

    /**
     * The active item is dark gray, while idle items stay green.
     */
    override fun itemActiveColor(): AndesColor = AndesColor(R.color.andes_gray_900)

    override fun formatLabelText(originalText: String): String = originalText
}
