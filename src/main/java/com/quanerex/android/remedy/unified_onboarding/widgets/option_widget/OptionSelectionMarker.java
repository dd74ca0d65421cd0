/*
 * Declares no methods; OptionsAdapter only stores the instance it receives.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.option_widget;

public interface OptionSelectionMarker {
}
