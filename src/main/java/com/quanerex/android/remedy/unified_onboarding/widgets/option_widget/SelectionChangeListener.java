/*
 * OptionsWidget.selectPosition calls this after every selection, including a repeat of the current
 * one.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.option_widget;

public interface SelectionChangeListener {
    void onSelectionChanged();
}
