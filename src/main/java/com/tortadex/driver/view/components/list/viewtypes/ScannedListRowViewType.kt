/*
 * Binds one scanned-list row. fillHolderFromItem reads the nested data object from the DTO and
 * fills a label and an action icon. The icon's image and its click setup both come from the same
 * action object, so the icon itself is the tap target.
 */
package com.tortadex.driver.view.components.list.viewtypes

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortadex.driver.R
import com.tortadex.driver.model.components.list.ScannedListRowDTO
import com.tortadex.driver.util.ClickableViewUtils
import com.tortadex.driver.util.ViewUtils
import com.tortadex.driver.view.components.list.adapter.RecyclerViewType

class ScannedListRowViewType(context: Context) : RecyclerViewType<ScannedListRowDTO, ScannedListRowViewType.ScannedListRowViewHolder>(context) {

    override fun getLayoutResourceId(): Int {
        return R.layout.melidriver_scanned_list_row_view_type
    }

    override fun getComponentUiType(): String {
        return "scanned_list_row_component"
    }

    override fun createViewHolderFromView(view: View): ScannedListRowViewHolder {
        return ScannedListRowViewHolder(view)
    }

    /**
     * The item parameter is nullable here. A null DTO, null data or null action passes null into
     * each helper call through the safe-call chain.
     */
    override fun fillHolderFromItem(dtos: ScannedListRowDTO?, holder: ScannedListRowViewHolder) {

        val dataDTO = dtos?.data

        ViewUtils.setHtmlText(holder.label, dataDTO?.label)

        ViewUtils.setImageById(holder.actionIcon, dataDTO?.action?.icon)

        ClickableViewUtils.setUpClickableView(holder.actionIcon, dataDTO?.action )

    }

    /**
     * Both views are looked up once on first access and cast. A missing or differently typed view
     * in the layout fails at that first access.
     */
    inner class ScannedListRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val label: TextView by lazy { itemView.findViewById<View>(R.id.melidriver_label_scanned) as TextView }

        internal val actionIcon: ImageView by lazy { itemView.findViewById<View>(R.id.melidriver_action_icon_scanned) as ImageView }

    }

}
