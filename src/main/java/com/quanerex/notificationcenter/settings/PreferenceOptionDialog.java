/*
 * Shows a single-choice dialog for one preference. The PreferenceItem and its list position come
 * from the fragment arguments. The option titles become the choices, and the option whose value
 * matches the item's current value is preselected. Taps go to a PreferenceOptionClickListener
 * built with this dialog, which can read these fields.
 */
package com.quanerex.notificationcenter.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.notificationcenter.settings.list.PreferenceClickListener;
import com.quanerex.notificationcenter.settings.model.PreferenceItem;
import com.quanerex.notificationcenter.settings.model.Preferences;

import java.util.ArrayList;
import java.util.Iterator;

public final class PreferenceOptionDialog extends DialogFragment {
    /**
     * Options of the item's type, or null when the item or its type is missing.
     */
    public ArrayList options;
    public String selectedValue;
    public String title;
    public PreferenceItem preferenceItem;
    public int selectedPosition;
    public PreferenceClickListener preferencesPresenter;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();
        // Missing arguments leave the item null, which makes options, selectedValue and title null
        // below.
        this.preferenceItem = (PreferenceItem) (arguments != null ? arguments.getSerializable("item") : null);
        BaseBundle positionArguments = this.getArguments();
        // Defaults to 0 when there are no arguments.
        this.selectedPosition = positionArguments != null ? positionArguments.getInt("position") : 0;
        ArrayList<Preferences.Options> optionList;
        if (this.preferenceItem != null) {
            Preferences.PreferenceType optionsType = this.preferenceItem.getType();
            if (optionsType != null) {
                optionList = optionsType.getOptions();
            } else {
                optionList = null;
            }
        } else {
            optionList = null;
        }

        this.options = optionList;
        String value;
        if (this.preferenceItem != null) {
            Preferences.PreferenceType valueType = this.preferenceItem.getType();
            if (valueType != null) {
                value = valueType.getValue();
            } else {
                value = null;
            }
        } else {
            value = null;
        }

        this.selectedValue = value;
        String currentTitle = null;
        if (this.preferenceItem != null) {
            Preferences.PreferenceType titleType = this.preferenceItem.getType();
            if (titleType != null) {
                currentTitle = titleType.getTitle();
            }
        }

        this.title = currentTitle;
        ArrayList items = new ArrayList();
        // Row 0 stays selected when no option value matches selectedValue; if several match, the
        // last one wins because the loop does not stop.
        int selectedIndex = 0;
        ArrayList currentOptions = this.options;
        if (currentOptions != null) {
            int index = 0;

            for (Iterator iterator = ((Iterable) currentOptions).iterator(); iterator.hasNext(); ++index) {
                Preferences.Options option = (Preferences.Options) iterator.next();
                if (LandingUtils.areEqual(option.getValue(), this.selectedValue)) {
                    selectedIndex = index;
                }

                items.add(option.getTitle());
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        // Titles keep option order, so dialog row i is option i of options.
        builder.setTitle(this.title).setSingleChoiceItems((CharSequence[]) items.toArray(new String[0]), selectedIndex, new PreferenceOptionClickListener(this));

        Dialog dialog = builder.create();
        LandingUtils.checkNotNullExpressionValue(dialog, "builder.create()");
        return dialog;
    }
}
