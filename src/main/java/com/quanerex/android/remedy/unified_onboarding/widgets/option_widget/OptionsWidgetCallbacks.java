/*
 * Relays option callbacks from OptionsAdapter to the owning OptionsWidget. selectionListener is
 * read at call time, so it can be set after setData; while it is null, the call is dropped.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.option_widget;

import com.quanerex.android.remedy.unified_onboarding.challenges.options.model.OptionItem;

public final class OptionsWidgetCallbacks implements OptionSelectionMarker, OptionSelectListener {
    public final OptionsWidget widget;

    public OptionsWidgetCallbacks(OptionsWidget optionsWidget) {
        this.widget = optionsWidget;
    }

    @Override
    public final void onOptionSelected(OptionItem optionItem) {
        OptionSelectListener optionSelectListener = this.widget.selectionListener;
        if (optionSelectListener != null) {
            optionSelectListener.onOptionSelected(optionItem);
        }
    }
}
