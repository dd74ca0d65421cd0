/*
 * Each instance binds one Action to one host at construction, and onClick only reads those fields,
 * so the same listener handles every click on its button. The constructor that runs decides which
 * host field is set; the other stays null.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.dtos.Action;

/**
 * ClickListener that hands its action to the modal fragment, or (kind 4) posts a review-data
 * screen's answer.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Every kind but 4 does the same thing: it passes the action to the modal's handleAction.
     */
    public final int kind;

    /**
     * Set only by the modal constructor; the branches for kinds other than 4 call its
     * handleAction.
     */
    public final BlankModalFragment fragment;

    /**
     * The action bound to this button; in the kind 4 branch its type and value decide what
     * happens.
     */
    public final Action action;

    /**
     * The review-data screen whose button this is (kind 4); null for the modal's buttons.
     */
    public final ReviewDataFragment reviewDataFragment;

    public ActionClickListener(BlankModalFragment fragment, Action action, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.action = action;
        this.reviewDataFragment = null;
    }

    public ActionClickListener(ReviewDataFragment reviewDataFragment, Action action, int kind) {
        this.kind = kind;
        this.fragment = null;
        this.action = action;
        this.reviewDataFragment = reviewDataFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BlankModalFragment host = fragment;
                Action clickedAction = this.action;
                LandingUtils.checkParameterNotNull(host, "this$0");
                LandingUtils.checkParameterNotNull(clickedAction, "$action");

                // The modal decides what the action does; the listener passes it unchanged.
                host.handleAction(clickedAction);
                break;
            }
            case 4: {
                ReviewDataFragment reviewDataFragment = this.reviewDataFragment;
                Action reviewDataAction = this.action;
                // Type matching ignores case, so "POST" also posts; any other type makes the click
                // do nothing. The value goes to the review screen's main view model through
                // postInputValue.
                if ("post".equalsIgnoreCase(reviewDataAction.getType())) {
                    reviewDataFragment.mMainViewModel.postInputValue(reviewDataAction.getValue());
                    return;
                }
                return;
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
