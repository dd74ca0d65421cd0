package com.quanerex.android.portable_widget.ui.adapters.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.portable_widget.dtos.Menu;
import com.quanerex.android.portable_widget.widget.databinding.FrameBinding;
import com.quanerex.android.portable_widget.widget.databinding.RootViewBinding;

/**
 * The ItemVisibilityViewHolder class manages the visibility of menu items in a RecyclerView
 * for [FrameBinding]; for [RootViewBinding] binding does nothing.
 */
public final class ItemVisibilityViewHolder extends BaseMenuViewHolder {

    // Only the FrameBinding variant shows or hides the item.
    public final boolean togglesVisibility;

    public ItemVisibilityViewHolder(final RootViewBinding binding) {
        super(binding);
        // false makes bind() a no-op for this variant.
        this.togglesVisibility = false;
        LandingUtils.checkParameterNotNull(binding, "binding");
    }

    public ItemVisibilityViewHolder(final FrameBinding binding) {
        super(binding);
        this.togglesVisibility = true;
        LandingUtils.checkParameterNotNull(binding, "binding");
    }

    @Override
    public final void bind(final Menu menuItem) {
        LandingUtils.checkParameterNotNull(menuItem, "menuItem");
        // RootViewBinding items keep whatever visibility and layout params they already had.
        if (!this.togglesVisibility) {
            return;
        }
        // Both branches set visibility and layout params. A recycled view may still carry the
        // other state from an earlier item.
        if (menuItem.isHidden()) {
            View itemView = this.itemView;
            LandingUtils.checkNotNullValue(itemView, "itemView");
            // The hidden item takes no space in the list.
            itemView.setVisibility(View.GONE);
            this.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }
        View itemView2 = this.itemView;
        LandingUtils.checkNotNullValue(itemView2, "itemView");
        itemView2.setVisibility(View.VISIBLE);
        this.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }
}
