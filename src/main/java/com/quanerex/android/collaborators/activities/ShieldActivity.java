/*
 * Shows the collaborators shield layout as its own screen. A back action bar is added only when no
 * NavigationCallback component exists, and onCreate then sets the layout, runs that callback if
 * present and turns the shield flag off on any CollaboratorComponent.
 */
package com.quanerex.android.collaborators.activities;

import android.os.Bundle;

import com.tortadex.driver.R;
import com.quanerex.android.action.bar.ActionBarComponent;
import com.quanerex.android.action.bar.normal.ActionBarBehaviour;
import com.quanerex.android.action.bar.normal.NormalActionBar;
import com.quanerex.android.collaborators.CollaboratorComponent;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.commons.core.behaviour.navigation.NavigationCallback;
import com.quanerex.android.commons.core.behaviour.navigation.NavigationComponent;

public final class ShieldActivity extends BehaviourActivity {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onBehavioursCreated(BehaviourCollection behaviours) {
        super.onBehavioursCreated(behaviours);
        if (getComponent(NavigationCallback.class) == null) {
            NormalActionBar actionbar = (NormalActionBar) new NormalActionBar().withAction(ActionBarComponent.Action.BACK);
            behaviours.add(new ActionBarBehaviour(actionbar));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.collaborators_shield_layout);
        NavigationCallback navigationCallback = getComponent(NavigationCallback.class);
        if (navigationCallback != null) {
            NavigationComponent.Style style = NavigationComponent.Style.BACK;
            navigationCallback.execute();
        }
        CollaboratorComponent collaboratorComponent = getComponent(CollaboratorComponent.class);
        if (collaboratorComponent != null) {
            collaboratorComponent.setShowShield(false);
        }
        // Null-checked because a window may have no support action bar, in which case the title is
        // dropped.
        if (getSupportActionBar() != null) {
            // CollaboratorsShieldBehaviour writes this extra with putSerializable, but the value
            // is a String, so getStringExtra reads it back.
            getSupportActionBar().setTitle(getIntent().getStringExtra("action_bar_title"));
        }
    }
}
