package com.quanerex.android.remedy.unified_onboarding.widgets.option_widget;

import android.view.View;

import com.quanerex.android.remedy.unified_onboarding.challenges.options.model.OptionItem;

/**
 * The options list's role (kind 12) of the merged remedy ActionClickListener, which stays out with
 * its other roles: a tap on an option's button hands that option to the adapter's listener.
 */
public final class OptionButtonClickListener implements View.OnClickListener {

    public final OptionsAdapter adapter;
    public final OptionItem optionItem;

    public OptionButtonClickListener(OptionsAdapter adapter, OptionItem optionItem) {
        this.adapter = adapter;
        this.optionItem = optionItem;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onOptionSelected(optionItem);
    }
}
