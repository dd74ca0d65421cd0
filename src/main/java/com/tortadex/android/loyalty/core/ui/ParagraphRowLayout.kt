/*
 * Renders a paragraph row from ParagraphRowData: HTML-formatted text, optional left and right
 * icons, and optional click and long-click events. onBind first sets and styles the text, then
 * calls gone on each icon before applying it only when the data provides one. Finally it wires
 * view listeners that hand the configured event key, the row id and the trigger listener to
 * ConfigureClickEventAction.
 */
package com.tortadex.android.loyalty.core.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.android.charlie_toolkit.extension.bindView
import com.tortadex.android.charlie_toolkit.extension.gone
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.util.ViewStyler
import com.tortadex.android.loyalty.core.utils.applyIcon
import com.tortadex.android.loyalty.core.utils.applyIconStyle
import com.tortadex.android.loyalty.core.utils.ConfigureClickEventAction
import com.quanerex.android.authentication.applyFontFamily
import com.quanerex.android.authentication.applyTextSize
import com.tortadex.driver.R
import com.tortadex.loyalty.model.ParagraphRowData

@ComponentConfiguration(
    dataType = ParagraphRowData::class,
    uiType = "paragraph_row"
)
internal class ParagraphRowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ComponentBinder<ParagraphRowData> {

    init {
        LayoutInflater.from(context).inflate(R.layout.loyalty_row_paragraph, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private val text: AppCompatTextView by bindView(R.id.flux_components_row_paragraph_text)

    private val rightIcon: AppCompatImageView by bindView(R.id.flux_components_row_paragraph_right_icon)

    private val leftIcon: AppCompatImageView by bindView(R.id.flux_components_row_paragraph_left_icon)

    override fun onBind(id: String, data: ParagraphRowData, triggerListener: EventTriggerListener) {
        // FROM_HTML_MODE_COMPACT parses data.text as HTML and separates block elements with single
        // line breaks rather than blank lines.
        text.text = androidx.core.text.HtmlCompat.fromHtml(data.text, androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT)
        data.style?.let { componentStyle ->
            text.gravity = ViewStyler.getGravityFlags(componentStyle.gravity)
            // A null or blank color leaves the current text color. Otherwise Color.parseColor
            // accepts forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException for a
            // string it cannot parse.
            componentStyle.color?.takeIf { it.isNotBlank() }?.let { text.setTextColor(Color.parseColor(componentStyle.color)) }
            text.applyTextSize(componentStyle.size)
            text.applyFontFamily(componentStyle.fontFamily)
        }
        // gone is called on every bind before the data is checked, and only a row whose data
        // carries a leftIcon goes on to applyIcon and applyIconStyle.
        leftIcon.gone()
        data.leftIcon?.let {
            leftIcon.applyIcon(it, id, triggerListener)
            leftIcon.applyIconStyle(it.style)
        }
        rightIcon.gone()
        data.rightIcon?.let {
            rightIcon.applyIcon(it, id, triggerListener)
            rightIcon.applyIconStyle(it.style)
        }
        // postableEvents maps event names to event keys, and only the ON_CLICK and ON_LONG_CLICK
        // entries are read. Each key that is found is bound once to the row id and trigger
        // listener, then invoked with the clicked view.
        data.postableEvents?.let { postableEvents ->
            postableEvents["ON_CLICK"]?.let { eventKey ->
                isClickable = true
                val clickEvent = ConfigureClickEventAction(triggerListener, id, eventKey)
                setOnClickListener {
                    clickEvent(it)
                }
            }
            postableEvents["ON_LONG_CLICK"]?.let { eventKey ->
                isClickable = true
                val clickEvent = ConfigureClickEventAction(triggerListener, id, eventKey)
                setOnLongClickListener {
                    // The action's result is discarded and true is returned, which tells Android
                    // the long press was consumed, so no ordinary click follows it.
                    clickEvent(it).let {
                        true
                    }
                }
            }
        }
    }

    override fun getType(): Class<ParagraphRowData> = ParagraphRowData::class.java

    companion object{
        private const val DEFAULT_FLAGS = 0
    }

}
