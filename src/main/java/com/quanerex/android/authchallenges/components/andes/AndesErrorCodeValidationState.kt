/*
 * Gives a code-validation field its error look. The icon is a warning glyph drawn white inside a
 * red circle. Helper, label, item and active-item colours are all the same red. Label text is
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

object AndesErrorCodeValidationState : AndesCodeValidationStateConfig {

    override fun icon(context: Context): Drawable {
        val drawable = IconProvider(context).loadIcon("andes_ui_feedback_warning_16")
        // The cast requires the loaded icon to be a BitmapDrawable, or a ClassCastException is
        // thrown. The circle diameter comes from a dimension resource, cut to whole pixels by
        // toInt.
        return (drawable as BitmapDrawable).buildColoredCircularIcon(
            context,
            AndesColor(R.color.andes_white),
            ContextCompat.getColor(context, R.color.andes_red_500),
            context.resources.getDimension(R.dimen.andes_textfield_icon_diameter).toInt()
        )
    }

    override fun helperColor(): AndesColor = AndesColor(R.color.andes_red_500)

    override fun labelColor(): AndesColor = AndesColor(R.color.andes_red_500)

    override fun itemColor(): AndesColor = AndesColor(R.color.andes_red_500)

    override fun itemActiveColor(): AndesColor = AndesColor(R.color.andes_red_500)

    override fun formatLabelText(originalText: String): String = originalText
}
