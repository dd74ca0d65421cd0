/*
 * Binds one order row model into a reused list row. fillHolderFromItem first turns the item into
 * display data through OrderItemRowUtils.getData, then writes texts, the order badge, the optional
 * info line, the accuracy warning, the selection mark, both action buttons and the row tap
 * behavior. Holders are recycled across rows, so each optional part is either set or reset on
 * every bind; otherwise one row's visibility, listener, background or colors would leak into the
 * next. The holder saves the order view's starting colors and background so setupCircularBadge can
 * restore them before any badge is drawn.
 */
package com.tortadex.driver.view.components.list.viewtypes

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tortadex.driver.R
import com.tortadex.driver.model.components.list.OrderRowDTO
import com.tortadex.driver.model.components.list.OrderRowDataDTO
import com.tortadex.driver.util.ClickableViewUtils
import com.tortadex.driver.util.ViewUtils
import com.tortadex.driver.view.components.list.adapter.RecyclerViewType

class OrderRowViewType(context: Context) :
    RecyclerViewType<OrderRowDTO, OrderRowViewType.OrderRowViewHolder>(context) {

    override fun getComponentUiType(): String = "order_row_component"

    override fun getLayoutResourceId() = R.layout.melidriver_list_order_row

    override fun createViewHolderFromView(view: View) =
        OrderRowViewHolder(view)

    override fun fillHolderFromItem(item: OrderRowDTO, holder: OrderRowViewHolder) {

        // Every later step reads from this derived data, not from the raw item.
        val data = OrderItemRowUtils.getData(context, item)

        ViewUtils.setHtmlText(holder.title, data.title)
        ViewUtils.setHtmlText(holder.subtitle, data.subtitle)
        ViewUtils.setHtmlText(holder.nextDestinationLabel, data.description)
        ViewUtils.setHtmlText(holder.order, data.order)
        setupCircularBadge(data, holder)

        if (data.tocInformation != null) {
            // Recycled holders may have hidden this view for an earlier row
            holder.tocInformationView.setVisibility(View.VISIBLE)
            val imageId = ViewUtils.getImageResId(context, data.tocInformation?.imageId)
            holder.tocInformationView.setCompoundDrawablesWithIntrinsicBounds(imageId, 0, 0, 0)
            ViewUtils.setHtmlText(holder.tocInformationView, data.tocInformation?.text)
        } else {
            holder.tocInformationView.setVisibility(View.GONE)
        }

        // The warning icon is attached on every bind whether or not accuracyWarning exists; only
        // the text depends on it.
        holder.notAccuracyTextView.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.melidriver_warning_low_accuracy_dynamic, 0, 0, 0
        )
        ViewUtils.setHtmlText(holder.notAccuracyTextView, data.accuracyWarning?.text)

        // GONE rather than INVISIBLE, so an unselected row leaves no empty space for the
        // indicator.
        holder.selectedIndicator.setVisibility(if (data.selected) View.VISIBLE else View.GONE)

        ClickableViewUtils.setUpClickableView(holder.button, data.action)

        // A tappable row gets a listener built from connection and submitData, plus a selector
        // background for pressed feedback. A non-tappable row has its listener cleared and its
        // background forced to white, so a recycled row never keeps an earlier row's handler or
        // selector.
        if (data.tappable) {
            holder.itemView.setOnClickListener(
                ClickableViewUtils.getClickListener(
                    data.connection,
                    data.submitData
                )
            )
            holder.itemView.setBackgroundResource(R.drawable.melidriver_list_item_selector)
        } else {
            holder.itemView.setOnClickListener(null)
            holder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.ui_meli_white
                )
            )
        }

        ClickableViewUtils.setUpClickableView(holder.secondAction, data.secondaryAction)

    }

    private fun setupCircularBadge(data: OrderRowDataDTO, holder: OrderRowViewHolder) {
        // Restoring the saved defaults first is what makes the early return below correct: a row
        // with no circularBadge shows the plain order view, not a previous row's badge colors.
        holder.order.setTextColor(holder.orderDefaultTextColors)
        holder.order.background = holder.orderDefaultBackground
        val badgeModel = data.circularBadge ?: return
        // mutate gives this drawable its own state, so setColor and setStroke do not change other
        // drawables loaded from the same resource. The cast requires the resource to be a shape
        // drawable.
        val background = ContextCompat.getDrawable(
            context,
            R.drawable.melidriver_rounded_status_icon
        )!!.mutate() as GradientDrawable
        // Each color is optional and applied on its own. Color.parseColor accepts strings such as
        // "#RRGGBB" and throws IllegalArgumentException on an unknown format. The stroke is 1
        // pixel wide.
        badgeModel.fillColor?.let { background.setColor(Color.parseColor(it)) }
        badgeModel.borderColor?.let { borderColor ->
            background.setStroke(1, Color.parseColor(borderColor))
        }
        badgeModel.textColor?.let { textColor ->
            holder.order.setTextColor(Color.parseColor(textColor))
        }
        ViewUtils.setHtmlText(holder.order, badgeModel.text)
        holder.order.background = background
    }


    inner class OrderRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal val title: TextView by lazy { itemView.findViewById<View>(R.id.melidriver_list_order_title) as TextView }
        internal val subtitle: TextView by lazy { itemView.findViewById<View>(R.id.melidriver_list_order_subtitle) as TextView }
        internal val nextDestinationLabel: TextView by lazy { itemView.findViewById<View>(R.id.melidriver_list_order_next_destination_label) as TextView }
        internal val button: TextView by lazy { itemView.findViewById<View>(R.id.melidriver_list_order_button) as TextView }
        internal val selectedIndicator: View by lazy { itemView.findViewById<View>(R.id.melidriver_list_order_selected_view) as View }
        internal val tocInformationView: TextView by lazy {
            itemView.findViewById<View>(R.id.melidriver_list_order_toc_information_view) as TextView
        }
        internal val notAccuracyTextView: TextView by lazy {
            itemView.findViewById<View>(R.id.melidriver_list_order_map_accuracy_warning_text_view) as TextView
        }
        internal val order: TextView by lazy { itemView.findViewById<View>(R.id.melidriver_list_order_number) as TextView }
        /**
         * These two fields are not lazy, so they run when the holder is built. That forces the
         * order lookup early and records the layout's colors and background before any bind
         * changes them.
         */
        internal val orderDefaultTextColors: ColorStateList = order.textColors
        internal val orderDefaultBackground: Drawable? = order.background
        internal val secondAction: TextView by lazy { itemView.findViewById<View>(R.id.melidriver_list_order_second_action_button) as TextView }

    }

}
