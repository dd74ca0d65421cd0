/*
 * Shows a collapsible list of scanned rows, bound from ScannedListComponentData. onBind builds the
 * RecyclerView adapter, picks one header message, and stores the output key; getOutput later
 * reports the row ids. The panel stays hidden while it has no rows and no header to show. Once
 * attached, it acts as a bottom sheet that a click toggles between collapsed and expanded, firing
 * ON_EXPAND or ON_COLLAPSE events. Success and error headers fall back to the default header after
 * 2000 ms. showErrorMessage reads the adapter, so onBind must run before it.
 */
package com.tortadex.android.listing.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tortadex.android.charlie_toolkit.extension.hide
import com.tortadex.android.charlie_toolkit.extension.removeAllItemDecorations
import com.tortadex.android.charlie_toolkit.extension.setTextOrHide
import com.tortadex.android.charlie_toolkit.extension.show
import com.tortadex.android.charlie_toolkit.extension.viewById
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTrigger2
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.ui.component.OutputProvider
import com.tortadex.android.components.ui.component.list.ComponentListAdapter
import com.tortadex.android.components.ui.component.list.DecoratorHelper
import com.tortadex.android.listing.ListingModule
import com.quanerex.android.authentication.applyFontFamily
import com.quanerex.android.authentication.applyTextSize
import com.tortadex.delta_components.model.component.FontFamily
import com.tortadex.delta_components.model.component.TextSize
import com.tortadex.delta_components.model.component.list.ListRow
import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.driver.R
import com.tortadex.listing.model.component.ScannedListComponentData
import com.tortadex.listing.model.component.ShowErrorMessageEvent
import kotlin.math.roundToInt

@ComponentConfiguration(
    dataType = ScannedListComponentData::class,
    uiType = "scanned_list_component"
)
class ScannedListComponentLayout : ConstraintLayout, ComponentBinder<ScannedListComponentData>, OutputProvider {

