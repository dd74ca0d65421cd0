/*
 * Binds a pickup detail row that shows an id text and an image taken from the item's data. The
 * holder finds both views once, and fillHolderFromItem copies the id with ViewUtils.setText and
 * the image with ViewUtils.setImageById.
 */
package com.tortadex.driver.view.components.list.viewtypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.pickupdetaillist.PickupDetailRowDTO;
import com.tortadex.driver.model.components.pickupdetaillist.PickupDetailRowDataDTO;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.list.adapter.RecyclerViewType;

public class PickupDetailListViewType extends RecyclerViewType<PickupDetailRowDTO, PickupDetailListViewType.PickupDetailListViewHolder> {

    public PickupDetailListViewType(Context context) {
        super(context);
    }

    @Override
    public PickupDetailListViewHolder createViewHolderFromView(View itemView) {
        return new PickupDetailListViewHolder(itemView);
    }

    @Override
    public void fillHolderFromItem(PickupDetailRowDTO item,
        PickupDetailListViewHolder holder) {
        // item, its data and holder are dereferenced without checks. A null item or null data
        // throws NullPointerException here, so callers must pass a fully populated row.
        PickupDetailRowDataDTO data = item.getData();
        ViewUtils.setText(holder.idView, data.getId());
        ViewUtils.setImageById(holder.image, data.getImage());
    }

    @Override
    public Integer getLayoutResourceId() {
        return R.layout.melidriver_component_pickup_detail_list_row;
    }

    @Override
    public String getComponentUiType() {
        return "pickup_detail_row_component";
    }

    /**
     * A non-static inner class, so each holder holds a reference to the view type that created it.
     * The found views are stored as public fields without a null check.
     */
    public class PickupDetailListViewHolder extends RecyclerView.ViewHolder {

        public final TextView idView;
        public final ImageView image;

        public PickupDetailListViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.melidriver_pickup_detail_row_image);
            idView = itemView.findViewById(R.id.melidriver_pickup_detail_row_id);
        }
    }
}
