package com.quanerex.android.remedy.challenges.fragments;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.dtos.Action;

/**
 * ClickListener that hands its action to the modal fragment.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Every kind does the same thing: it passes the action to handleAction.
     */
    public final int kind;

    public final BlankModalFragment fragment;

    public final Action action;

    /**
     * fragment and action must both be non-null. They are checked on click, not here.
     */
    public ActionClickListener(BlankModalFragment fragment, Action action, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BlankModalFragment host = fragment;
                Action clickedAction = this.action;
                LandingUtils.checkParameterNotNull(host, "this$0");
                LandingUtils.checkParameterNotNull(clickedAction, "$action");

                host.handleAction(clickedAction);
                break;
            }
            default: {
                BlankModalFragment host = fragment;
                Action clickedAction = this.action;
                LandingUtils.checkParameterNotNull(host, "this$0");
                LandingUtils.checkParameterNotNull(clickedAction, "$action");

                host.handleAction(clickedAction);
            }
        }
    }
}