    /**
     * True only if the last setItems call made the panel visible. It is checked together with the
     * adapter's count before hiding after an error.
     */
    private var hasItems: Boolean = false
    /**
     * Stays null until onBind, so getOutput returns a null key before binding.
     */
    private var outputKey: String? = null
    /**
     * Created anew on each onBind; reading it before the first bind throws.
     */
    lateinit var adapter: ComponentListAdapter
    private var triggerListener: EventTriggerListener? = null
    var data: ScannedListComponentData? = null
    private lateinit var componentId: String

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.listing_scanned_list_view, this)
        setBackgroundResource(R.color.listing_scanned_list_background)
        val linearLayoutManager = LinearLayoutManager(context)
        labelList.layoutManager = linearLayoutManager
        // The panel starts hidden; setItems makes it visible only for a non-empty list.
        visibility = View.GONE

        labelList.addOnScrollListener(ScannedListScrollListener(this, linearLayoutManager, 0))
    }

    /**
     * Header colours, one each for the default, success and error messages.
     */
    private var defaultColor = ContextCompat.getColor(context, R.color.listing_scanned_list_default)
    private var successColor = ContextCompat.getColor(context, R.color.listing_scanned_list_success)
    private var errorColor = ContextCompat.getColor(context, R.color.listing_scanned_list_error)

    private val guideLine: Guideline by viewById(R.id.listing_label_scanned_list_guideline)
    private val headerTextView: TextView by viewById(R.id.listing_label_scanned_list_header)
    private val lineSeparator: View by viewById(R.id.listing_label_scanned_line_separator)

    private val toggleableView: View by viewById(R.id.listing_label_scanned_list_toggle)
    private val labelList: RecyclerView by viewById(R.id.listing_label_scanned_list_recyclerview)
    private val bottomShadow: View by viewById(R.id.listing_scanned_label_shadow)

    /**
     * Set in onAttachedToWindow. While it is null, toggleView does nothing.
     */
    var bottomSheet: BottomSheetBehavior<ScannedListComponentLayout>? = null

    private fun setItems(items: List<ListRow>) {
        // The toggle view follows the panel's visibility, so an empty list hides both.
        visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
        toggleableView.visibility = visibility
        adapter.addItems(items)
        hasItems = visibility == View.VISIBLE
    }

    override fun applyData(
        id: String,
        view: View,
        data: Map<*, *>?,
        eventTriggerListener: EventTriggerListener
    ): ScannedListComponentData {
        // Throws ClassCastException if the superclass returns another data type.
        return super.applyData(id, view, data, eventTriggerListener) as ScannedListComponentData
    }

    /**
     * Yields a null value when data or its values are null. Each value is cast to ListRow, so any
     * other type throws. Items are joined with ", ", so rows a and b give "a, b".
     */
    override fun getOutput(): Pair<String?, String?> {
        // The output value is the ids of the listed rows, comma separated.
        val value = data?.values?.map { (it as ListRow).id }?.joinToString()
        return outputKey to value
    }

    override fun getType(): Class<ScannedListComponentData> = ScannedListComponentData::class.java

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ScannedListBehavior(context, null)
        // BottomSheetBehavior.from throws IllegalArgumentException unless this view sits in a
        // CoordinatorLayout with a bottom sheet behavior.
        bottomSheet = BottomSheetBehavior.from(this)
        setOnClickListener {
            toggleView()
        }
    }

    override fun onEventPosted(view: View, event: ComponentEvent?, data: Map<*, *>?) {
        super.onEventPosted(view, event, data)
        // Only ShowErrorMessageEvent is handled here; other events are left to the superclass.
        when (event) {
            is ShowErrorMessageEvent -> showErrorMessage(event.message)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Caps the height at 80% of the offered height. For example, a 1000 px spec gives
        // maxHeight 800.
        val desiredHeight = (MeasureSpec.getSize(heightMeasureSpec) * 0.8).roundToInt()

        maxHeight = desiredHeight

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onBind(
        id: String,
        data: ScannedListComponentData,
        triggerListener: EventTriggerListener
    ) {
        this.data = data
        componentId = id
        this.triggerListener = triggerListener
        // The cast is unchecked, so an element that is not a ListRow fails only when it is used.
        @Suppress("UNCHECKED_CAST")
        val items = data.values as List<ListRow>?
        val componentListManager = ListingModule.INSTANCE.configuration.uiManager
        adapter = ComponentListAdapter(items, eventListener = triggerListener, listManager = componentListManager)
        labelList.adapter = adapter

        val successLabel = data.successLabel
        // Header priority is a success label, then an error label, then the header label. If all
        // three are empty, the header is left as it was.
        if (successLabel.isNullOrEmpty().not()) {
            show()
            headerTextView.setTextOrHide(data.successLabel!!)
            headerTextView.setTextColor(successColor)
            headerTextView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.listing_success_icon,
                0,
                0,
                0
            )
            // The success message reverts to the default header after 2000 ms.
            postDelayed({ showDefaultHeader() }, 2000)
        } else {
            val errorLabel = data.errorLabel
            if (errorLabel.isNullOrEmpty().not()) {
                showErrorMessage(data.errorLabel!!)
            } else {
                val headerLabel = data.headerLabel
                if (headerLabel.isNullOrEmpty().not()) {
                    showDefaultHeader()
                }
            }
        }
        // A null or empty list skips setItems, so visibility stays as earlier steps left it.
        if (items.isNullOrEmpty().not()) {
            setItems(items!!)
        }

        outputKey = data.output
        // Old decorations are cleared first, so rebinding does not stack them.
        labelList.removeAllItemDecorations()

        // A decorator is added only if the style, its decorator and the helper's result are all
        // non-null.
        data.style?.decorator?.let {
            DecoratorHelper.INSTANCE.getDecorator(context, it, true)?.let { decorator ->
                labelList.addItemDecoration(decorator)
            }
        }
    }

    fun showDefaultHeader() {
        show()
        // Without a header label, only show() runs, and the previous text and colour remain.
        data?.headerLabel?.let {
            headerTextView.setTextOrHide(it)
            headerTextView.setTextColor(defaultColor)
            headerTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    fun showErrorMessage(message: String) {
        show()
        headerTextView.setTextOrHide(message)
        headerTextView.setTextColor(errorColor)
        headerTextView.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.listing_fail_icon,
            0,
            0,
            0
        )
        // With no adapter rows and no items from setItems, the toggle hides and the whole panel
        // hides after 2000 ms. Otherwise the default header returns.
        if (adapter.itemCount < 1 && hasItems.not()) {
            toggleableView.hide()
            postDelayed({ hide() }, 2000)
        } else {
            postDelayed({ showDefaultHeader() }, 2000)
        }
    }

    /**
     * Rotates around the view's centre for 300 ms.
     */
    fun rotateView(toggledView: View, start: Float, end: Int) {
        val rotate = RotateAnimation(
            start,
            end.toFloat(),
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.interpolator = AccelerateDecelerateInterpolator()
        rotate.duration = 300
        // Keeps the end angle after the animation, so the arrow stays flipped.
        rotate.fillAfter = true
        toggledView.startAnimation(rotate)
    }

    fun toggleView() {
        bottomSheet?.let {
            // Every state other than collapsed, including dragging or settling, takes the collapse
            // branch.
            if (it.state == BottomSheetBehavior.STATE_COLLAPSED) {
                (guideLine.layoutParams as ConstraintLayout.LayoutParams).guideBegin =
                    resources.getDimensionPixelSize(R.dimen.components_layout_spacing_xxxxxxlarge)
                // Reassigning the params makes the guideline lay out again with the new
                // guideBegin.
                guideLine.layoutParams = guideLine.layoutParams
                headerTextView.applyFontFamily(FontFamily.REGULAR)
                headerTextView.applyTextSize(TextSize.X_SMALL)
                rotateView(toggleableView, 0f, 180)
                bottomSheet!!.state = BottomSheetBehavior.STATE_EXPANDED
                // Nothing is triggered if the event is missing or no listener was bound.
                data?.postableEvents?.get("ON_EXPAND")?.let { event ->
                    triggerListener?.trigger(EventTrigger2(componentId, event, null))
                }
            } else {
                (guideLine.layoutParams as ConstraintLayout.LayoutParams).guideBegin =
                    resources.getDimensionPixelSize(R.dimen.components_layout_spacing_xxxxlarge)
                guideLine.layoutParams = guideLine.layoutParams
                headerTextView.applyFontFamily(FontFamily.REGULAR)
                headerTextView.applyTextSize(TextSize.X_SMALL)
                rotateView(toggleableView, 180f, 0)
                bottomSheet!!.state = BottomSheetBehavior.STATE_COLLAPSED
                data?.postableEvents?.get("ON_COLLAPSE")?.let { event ->
                    triggerListener?.trigger(EventTrigger2(componentId, event, null))
                }
            }
            // Either direction resets the header to the default, replacing any success or error
            // message.
            showDefaultHeader()
        }
    }

    companion object {
        /**
         * Exposes the private separator and shadow views. From Java, these are static methods that
         * take the layout.
         */
        @JvmStatic fun ScannedListComponentLayout.getLineSeparatorOf(): View = lineSeparator
        @JvmStatic fun ScannedListComponentLayout.getBottomShadowOf(): View = bottomShadow
    }
}
