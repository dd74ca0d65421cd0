/*
 * Binds a login row list item. The view type supplies the layout and UI type key, and creates a
 * holder that finds the image, hint, title and chevron views once. Each bind copies the image and
 * HTML text from the item's data into those views, then sets up click behavior. setupChevron
 * chooses one of three cases by what the data carries: a connection, an action, or neither. In
 * every case it sets the row background and chevron visibility, so a recycled holder does not keep
 * the previous item's look.
 */
package com.tortadex.driver.view.components.list.viewtypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.loginrow.LoginRowComponentDTO;
import com.tortadex.driver.model.components.loginrow.LoginRowComponentDataDTO;
import com.tortadex.driver.model.step.ComponentDataDTO;
import com.tortadex.driver.util.ClickableViewUtils;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.list.adapter.RecyclerViewType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class LoginRowViewType extends RecyclerViewType<LoginRowComponentDTO, LoginRowViewType.LoginRowViewHolder> {

    public LoginRowViewType(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View itemView) {
        // A null itemView is rejected here, before the holder runs its view lookups on it.
        LandingUtils.checkParameterNotNull(itemView, "itemView");
        return new LoginRowViewHolder(itemView);
    }

    @Override
    public void fillHolderFromItem(LoginRowComponentDTO item, LoginRowViewHolder holder) {
        // A null item, data or holder skips the whole bind, so the holder keeps whatever it last
        // showed.
        if (item != null && item.getData() != null && holder != null) {
            ViewUtils.setImageById(holder.getImage(), item.getData().getImage());
            ViewUtils.setHtmlText(holder.getHint(), item.getData().getHint());
            ViewUtils.setHtmlText(holder.getTitle(), item.getData().getTitle());
            ComponentDataDTO data = item.getData();
            // The data was already found non-null above. The cast below requires the data object
            // to be a LoginRowComponentDataDTO; any other ComponentDataDTO subtype raises
            // ClassCastException.
            LandingUtils.checkNotNullValue(data, "item.data");
            setupChevron((LoginRowComponentDataDTO) data, holder);
        }
    }

    /**
     * A connection takes priority over an action. If data has both, only the connection's click
     * listener is attached and the action branch is never reached.
     */
    private final void setupChevron(LoginRowComponentDataDTO data, LoginRowViewType.LoginRowViewHolder holder) {
        if (data.getConnection() != null) {
            holder.itemView.setOnClickListener(ClickableViewUtils.getClickListener(data.getConnection()));
            holder.itemView.setBackgroundResource(R.drawable.melidriver_list_item_selector);
            holder.getChevron().setVisibility(View.VISIBLE);
        } else if (data.getAction() != null) {
            ClickableViewUtils.setUpClickableView(holder.itemView, data.getAction());
            holder.itemView.setBackgroundResource(R.drawable.melidriver_list_item_selector);
            holder.getChevron().setVisibility(View.VISIBLE);
        } else {
            // Clearing the listener and painting a plain white background undoes a click listener
            // and selector background that a recycled holder may still carry from an earlier
            // clickable row.
            holder.itemView.setOnClickListener(null);
            View itemView = holder.itemView;
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.ui_meli_white));
            holder.getChevron().setVisibility(View.GONE);
        }
    }

    @Override
    public String getComponentUiType() {
        return "login_row_component";
    }

    @Override
    public Integer getLayoutResourceId() {
        return R.layout.melidriver_component_login_row;
    }

    /**
     * Keeps the four child views, looked up once when the holder is created, so binds do not
     * search the view tree again.
     */
    public static final class LoginRowViewHolder extends RecyclerView.ViewHolder {

        private final ImageView chevron;
        private final TextView hint;
        private final ImageView image;
        private final TextView title;

        public LoginRowViewHolder(View itemView) {
            super(itemView);
            // Each lookup is checked non-null before its cast. A layout missing one of these ids
            // therefore fails when the holder is created, not later during a bind.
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
