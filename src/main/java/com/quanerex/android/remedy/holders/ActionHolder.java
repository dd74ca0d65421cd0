/*
 * Binds one action row. The constructor caches the row's label and icon and makes the holder the
 * row's click listener. A click passes the bound action's value to the owning form fragment's
 * action handler.
 */
package com.quanerex.android.remedy.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.challenges.fragments.ChallengeInputFormFragment;
import com.quanerex.android.remedy.core.holders.RemedyViewHolder;
import com.quanerex.android.remedy.dtos.Action;

public final class ActionHolder extends RemedyViewHolder implements View.OnClickListener {
    /**
     * Assigned when the row is bound; onClick dereferences it, so it must be set before the row
     * can be clicked.
     */
    public Action action;
    public final TextView label;
    public final ImageView icon;
    public final ActionListener listener;

    public ActionHolder(View view, ActionListener actionListener) {
        super(view);
        this.listener = actionListener;
        view.setOnClickListener(this);
        this.label = (TextView) view.findViewById(R.id.action_label);
        this.icon = (ImageView) view.findViewById(R.id.action_icon);
    }

    /* Forwards the clicked action's value and closes the actions dialog if it is showing. */
    @Override
    public final void onClick(View view) {
        ActionListener actionListener = this.listener;
        Action clickedAction = this.action;
        // The listener is used as a ChallengeInputFormFragment, so any other ActionListener passed
        // to the constructor throws ClassCastException on click.
        ChallengeInputFormFragment fragment = (ChallengeInputFormFragment) actionListener;
        fragment.actionHandler.onActionSelected(clickedAction.getValue());
        Fragment dialog = fragment.modalListener;
        // A null modalListener skips dismissal entirely.
        if (dialog != null && !dialog.isHidden()) {
            fragment.modalListener.dismiss();
        }
    }
}
