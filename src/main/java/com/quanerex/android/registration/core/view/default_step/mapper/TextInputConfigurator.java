/*
 * Copies a registration component's messages and first-instance data onto a CustomTextField. The
 * messages decide hint, label and helper. The first instance supplies the text, editability, focus
 * and validation error. The component id becomes the field name in either branch. When the
 * component, its first instance or that instance's data is absent, no text is set and an exception
 * is reported to the crash tracker instead.
 */
package com.quanerex.android.registration.core.view.default_step.mapper;

import android.text.TextUtils;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.registration.core.model.BaseDataComponent;
import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.model.Instance;
import com.quanerex.android.registration.core.view.custom.CustomTextField;

public final class TextInputConfigurator {
    public final CustomTextField editText;

    public TextInputConfigurator(final CustomTextField editText) {
        this.editText = editText;
    }

    public final void configure(final Component component, final BaseDataComponent data) {
        if (data.getMessages() != null) {
            final String placeholder = data.getMessages().get("placeholder");
            final String caption = data.getMessages().get("caption");
            final String helper = data.getMessages().get("helper");
            // The caption becomes the hint only when the placeholder is empty and the caption is
            // not: placeholder null with caption "Name" gives hint "Name" and no label, while
            // placeholder "Ann" with caption "Name" gives hint "Ann" and label "Name".
            if (!TextUtils.isEmpty(placeholder) || TextUtils.isEmpty(caption)) {
                editText.setHint(placeholder);
                editText.setLabel(caption);
            } else {
                editText.setHint(caption);
            }
            editText.setHelper(helper);
        }
        final Instance instance = component == null ? null : component.getFirstInstance();
        if (instance != null && instance.getData() != null) {
            final String value = (String) instance.getData().get("value");
            // A missing "focus" entry in the instance data counts as no focus.
            final boolean focus = Boolean.TRUE.equals(instance.getData().get("focus"));
            editText.setEditable(!component.isDisabledFirstInstance());
            editText.setText(value);
            if (focus) {
                editText.focusField();
            }
            if (component.hasValidationError()) {
                editText.setError(instance.getValidationError());
            }
        } else {
            CrashTracker.notifyException(new TrackableException(String.format("Not instance or intance data for component: %s", component)));
        }

        editText.setFieldName(component.getId());
    }

    @Override
    public String toString() {
        return "TextInputConfiguratorDelegate{" +
            "editText=" + editText +
            '}';
    }
}
