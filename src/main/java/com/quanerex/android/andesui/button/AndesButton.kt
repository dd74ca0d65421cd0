package com.quanerex.android.andesui.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.tortadex.driver.R
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy
import com.quanerex.android.andesui.button.hierarchy.AndesButtonIconOrientation
import com.quanerex.android.andesui.button.size.AndesButtonSize

/**
 * The design system's button: a text button whose colours follow its [hierarchy] and enabled
 * state, and whose height and text size follow its size. While loading it shows a spinner in
 * place of its text and takes no clicks.
 *
 * Callers name the hierarchy and the text either way ([buttonHierarchy] or [hierarchy],
 * [text] or [label]); a null hierarchy is LOUD and a null size is LARGE.
 */
class AndesButton : AppCompatButton {

    private var currentSize: AndesButtonSize = AndesButtonSize.LARGE
    private var savedText: CharSequence? = null
    private var spinner: CircularProgressDrawable? = null
    private var ready = false

    @JvmOverloads
    constructor(
        context: Context,
        buttonSize: AndesButtonSize? = null,
        buttonHierarchy: AndesButtonHierarchy? = null,
        text: String? = null,
        hierarchy: AndesButtonHierarchy? = null,
        label: String? = null
    ) : super(context) {
        setup(
            buttonSize ?: AndesButtonSize.LARGE,
            buttonHierarchy ?: hierarchy ?: AndesButtonHierarchy.LOUD,
            text ?: label
        )
    }

    /**
     * The form that Java callers use: a null size or hierarchy takes its default. The last
     * argument only marks which arguments were left to their defaults.
     */
    constructor(
        context: Context,
        buttonSize: AndesButtonSize?,
        buttonHierarchy: AndesButtonHierarchy?,
        text: String?,
        defaults: Int
    ) : this(context, buttonSize, buttonHierarchy, text, null, null)

    /** Inflated from a layout: the layout's android:text is kept, the rest is LOUD and LARGE. */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(AndesButtonSize.LARGE, AndesButtonHierarchy.LOUD, null)
    }

    /** The button's hierarchy; setting it repaints the button. */
    var hierarchy: AndesButtonHierarchy = AndesButtonHierarchy.LOUD
        set(value) {
            field = value
            updateColors()
        }

    /** True while the button shows its spinner in place of the text. */
    var isLoading: Boolean = false
        private set

    private fun setup(size: AndesButtonSize, hierarchy: AndesButtonHierarchy, text: String?) {
        ready = true
        isAllCaps = false
        gravity = Gravity.CENTER
        if (text != null) {
            setText(text)
        }
        setSize(size)
        this.hierarchy = hierarchy
    }

    /** The button's size. */
    fun getSize(): AndesButtonSize = currentSize

    /** Sets the height, text size and corner radius of the given size. */
    fun setSize(size: AndesButtonSize) {
        currentSize = size
        val res = context.resources
        minHeight = res.getDimensionPixelSize(size.height)
        minimumHeight = minHeight
        setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(size.textSize))
        val padding = res.getDimensionPixelSize(R.dimen.andes_button_horizontal_padding)
        setPadding(padding, 0, padding, 0)
        updateColors()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateColors()
    }

    /**
     * Shows the spinner in place of the text and blocks clicks while [loading], and gives the
     * text back after.
     */
    fun setLoading(loading: Boolean) {
        if (loading == isLoading) {
            return
        }
        isLoading = loading
        if (loading) {
            savedText = text
            text = ""
            val drawable = CircularProgressDrawable(context).apply {
                setStyle(CircularProgressDrawable.DEFAULT)
                setColorSchemeColors(currentTextColor)
                start()
            }
            spinner = drawable
            setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
        } else {
            spinner?.stop()
            spinner = null
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            text = savedText
        }
        isClickable = !loading
    }

    /** Puts [icon] on the given side of the text, tinted like the text. */
    fun v(icon: Drawable, orientation: AndesButtonIconOrientation) {
        val tinted = icon.mutate()
        tinted.setTintList(textColors)
        if (orientation == AndesButtonIconOrientation.LEFT) {
            setCompoundDrawablesWithIntrinsicBounds(tinted, null, null, null)
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, tinted, null)
        }
        compoundDrawablePadding =
            context.resources.getDimensionPixelSize(R.dimen.andes_button_icon_padding)
    }

    private fun updateColors() {
        if (!ready) {
            return
        }
        val backgroundRes = if (isEnabled) hierarchy.backgroundColor
        else if (hierarchy == AndesButtonHierarchy.TRANSPARENT) R.color.andes_transparent
        else R.color.andes_gray_040_solid
        val textRes = if (isEnabled) hierarchy.textColor else R.color.andes_text_color_disabled
        background = GradientDrawable().apply {
            cornerRadius = context.resources.getDimension(R.dimen.andes_button_border_radius_medium)
            setColor(ContextCompat.getColor(context, backgroundRes))
        }
        setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, textRes)))
    }
}
