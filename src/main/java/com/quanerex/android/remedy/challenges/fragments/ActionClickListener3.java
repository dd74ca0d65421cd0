/*
 * Forwards a click to BaseBlockerFragment.sendAction with the Action given at construction, so
 * each clickable view gets its own listener bound to one fragment and one action.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.view.View;

import com.quanerex.android.remedy.dtos.Action;

/**
 * Click listener for BaseBlockerFragment. The selector only tells instances apart, since every branch
 * sends the stored action the same way.
 */
public final class ActionClickListener3 implements View.OnClickListener {

    public final int selector;
    public final BaseBlockerFragment fragment;
    /**
     * Held by reference and passed unchanged to sendAction on every click, so it reflects the
     * Action object as it is at click time.
     */
    public final Action action;

    public ActionClickListener3(final BaseBlockerFragment blockerFragment, final Action Action, int i) {
        this.selector = i;
        this.fragment = blockerFragment;
        this.action = Action;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                BaseBlockerFragment fragment = this.fragment;
                Action action = this.action;
                int i = BaseBlockerFragment.defaultValue;
                // Same call as the other branches; a selector outside 0 and 1 falls to the default
                // branch and still sends this action.
                fragment.sendAction(action);
                return;
            case 1:
                final BaseBlockerFragment actionFragment = this.fragment;
                final Action action2 = this.action;
                int i1 = BaseBlockerFragment.defaultValue;
                actionFragment.sendAction(action2);
                return;
            default:
                final BaseBlockerFragment actionFragment2 = this.fragment;
                final Action action3 = this.action;
                int i2 = BaseBlockerFragment.defaultValue;
                actionFragment2.sendAction(action3);
                return;
        }
    }
}
