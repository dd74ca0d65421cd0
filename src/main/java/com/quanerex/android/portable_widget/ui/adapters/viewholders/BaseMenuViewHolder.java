package com.quanerex.android.portable_widget.ui.adapters.viewholders;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.portable_widget.dtos.Menu;

/**
 * This abstract class implements the ViewHolder for [Menu] items.
 *
 * @param binding The binding whose root view is used as the item view.
 */
public abstract class BaseMenuViewHolder extends RecyclerView.ViewHolder {

    public BaseMenuViewHolder(final ViewBinding binding) {
        // Java requires super() first, so binding.getRoot() runs before the null check below and a
        // null binding fails here.
        super(binding.getRoot());
        LandingUtils.checkParameterNotNull(binding, "binding");
    }

    /**
     * Called again each time the holder is rebound, so implementations must set every view state
     * they depend on.
     */
    public abstract void bind(Menu menuItem);
}
