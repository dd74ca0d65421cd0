package com.quanerex.notificationcenter.settings.list;

import android.view.View;

/**
 * A preference row with several options (the settings' case of the merged click listener):
 * the row's listener is asked to offer the options.
 */
public final class MultipleChoiceRowClickListener implements View.OnClickListener {
    private final PreferenceViewHolder holder;

    public MultipleChoiceRowClickListener(PreferenceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.multipleChoicePreferenceClickListener.onMultipleChoiceClicked(holder.mPreferenceItem, holder.getAdapterPosition());
    }
}
