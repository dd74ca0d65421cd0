package com.quanerex.android.errorhandler;

import android.view.View;

import com.quanerex.android.remedy.challenges.fragments.BlankModalFragment;
import com.quanerex.android.remedy.core.utils.DeeplinkData;
import com.quanerex.android.remedy.core.utils.Linkable;
import com.quanerex.android.remedy.interfaces.ActionCallback;

/**
 * A click listener that many screens share; kind picks the screen. SwitchClickListener in this
 * package holds the same kinds for every screen and stays out of the build (it needs the address
 * flows and the hub); this one holds the kinds of the screens built so far.
 * Kind 15: the blank modal's close, reported as an exit.
 */
public final class TaggedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public TaggedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 15) {
            ActionCallback actionCallback = ((BlankModalFragment) target).getActionListener();
            // With no listener set, the click does nothing.
            if (actionCallback != null) {
                actionCallback.onActionDismissed(new Linkable(new DeeplinkData("exit", "")));
            }
        }
    }
}
