/*
 * Carries the header behaviour's settings: collapse mode 1, header, footer and observed view ids
 * -1 (none), and base scrollFlags 3; build returns this same object.
 */
package com.quanerex.android.action.bar.header;

import com.quanerex.android.action.bar.base.ActionBarBuilder;

public final class HeaderBehaviourConfig extends ActionBarBuilder {

    public int scrollFlags3 = 1;
    public int headerLayoutId = -1;
    public int footerLayoutId = -1;
    public int observedViewId = -1;
    public HeaderBehaviourConfig() {
        super();
        this.scrollFlags = 3;
    }

    @Override
    public final ActionBarBuilder build() {
        return this;
    }
}
