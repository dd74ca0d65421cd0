package com.quanerex.android.remedy.unified_onboarding.widgets;

import android.view.View;
import android.widget.AdapterView;

import com.quanerex.android.remedy.unified_onboarding.challenges.user_identification.UserIdentificationItem;

/**
 * The identification widget's role of the merged androidx.preference.c (kind 1, which stands
 * nowhere): the type picked in the spinner becomes the input's selected item, so its validations
 * apply to the number entered.
 */
public final class IdentificationTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    public final UserIdentificationInputWidget widget;

    public IdentificationTypeSelectedListener(UserIdentificationInputWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        widget.challenge.input.selectedItem = (UserIdentificationItem) widget.challenge.input.items.get(position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
