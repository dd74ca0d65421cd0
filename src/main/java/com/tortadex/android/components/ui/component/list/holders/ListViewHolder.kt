/*
 * Base holder that turns a raw list-row map into typed component data and styles the row before
 * the subclass binds it. applyData round-trips the map through Gson into the class from
 * getDataClass. It then applies the initial state (for stateful components) and the basic style to
 * the row view. Only after that does it hand the typed data to onBind. Subclasses supply the data
 * class, the binding and, optionally, status handling.
 */
package com.tortadex.android.components.ui.component.list.holders

import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tortadex.android.charlie_toolkit.model.applyMargins
import com.tortadex.android.charlie_toolkit.model.applyPadding
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.util.ViewStyler
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.GsonParser

abstract class ListViewHolder<T : ComponentDataProtocol>(private val holderView: View) :
    RecyclerView.ViewHolder(holderView) {

    abstract fun onBind(id: String, data: T, eventListener: EventTriggerListener, forceRebind: Boolean = false)

    /**
     * Default ignores every status; subclasses override it to react to named events.
     */
    open fun onStatus(status: String) {}

    abstract fun getDataClass(): Class<T>

    /**
     * A null state, or a null visibility or enable field, leaves that property of the view
     * unchanged.
     */
    private fun applyInitialState(view: View, state: ComponentState?) {
        state?.visibility?.let { ViewStyler.setVisible(view, it) }
        state?.enable?.let { view.isEnabled = it }
    }

    /**
     * A null style still reaches applyPadding and applyMargins as null. backgroundColor goes
     * through Color.parseColor, which throws IllegalArgumentException on a string it cannot parse.
     */
    private fun applyBasicStyle(viewStyle: ComponentStyleProtocol?) {
        holderView.applyPadding(viewStyle?.spacing)
        holderView.applyMargins(viewStyle?.outerSpacing)
        viewStyle?.backgroundColor?.let { holderView.setBackgroundColor(Color.parseColor(it)) }
        viewStyle?.background?.let { ViewStyler.applyBackground(holderView, it) }
    }

    fun applyData(id: String, data: Map<String, *>, eventListener: EventTriggerListener, forceRebind: Boolean): T {
        // Round-trips the raw map through the parser to get the typed component data
        val parsedData = GsonParser.getInstance().fromJson<T>(GsonParser.getInstance().toJson(data), getDataClass())
        // Only data types implementing StatefulComponent carry an initial state to apply.
        if (parsedData is StatefulComponent) {
            applyInitialState(holderView, parsedData.initialState)
        }

        applyBasicStyle(parsedData.style)
        // onBind runs last, so anything it sets on the row view replaces the state and style
        // applied above.
        onBind(id, parsedData, eventListener, forceRebind)
        return parsedData
    }
}
