/*
 * Holds the name label, selection marker and child marker of one value row, looked up once from
 * the row layout that subvalue rows also inflate.
 */
package com.quanerex.android.registration.core.view.values_list.dialog_list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;

public final class DialogValueViewHolder extends RecyclerView.ViewHolder
{
    public final TextView nameText;
    public final View selectionIndicator;
    /**
     * The value adapter shows this only for values with more than one subvalue.
     */
    public final View childIndicator;

    public DialogValueViewHolder(View itemView)
    {
        super(itemView);

        nameText = (TextView)itemView.findViewById(R.id.registration_item_name);
        selectionIndicator = itemView.findViewById(R.id.registration_selection_indicator);
        childIndicator = itemView.findViewById(R.id.registration_child_indicator_icon);
    }
}
