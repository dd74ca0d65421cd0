/*
 * Binds one visited-order row in a recycler list. fillHolderFromItem turns the DTO into display
 * data through OrderItemRowVisitedUtils.getData. It then writes the order number, title, status
 * icon and two action buttons into the holder's lazily looked-up views. Because holders are
 * recycled, whether the whole row is clickable is decided again on each bind.
 */
package com.tortadex.driver.view.components.list.viewtypes

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tortadex.driver.R
import com.tortadex.driver.model.components.list.OrderRowVisitedDTO
import com.tortadex.driver.util.ClickableViewUtils
import com.tortadex.driver.util.ViewUtils
import com.tortadex.driver.view.components.list.adapter.RecyclerViewType

class OrderRowVisitedViewType(context: Context) : RecyclerViewType<OrderRowVisitedDTO, OrderRowVisitedViewType.OrderRowVisitedViewHolder>(context) {

    override fun getLayoutResourceId(): Int {
        return R.layout.melidriver_list_order_visited_row
    }

    override fun getComponentUiType(): String {
        return "order_row_visited_component"
    }

    override fun createViewHolderFromView(view: View): OrderRowVisitedViewHolder {
        return OrderRowVisitedViewHolder(view)
    }

    override fun fillHolderFromItem(item: OrderRowVisitedDTO, holder: OrderRowVisitedViewHolder) {

        // getData can yield null. In that case every helper below receives null, and the row falls
        // into the non-tappable branch.
        val data = OrderItemRowVisitedUtils.getData(context, item)

        ViewUtils.setHtmlText(holder.order, data?.order)

        ViewUtils.setHtmlText(holder.title, data?.title)

        ViewUtils.setImageById(holder.statusIcon, data?.imageId)

        ClickableViewUtils.setUpClickableView(holder.firstAction, data?.action)

        ClickableViewUtils.setUpClickableView(holder.secondAction, data?.secondaryAction)

        // The row becomes clickable only when data exists and its tappable flag is true. A null
        // data object is treated like a false flag.
        if (data != null && data.tappable) {

            holder.itemView.setOnClickListener(ClickableViewUtils.getClickListener(data.connection, data.submitData))
            holder.itemView.setBackgroundResource(R.drawable.melidriver_list_item_selector)

        } else {

            // Clearing the listener and painting a plain background undoes what an earlier
            // tappable bind may have left on this recycled holder. Without this step, a stale
            // click target and selector would stay on the row.
            holder.itemView.setOnClickListener(null)
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.ui_meli_white))

        }

    }

    /**
     * Each view is found on first access and then kept for later binds. The cast throws if the
     * layout has no view with that ID or the view is of another type.
     */
    inner class OrderRowVisitedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal val order: TextView by lazy { itemView.findViewById<View>(R.id.melidriver_list_order_visited_number) as TextView }

        internal val statusIcon: ImageView by lazy { itemView.findViewById<View>(R.id.melidriver_list_order_visited_status_icon) as ImageView }

        internal val title: TextView by lazy { itemView.findViewById<View>(R.id.melidriver_list_order_visited_title) as TextView }

        internal val firstAction: TextView by lazy { itemView.findViewById<View>(R.id.melidriver_list_order_visited_first_action_button) as TextView }

        internal val secondAction: TextView by lazy { itemView.findViewById<View>(R.id.melidriver_list_order_visited_second_action_button) as TextView }

    }

}
