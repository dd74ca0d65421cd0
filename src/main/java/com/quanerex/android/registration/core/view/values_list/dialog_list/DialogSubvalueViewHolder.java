/*
 * Caches the name label and the two indicator views of one subvalue row, so the subvalue adapter
 * can bind rows without new lookups; value rows inflate the same row layout.
 */
package com.quanerex.android.registration.core.view.values_list.dialog_list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;

public final class DialogSubvalueViewHolder extends RecyclerView.ViewHolder
{
    public final TextView nameText;
    public final View childIndicator;
    public final View selectionIndicator;

    public DialogSubvalueViewHolder(View itemView)
    {
        super(itemView);

        nameText = (TextView)itemView.findViewById(R.id.registration_item_name);
        childIndicator = itemView.findViewById(R.id.registration_child_indicator_icon);
        selectionIndicator = itemView.findViewById(R.id.registration_selection_indicator);
    }
}
