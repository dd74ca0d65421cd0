/*
 * Holds one row view of the footer's checkbox list; the adapter binds the row through itemView in
 * onBindViewHolder, so the holder keeps only the view.
 */
package com.quanerex.android.remedy.challenges.empty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * ViewHolder that contains a Checkbox.
 */
public final class CheckboxViewHolder extends RecyclerView.ViewHolder {
    public CheckboxViewHolder(FooterAdapter this$0, View view) {
        super(view);
        LandingUtils.checkNotNullParameter(this$0, "this$0");
    }
}
