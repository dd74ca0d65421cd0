package com.quanerex.android.remedy.challenges.empty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * ViewHolder that contains a View from {@code remedy_action_list_item}.
 * It's used to display the button of an action.
 */
public final class ActionViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keeps no state; FooterAdapter binds the button. The owning adapter must be non-null.
     */
    public ActionViewHolder(FooterAdapter this$0, View view) {
        super(view);
        LandingUtils.checkNotNullParameter(this$0, "this$0");
    }
}
