/*
 * Abstract holder base that adds one hook, onGroupVisibility with a single boolean, on top of
 * ListViewHolder; each subclass decides what that flag changes in its view.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;

import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public abstract class GroupHeaderViewHolder<T extends ComponentDataProtocol> extends ListViewHolder<T> {
    public GroupHeaderViewHolder(View view) {
        super(view);
        LandingUtils.checkParameterNotNull(view, "view");
    }

    public abstract void onGroupVisibility(boolean z);
}
