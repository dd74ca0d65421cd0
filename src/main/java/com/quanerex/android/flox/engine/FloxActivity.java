/*
 * Plain Flox screen: after the base class has created its behaviours, any ActionBarBehaviour
 * already in the collection is replaced by one whose NormalActionBar shows no action, and the
 * content is the non-collapsing Flox layout.
 */
package com.quanerex.android.flox.engine;

import com.tortadex.driver.R;
import com.quanerex.android.action.bar.ActionBarComponent;
import com.quanerex.android.action.bar.normal.ActionBarBehaviour;
import com.quanerex.android.action.bar.normal.NormalActionBar;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;

/**
 * A Flox activity intended to work as regular activity.
 */
public final class FloxActivity extends FloxBaseActivity {

    @Override
    public final void onBehavioursCreated(final BehaviourCollection behaviours) {
        super.onBehavioursCreated(behaviours);

        final ActionBarBehaviour actionBarBehaviour
                = (ActionBarBehaviour) behaviours.findBehaviour(ActionBarBehaviour.class);

        // The old behaviour is removed before the new one is added, so the collection holds a
        // single ActionBarBehaviour; findBehaviour gives null when there is none to remove.
        if (actionBarBehaviour != null) {
            behaviours.remove(actionBarBehaviour);
        }

        behaviours.add(new ActionBarBehaviour(
                (NormalActionBar) new NormalActionBar().withAction(ActionBarComponent.Action.NONE)));
    }

    @Override
    public final void initContent() {
        setContentView(R.layout.flox_activity_no_collapsable);
    }
}
