/*
 * Renders a row of HTML-formatted text with optional left and right icons from a ParagraphRowData,
 * marked by its annotation as the "paragraph_row" UI type. The constructor inflates the row layout
 * into itself and sets full-width, wrap-content params, and the child views are found lazily on
 * first access. onBind delegates to bindParagraph. It sets the text, applies the optional style,
 * rebuilds or clears each icon, tags both icons with the component id, and wires click and
 * long-click handlers to event names taken from postableEvents.
 */
package com.tortadex.android.boosters.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.android.boosters.utils.configureClickEvent
import com.tortadex.android.charlie_toolkit.extension.resetView
import com.tortadex.android.charlie_toolkit.extension.lazyFindViewById
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.util.getGravityFlags
import com.tortadex.boosters.model.ParagraphRowData
import com.tortadex.driver.R

@ComponentConfiguration(dataType = ParagraphRowData::class, uiType = "paragraph_row")
class ParagraphRowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_STYLE
) : ConstraintLayout(context, attrs, defStyle), ComponentBinder<ParagraphRowData> {

    private val text by lazyFindViewById<AppCompatTextView>(R.id.flux_components_row_paragraph_text)
    private val rightIcon by lazyFindViewById<AppCompatImageView>(R.id.flux_components_row_paragraph_right_icon)
    private val leftIcon by lazyFindViewById<AppCompatImageView>(R.id.flux_components_row_paragraph_left_icon)

    init {
        initializeView()
    }

    private fun initializeView() {
        // Inflating with this as root attaches the layout's views directly to this
        // ConstraintLayout, which is where the lazy lookups search.
        LayoutInflater.from(context).inflate(R.layout.boosters_row_paragraph, this)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setLayoutParams(layoutParams)
    }

    override fun getType() = ParagraphRowData::class.java

    override fun onBind(id: String, data: ParagraphRowData, triggerListener: EventTriggerListener) {
        bindParagraph(id, data, triggerListener)
    }

    fun bindParagraph(id: String, data: ParagraphRowData, triggerListener: EventTriggerListener) {
        // Compact mode separates block-level HTML elements with single line breaks instead of
        // blank lines.
        text.text = androidx.core.text.HtmlCompat.fromHtml(data.text, androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT)

        data.style?.also { style ->
            text.gravity = getGravityFlags(style.gravity)
            // The text color changes only for a non-blank string, so a null or blank color keeps
            // the current one; for example, "#FF0000" turns the text red.
            style.color?.also { color ->
                if (color.isNotBlank()) text.setTextColor(Color.parseColor(style.color))
            }
            com.quanerex.android.authentication.SessionManager2.applyTextSize(text, style.size)
            com.quanerex.android.authentication.SessionManager2.applyFontFamily(text, style.fontFamily)
        }

        data.leftIcon?.also { iconData ->
            leftIcon.apply {
                // Each icon is reset before it is configured, so nothing from an earlier bind of a
                // reused row carries over; with no icon data, it is only reset.
                resetView()
                com.facebook.appevents.iap.k.c(this, iconData, id, triggerListener)
                com.facebook.appevents.iap.k.d(this, iconData.style)
            }
        } ?: run { leftIcon.resetView() }
        // The tag is set whether or not the icon is present; for example, id "row1" gives
        // "row1_left_icon".
        leftIcon.tag = "${id}_left_icon"

        data.rightIcon?.also { iconData ->
            rightIcon.apply {
                resetView()
                com.facebook.appevents.iap.k.c(this, iconData, id, triggerListener)
                com.facebook.appevents.iap.k.d(this, iconData.style)
            }
        } ?: run { rightIcon.resetView() }
        rightIcon.tag = "${id}_right_icon"

        // Each handler is attached only when postableEvents maps its key to a string event name.
        data.postableEvents?.also { events ->
            (events["ON_CLICK"] as String?)?.also { eventName ->
                this@ParagraphRowLayout.isClickable = true
                val clickEvent = configureClickEvent(triggerListener, id, eventName)
                this@ParagraphRowLayout.setOnClickListener { clickEvent() }
            }

            (events["ON_LONG_CLICK"] as String?)?.also { eventName ->
                this@ParagraphRowLayout.isClickable = true
                val longClickEvent = configureClickEvent(triggerListener, id, eventName)
                // Returning true marks the long click as consumed, so no ordinary click follows
                // it.
                this@ParagraphRowLayout.setOnLongClickListener {
                    longClickEvent()
                    true
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
