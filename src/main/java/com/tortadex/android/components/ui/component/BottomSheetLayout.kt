/*
 * Shows a list of items inside an AndesBottomSheet. onBind repackages BottomSheetComponentData as
 * ListComponentData and binds a lazily created ListComponentLayout with it. It then installs that
 * list as the sheet's content, together with margins, fit, peek height, title and initial state.
 * Events posted to this layout either switch the sheet state or are forwarded to the internal
 * list, and getOutput reports the list's output. listManager must be set before the internal list
 * is first touched, because the lazy list captures its value when it is created.
 */
package com.tortadex.android.components.ui.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tortadex.android.charlie_toolkit.extension.viewLazy
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.ui.RowTypeRegistry
import com.tortadex.android.components.ui.component.list.ListComponentLayout
import com.tortadex.delta_components.model.component.BottomSheetComponentData
import com.tortadex.delta_components.model.component.InitialState
import com.tortadex.delta_components.model.component.TitleMode
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.ListComponentData
import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.driver.R
import com.quanerex.android.andesui.bottomsheet.AndesBottomSheet
import com.quanerex.android.andesui.bottomsheet.state.AndesBottomSheetContentMargin
import com.quanerex.android.andesui.bottomsheet.state.AndesBottomSheetState
import com.quanerex.android.andesui.bottomsheet.title.AndesBottomSheetTitleMode

@ComponentConfiguration(
        dataType = BottomSheetComponentData::class,
        uiType = "bottom_sheet_component"
)
class BottomSheetLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        var listManager: RowTypeRegistry? = null
) : FrameLayout(
        context,
        attrs,
        defStyleAttr
),
        ComponentBinder<ComponentDataProtocol>,
        OutputProvider {

    private val bottomSheetLazy = viewLazy<AndesBottomSheet>(R.id.components_bottom_sheet)

    private val bottomSheet: AndesBottomSheet
        get() = bottomSheetLazy.value

    /**
     * Created on first access from onBind, onEventPosted or getOutput; calling getOutput before
     * any bind creates an unbound list.
     */
    private val internalListLazy: Lazy<ListComponentLayout> = lazy { ListComponentLayout(context, listManager = this.listManager) }

    private val internalList: ListComponentLayout
        get() = internalListLazy.value

    init {
        LayoutInflater.from(context).inflate(R.layout.components_component_bottom_sheet, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    private fun setInitialState(data: BottomSheetComponentData) {
        // EXPANDED selects one of the sheet's two calls, and any other value, including null,
        // selects the other; onEventPosted uses the same pair.
        if (data.initialState == InitialState.EXPANDED) {
            bottomSheet.B()
        } else {
            bottomSheet.z()
        }
    }

    override fun onBind(id: String, data: ComponentDataProtocol, triggerListener: EventTriggerListener) {
        data as BottomSheetComponentData

        // Items, events and output are passed through, so the inner list observes and posts
        // exactly the events declared on the sheet's data.
        val componentData = ListComponentData(
                values = data.items,
                observedEvents = data.observedEvents as MutableMap<String, out MutableMap<String, *>>?,
                postableEvents = data.postableEvents as MutableMap<String, String>?,
                output = data.output
        )

        internalList.onBind(id, componentData, triggerListener)
        // The id is looked up in this view's hierarchy and may be absent, in which case no
        // background is set; when found, its background is forced to opaque white.
        findViewById<View>(R.id.andes_bottom_sheet_linear_content)?.run {
            this.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        bottomSheet.setContent(internalList)
        // A new listener is installed on each bind, replacing the previous one.
        bottomSheet.setBottomSheetListener(BottomSheetStateListener(this, data, triggerListener, id))
        bottomSheet.setContentMargin(AndesBottomSheetContentMargin.NO_HORIZONTAL_MARGINS)
        bottomSheet.setFitContent(data.fitContent)
        bottomSheet.setPeekHeight(data.peek.number)

        setInitialState(data)

        // Without text, neither title text nor title mode is touched, so a title from an earlier
        // bind stays visible.
        if (data.text != null) {
            bottomSheet.setTitleText(data.text)
            bottomSheet.setTitleMode(
                    when (data.textMode) {
                        // Only WRAP_CONTENT maps explicitly; any other mode, including null, shows
                        // the title on one line.
                        TitleMode.WRAP_CONTENT -> AndesBottomSheetTitleMode.WRAP_CONTENT
                        else -> AndesBottomSheetTitleMode.ONE_LINE
                    }
            )
        }

        bottomSheet.setCollapsableOnBack(true)
    }

    override fun onEventPosted(view: View, event: ComponentEvent?, bindingContext: Map<*, *>?) {
        // The default handler runs first for every event, including the two sheet events handled
        // below.
        super.onEventPosted(view, event, bindingContext)
        if (event is BottomSheetComponentData.ChangeStateEvent) {
            if (event.expand) {
                bottomSheet.B()
            } else {
                bottomSheet.z()
            }
        } else if (event is BottomSheetComponentData.SwipeStateEvent) {
            // Toggles the sheet: a COLLAPSED sheet gets the same call that EXPANDED data uses, and
            // any other state gets the other call.
            if (bottomSheet.state == AndesBottomSheetState.COLLAPSED) {
                bottomSheet.B()
            } else {
                bottomSheet.z()
            }
        } else {
            // All other non-null events go to the inner list; a null event is dropped after the
            // default handler.
            event?.let { internalList.onEventPosted(internalList, it, bindingContext) }
        }
    }

    override fun getOutput(): Pair<String?, String> {
        // Delegates entirely to the list, whose output pair may carry a null first element.
        return internalList.output
    }

    override fun getType(): Class<BottomSheetComponentData> = BottomSheetComponentData::class.java

    companion object {

        /**
         * Gives static callers access to the otherwise private sheet view.
         */
        @Suppress("unused")
        @JvmStatic
        fun bottomSheetOf(bottomSheetLayout: BottomSheetLayout) = bottomSheetLayout.bottomSheet
    }
}
