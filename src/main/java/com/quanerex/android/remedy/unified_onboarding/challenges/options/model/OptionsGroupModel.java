/*
 * Describes one option group and acts as a labeled output: getId returns the group id and getLabel
 * returns selectedValue.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.options.model;

import com.quanerex.android.remedy.unified_onboarding.core.base.ValidationsModel;
import com.quanerex.android.remedy.unified_onboarding.core.output.LabeledOutput;

import java.util.List;

public final class OptionsGroupModel extends ValidationsModel implements LabeledOutput {

    public final String id;
    public final List<OptionItem> options;
    public final String selectedValueId;
    public final boolean showBorders;

    /**
     * Null until assigned. selectedValueId holds the server's preselection separately, and
     * getLabel reports only this field.
     */
    public String selectedValue;

    public OptionsGroupModel(String id, List<OptionItem> options, String selectedValueId, boolean showBorders) {
        // The base receives null for its list argument.
        super((List) null);
        this.id = id;
        this.options = options;
        this.selectedValueId = selectedValueId;
        this.showBorders = showBorders;
    }

    @Override
    public final String getLabel() {
        return selectedValue;
    }

    @Override
    public final String getId() {
        return id;
    }
}
