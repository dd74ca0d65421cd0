/*
 * Flox screen with a collapsing header: after the base class has created its behaviours, any
 * HeaderActionBarBehaviour among them is swapped for one that shows no action and inflates
 * flox_header_view as its header, and the content is the collapsable Flox layout.
 */
package com.quanerex.android.flox.engine;

import com.tortadex.driver.R;
import com.quanerex.android.action.bar.ActionBarComponent;
import com.quanerex.android.action.bar.header.HeaderActionBarBehaviour;
import com.quanerex.android.action.bar.header.HeaderBehaviourConfig;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;

/**
 * A Flox activity intended to work with collapsable header.
 */
public final class FloxHeaderActivity extends FloxBaseActivity {

    @Override
    public final void onBehavioursCreated(final BehaviourCollection behaviours) {
        super.onBehavioursCreated(behaviours);

        final HeaderActionBarBehaviour headerActionBarBehaviour
                = (HeaderActionBarBehaviour) behaviours.findBehaviour(HeaderActionBarBehaviour.class);

        // The old behaviour is removed before the new one is added, so the collection ends with a
        // single HeaderActionBarBehaviour; findBehaviour gives null when the base class added
        // none.
        if (headerActionBarBehaviour != null) {
            behaviours.remove(headerActionBarBehaviour);
        }

        final HeaderBehaviourConfig headerBehaviourConfig = (HeaderBehaviourConfig) new HeaderBehaviourConfig()
                .withAction(ActionBarComponent.Action.NONE);
        headerBehaviourConfig.scrollFlags = 1;
        headerBehaviourConfig.headerLayoutId = R.layout.flox_header_view;

        behaviours.add(new HeaderActionBarBehaviour(headerBehaviourConfig));
    }

    @Override
    public final void initContent() {
        setContentView(R.layout.flox_activity_collapsable);
    }
}
