/*
 * View holder for the trailing loading row that RecyclerViewNotifAdapter creates for view type -1;
 * the adapter never binds data to it.
 */
package com.quanerex.notificationcenter.mvp.view.recyclerview;

import android.view.View;
import android.widget.ProgressBar;

import com.tortadex.driver.R;
import com.quanerex.notificationcenter.mvp.view.viewholders.NotifAbstractViewHolder;

public final class ProgressBarViewHolder extends NotifAbstractViewHolder {
    public ProgressBarViewHolder(View itemView) {
        super(itemView);

        ProgressBar progressBar = itemView.findViewById(R.id.progressBar);
    }
}
