/*
 * Holds the name label and root view of one fullscreen list row; the adapter attaches its click
 * listener to the root, so the whole row responds to taps.
 */
package com.quanerex.android.registration.core.view.values_list.fullscreen_list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.ui.font.Font;

public final class FullscreenValueViewHolder extends RecyclerView.ViewHolder
{
    public TextView nameText;
    public View rootView;

    public FullscreenValueViewHolder(View itemView)
    {
        super(itemView);
        nameText = (TextView)itemView.findViewById(R.id.registration_value_name);

        final Font font = Font.LIGHT;
        rootView = itemView;
    }
}
