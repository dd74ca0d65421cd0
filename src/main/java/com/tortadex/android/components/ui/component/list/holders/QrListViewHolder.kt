/*
 * Binds QR component data to a list row by casting its view to QrComponentLayout and delegating to
 * that layout's onBind.
 */
package com.tortadex.android.components.ui.component.list.holders

import android.view.View

import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.ui.component.QrComponentLayout
import com.tortadex.delta_components.model.component.QrComponentData

internal class QrListViewHolder(val view: View) : ListViewHolder<QrComponentData>(view) {

    override fun getDataClass(): Class<QrComponentData> = QrComponentData::class.java

    override fun onBind(id: String, data: QrComponentData, eventListener: EventTriggerListener,forceRebind: Boolean) {
        (view as QrComponentLayout).onBind(id, data, eventListener)
    }
}
