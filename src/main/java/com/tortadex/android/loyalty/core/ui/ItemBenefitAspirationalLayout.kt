/*
 * Fills a benefit row from an aspirational-item component: styled title and category text, an
 * optional icon that may sit on a white background, and a status pill whose hierarchy and color
 * type come from the component's style. onBind forwards to render, which touches each view only
 * when its field is present. A null field therefore leaves that view as the inflated layout or the
 * previous bind left it. Views are looked up lazily by id in the layout inflated in init.
 */
package com.tortadex.android.loyalty.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.android.charlie_toolkit.extension.lazyView
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.util.applyTextStyle
import com.tortadex.android.loyalty.core.utils.applyIcon
import com.tortadex.android.loyalty.core.utils.applyIconStyle
import com.tortadex.driver.R
import com.tortadex.loyalty.model.ItemAspirationalComponent
import com.tortadex.loyalty.model.MetricStatusHierarchy
import com.tortadex.loyalty.model.MetricStatusType
import com.quanerex.android.andesui.badge.AndesBadgePill
import com.quanerex.android.andesui.badge.hierarchy.AndesBadgePillHierarchy
import com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeError
import com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeHighlight
import com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeNeutral
import com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSuccess
import com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeWarning

@ComponentConfiguration(
    dataType = ItemAspirationalComponent::class,
    uiType = "loyalty_item_aspirational"
)
internal class ItemBenefitAspirationalLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ComponentBinder<ItemAspirationalComponent> {

    init {
        LayoutInflater.from(context).inflate(R.layout.loyalty_arpirational_item_layout, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun getType(): Class<ItemAspirationalComponent> = ItemAspirationalComponent::class.java

    override fun onBind(id: String, data: ItemAspirationalComponent, triggerListener: EventTriggerListener) {
        render(id, data, triggerListener)
    }

    fun render(id: String, data: ItemAspirationalComponent, triggerListener: EventTriggerListener) {

        // applyTextStyle sets the text and its style first, then applyBasicStyle applies the
        // component's own style to the same view.
        data.title?.let { component ->
            titleTextView.apply {
                applyTextStyle(component)
                applyBasicStyle(this, component.style)
            }
        }

        data.icon?.let { component ->

            iconImageView.apply {
                // The icon gets the component id and the listener, so any event it posts is
                // reported for this component.
                applyIcon(component, id, triggerListener)
                applyIconStyle(component.style)

                // Visibility cases: roundIcon true with a non-empty icon shows it framed, false
                // shows it plain, and null hides it. True with an empty icon also hides it:
                // roundIcon = true with icon = "" falls through to the last branch.
                if (data.roundIcon == true && component.icon.isNotEmpty()) {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.loyalty_background_white)
                    // CENTER keeps the icon at its own size, centered in the padded area, so the
                    // white background shows around it.
                    iconImageView.scaleType = ImageView.ScaleType.CENTER
                    // The same pixel size pads all four sides.
                    val resId = this.context.resources.getDimensionPixelSize(R.dimen.andes_badge_large_icon_text_margin)
                    setPadding(resId, resId, resId, resId)
                } else if (data.roundIcon == false) {
                    iconImageView.visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }

        data.category?.let { component ->
            subTitleTextView.apply {
                applyTextStyle(component)
                applyBasicStyle(this, component.style)
            }
        }

        // Without a style the pill is not touched at all, neither shown nor hidden.
        data.style?.let { style ->
            if (data.pillIcon != false) {
                pillBadgeView.apply {
                    style.hierarchy?.let {
                        // Any hierarchy other than QUIET maps to the LOUD pill.
                        pillHierarchy =
                            if (it == MetricStatusHierarchy.QUIET) AndesBadgePillHierarchy.QUIET
                            else AndesBadgePillHierarchy.LOUD
                    }
                    style.type?.let {
                        // Each metric status type maps to its matching badge type singleton; a
                        // null type keeps the pill's current type.
                        pillType = when (it) {
                            MetricStatusType.NEUTRAL -> AndesBadgeTypeNeutral.INSTANCE
                            MetricStatusType.HIGHLIGHT -> AndesBadgeTypeHighlight.INSTANCE
                            MetricStatusType.SUCCESS -> AndesBadgeTypeSuccess.INSTANCE
                            MetricStatusType.WARNING -> AndesBadgeTypeWarning.INSTANCE
                            MetricStatusType.ERROR -> AndesBadgeTypeError.INSTANCE
                        }
                    }

                    // The status string becomes the pill's text even when it is null.
                    text = data.status
                    visibility = View.VISIBLE
                }
            } else {
                pillBadgeView.visibility = View.GONE
            }
        }

    }

    private val iconImageLazy = lazyView<AppCompatImageView>(R.id.loyalty_icon_aspirational)
    private val iconImageView: AppCompatImageView by iconImageLazy

    private val titleTextLazy = lazyView<AppCompatTextView>(R.id.loyalty_status_text_aspirational)
    private val titleTextView: AppCompatTextView by titleTextLazy

    private val subTitleTextLazy =
        lazyView<AppCompatTextView>(R.id.loyalty_category_text_aspirational)
    private val subTitleTextView: AppCompatTextView by subTitleTextLazy

    private val pillBadgeLazy =
        lazyView<AndesBadgePill>(R.id.loyalty_exclusive_badge_aspirational)

    private val pillBadgeView: AndesBadgePill by pillBadgeLazy

}
