/*
 * Declares callbacks for a picked option's string value and its pop-up.
 */
package com.quanerex.android.remedy.adapters;

import com.quanerex.android.remedy.dtos.PopUp;

public interface PopUpActionListener {
    void onValueSelected(String value);
    void onPopUpSelected(PopUp popUp);
}
