/*
 * Forwards a click on an action view to its GroupItemViewHolder. It passes along the action's
 * type, the group item and the adapter captured when the listener was built. All five fields are
 * final, so a listener always forwards the same values.
 */
package com.quanerex.android.remedy.adapters;

import android.view.View;

import com.tortadex.android.maps.filter.screen.list.FilterScreenAdapter;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.GroupItem;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects a switch branch in onClick, but both branches run the same steps, so any value gives
     * the same click behaviour.
     */
    public final int kind;
    public final GroupItemViewHolder holder;
    public final Action action;
    public final GroupItem item;
    public final FilterScreenAdapter adapter;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    GroupItemViewHolder holder = this.holder;
                    Action action = this.action;
                    GroupItem item = this.item;
                    FilterScreenAdapter adapter = this.adapter;
                    // Each captured reference goes to LandingUtils.checkNotNullParameter under its
                    // own label before handleClick reads any of them.
                    LandingUtils.checkNotNullParameter(holder, "this$0");
                    LandingUtils.checkNotNullParameter(action, "$action");
                    LandingUtils.checkNotNullParameter(item, "$item");
                    LandingUtils.checkNotNullParameter(adapter, "$adapter");
                    // handleClick receives only the action's type, not the Action itself, together
                    // with the item and adapter.
                    holder.handleClick(action.getType(), item, adapter);
                    return;
                }
            default:
                {
                    GroupItemViewHolder holder = this.holder;
                    Action action = this.action;
                    GroupItem item = this.item;
                    FilterScreenAdapter adapter = this.adapter;
                    LandingUtils.checkNotNullParameter(holder, "this$0");
                    LandingUtils.checkNotNullParameter(action, "$action");
                    LandingUtils.checkNotNullParameter(item, "$item");
                    LandingUtils.checkNotNullParameter(adapter, "$adapter");
                    holder.handleClick(action.getType(), item, adapter);
                    return;
                }
        }
    }

    /**
     * The argument order differs from the field order: kind comes last here.
     */
    public ActionClickListener(GroupItemViewHolder holder, Action action, GroupItem item, FilterScreenAdapter adapter, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.action = action;
        this.item = item;
        this.adapter = adapter;
    }
}
