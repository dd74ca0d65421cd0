/*
 * Binds one step-action row. The constructor makes the holder the row's click listener and caches
 * its label. Each click passes the currently bound stepAction to the listener's onStepAction.
 */
package com.quanerex.android.remedy.holders;

import android.view.View;
import android.widget.TextView;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.core.holders.RemedyViewHolder;
import com.quanerex.android.remedy.dtos.StepAction;
import com.quanerex.android.remedy.listeners.StepActionListener;

public final class StepActionHolder extends RemedyViewHolder implements View.OnClickListener {
    public final TextView label;
    public final StepActionListener listener;
    /**
     * Assigned during binding; if it is still null at click time, null is what the listener
     * receives.
     */
    public StepAction stepAction;

    public StepActionHolder(View view, StepActionListener stepActionListener) {
        super(view);
        this.listener = stepActionListener;
        view.setOnClickListener(this);
        this.label = (TextView) view.findViewById(R.id.remedy_item_option);
    }

    @Override
    public final void onClick(View view) {
        this.listener.onStepAction(this.stepAction);
    }
}
