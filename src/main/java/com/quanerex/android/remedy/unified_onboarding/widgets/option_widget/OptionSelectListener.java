/*
 * A single callback that takes an OptionItem; OptionsWidgetCallbacks relays such calls to the
 * widget's selectionListener.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.option_widget;

import com.quanerex.android.remedy.unified_onboarding.challenges.options.model.OptionItem;

public interface OptionSelectListener {
    void onOptionSelected(OptionItem optionItem);
}
