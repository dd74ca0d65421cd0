/*
 * Binds the end-of-trip action button at the foot of the delivery list. It sets the button's
 * margins from dimension resources, then shows and wires the button from the item's action, or
 * hides it when there is no data.
 */
package com.tortadex.driver.view.components.list.viewtypes;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.deliverylist.DeliveryRowEndTripActionDTO;
import com.tortadex.driver.util.ClickableViewUtils;
import com.tortadex.driver.view.components.list.adapter.RecyclerViewType;

public class DeliveryItemRowEndTripActionViewType extends RecyclerViewType<DeliveryRowEndTripActionDTO, DeliveryItemRowEndTripActionViewType.DeliveryItemRowEndTripActionViewHolder>{

    public class DeliveryItemRowEndTripActionViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatButton actionButton;

        public DeliveryItemRowEndTripActionViewHolder(View itemView) {
            super(itemView);
            actionButton = itemView.findViewById(R.id.melidriver_action_button);
        }
    }

    public DeliveryItemRowEndTripActionViewType(Context activity) {
        super(activity);
    }


    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View inflatedView) {
        return new DeliveryItemRowEndTripActionViewHolder(inflatedView);
    }

    @Override
    public void fillHolderFromItem(DeliveryRowEndTripActionDTO actionComponent, DeliveryItemRowEndTripActionViewHolder holder) {
        // The cast expects the button to be laid out directly inside the RecyclerView. These
        // margins are set on every bind, even when the button ends up hidden.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.actionButton.getLayoutParams();
        // getDimension returns pixels as a float and the int cast truncates it, so 23.625 becomes
        // 23. The top margin stays 0, the sides use the large margin and the bottom uses the
        // extra-large one.
        int bottomMargin = (int) getContext().getResources().getDimension(R.dimen.melidriver_layout_margin_xl);
        int sideMargin = (int) getContext().getResources().getDimension(R.dimen.melidriver_layout_margin_large);
        params.setMargins(sideMargin, 0, sideMargin, bottomMargin);
        if(actionComponent != null && actionComponent.getData() != null) {
            holder.actionButton.setVisibility(View.VISIBLE);
            ClickableViewUtils.setUpClickableView(holder.actionButton, actionComponent.getData().getAction());
            // A non-null data is expected to carry an action. One flag drives both clickable and
            // enabled, so a disabled action neither responds to taps nor looks enabled.
            boolean enabled = actionComponent.getData().getAction().getEnabled();
            holder.actionButton.setClickable(enabled);
            holder.actionButton.setEnabled(enabled);
        } else {
            // Hiding covers both a null item and an item with null data.
            holder.actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public Integer getLayoutResourceId() {
        return R.layout.melidriver_delivery_list_end_trip_action;
    }

    @Override
    public String getComponentUiType() {
        return "action_component";
    }
}
