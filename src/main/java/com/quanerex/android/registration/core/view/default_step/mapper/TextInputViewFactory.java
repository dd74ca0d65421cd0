/*
 * Creates CustomTextField views for text-like inputs, with the variant choosing the input type and
 * autofill: 0 is a phone number with an optional country-prefix drawable, 1 a plain number, 2 a
 * password, 3 a phone and anything else a person's name. Each case takes the field built by
 * TextFieldMapper.buildView and only adjusts it afterwards. createView always passes the
 * component's full data.
 */
package com.quanerex.android.registration.core.view.default_step.mapper;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.tortadex.driver.R;
import com.quanerex.android.registration.core.model.BaseDataComponent;
import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.view.custom.CustomTextField;
import com.quanerex.android.registration.core.view.custom.TextLayoutDrawable;
import com.quanerex.android.ui.font.Font;

public class TextInputViewFactory extends TextFieldMapper {
    /**
     * Fixed at construction. ViewMapper uses values 0 to 4, and DefaultViewFactory uses 1 for the
     * number part of its selector input.
     */
    public final int variant;

    public TextInputViewFactory(int i) {
        this.variant = i;
    }

    @Override
    public View createView(Context context, Component component) {
        // Every variant takes the same path.
        switch (this.variant) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return buildView(context, component, component.getData());
            default:
                return buildView(context, component, component.getData());
        }
    }

    @Override
    public View buildView(Context context, Component component, BaseDataComponent baseDataComponent) {
        Object obj;
        boolean z;
        switch (this.variant) {
            case 0:
                CustomTextField customTextField = (CustomTextField) super.buildView(context, component, baseDataComponent);
                customTextField.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (component.hasAutofill()) {
                        customTextField.setAutofill(1, "phone");
                    } else {
                        customTextField.setAutofill(2, null);
                    }
                }
                if (baseDataComponent.getMessages() != null) {
                    obj = baseDataComponent.getMessages().get("countryPrefix");
                } else {
                    obj = null;
                }
                // TextUtils.isEmpty also covers a null prefix. A non-empty countryPrefix is drawn
                // as the edit text's left compound drawable, spaced by a dimension resource.
                if (!TextUtils.isEmpty((String) obj)) {
                    Font font = Font.REGULAR;
                    TextLayoutDrawable textLayoutDrawable = new TextLayoutDrawable(context, (String) obj);
                    customTextField.getTextField().getEditText().setCompoundDrawablesWithIntrinsicBounds(textLayoutDrawable, null, null, null);
                    customTextField.getTextField().getEditText().setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.registration_compound_drawable_padding));
                }
                return customTextField;
            case 1:
                CustomTextField customTextField2 = (CustomTextField) super.buildView(context, component, baseDataComponent);
                customTextField2.setInputType(InputType.TYPE_CLASS_NUMBER);
                return customTextField2;
            case 2:
                CustomTextField customTextField3 = (CustomTextField) super.buildView(context, component, baseDataComponent);
                customTextField3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Visibility defaults to TRUE unless the configurations contain the
                // passwordVisibility key, in which case the mapped value is passed on as it is.
                if (component.getData() != null && component.getData().getConfigurations() != null && component.getData().getConfigurations().containsKey("passwordVisibility")) {
                    z = false;
                } else {
                    z = true;
                }
                if (z) {
                    customTextField3.setAsPassword(Boolean.TRUE);
                } else {
                    customTextField3.setAsPassword((Boolean) component.getData().getConfigurations().get("passwordVisibility"));
                }
                return customTextField3;
            case 3:
                CustomTextField customTextField4 = (CustomTextField) super.buildView(context, component, baseDataComponent);
                customTextField4.setInputType(InputType.TYPE_CLASS_PHONE);
                // Unlike variant 0, nothing is set when the component declares no autofill.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && component.hasAutofill()) {
                    customTextField4.setAutofill(1, "phone");
                }
                return customTextField4;
            default:
                CustomTextField customTextField5 = (CustomTextField) super.buildView(context, component, baseDataComponent);
                customTextField5.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && component.hasAutofill()) {
                    // Hints are set only for the ids firstName and lastName; other name fields get
                    // no autofill hint.
                    if ("firstName".equals(component.getId())) {
                        customTextField5.setAutofill(1, "given-name,first-name,display-name");
                    }
                    if ("lastName".equals(component.getId())) {
                        customTextField5.setAutofill(1, "family-name");
                    }
                }
                return customTextField5;
        }
    }
}
