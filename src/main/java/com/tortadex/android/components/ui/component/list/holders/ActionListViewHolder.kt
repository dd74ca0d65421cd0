/*
 * Binds action component data to a list row whose view is an ActionComponentLayout, and turns its
 * action button on or off when a status string arrives.
 */
package com.tortadex.android.components.ui.component.list.holders

import android.view.View

import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.ui.component.ActionComponentLayout
import com.tortadex.delta_components.model.component.ActionComponentData

internal class ActionListViewHolder(val view: View) : ListViewHolder<ActionComponentData>(view) {

    override fun getDataClass(): Class<ActionComponentData> = ActionComponentData::class.java

    /**
     * forceRebind is not used, so every bind passes through to bindActionData.
     */
    override fun onBind(id: String, data: ActionComponentData, eventListener: EventTriggerListener,forceRebind: Boolean) {
        (view as ActionComponentLayout).bindActionData(id, data, eventListener)
    }

    override fun onStatus(event: String) {
        view as ActionComponentLayout
        // Only the exact strings "ENABLE" and "DISABLE" change the button; any other status leaves
        // it as it is.
        when(event){
            "ENABLE" ->
                (view as ActionComponentLayout).actionButton.isEnabled = true
            "DISABLE" ->
                (view as ActionComponentLayout).actionButton.isEnabled = false
        }
    }


}
