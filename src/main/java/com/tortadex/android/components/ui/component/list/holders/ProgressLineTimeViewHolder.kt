/*
 * Binds progress line time data to a row whose view is a ProgressLineTimeComponentLayout, with no
 * use of forceRebind.
 */
package com.tortadex.android.components.ui.component.list.holders

import android.view.View

import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.ui.component.ProgressLineTimeComponentLayout
import com.tortadex.delta_components.model.component.ProgressLineTimeComponentData

internal class ProgressLineTimeViewHolder(val view: View) :
    ListViewHolder<ProgressLineTimeComponentData>(view) {
    override fun getDataClass(): Class<ProgressLineTimeComponentData> =
        ProgressLineTimeComponentData::class.java

    override fun onBind(
            id: String,
            data: ProgressLineTimeComponentData,
            eventListener: EventTriggerListener,
            forceRebind: Boolean
    ) {
        (view as ProgressLineTimeComponentLayout).let {
            // isResumed is set to true before bindData on every bind, including rebinds of a
            // recycled row.
            it.isResumed = true
            it.bindData(id, data, eventListener)
        }
    }
}
