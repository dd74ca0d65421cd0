/*
 * Shows a collapsible panel with a list of scanned items under one header line. That header shows
 * either an item count, a success message or an error message. Data comes in through onBind and
 * bindData, which build the list adapter, pick which header to show, set visibility from the item
 * count and install list decorations. Success and error messages stay for two seconds, then a
 * posted callback puts back the count header. Clicks switch a BottomSheetBehavior between
 * collapsed and expanded and forward the data's ON_EXPAND or ON_COLLAPSE event to the bound
 * listener. Methods that read listAdapter expect bindData to have run first, since the property is
 * lateinit.
 */
package com.tortadex.android.pickup.ui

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
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions
import com.tortadex.android.charlie_toolkit.extension.removeAllItemDecorations
import com.quanerex.android.commons.serialization.GsonParser
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTrigger2
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.ui.component.OutputProvider
import com.tortadex.android.components.ui.component.list.ComponentListAdapter
import com.tortadex.android.components.ui.component.list.DecoratorHelper
import com.tortadex.android.listing.ui.ScannedListScrollListener
import com.tortadex.android.pickup.Pickup
import com.quanerex.android.authentication.SessionManager2
import com.tortadex.delta_components.model.component.FontFamily
import com.tortadex.delta_components.model.component.TextSize
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.tortadex.delta_components.model.component.list.ParagraphRowData
import com.tortadex.delta_components.model.component.list.ListRow
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.driver.R
import com.tortadex.pickup.model.component.ScannedListComponentData
import com.tortadex.pickup.model.component.ShowErrorMessageEvent
import kotlin.math.roundToInt

@ComponentConfiguration(dataType = ScannedListComponentData::class, uiType = "scanned_list_component")
class ScannedListComponentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ComponentBinder<ScannedListComponentData>, EventTriggerListener, OutputProvider {

    private val guideLine : Guideline by ViewExtensions.bindView(this, R.id.pickup_label_scanned_list_guideline)
    private val headerTextView : TextView by ViewExtensions.bindView(this, R.id.pickup_label_scanned_list_header)
    private val lineSeparator: View by ViewExtensions.bindView(this, R.id.pickup_label_scanned_line_separator)
    private val toggleableView : View by ViewExtensions.bindView(this, R.id.pickup_label_scanned_list_toggle)
    private val labelList: RecyclerView by ViewExtensions.bindView(this, R.id.pickup_label_scanned_list_recyclerview)
    private val bottomShadow: View by ViewExtensions.bindView(this, R.id.pickup_scanned_label_shadow)

    /**
     * Written only by updateVisibility, where it is true once the last check found at least one
     * item; showErrorMessage reads it together with the live item count.
     */
    private var hasItems : Boolean = false

    /**
     * The three header colours are resolved once, at construction, for the count header, the
     * success message and the error message.
     */
    private var defaultTextColor : Int = ContextCompat.getColor(context, R.color.pickup_scanned_list_default)
    private var successTextColor : Int = ContextCompat.getColor(context, R.color.pickup_scanned_list_success)
    private var errorTextColor : Int = ContextCompat.getColor(context, R.color.pickup_scanned_list_error)

    /**
     * getOutput returns these two as a pair: lastOutput is copied from data.output on each bind,
     * and lastTrigger is the componentId of the latest event routed through trigger().
     */
    private var lastOutput : String? = null
    private var triggerListener : EventTriggerListener? = null
    private var lastTrigger : String? = null
    /**
     * A new adapter is created on every bindData call, so the item count always reflects the most
     * recent data.
     */
    lateinit var listAdapter : ComponentListAdapter


    /**
     * Stays null until onAttachedToWindow, and toggleView does nothing while it is null.
     */
    @JvmField var bottomSheetBehavior : BottomSheetBehavior<ScannedListComponentLayout>? = null

    @JvmField var data: ScannedListComponentData? = null

    private lateinit var componentId : String


