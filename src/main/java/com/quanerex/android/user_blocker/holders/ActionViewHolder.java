/*
 * RecyclerView holder that keeps a view binding and a link listener for an action row. The
 * binding's root serves as the item view.
 */
package com.quanerex.android.user_blocker.holders;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.andesui.databinding.AndesModalScrollBinding;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.user_blocker.adapters.UserBlockerLinkListener;

public final class ActionViewHolder extends RecyclerView.ViewHolder {
    /**
     * Constant 0, assigned in the static block below.
     */
    public static final int VIEW_TYPE;
    public final AndesModalScrollBinding binding;
    public final UserBlockerLinkListener listener;

    static {
        VIEW_TYPE = 0;
    }

    public ActionViewHolder(AndesModalScrollBinding binding, UserBlockerLinkListener listener) {
        // super runs before the listener check, so a null binding throws at getRoot before a null
        // listener is ever checked.
        super(binding.getRoot());
        LandingUtils.checkParameterNotNull(listener, "listener");
        this.binding = binding;
        this.listener = listener;
    }
}
