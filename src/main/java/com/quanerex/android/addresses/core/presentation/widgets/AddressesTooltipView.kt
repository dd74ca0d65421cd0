/*
 * Shows a tooltip card from an inflated layout and keeps it in step with its properties: each
 * setter writes straight into the title, text, close button or caret views, and init reads the
 * same values from XML attributes once the views are looked up. Caret placement is rebuilt by
 * cloning the container's current ConstraintSet, letting Position and Gravity each rewrite their
 * own caret constraints, and applying it back, so the two settings add up. Position and Gravity
 * also compute where to place the tooltip around a target Rect: Position picks the side and
 * Gravity the offset along it. maxWidth only caps the width during onMeasure.
 */
package com.quanerex.android.addresses.core.presentation.widgets

import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.tortadex.driver.R

/**
 * Tooltip view with an optional title, a text, a close button and a caret.
 */
class AddressesTooltipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init from the inflated layout. The property setters below write into these
     * views, so none of them may run before init has looked the views up.
     */
    private val container: ConstraintLayout
    private val titleView: TextView
    private val textView: TextView
    private val closeButton: ImageButton
    private val caretVertical: View
    private val caretHorizontal: View

    /**
     * Optional title of the tooltip, hidden when null.
     */
    var title: String? = null
        set(value) {
            field = value
            titleView.text = value
            // Only null hides the title; an empty string keeps it VISIBLE with no text. The
            // default null is stored in the field without running this setter, so the title view
            // keeps its layout visibility until a value is set.
            titleView.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    /**
     * Text shown in this tooltip.
     */
    var text: String = ""
        set(value) {
            field = value
            textView.text = value
        }

    /**
     * Gravity of the text.
     */
    var textGravity: Gravity = Gravity.MIDDLE
        set(value) {
            field = value
            // Title and text always share one alignment, taken from the Gravity's textAlignment.
            // For example, START maps to TEXT_ALIGNMENT_TEXT_START.
            with(value.textAlignment) {
                textView.textAlignment = this
                titleView.textAlignment = this
            }
        }

    /**
     * Position relative to target.
     */
    var position: Position = Position.ABOVE
        set(value) {
            field = value
            // Exactly one caret is shown, since horizontalPositions and verticalPositions together
            // hold each Position once. AT_LEFT and AT_RIGHT show the horizontal caret, and ABOVE
            // and BELOW show the vertical one.
            caretHorizontal.visibility = if (value in Position.horizontalPositions) View.VISIBLE else View.GONE
            caretVertical.visibility = if (value in Position.verticalPositions) View.VISIBLE else View.GONE
            // Cloning the live constraints keeps what caretGravity set. Position touches only
            // START/END of the horizontal caret or TOP/BOTTOM of the vertical one, while Gravity
            // touches the other pair, so the two setters can run in either order.
            ConstraintSet().let {
                it.clone(container)
                value.constrainCaret(it)
                it.applyTo(container)
            }
        }

    /**
     * Gravity of the caret. E.g if [position] is [Position.ABOVE], [Gravity.START] will align
     * the caret to the left of the tooltip.
     */
    var caretGravity: Gravity = Gravity.MIDDLE
        set(value) {
            field = value
            // Gravity rewrites both carets at once, START/END of the vertical caret and TOP/BOTTOM
            // of the horizontal one. The hidden caret is therefore already aligned if position
            // later switches axis.
            ConstraintSet().let {
                it.clone(container)
                value.constrainCaret(it)
                it.applyTo(container)
            }
        }

    /**
     * Maximum width for the tooltip, applied when measuring.
     */
    var maxWidth: Int? = null

    /**
     * Listener for the close button.
     */
    var onCloseButtonClicked: (() -> Unit)? = null

    /**
     * The views must be looked up before the attributes are read, because the property setters
     * called below write into them. An absent attribute leaves its property at the default without
     * running the setter, so text alignment and caret constraints then stay as the layout file
     * defines them.
     */
    init {
        inflate(context, R.layout.addresses_view_tooltip, this)

        container = findViewById(R.id.container)
        titleView = findViewById(R.id.title)
        textView = findViewById(R.id.text)
        caretVertical = findViewById(R.id.caret_vertical)
        caretHorizontal = findViewById(R.id.caret_horizontal)
        closeButton = findViewById(R.id.close_button)
        closeButton.setOnClickListener {
            onCloseButtonClicked?.invoke()
        }

        context.obtainStyledAttributes(attrs, R.styleable.AddressesTooltip, defStyleAttr, 0).apply {
            getString(R.styleable.AddressesTooltip_title)?.let { title = it }
            getString(R.styleable.AddressesTooltip_text)?.let { text = it }
            // Dismissible defaults to true, so the close button stays visible unless the attribute
            // is set to false.
            setDismissible(getBoolean(R.styleable.AddressesTooltip_dismissible, true))
            // The attribute values 0, 1 and 2 map to START, MIDDLE and END. The -1 default, or any
            // other value, gives null and leaves caretGravity untouched.
            val gravity = when (getInt(R.styleable.AddressesTooltip_caretGravity, -1)) {
                0 -> Gravity.START
                1 -> Gravity.MIDDLE
                2 -> Gravity.END
                else -> null
            }
            gravity?.let { caretGravity = it }
            val textGravityAttr = when (getInt(R.styleable.AddressesTooltip_textGravity, -1)) {
                0 -> Gravity.START
                1 -> Gravity.MIDDLE
                2 -> Gravity.END
                else -> null
            }
            textGravityAttr?.let { textGravity = it }

            // Values 0 to 3 map to AT_LEFT, ABOVE, AT_RIGHT and BELOW. Anything else leaves
            // position, and with it the caret visibility, unchanged.
            val pos = when (getInt(R.styleable.AddressesTooltip_position, -1)) {
                0 -> Position.AT_LEFT
                1 -> Position.ABOVE
                2 -> Position.AT_RIGHT
                3 -> Position.BELOW
                else -> null
            }
            pos?.let { position = it }

            // Releases the TypedArray, so it must come after the last read above.
            recycle()
        }
    }

    /**
     * Caps only the size of the width spec and keeps its mode. For example, with maxWidth 600 an
     * AT_MOST 1080 spec becomes AT_MOST 600, while AT_MOST 400 passes unchanged. A null maxWidth
     * means no cap, and the height spec is never changed.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val maxWidth = maxWidth ?: Int.MAX_VALUE
        val maxWidthSpec = if (width > maxWidth) {
            MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec))
        } else {
            widthMeasureSpec
        }

        super.onMeasure(maxWidthSpec, heightMeasureSpec)
    }

    /**
     * Enable/disable the close button.
     */
    fun setDismissible(dismissible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden close button takes no space in the layout.
        closeButton.visibility = if (dismissible) View.VISIBLE else View.GONE
    }

    /**
     * Tooltip gravity.
     */
    enum class Gravity(val textAlignment: Int) {
        /**
         * Pins the vertical caret to the background's start edge and the horizontal caret to its
         * top. It clears the opposite side so that no earlier MIDDLE or END constraint pulls the
         * caret back.
         */
        START(TextView.TEXT_ALIGNMENT_TEXT_START) {
            override fun constrainCaret(constraintSet: ConstraintSet) {
                with(constraintSet) {
                    clear(R.id.caret_vertical, ConstraintSet.END)
                    connect(R.id.caret_vertical, ConstraintSet.START, R.id.background, ConstraintSet.START)
                    clear(R.id.caret_horizontal, ConstraintSet.BOTTOM)
                    connect(R.id.caret_horizontal, ConstraintSet.TOP, R.id.background, ConstraintSet.TOP)
                }
            }

            // The tooltip's leading edge lines up with the target's start; for example, start 100
            // gives 100.
            override fun getPosition(size: Int, start: Int, end: Int): Float = start.toFloat()
        },
        /**
         * Connecting both opposite sides centers each caret along the background under
         * ConstraintLayout's default bias.
         */
        MIDDLE(TextView.TEXT_ALIGNMENT_CENTER) {
            override fun constrainCaret(constraintSet: ConstraintSet) {
                with(constraintSet) {
                    connect(R.id.caret_vertical, ConstraintSet.START, R.id.background, ConstraintSet.START)
                    connect(R.id.caret_vertical, ConstraintSet.END, R.id.background, ConstraintSet.END)
                    connect(R.id.caret_horizontal, ConstraintSet.TOP, R.id.background, ConstraintSet.TOP)
                    connect(R.id.caret_horizontal, ConstraintSet.BOTTOM, R.id.background, ConstraintSet.BOTTOM)
                }
            }

            // Centers the tooltip on the target. With start 100, end 300 and size 80 it gives (100
            // + 300 - 80) / 2 = 160, so the tooltip spans 160 to 240 around the midpoint 200.
            // Float division keeps odd sums exact.
            override fun getPosition(size: Int, start: Int, end: Int): Float = (start + end - size) / 2f
        },
        END(TextView.TEXT_ALIGNMENT_TEXT_END) {
            override fun constrainCaret(constraintSet: ConstraintSet) {
                with(constraintSet) {
                    clear(R.id.caret_vertical, ConstraintSet.START)
                    connect(R.id.caret_vertical, ConstraintSet.END, R.id.background, ConstraintSet.END)
                    clear(R.id.caret_horizontal, ConstraintSet.TOP)
                    connect(R.id.caret_horizontal, ConstraintSet.BOTTOM, R.id.background, ConstraintSet.BOTTOM)
                }
            }

            // Aligns the tooltip's far edge with the target's end: end 300 and size 80 give 220. A
            // tooltip larger than the target extends past the target's start.
            override fun getPosition(size: Int, start: Int, end: Int) = end.toFloat() - size
        };

        /**
         * Constrains the caret in [constraintSet] according to this [Gravity].
         */
        abstract fun constrainCaret(constraintSet: ConstraintSet)

        /**
         * Tells the position of a container of height or width [size], given it will be attached
         * to a view placed between [start] and [end].
         */
        abstract fun getPosition(
            size: Int,
            start: Int,
            end: Int
        ): Float
    }

    /**
     * Tooltip position relative to the attached view.
     */
    enum class Position(val rotation: Int) {
        AT_LEFT(180) {
            override fun constrainCaret(constraintSet: ConstraintSet) {
                with(constraintSet) {
                    clear(R.id.caret_horizontal, ConstraintSet.START)
                    connect(R.id.caret_horizontal, ConstraintSet.END, R.id.background, ConstraintSet.START)
                }
            }

            // The returned point is the tooltip's top-left corner, in the same coordinates as
            // attachedViewPosition. Here the tooltip's right edge touches the target's left: left
            // 500 and width 200 give x 300, and y comes from the gravity along the target's top
            // and bottom.
            override fun calculateTooltipPosition(
                attachedViewPosition: Rect,
                tooltipSize: Point,
                gravity: Gravity
            ): PointF {
                val xPos = (attachedViewPosition.left - tooltipSize.x).toFloat()
                val yPos = gravity.getPosition(
                    tooltipSize.y,
                    attachedViewPosition.top,
                    attachedViewPosition.bottom
                )
                return PointF(xPos, yPos)
            }
        },
        ABOVE(180) {
            override fun constrainCaret(constraintSet: ConstraintSet) {
                with(constraintSet) {
                    clear(R.id.caret_vertical, ConstraintSet.BOTTOM)
                    connect(R.id.caret_vertical, ConstraintSet.TOP, R.id.background, ConstraintSet.BOTTOM)
                }
            }

            override fun calculateTooltipPosition(
                attachedViewPosition: Rect,
                tooltipSize: Point,
                gravity: Gravity
            ): PointF {
                val xPos = gravity.getPosition(
                    tooltipSize.x,
                    attachedViewPosition.left,
                    attachedViewPosition.right
                )
                // The tooltip's bottom edge sits on the target's top: top 400 and height 120 give
                // y 280.
                val yPos = (attachedViewPosition.top - tooltipSize.y).toFloat()
                return PointF(xPos, yPos)
            }
        },
        AT_RIGHT(0) {
            override fun constrainCaret(constraintSet: ConstraintSet) {
                with(constraintSet) {
                    clear(R.id.caret_horizontal, ConstraintSet.END)
                    connect(R.id.caret_horizontal, ConstraintSet.START, R.id.background, ConstraintSet.END)
                }
            }

            override fun calculateTooltipPosition(
                attachedViewPosition: Rect,
                tooltipSize: Point,
                gravity: Gravity
            ): PointF {
                // The tooltip starts right at the target's right edge, with no gap, and y follows
                // the gravity along the target's height.
                val xPos = attachedViewPosition.right.toFloat()
                val yPos = gravity.getPosition(
                    tooltipSize.y,
                    attachedViewPosition.top,
                    attachedViewPosition.bottom
                )
                return PointF(xPos, yPos)
            }
        },
        BELOW(0) {
            override fun constrainCaret(constraintSet: ConstraintSet) {
                with(constraintSet) {
                    clear(R.id.caret_vertical, ConstraintSet.TOP)
                    connect(R.id.caret_vertical, ConstraintSet.BOTTOM, R.id.background, ConstraintSet.TOP)
                }
            }

            override fun calculateTooltipPosition(
                attachedViewPosition: Rect,
                tooltipSize: Point,
                gravity: Gravity
            ): PointF {
                val xPos = gravity.getPosition(
                    tooltipSize.x,
                    attachedViewPosition.left,
                    attachedViewPosition.right
                )
                // The tooltip's top edge sits on the target's bottom, and x follows the gravity
                // along the target's left and right.
                val yPos = attachedViewPosition.bottom.toFloat()
                return PointF(xPos, yPos)
            }
        };

        /**
         * Constrains the caret in [constraintSet] according to this [Position].
         */
        abstract fun constrainCaret(constraintSet: ConstraintSet)

        /**
         * Calculate the position for a tooltip of [tooltipSize], attached to a view whose
         * position is [attachedViewPosition], given the [gravity].
         */
        abstract fun calculateTooltipPosition(
            attachedViewPosition: Rect,
            tooltipSize: Point,
            gravity: Gravity
        ): PointF

        /**
         * Together the two lists hold each Position exactly once. The position setter uses them to
         * decide which caret view is visible.
         */
        companion object {

            /**
             * Horizontal [Position], i.e those defining a horizontal caret.
             */
            internal val horizontalPositions = listOf(AT_LEFT, AT_RIGHT)

            /**
             * Vertical [Position], i.e those defining a vertical caret.
             */
            internal val verticalPositions = listOf(ABOVE, BELOW)
        }
    }
}
