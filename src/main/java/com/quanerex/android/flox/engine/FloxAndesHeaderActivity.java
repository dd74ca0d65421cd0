/*
 * Flox screen with an Andes header: it adds an AndesHeaderBehaviour that hides on scrolling the
 * view with id scroll_view, and takes its style from the static headerStyle as it stands when the
 * behaviours are created.
 */
package com.quanerex.android.flox.engine;

import com.tortadex.driver.R;
import com.quanerex.android.action.bar.ActionBarItem;
import com.quanerex.android.action.bar.ActionBarStyle;
import com.quanerex.android.action.bar.andes.AndesHeaderBehaviour;
import com.quanerex.android.action.bar.andes.AndesHeaderConfig;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;

/**
 * A Flox activity intended to work with andes header
 */
public final class FloxAndesHeaderActivity extends FloxBaseActivity {

    /**
     * The header style of the next screen, set by BrickRenderPerformer before it starts one.
     */
    public static ActionBarStyle headerStyle;

    @Override
    public final void onBehavioursCreated(final BehaviourCollection behaviours) {
        super.onBehavioursCreated(behaviours);

        AndesHeaderConfig androidHeaderConfig = (AndesHeaderConfig) new AndesHeaderConfig()
                        .withActionItem(ActionBarItem.of("NONE"));
        androidHeaderConfig.hideOnScroll = Boolean.TRUE;
        androidHeaderConfig.scrollViewId = R.id.scroll_view;
        // A single space is set as the title, so the header gets a blank title rather than none.
        androidHeaderConfig.title = " ";

        // headerStyle is static and shared by every instance; when it is null the config keeps its
        // own style, and since it is only read here, the next screen gets the same value unless it
        // is set again.
        ActionBarStyle statusBarStyle = headerStyle;

        if(statusBarStyle != null){
            androidHeaderConfig.config = statusBarStyle;
        }

        behaviours.add(new AndesHeaderBehaviour(androidHeaderConfig));

    }

    @Override
    public final void initContent() {
        setContentView(R.layout.flox_activity_collapsable_andes_header);
    }
}
