/*
 * Fills one logistics row of a RecyclerView list from a LogisticsRowDTO. The view type supplies
 * the layout and creates the holder, and fillHolderFromItem passes the DTO's data to the holder's
 * onBind. Each child view is looked up by id the first time it is used and then reused for later
 * binds. A null data object leaves every field empty or hidden, and the row gets whatever click
 * listener ClickableViewUtils returns for a null connection.
 */
package com.tortadex.driver.view.components.list.viewtypes

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortadex.driver.R
import com.tortadex.driver.model.components.list.LogisticsRowDTO
import com.tortadex.driver.model.components.list.LogisticsRowDataDTO
import com.tortadex.driver.util.ClickableViewUtils
import com.tortadex.driver.util.ViewUtils
import com.tortadex.driver.view.components.list.adapter.RecyclerViewType

class LogisticsRowViewType(context: Context) : RecyclerViewType<LogisticsRowDTO, LogisticsRowViewType.LogisticsRowViewHolder>(context) {

    open class LogisticsRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open val order: TextView by lazy { itemView.findViewById<TextView>(R.id.melidriver_logistics_row_order_number) }
        open val image: ImageView by lazy { itemView.findViewById<ImageView>(R.id.melidriver_logistics_row_image) }
        val title: TextView by lazy { itemView.findViewById<TextView>(R.id.melidriver_logistics_row_title) }
        val subtitle: TextView by lazy { itemView.findViewById<TextView>(R.id.melidriver_logistics_row_subtitle) }
        val tocInformation: TextView by lazy { itemView.findViewById<TextView>(R.id.melidriver_logistics_row_toc_information) }
        val info: TextView by lazy { itemView.findViewById<TextView>(R.id.melidriver_logistics_row_info) }
        val accuracyWarning: TextView by lazy { itemView.findViewById<TextView>(R.id.melidriver_logistics_row_accuracy_warning) }

        open fun onBind(dto: LogisticsRowDataDTO?) {
            val order = dto?.order
            // Order number and image share a slot. A null or empty order shows the image from
            // imageId and hides the order text, while any order text hides the image.
            if (TextUtils.isEmpty(order))
            {
                ViewUtils.setImageById(image, dto?.imageId)
                this.order.visibility = View.GONE
            }
            else
            {
                ViewUtils.setHtmlText(this.order, order)
                image.visibility = View.GONE
            }
            ViewUtils.setHtmlText(title, dto?.title)
            ViewUtils.setHtmlText(subtitle, dto?.subtitle)
            // apply returns its non-null receiver, so the run branch only executes when
            // tocInformation is null. In that case the view is hidden instead of keeping text from
            // an earlier row.
            dto?.tocInformation?.apply {
                // The icon resolved from imageId goes in the start (left) slot, and the top, right
                // and bottom slots are cleared with 0.
                tocInformation.setCompoundDrawablesWithIntrinsicBounds(
                    ViewUtils.getImageResId(itemView.context, imageId), 0, 0, 0
                )
                ViewUtils.setHtmlText(tocInformation, text)
            } ?: run {
                tocInformation.visibility = View.GONE
            }
            ViewUtils.setHtmlText(info, dto?.info)
            dto?.accuracyWarning?.text.apply {
                ViewUtils.setHtmlText(accuracyWarning, dto?.accuracyWarning?.text)
                // Visibility is read after setHtmlText has run, so the warning icon is attached
                // only when the text left the view shown.
                if (accuracyWarning.visibility == View.VISIBLE) {
                    accuracyWarning.setCompoundDrawablesWithIntrinsicBounds(R.drawable.melidriver_warning_low_accuracy_dynamic, 0, 0, 0)
                }
            }
            // The listener is set again on every bind, so a recycled row never keeps the previous
            // item's connection.
            itemView.setOnClickListener(ClickableViewUtils.getClickListener(dto?.connection))
        }
    }

    override fun createViewHolderFromView(view: View): LogisticsRowViewHolder {
        return LogisticsRowViewHolder(view)
    }

    override fun fillHolderFromItem(logisticsDetailRowDTO: LogisticsRowDTO, holder: LogisticsRowViewHolder) {
        holder.onBind(logisticsDetailRowDTO.data)
    }

    /**
     * Key that links this view type to components of the matching UI type.
     */
    override fun getComponentUiType() = "logistics_row_component"

    override fun getLayoutResourceId() = R.layout.melidriver_logistics_row
}