    override fun applyBasicStyle(view: View, componentStyleProtocol: ComponentStyleProtocol) {
        super.applyBasicStyle(view, componentStyleProtocol)
    }

    override fun applyInitialState(view: View, componentState: ComponentState) {
        super.applyInitialState(view, componentState)
    }

    override fun onEventPosted(view: View, event: ComponentEvent?, componentMap: Map<*, *>?) {
        super.onEventPosted(view, event, componentMap)
        // Only ShowErrorMessageEvent gets handling beyond the default one, and that handling swaps
        // the header for the event's message.
        if (event is ShowErrorMessageEvent)
            showErrorMessage(event.message)
    }

    override fun applyData(componentId: String, container: View, objectData: Map<*, *>?, eventListener: EventTriggerListener): ScannedListComponentData {
        return super.applyData(componentId, container, objectData, eventListener) as ScannedListComponentData
    }

    override fun applyData(componentId: String, container: View, componentDataProtocol: ComponentDataProtocol, eventListener: EventTriggerListener) {
        super.applyData(componentId, container, componentDataProtocol, eventListener)
    }

    override fun getType(): Class<ScannedListComponentData> {
        return ScannedListComponentData::class.java
    }

    override fun getOutput(): Pair<String?, String?> {
        return lastOutput to lastTrigger
    }


    override fun onBind(componentId: String?, componentDataProtocol: ScannedListComponentData, listener: EventTriggerListener) {
        // Throws if componentId is null.
        bindData(componentId!!, componentDataProtocol, listener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ScannedListBehavior(context, null)
        // BottomSheetBehavior.from throws IllegalArgumentException unless this view's layout
        // params carry a BottomSheetBehavior, so the parent must give it one.
        bottomSheetBehavior = BottomSheetBehavior.from(this)
        // A click anywhere on the panel, not just on the arrow, toggles it.
        setOnClickListener {
            toggleView()
        }
    }

    /**
     * Row events reach this method because the adapter is created with this view as its event
     * listener. The source id is recorded before forwarding, so getOutput can report which
     * component fired.
     */
    override fun trigger(trigger: EventTrigger2) {
        lastTrigger = trigger.componentId
        triggerListener?.trigger(trigger)
    }

    /**
     * Each text becomes one paragraph row whose id is the text itself. A given style is copied
     * with only its text replaced, and an empty list gives no rows.
     */
    fun buildParagraphRows(rowsTexts: List<String>, style: ParagraphRowData?): List<ListRow> {
        return rowsTexts.map { text ->
            val rowData = when {
                style == null -> ParagraphRowData(text = text)
                else -> style.copy(text = text)
            }
            // The row data goes through Gson twice, to JSON and back, to become the generic map
            // that ListRow holds; Gson reads numeric fields back as Double.
            ListRow(text, "paragraph_row", GsonParser.getInstance().fromJson<Map<String, Any?>>(GsonParser.getInstance().toJson(rowData), Map::class.java))
        }
    }

    fun bindData(id : String, data: ScannedListComponentData, triggerListener: EventTriggerListener) {
        this.componentId = id
        this.triggerListener = triggerListener
        this.data = data

        val textListData = data.values
        // Must be assigned before the message, header and visibility calls below, since they all
        // read listAdapter.itemCount.
        listAdapter = ComponentListAdapter(
            textListData,
            eventListener = this,
            listManager = Pickup.instance.configurator.uiManager
        )
        labelList.adapter = listAdapter

        // Success beats error, and error beats the plain header. If both labels are set, only the
        // success message shows, and two seconds later the count header replaces it.
        if (!data.successLabel.isNullOrEmpty()) {
            showSuccessMessage(data.successLabel!!)
        } else if (!data.errorLabel.isNullOrEmpty()) {
            showErrorMessage(data.errorLabel!!)
        } else if(!data.headerLabel.isNullOrEmpty()){
            updateHeader()
        }


        // This runs after the message branch, so with zero items the panel is hidden at this point
        // whichever branch ran.
        updateVisibility()
        // With values present and no message pending, the count header shows at once; otherwise
        // the message methods' delayed callbacks bring it back.
        if (!data.values.isNullOrEmpty() && data.successLabel.isNullOrEmpty() && data.errorLabel.isNullOrEmpty())
            updateHeader()

        lastOutput = data.output

        // Old decorations are cleared first, so binding again does not stack another decorator on
        // the list.
        labelList.removeAllItemDecorations()

        data.listStyle?.decorator?.let { decoratorType ->
            DecoratorHelper.INSTANCE.getDecorator(context, decoratorType, true)?.let { decorator ->
                labelList.addItemDecoration(decorator)
            }
        }
    }

    /**
     * Shows the panel with the message in the error colour and the fail icon. If the list is empty
     * and no items were seen, the arrow is hidden and displayLabels runs after two seconds;
     * otherwise the count header returns after two seconds.
     */
    fun showErrorMessage(errorMessage: String) {
        ViewExtensions.show(this)
        ViewExtensions.applyText(headerTextView, errorMessage)
        headerTextView.setTextColor(errorTextColor)
        headerTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pickup_fail_icon, ZERO, ZERO, ZERO)
        if (listAdapter.itemCount < 1 && !hasItems) {
            ViewExtensions.hide(toggleableView)
            postDelayed({ displayLabels() }, ERROR_MESSAGE_TIME)
        } else {
            postDelayed({ updateHeader() }
                , ERROR_MESSAGE_TIME)
        }
    }

