/*
 * Renders a paragraph component as a ConstraintLayout that holds a text view and two image views.
 * onBind fills them from ParagraphComponentData: HTML text, optional style, click handlers taken
 * from postableEvents, and each icon, which is hidden when its data is absent. A left icon with
 * styleable text gets that text painted onto a mutable copy of its drawable. onEventPosted copies
 * the shown text to the clipboard, or replaces it, either with the event's new text or by filling
 * {{key}} placeholders in the last bound text from extras.
 */
package com.tortadex.android.components.ui.component

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.tortadex.android.boosters.ui.RowClickListener
import com.tortadex.android.charlie_toolkit.extension.gone
import com.tortadex.android.charlie_toolkit.extension.icon
import com.tortadex.android.charlie_toolkit.extension.id
import com.tortadex.android.charlie_toolkit.extension.visible
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.util.ViewStyler
import com.quanerex.android.authentication.getTextSizeAndSpacing
import com.quanerex.android.authentication.setFontFamily
import com.quanerex.android.authentication.setTextSize
import com.tortadex.delta_components.model.component.CopyTextEvent
import com.tortadex.delta_components.model.component.Icon
import com.tortadex.delta_components.model.component.ParagraphComponentData
import com.tortadex.delta_components.model.component.VerticalAlignment
import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.driver.R

