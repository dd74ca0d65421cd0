/*
 * Builds a CustomTextField from the data component's constraints and keyboard configuration, then
 * hands it to a TextInputConfigurator that sets its hint, label, helper, text, editability, focus
 * and error from the component before returning it.
 */
package com.quanerex.android.registration.core.view.default_step.mapper;

import android.content.Context;
import android.view.View;

import com.quanerex.android.registration.core.model.BaseDataComponent;
import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.view.custom.CustomTextField;

public abstract class TextFieldMapper implements ViewMapper2 {

    public View buildView(Context context, Component component, BaseDataComponent data) {
        final CustomTextField editText = new CustomTextField(context, data.getConstraints(), data.getKeyboardConfiguration());
        final TextInputConfigurator configurator = new TextInputConfigurator(editText);
        configurator.configure(component, data);

        return editText;
    }
}