    /**
     * Same pattern as the error message, using the success colour and icon, and the count header
     * always returns after two seconds.
     */
    fun showSuccessMessage(successMessage: String) {
        ViewExtensions.show(this)
        ViewExtensions.applyText(headerTextView, successMessage)
        headerTextView.setTextColor(successTextColor)
        headerTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pickup_success_icon, ZERO, ZERO, ZERO)

        postDelayed({ updateHeader() },
            SUCCESS_MESSAGE_TIME
        )
    }

    /**
     * Exactly one item picks singularTitle; any other count, zero included, picks pluralTitle.
     * Every occurrence of placeHolder is replaced, so "{n} labels" with placeholder "{n}" and 3
     * items gives "3 labels". With no header data it only shows the panel.
     */
    fun updateHeader() {
        ViewExtensions.show(this)
        data?.header?.let { headerData ->
            var text = ""
            if(listAdapter.itemCount == 1) {
                val label = headerData.singularTitle
                text = label.replace(headerData.placeHolder, listAdapter.itemCount.toString())
            }else{
                val label = headerData.pluralTitle
                text = label.replace(headerData.placeHolder, listAdapter.itemCount.toString())
            }
            ViewExtensions.applyText(headerTextView, text)
            headerTextView.setTextColor(defaultTextColor)
            headerTextView.setCompoundDrawablesWithIntrinsicBounds(ZERO, ZERO, ZERO, ZERO)
        }
    }

    // Caps the height at 80% of the available space.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A 1920 px height spec gives a max height of 1536 px. setMaxHeight runs before
        // super.onMeasure so the cap applies to this same pass.
        val maxHeight = (0.8 * View.MeasureSpec.getSize(heightMeasureSpec)).roundToInt()
        setMaxHeight(maxHeight)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Used after an error on an empty list; it restores the count header only if the bound data
     * has values, otherwise it leaves the error text in place.
     */
    private fun displayLabels() {
        if (data?.values?.isNotEmpty() == true) {
            updateHeader()
        }
    }

    /**
     * Only the collapsed state leads to expanding, and every other sheet state leads to
     * collapsing. Each direction moves the guideline to a different dimension, turns the arrow and
     * posts its event straight to triggerListener, which leaves lastTrigger unchanged. The closing
     * updateHeader also replaces any message still on screen.
     */
    fun toggleView() {

        bottomSheetBehavior?.let {

            if (it.state == BottomSheetBehavior.STATE_COLLAPSED) {
                val params =
                    guideLine.layoutParams as LayoutParams
                params.guideBegin = resources.getDimensionPixelSize(R.dimen.components_layout_spacing_xxxxxxlarge)
                guideLine.layoutParams = params

                SessionManager2.applyFontFamily(headerTextView, FontFamily.REGULAR)
                SessionManager2.applyTextSize(headerTextView, TextSize.X_SMALL)
                rotateView(toggleableView, ROTATION_0, ROTATION_180)
                it.state = BottomSheetBehavior.STATE_EXPANDED
                data?.let { data ->
                    data.postableEvents?.let { mPostableEvent ->
                        mPostableEvent["ON_EXPAND"]?.let { event ->
                            triggerListener?.trigger(EventTrigger2(componentId, event, null))
                        }
                    }
                }
            } else {
                val params =
                    guideLine.layoutParams as LayoutParams
                params.guideBegin = resources.getDimensionPixelSize(R.dimen.components_layout_spacing_xxxxlarge)
                guideLine.layoutParams = params
                SessionManager2.applyFontFamily(headerTextView, FontFamily.REGULAR)
                SessionManager2.applyTextSize(headerTextView, TextSize.X_SMALL)
                rotateView(toggleableView, ROTATION_180.toFloat(), ROTATION_0.toInt())
                it.state = BottomSheetBehavior.STATE_COLLAPSED

                data?.let { data ->
                    data.postableEvents?.let { mPostableEvent ->
                        mPostableEvent["ON_COLLAPSE"]?.let { event ->
                            triggerListener?.trigger(EventTrigger2(componentId, event, null))
                        }
                    }
                }
            }
            updateHeader()
        }

    }

    /**
     * Turns the view about its own centre over 300 ms. fillAfter keeps the final angle, so the
     * arrow stays at 180 degrees while expanded.
     */
    private fun rotateView(view: View, fromDegrees: Float, toDegrees: Int) {
        val animation: Animation = RotateAnimation(
            fromDegrees,
            toDegrees.toFloat(),
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.duration = 300
        animation.fillAfter = true
        view.startAnimation(animation)
    }

    /**
     * The arrow follows the panel's visibility, and hasItems records whether that visibility came
     * out VISIBLE.
     */
    fun updateVisibility() {
        visibility = if (listAdapter.itemCount < 1) GONE else VISIBLE
        toggleableView.visibility = visibility
        hasItems = visibility == VISIBLE
    }

    /**
     * Reads the adapter directly, so calling it before bindData throws for the uninitialised
     * lateinit.
     */
    fun getItemCount(): Int = listAdapter.itemCount

    init {
        // The layout is inflated first because labelList and the other bound views belong to it.
        LayoutInflater.from(context).inflate(R.layout.pickup_scanned_list_view, this)
        setBackgroundResource(R.color.pickup_scanned_list_background)
        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        labelList.layoutManager = layoutManager
        // The panel starts hidden until a bind or a message shows it.
        visibility = GONE
        // The scroll listener gets the same LinearLayoutManager that was just set on the list.
        labelList.addOnScrollListener(ScannedListScrollListener(this, layoutManager, 1))
    }

    companion object {
        /**
         * Static accessors give callers outside this class the private shadow and separator views.
         */
        @JvmStatic fun bottomShadowOf(layout: ScannedListComponentLayout): View = layout.bottomShadow
        @JvmStatic fun lineSeparatorOf(layout: ScannedListComponentLayout): View = layout.lineSeparator
        /**
         * Passed as a drawable resource id to setCompoundDrawablesWithIntrinsicBounds, where 0
         * means no drawable on that side.
         */
        const val ZERO =  0
        private const val ROTATION_0 = 0f
        private const val ROTATION_180 = 180
        /**
         * Both messages stay on screen for 2000 ms before the count header comes back.
         */
        private const val ERROR_MESSAGE_TIME = 2000L
        private const val SUCCESS_MESSAGE_TIME = 2000L
    }
}