@ComponentConfiguration(dataType = ParagraphComponentData::class, uiType = "paragraph_component")
class ParagraphComponentLayout(
    context: Context,
) :
    ConstraintLayout(context), ComponentBinder<ParagraphComponentData> {
    init {
        // Inflating with this as root attaches the layout's children directly to this view, where
        // the paragraph and icon views are looked up by id.
        LayoutInflater.from(context).inflate(R.layout.components_paragraph_layout, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Set by onBind and read by onEventPosted, so placeholder updates always use the most recently
     * bound template; before any bind it is null and the update renders empty text.
     */
    private var currentData: ParagraphComponentData? = null

    override fun onBind(id: String, data: ParagraphComponentData, triggerListener: EventTriggerListener) {
        currentData = data
        // Legacy mode separates block-level HTML elements with blank lines.
        paragraph.text = HtmlCompat.fromHtml(data.text, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Style
        data.style?.apply {
            paragraph.gravity = ViewStyler.getGravityFlags(this.gravity)

            this.color?.apply {
                // A blank color is skipped, so the text view keeps its current color; a non-blank
                // but malformed value makes Color.parseColor throw IllegalArgumentException.
                if (this.isNotBlank()) {
                    paragraph.setTextColor(Color.parseColor(this))
                }
            }

            paragraph.setTextSize(size)

            paragraph.setFontFamily(fontFamily)
        }

        // Click handling is wired only when the data declares the matching event key; the same
        // holds for the long click and icon clicks below.
        data.postableEvents?.get("ON_CLICK")?.let { eventId ->
            isClickable = true
            setOnClickListener(RowClickListener(triggerListener, id, eventId, 10))
        }

        data.postableEvents?.get("ON_LONG_CLICK")?.let { eventId ->
            isLongClickable = true
            this.setOnLongClickListener(
                DispatchingLongClickListener(
                    triggerListener,
                    id,
                    eventId,
                    0
                )
            )
        }

        // Left Icon
        data.leftIcon?.also { leftIconObj ->
            // Show
            leftIcon.visible()

            // Styleable Text
            val styleableText = leftIconObj.styleableIconText
            // With styleable text, the text is painted onto the drawable; without it, the icon is
            // set by name through the icon extension.
            if (styleableText != null) {
                val textAndSpacingSize =
                    resources.getTextSizeAndSpacing(styleableText.style?.textSize)
                // The first element of the pair is the text size; when it is null, the paint below
                // falls back to 65 pixels.
                val textSize = textAndSpacingSize.first
                val horizontalOffset =
                    (styleableText.style?.horizontalTextOffset)
                val verticalOffset = (styleableText.style?.verticalTextOffset)

                // The same dimension is used for both height and width, so the drawn icon is
                // square.
                val defaultWidth = when (leftIconObj.size) {
                    Icon.Size.LARGE -> resources.getDimensionPixelSize(R.dimen.components_paragraph_icon_large)
                    Icon.Size.MEDIUM -> resources.getDimensionPixelSize(R.dimen.components_paragraph_icon_medium)
                    else -> resources.getDimensionPixelSize(R.dimen.components_paragraph_icon_small)
                }

                // An empty name or the literal string "null" skips drawing, leaving the view
                // visible with whatever image it already had.
                if (leftIconObj.icon.isNotEmpty() && leftIconObj.icon != "null") {
                    // getIdentifier returns 0 when no drawable has that name, so the check below
                    // skips drawing in that case.
                    val id = leftIcon.context.resources.getIdentifier(
                        leftIconObj.icon,
                        "drawable",
                        leftIcon.context.packageName
                    )
                    if (id > 0) {
                        leftIcon.layoutParams.height = defaultWidth
                        leftIcon.layoutParams.width = defaultWidth
                        // The copy is made mutable because a Canvas can only draw into a mutable
                        // bitmap.
                        val bitmap = BitmapFactory.decodeResource(leftIcon.resources, id)
                            .copy(Bitmap.Config.ARGB_8888, true)
                        val typeface = ResourcesCompat.getFont(leftIcon.context, R.font.andes_font_semibold)

                        val paint = Paint().apply {
                            style = Paint.Style.FILL
                            color = Color.BLACK
                            this.typeface = typeface
                            this.textAlign = Paint.Align.CENTER
                            this.isAntiAlias = true
                            this.textSize = textSize ?: 65F

                        }
                        val textBounds = Rect()
                        paint.getTextBounds(styleableText.text, 0, styleableText.text.length, textBounds)

                        with(Canvas(bitmap)) {
                            // Offsets are percentages of the bitmap size, e.g. a 200x200 bitmap
                            // with the default 49 gives x = 98 and y = 98; x is the text's
                            // horizontal centre because of Align.CENTER, while y is the baseline,
                            // so the glyphs sit mostly above that point.
                            drawText(
                                styleableText.text,
                                (width / 100.0 * (horizontalOffset ?: 49F)).toFloat(),
                                (height / 100.0 * (verticalOffset ?: 49F)).toFloat(),
                                paint
                            )
                        }
                        leftIcon.setImageBitmap(bitmap)
                    }
                }
            } else {
                leftIcon.icon(
                    iconId = leftIconObj.icon,
                    null,
                )
            }

            // Applies to both icon paths, including when no bitmap was drawn.
            setVerticalAlignment(leftIcon, leftIconObj.verticalAlignment)

            data.postableEvents?.get("ON_LEFT_ICON_CLICK")?.let { eventId ->
                leftIcon.setOnClickListener(
                    RowClickListener(
                        triggerListener,
                        id,
                        eventId,
                        11
                    )
                )
            }
        } ?: leftIcon.gone()

        // Right Icon
        data.rightIcon?.also { rightIconObj ->
            // Show
            rightIcon.visible()

            // The right icon has no text-overlay path; only its name is used.
            rightIcon.icon(
                iconId = rightIconObj.icon,
                null,
            )

            setVerticalAlignment(rightIcon, rightIconObj.verticalAlignment)

            data.postableEvents?.get("ON_RIGHT_ICON_CLICK")?.let { eventId ->
                rightIcon.setOnClickListener(
                    RowClickListener(
                        triggerListener,
                        id,
                        eventId,
                        12
                    )
                )
            }
        } ?: rightIcon.gone()
    }

    /**
     * Bias places the view between its vertical constraints, 0 at the top and 1 at the bottom; any
     * other alignment leaves the current bias untouched.
     */
    fun setVerticalAlignment(view: View, alignment: VerticalAlignment) {
        when (alignment) {
            VerticalAlignment.TOP -> setVerticalBias(view, 0f)
            VerticalAlignment.CENTER -> setVerticalBias(view, 0.5f)
            VerticalAlignment.BOTTOM -> setVerticalBias(view, 1f)
            else -> {}
        }
    }

    fun setVerticalBias(view: View, bias: Float) {
        // The cast throws ClassCastException unless the view is a direct child of a
        // ConstraintLayout; assigning the params back makes the view lay itself out again so the
        // new bias takes effect.
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.verticalBias = bias
        view.layoutParams = layoutParams
    }

    override fun onEventPosted(
        view: View,
        event: ComponentEvent?,
        extras: Map<*, *>?
    ) {
        // The interface's default handling runs before the paragraph-specific cases.
        super.onEventPosted(view, event, extras)
        when (event) {
            is CopyTextEvent -> {
                // Copies whatever is currently shown, including text replaced by an earlier
                // update.
                val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("label", paragraph.text)
                clipboard?.setPrimaryClip(clip)

            } is ParagraphComponentData.UpdateText -> {
                // Explicit new text wins; extras are ignored in that case.
                if (event.newText != null) {
                    paragraph.text = HtmlCompat.fromHtml(event.newText ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                } else {
                    // Replaces {{key}} placeholders with the matching extras, keeping unknown ones as they are
                    val texto = currentData?.text ?: ""
                    // Example: the template "{{count}} items, {{zone}}" with extras count=3 gives
                    // "3 items, {{zone}}". The lazy group matches each pair of braces separately,
                    // and the key is taken untrimmed, so "{{ count }}" looks up " count ".
                    val textoFormatado = PLACEHOLDER_PATTERN.replace(texto) { match ->
                        val chave = match.groupValues[1]
                        val valor = extras?.get(chave)
                        // A key that is missing, or mapped to null, keeps the placeholder text;
                        // other values are converted with toString.
                        valor?.toString() ?: match.value
                    }
                    paragraph.text = HtmlCompat.fromHtml(textoFormatado, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                // Makes the whole component visible after either kind of update, even if it was
                // hidden before.
                visible()
            }
        }
    }

    private val paragraph by id<AppCompatTextView>(R.id.flux_components_paragraph)
    private val leftIcon by id<AppCompatImageView>(R.id.flux_components_image_left)
    private val rightIcon by id<AppCompatImageView>(R.id.flux_components_image_right)

    /**
     * Returns the same data class named in the ComponentConfiguration annotation.
     */
    override fun getType(): Class<ParagraphComponentData> {
        return ParagraphComponentData::class.java
    }

    companion object {
        /**
         * Exposes the regex as a plain static field to Java callers, with no getter.
         */
        @JvmField
        val PLACEHOLDER_PATTERN = Regex("\\{\\{(.*?)\\}\\}")
    }
}
