/*
 * Reacts to a radio button being checked in an AddressesRadioGroup. Only while the group's
 * isUpdating flag is set, it clears the group's error, maps the checked button id to its Option
 * through optionsById, and passes that option's key to every registered onCheckedChange listener
 * in list order.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import android.widget.RadioGroup;

import java.util.List;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function1;

public final class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final AddressesRadioGroup radioGroup;

    public RadioGroupCheckListener(AddressesRadioGroup addressesRadioGroup) {
        this.radioGroup = addressesRadioGroup;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup2, int i) {
        AddressesRadioGroup addressesRadioGroup = this.radioGroup;
        int i2 = AddressesRadioGroup.DEFAULT_INDEX;
        LandingUtils.checkNotNullParameter(addressesRadioGroup, "this$0");
        if (addressesRadioGroup.isUpdating) {
            String str = null;
            addressesRadioGroup.setError(null);
            // An id with no entry in optionsById passes a null key to the listeners.
            Option option2 = addressesRadioGroup.optionsById.get(i);
            if (option2 != null) {
                str = option2.key;
            }
            for (Function1 listener : (List<Function1>) (List) addressesRadioGroup.onCheckedChange) {
                listener.invoke(str);
            }
        }
    }
}
