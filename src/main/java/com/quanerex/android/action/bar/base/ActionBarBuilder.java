/*
 * Collects the settings a behaviour copies when it is constructed: the leading action item, style,
 * scrolling behaviour and scroll flags. Both the constructor and each setter replace a NAVIGATION
 * action with BACK while the shared navigationEnabled flag is off, and each setter returns
 * whatever the subclass's build() returns.
 */
package com.quanerex.android.action.bar.base;

import com.google.android.material.appbar.AppBarLayout;
import com.quanerex.android.action.bar.ActionBarComponent;
import com.quanerex.android.action.bar.ActionBarStyle;
import com.quanerex.android.action.bar.ActionBarItem;

public abstract class ActionBarBuilder {

    public ActionBarItem action;
    public ActionBarStyle config;
    public AppBarLayout.ScrollingViewBehavior scrollingBehavior;
    public int scrollFlags;

    /**
     * The style is left null here, which BaseActionBarBehaviour.getConfig turns into the default
     * style.
     */
    public ActionBarBuilder() {
        action = ActionBarItem.of("NAVIGATION");
        scrollingBehavior = new AppBarLayout.ScrollingViewBehavior();
        scrollFlags = 0;
        if (!BaseActionBarBehaviour.navigationEnabled) {
            action = ActionBarItem.of("BACK");
        }
    }

    public final ActionBarBuilder withActionItem(final ActionBarItem action) {
        this.action = action;
        if (this.action.label.equals("NAVIGATION") && !BaseActionBarBehaviour.navigationEnabled) {
            this.action = ActionBarItem.of("BACK");
        }
        return build();
    }

    public final ActionBarBuilder withAction(final ActionBarComponent.Action action) {
        this.action = action == ActionBarComponent.Action.NAVIGATION && !BaseActionBarBehaviour.navigationEnabled
                ? ActionBarComponent.Action.BACK.create() : action.create();
        return build();
    }

    public abstract ActionBarBuilder build();
}
