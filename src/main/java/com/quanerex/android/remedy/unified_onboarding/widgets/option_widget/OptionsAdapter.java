/*
 * Binds OptionsWidget's list of OptionItem rows, each with a title, an optional description, an
 * optional button, a radio button and a divider. It sorts the list it is given in place. Because
 * OptionsWidget passes its model's own list, row positions match the indexes that selectPosition
 * uses. Selection state is not kept here: the radio button only mirrors each item's selected flag.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.option_widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.unified_onboarding.challenges.options.model.OptionItem;

import java.util.Collections;
import java.util.List;

public final class OptionsAdapter extends RecyclerView.Adapter {
    public final OptionSelectListener listener;
    public final List options;
    public final OptionSelectionMarker selectionListener;

    public OptionsAdapter(List list, OptionSelectListener listener, OptionSelectionMarker selectionListener) {
        this.options = list;
        this.listener = listener;
        this.selectionListener = selectionListener;
        // Options are shown in the order of their ordinals.
        Collections.sort(list, (first, second) -> Integer.compare(((OptionItem) first).ordinal, ((OptionItem) second).ordinal));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.options.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OptionViewHolder optionViewHolder = (OptionViewHolder) viewHolder;
        OptionItem optionItem = (OptionItem) this.options.get(i);
        // Each bind installs a fresh row listener that holds this position.
        optionViewHolder.view.setOnClickListener(new OptionRowClickListener(this, i));
        optionViewHolder.titleView.setText(optionItem.title);
        // Both branches set visibility, so a recycled row never keeps the previous item's
        // description state. The same holds for the button below.
        if (!androidx.work.impl.model.f.D(optionItem.description)) {
            optionViewHolder.descriptionView.setVisibility(View.VISIBLE);
            optionViewHolder.descriptionView.setText(optionItem.description);
        } else {
            optionViewHolder.descriptionView.setVisibility(View.GONE);
        }
        if (!androidx.work.impl.model.f.D(optionItem.buttonTitle)) {
            optionViewHolder.buttonTitleView.setVisibility(View.VISIBLE);
            optionViewHolder.buttonTitleView.setText(optionItem.buttonTitle);
            optionViewHolder.buttonTitleView.setOnClickListener(new OptionButtonClickListener(this, optionItem));
        } else {
            optionViewHolder.buttonTitleView.setVisibility(View.GONE);
        }
        // Reflects the flag that OptionsWidget.selectPosition sets before it calls
        // notifyItemChanged.
        optionViewHolder.radioButton.setChecked(optionItem.selected);
        // The last row's divider is INVISIBLE, which keeps its space; every other row shows
        // it.
        optionViewHolder.dividerLine.setVisibility(i == this.options.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The holder finds its child views inside whatever view this call returns for the custom
        // radio-button row layout.
        return new OptionViewHolder(com.bugsnag.android.d.d(viewGroup, R.layout.remedy_ou_custom_radio_button, viewGroup, false));
    }
}
