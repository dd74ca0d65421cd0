/*
 * Shows a list of option values, optionally followed by one action button row. Layout resource ids
 * double as view types, so onCreateViewHolder inflates the type it receives and picks
 * OptionViewHolder or ButtonViewHolder from it. Option rows report clicks through the
 * OptionListener, and the button row receives a WrapperHolder around this adapter.
 */
package com.quanerex.android.remedy.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.android.components.event.command.CommandClickListener;
import com.tortadex.driver.R;
import com.quanerex.android.errorhandler.TaggedClickListener;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.Value;

import java.util.ArrayList;
import java.util.List;

public final class OptionsAdapter2 extends RecyclerView.Adapter {
    public final List<Value> items;
    public final List<Value> fullItems;
    public final Action action;
    public final OptionListener listener;
    /**
     * A copy of items made at construction; positions are read from this list, not from items or
     * fullItems.
     */
    public ArrayList<Value> visibleItems;
    public boolean actionHidden;

    public OptionsAdapter2(List<Value> items, List<Value> fullItems, Action action, OptionListener listener) {
        LandingUtils.checkNotNullParameter(fullItems, "fullItems");
        this.items = items;
        this.fullItems = fullItems;
        this.action = action;
        this.listener = listener;
        this.visibleItems = new ArrayList<>();
        this.visibleItems.addAll(items);
        // With no action, the button row is left out entirely.
        this.actionHidden = this.action == null;
    }

    @Override
    public final int getItemCount() {
        if (this.actionHidden) {
            return this.visibleItems.size();
        }
        // One extra position for the button row: 3 visible options plus an action give a count of
        // 4, with the button at position 3.
        return this.visibleItems.size() + 1;
    }

    @Override
    public final int getItemViewType(int i) {
        // The action button, when shown, follows the last option
        if (i == this.visibleItems.size() && !this.actionHidden) {
            return R.layout.remedy_item_option_melibutton;
        }
        return R.layout.remedy_item_option;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        LandingUtils.checkNotNullParameter(holder, "holder");
        if (getItemViewType(i) == R.layout.remedy_item_option) {
            OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
            Value value = this.visibleItems.get(i);
            LandingUtils.checkNotNullParameter(value, "value");
            String label = value.getLabel();
            // A null label leaves the option text as an earlier bind set it.
            if (label != null) {
                androidx.appcompat.app.RemedyTextViews.setHtmlText(optionViewHolder.optionView, label);
            }
            // A new click listener is made on every bind and captures the current value, so a
            // recycled row reports its new option.
            optionViewHolder.itemView.setOnClickListener(new CommandClickListener(optionViewHolder, value, 29));
            return;
        }
        ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
        Action action = this.action;
        // Label, hierarchy and click handler are set only when an action exists.
        if (action != null) {
            buttonViewHolder.button.setText(action.getLabel());
            buttonViewHolder.button.setHierarchy(com.facebook.soloader.nativeloader.a.q(action.getViewType()));
            buttonViewHolder.button.setOnClickListener(new TaggedClickListener(buttonViewHolder, 14));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LandingUtils.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(i, parent, false);
        if (i == R.layout.remedy_item_option) {
            LandingUtils.checkNotNullExpressionValue(inflate, "itemView");
            return new OptionViewHolder(inflate, this.listener);
        }
        LandingUtils.checkNotNullExpressionValue(inflate, "itemView");
        return new ButtonViewHolder(inflate, new WrapperHolder(this));
    }
}
