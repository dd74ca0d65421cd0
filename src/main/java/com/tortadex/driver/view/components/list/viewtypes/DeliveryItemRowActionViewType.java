/*
 * Binds a delivery-list row made of a single action label. The whole row becomes clickable for
 * that action, and the row collapses when there is no action.
 */
package com.tortadex.driver.view.components.list.viewtypes;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.action.ActionComponentDataDTO;
import com.tortadex.driver.model.components.deliverylist.DeliveryRowActionDTO;
import com.tortadex.driver.util.ClickableViewUtils;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.list.adapter.RecyclerViewType;

public class DeliveryItemRowActionViewType extends RecyclerViewType<DeliveryRowActionDTO, DeliveryItemRowActionViewType.DeliveryItemRowActionViewHolder>{

    public class DeliveryItemRowActionViewHolder extends RecyclerView.ViewHolder {
        public final TextView actionButton;

        public DeliveryItemRowActionViewHolder(View itemView) {
            super(itemView);
            actionButton = itemView.findViewById(R.id.melidriver_delivery_list_item_action_button);
        }
    }

    public DeliveryItemRowActionViewType(Context activity) {
        super(activity);
    }


    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View inflatedView) {
        return new DeliveryItemRowActionViewHolder(inflatedView);
    }

    @Override
    public void fillHolderFromItem(DeliveryRowActionDTO actionComponent, DeliveryItemRowActionViewHolder holder) {
        // getData() is dereferenced directly, so the item and its data must be non-null; only a
        // null action is handled.
        ActionComponentDataDTO data = actionComponent.getData().getAction();
        if (data == null) {
            // GONE removes the row from the layout entirely instead of leaving blank space.
            holder.itemView.setVisibility(View.GONE);
        } else {
            // The click target is the whole itemView; actionButton only shows the label.
            ClickableViewUtils.setUpClickableView(holder.itemView, data);

            ViewUtils.setHtmlText(holder.actionButton, data.getLabel());
            // VISIBLE is restored explicitly because a reused holder may still be GONE from an
            // earlier row that had no action.
            holder.itemView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Integer getLayoutResourceId() {
        return R.layout.melidriver_delivery_list_item_row_action;
    }

    @Override
    public String getComponentUiType() {
        return "delivery_row_action_component";
    }
}
