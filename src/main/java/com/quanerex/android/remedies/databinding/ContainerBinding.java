/*
 * Binds a root RelativeLayout and one inner RelativeLayout, both stored as given, and getRoot
 * returns the root.
 */
package com.quanerex.android.remedies.databinding;

import android.view.View;
import android.widget.RelativeLayout;

public final class ContainerBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout container;

    public ContainerBinding(RelativeLayout relativeLayout, RelativeLayout container) {
        this.rootView = relativeLayout;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
