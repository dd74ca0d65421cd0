/*
 * Binds a profile row list item. The view type supplies the layout and UI type key, and creates a
 * holder that finds the image, hint, title and chevron views once. Each bind copies the image and
 * HTML text from the item's data, then sets up click behavior. setupChevron chooses one of three
 * cases by whether the data has a connection, an action, or neither. Every case sets the
 * background and chevron visibility, so a recycled holder does not keep the previous item's look.
 */
package com.tortadex.driver.view.components.list.viewtypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.profile.ProfileRowComponentDTO;
import com.tortadex.driver.model.components.profile.ProfileRowComponentDataDTO;
import com.tortadex.driver.model.step.ComponentDataDTO;
import com.tortadex.driver.util.ClickableViewUtils;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.list.adapter.RecyclerViewType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ProfileRowViewType extends RecyclerViewType<ProfileRowComponentDTO, ProfileRowViewType.ProfileRowViewHolder> {

    public ProfileRowViewType(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View itemView) {
        // A null itemView is rejected here, before the holder runs its view lookups on it.
        LandingUtils.checkParameterNotNull(itemView, "itemView");
        return new ProfileRowViewHolder(itemView);
    }

    @Override
    public void fillHolderFromItem(ProfileRowComponentDTO item, ProfileRowViewHolder holder) {
        // A null item, data or holder skips the whole bind, and the holder keeps its previous
        // content.
        if (item != null && item.getData() != null && holder != null) {
            ViewUtils.setImageById(holder.getImage(), item.getData().getImage());
            ViewUtils.setHtmlText(holder.getHint(), item.getData().getHint());
            ViewUtils.setHtmlText(holder.getTitle(), item.getData().getTitle());
            ComponentDataDTO data = item.getData();
            // The data was already found non-null above. The cast below requires the data object
            // to be a ProfileRowComponentDataDTO; any other ComponentDataDTO subtype raises
            // ClassCastException.
            LandingUtils.checkNotNullValue(data, "item.data");
            setupChevron((ProfileRowComponentDataDTO) data, holder);
        }
    }

    /**
     * A connection takes priority over an action. With both set, only the connection listener is
     * attached, the selector background is used and the chevron is shown.
     */
    private final void setupChevron(ProfileRowComponentDataDTO data, ProfileRowViewType.ProfileRowViewHolder holder) {
        if (data.getConnection() != null) {
            holder.itemView.setOnClickListener(ClickableViewUtils.getClickListener(data.getConnection()));
            holder.itemView.setBackgroundResource(R.drawable.melidriver_list_item_selector);
            holder.getChevron().setVisibility(View.VISIBLE);
        } else if (data.getAction() != null) {
            ClickableViewUtils.setUpClickableView(holder.itemView, data.getAction());
            holder.itemView.setBackgroundResource(R.drawable.melidriver_list_item_selector);
            holder.getChevron().setVisibility(View.VISIBLE);
        } else {
            // Clearing the listener and setting a white background undoes any click handling and
            // selector background left on a recycled holder by a clickable row.
            holder.itemView.setOnClickListener(null);
            View itemView = holder.itemView;
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.ui_meli_white));
            holder.getChevron().setVisibility(View.GONE);
        }
    }

    /**
     * @return the identifier for this component type
     */
    @Override
    public String getComponentUiType() {
        return "profile_row_component";
    }

    @Override
    public Integer getLayoutResourceId() {
        return R.layout.melidriver_component_profile_row;
    }

    /**
     * Keeps the four child views, looked up once when the holder is created.
     */
    public static final class ProfileRowViewHolder extends RecyclerView.ViewHolder {

        private final ImageView chevron;
        private final TextView hint;
        private final ImageView image;
        private final TextView title;

        public ProfileRowViewHolder(View itemView) {
            super(itemView);
            // Each lookup is checked non-null before its cast. A layout missing any of these ids
            // fails at holder creation rather than during a bind.
            View view = itemView.findViewById(R.id.melidriver_profile_row_image);
            LandingUtils.checkNotNullValue(view, "itemView.findViewById(R.\u2026driver_profile_row_image)");
            this.image = (ImageView) view;
            view = itemView.findViewById(R.id.melidriver_profile_row_hint);
            LandingUtils.checkNotNullValue(view, "itemView.findViewById(R.\u2026idriver_profile_row_hint)");
            this.hint = (TextView) view;
            view = itemView.findViewById(R.id.melidriver_profile_row_title);
            LandingUtils.checkNotNullValue(view, "itemView.findViewById(R.\u2026driver_profile_row_title)");
            this.title = (TextView) view;
            view = itemView.findViewById(R.id.melidriver_delivery_list_item_img);
            LandingUtils.checkNotNullValue(view, "itemView.findViewById(R.\u2026r_delivery_list_item_img)");
            this.chevron = (ImageView) view;
        }

        public final ImageView getChevron() {
            return this.chevron;
        }

        public final TextView getHint() {
            return this.hint;
        }

        public final ImageView getImage() {
            return this.image;
        }

        public final TextView getTitle() {
            return this.title;
        }
    }
}
