/*
 * Binds a delivery row for a stop already visited. DeliveryItemRowVisitedUtils.getData converts
 * the item, and the row shows a title, a status icon picked by image id, an optional timer and two
 * action buttons. It uses the same tappable handling as the pending row.
 */
package com.tortadex.driver.view.components.list.viewtypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.deliverylist.DeliveryRowVisitedDTO;
import com.tortadex.driver.model.components.deliverylist.DeliveryRowVisitedDataDTO;
import com.tortadex.driver.model.components.list.TimerDataDTO;
import com.tortadex.driver.util.ClickableViewUtils;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.list.adapter.RecyclerViewType;

public class DeliveryItemRowVisitedViewType extends RecyclerViewType<DeliveryRowVisitedDTO, DeliveryItemRowVisitedViewType.DeliveryItemRowVisitedViewHolder>{

    public class DeliveryItemRowVisitedViewHolder extends RecyclerView.ViewHolder {
        public final TextView title, timer, firstActionButton, secondActionButton;
        public final ImageView statusIcon;

        public DeliveryItemRowVisitedViewHolder(View itemView) {
            super(itemView);
            statusIcon = itemView.findViewById(R.id.melidriver_delivery_list_item_visited_status_icon);
            title = itemView.findViewById(R.id.melidriver_delivery_list_item_visited_title);
            timer = itemView.findViewById(R.id.melidriver_delivery_list_item_visited_timer);
            firstActionButton = itemView.findViewById(R.id.melidriver_delivery_list_first_action_button);
            secondActionButton = itemView.findViewById(R.id.melidriver_delivery_list_second_action_button);
        }
    }

    public DeliveryItemRowVisitedViewType(Context activity) {
        super(activity);
    }


    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View inflatedView) {
        return new DeliveryItemRowVisitedViewHolder(inflatedView);
    }

    @Override
    public void fillHolderFromItem(DeliveryRowVisitedDTO deliveryFragmentComponent, DeliveryItemRowVisitedViewHolder holder) {
        // The converted data is used as non-null for every field below.
        DeliveryRowVisitedDataDTO data = DeliveryItemRowVisitedUtils.getData(getContext(), deliveryFragmentComponent);
        ViewUtils.setHtmlText(holder.title, data.getTitle());
        // The icon is chosen by a resource id carried in the data, so the status look comes from
        // the item rather than from the layout.
        ViewUtils.setImageById(holder.statusIcon, data.getImageId());

        ClickableViewUtils.setUpClickableView(holder.firstActionButton, data.getAction());
        ClickableViewUtils.setUpClickableView(holder.secondActionButton, data.getSecondaryAction());
        // Hidden first so a reused holder doesn't keep the previous row's timer; only a non-null
        // timer has its date written.
        holder.timer.setVisibility(View.GONE);

        TimerDataDTO timerDataDTO = data.getTimer();
        if (timerDataDTO != null){
            ViewUtils.setHtmlText(holder.timer, timerDataDTO.getDate());
        }

        // Same rule as the pending row: tappable data installs a listener and the selector
        // background, while anything else clears the listener and paints white, which matters
        // because holders are reused.
        if (data.getTappable()) {
            holder.itemView.setOnClickListener(
                    ClickableViewUtils.getClickListener(data.getConnection(), data.getSubmitData()));
            holder.itemView.setBackgroundResource(R.drawable.melidriver_list_item_selector);
        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.ui_meli_white));
        }
    }

    @Override
    public Integer getLayoutResourceId() {
        return R.layout.melidriver_delivery_list_item_row_visited;
    }

    @Override
    public String getComponentUiType() {
        return "delivery_row_visited_component";
    }
}
