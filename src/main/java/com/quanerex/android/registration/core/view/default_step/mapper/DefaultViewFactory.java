/*
 * Builds the Android view for one registration component, with the integer variant chosen at
 * construction picking the kind of view: a checkbox, styled text, an email field, a button, a
 * selector, a selector combined with an input, or a block of linked text. createView dispatches on
 * the variant and mostly hands the component's data to buildView. buildView constructs the widget
 * and, for text and button variants, calls applyTextMargins, applyButtonMargins and applyAlignment
 * to turn the first instance's data into layout margins and gravity. Margins from data are in dp
 * and are converted to pixels, and absent ones default either to zero or to a variant-specific
 * dimension resource. The final variant field is the only state the factory keeps.
 */
package com.quanerex.android.registration.core.view.default_step.mapper;

import android.text.InputType;
import com.quanerex.android.registration.core.model.contracts.parser.SelectorContractParser;
import com.quanerex.android.registration.core.utils.ViewUtils;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.registration.core.model.BaseDataComponent;
import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.model.Instance;
import com.quanerex.android.registration.core.model.Subvalue;
import com.quanerex.android.registration.core.model.Value;
import com.quanerex.android.registration.core.model.contracts.GravityConstants;
import com.quanerex.android.registration.core.model.contracts.parser.ContractParser;
import com.quanerex.android.registration.core.view.custom.CompositeSelectorInput;
import com.quanerex.android.registration.core.view.custom.CustomCheckbox;
import com.quanerex.android.registration.core.view.custom.CustomTextField;
import com.quanerex.android.registration.core.view.custom.SelectorButton;
import com.quanerex.android.ui.font.Font;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ViewMapper2 so ViewMapper's registry can hold it next to other factories. ViewMapper
 * registers one instance per uiType and reuses it for every component of that type.
 */
public class DefaultViewFactory implements ViewMapper2 {
    /**
     * Selects the kind of view; the registry uses every value from 0 to 13. Any value without its
     * own case falls to the default branches, which for buildView means the linked-text block of
     * variant 13.
     */
    public final int variant;

    public DefaultViewFactory(int i) {
        this.variant = i;
    }

    public final void applyAlignment(Instance instance, TextView textView) {
        // Starts at 0 so that a missing or empty alignment name skips setGravity below.
        Integer gravity = 0;
        switch (this.variant) {
            case 2:
            case 10:
            case 11:
                if (instance.getData() != null) {
                    String str = (String) instance.getData().get("alignment");
                    if (!TextUtils.isEmpty(str)) {
                        gravity = (Integer) GravityConstants.GRAVITY_BY_NAME.get(str);
                    }
                    // Null (a name not found in GRAVITY_BY_NAME) and 0 both leave the style's
                    // gravity in place, and the result does not depend on the variant.
                    if (gravity != null && gravity.intValue() != 0) {
                        textView.setGravity(gravity);
                    }
                }
                return;
            default:
                if (instance.getData() != null) {
                    String str2 = (String) instance.getData().get("alignment");
                    if (!TextUtils.isEmpty(str2)) {
                        gravity = (Integer) GravityConstants.GRAVITY_BY_NAME.get(str2);
                    }
                    if (gravity != null && gravity.intValue() != 0) {
                        textView.setGravity(gravity);
                    }
                }
                return;
        }
    }

    // A missing top margin falls back to a dimension resource, which is already in pixels.
    public final void applyButtonMargins(Context context, LinearLayout.LayoutParams layoutParams, Component component) {
        // The variant only picks the fallback top margin: optional button for 5, primary for 6,
        // and secondary for any other variant such as 8. For example, variant 6 with margin_left
        // 16 and no margin_top gives left = dpToPx(16), top = the primary dimension used as-is,
        // and right = bottom = 0 px.
        switch (this.variant) {
            case 5: {
                Instance firstInstance = component.getFirstInstance();
                // Returning early leaves the params untouched, and freshly created params from
                // buildView have zero margins.
                if (firstInstance == null || firstInstance.getData() == null) {
                    return;
                }
                Integer margin = firstInstance.getMargin("margin_left");
                Integer margin2 = firstInstance.getMargin("margin_top");
                Integer margin3 = firstInstance.getMargin("margin_right");
                Integer margin4 = firstInstance.getMargin("margin_bottom");
                int left = ViewUtils.dpToPx(margin == null ? 0 : margin.intValue(), context);
                int top = margin2 == null
                        ? (int) context.getResources().getDimension(R.dimen.registration_optional_button_top_margin)
                        : ViewUtils.dpToPx(margin2.intValue(), context);
                int right = ViewUtils.dpToPx(margin3 == null ? 0 : margin3.intValue(), context);
                // Right and bottom default to 0 dp, never to a resource.
                layoutParams.setMargins(left, top, right, ViewUtils.dpToPx(margin4 != null ? margin4.intValue() : 0, context));
                return;
            }
            case 6: {
                Instance firstInstance2 = component.getFirstInstance();
                if (firstInstance2 == null || firstInstance2.getData() == null) {
                    return;
                }
                Integer margin = firstInstance2.getMargin("margin_left");
                Integer margin2 = firstInstance2.getMargin("margin_top");
                Integer margin3 = firstInstance2.getMargin("margin_right");
                Integer margin4 = firstInstance2.getMargin("margin_bottom");
                int left = ViewUtils.dpToPx(margin == null ? 0 : margin.intValue(), context);
                int top = margin2 == null
                        ? (int) context.getResources().getDimension(R.dimen.registration_primary_button_top_margin)
                        : ViewUtils.dpToPx(margin2.intValue(), context);
                int right = ViewUtils.dpToPx(margin3 == null ? 0 : margin3.intValue(), context);
                layoutParams.setMargins(left, top, right, ViewUtils.dpToPx(margin4 != null ? margin4.intValue() : 0, context));
                return;
            }
            default: {
                Instance firstInstance3 = component.getFirstInstance();
                if (firstInstance3 == null || firstInstance3.getData() == null) {
                    return;
                }
                Integer margin = firstInstance3.getMargin("margin_left");
                Integer margin2 = firstInstance3.getMargin("margin_top");
                Integer margin3 = firstInstance3.getMargin("margin_right");
                Integer margin4 = firstInstance3.getMargin("margin_bottom");
                int left = ViewUtils.dpToPx(margin == null ? 0 : margin.intValue(), context);
                int top = margin2 == null
                        ? (int) context.getResources().getDimension(R.dimen.registration_secondary_button_top_margin)
                        : ViewUtils.dpToPx(margin2.intValue(), context);
                int right = ViewUtils.dpToPx(margin3 == null ? 0 : margin3.intValue(), context);
                layoutParams.setMargins(left, top, right, ViewUtils.dpToPx(margin4 != null ? margin4.intValue() : 0, context));
                return;
            }
        }
    }

    // Missing margins fall back to dimension resources, which are already in pixels.
    public final void applyTextMargins(Context context, LinearLayout.LayoutParams layoutParams, Instance instance) {
        // Only the fallbacks differ by variant: 2 uses a custom-text bottom margin, 10 a
        // small-subtitle bottom margin, 11 resource fallbacks for both top and bottom, and the
        // rest (12 from buildView) a title bottom margin. For example, variant 11 with
        // margin_bottom 8 and no margin_top gives top = the subtitle top dimension and bottom =
        // dpToPx(8).
        switch (this.variant) {
            case 2:
                // Without data the params are left as they are; buildView already checks this
                // before calling.
                if (instance.getData() != null) {
                    Integer margin = instance.getMargin("margin_left");
                    Integer margin2 = instance.getMargin("margin_top");
                    Integer margin3 = instance.getMargin("margin_right");
                    Integer margin4 = instance.getMargin("margin_bottom");
                    int left = ViewUtils.dpToPx(margin == null ? 0 : margin.intValue(), context);
                    int top = ViewUtils.dpToPx(margin2 == null ? 0 : margin2.intValue(), context);
                    int right = ViewUtils.dpToPx(margin3 != null ? margin3.intValue() : 0, context);
                    layoutParams.setMargins(left, top, right, margin4 == null
                            ? (int) context.getResources().getDimension(R.dimen.registration_custom_text_bottom_margin)
                            : ViewUtils.dpToPx(margin4.intValue(), context));
                }
                return;
            case 10:
                if (instance.getData() != null) {
                    Integer margin = instance.getMargin("margin_left");
                    Integer margin2 = instance.getMargin("margin_top");
                    Integer margin3 = instance.getMargin("margin_right");
                    Integer margin4 = instance.getMargin("margin_bottom");
                    int left = ViewUtils.dpToPx(margin == null ? 0 : margin.intValue(), context);
                    int top = ViewUtils.dpToPx(margin2 == null ? 0 : margin2.intValue(), context);
                    int right = ViewUtils.dpToPx(margin3 != null ? margin3.intValue() : 0, context);
                    layoutParams.setMargins(left, top, right, margin4 == null
                            ? (int) context.getResources().getDimension(R.dimen.registration_subtitle_small_bottom_margin)
                            : ViewUtils.dpToPx(margin4.intValue(), context));
                }
                return;
            case 11:
                if (instance.getData() != null) {
                    Integer margin = instance.getMargin("margin_left");
                    Integer margin2 = instance.getMargin("margin_top");
                    Integer margin3 = instance.getMargin("margin_right");
                    Integer margin4 = instance.getMargin("margin_bottom");
                    int left = ViewUtils.dpToPx(margin == null ? 0 : margin.intValue(), context);
                    // Variant 11 is the only one here whose top margin falls back to a resource
                    // instead of 0 dp.
                    int top = margin2 == null
                            ? (int) context.getResources().getDimension(R.dimen.registration_subtitle_top_margin)
                            : ViewUtils.dpToPx(margin2.intValue(), context);
                    int right = ViewUtils.dpToPx(margin3 != null ? margin3.intValue() : 0, context);
                    layoutParams.setMargins(left, top, right, margin4 == null
                            ? (int) context.getResources().getDimension(R.dimen.registration_subtitle_bottom_margin)
                            : ViewUtils.dpToPx(margin4.intValue(), context));
                }
                return;
            default:
                if (instance.getData() != null) {
                    Integer margin = instance.getMargin("margin_left");
                    Integer margin2 = instance.getMargin("margin_top");
                    Integer margin3 = instance.getMargin("margin_right");
                    Integer margin4 = instance.getMargin("margin_bottom");
                    int left = ViewUtils.dpToPx(margin == null ? 0 : margin.intValue(), context);
                    int top = ViewUtils.dpToPx(margin2 == null ? 0 : margin2.intValue(), context);
                    int right = ViewUtils.dpToPx(margin3 != null ? margin3.intValue() : 0, context);
                    layoutParams.setMargins(left, top, right, margin4 == null
                            ? (int) context.getResources().getDimension(R.dimen.registration_title_bottom_margin)
                            : ViewUtils.dpToPx(margin4.intValue(), context));
                }
                return;
        }
    }

    @Override
    public View createView(Context context, Component component) {
        // Variant 4 yields no view, and variants 1 and 7 assemble their inputs here. All others
        // delegate to buildView, with 9 passing only the selector sub-data instead of the whole
        // data.
        switch (this.variant) {
            case 1:
                // Builds a selector button through a variant-9 factory and a number field through
                // TextInputViewFactory(1), then wraps both in one CompositeSelectorInput. The
                // stored "value" is split by SelectorContractParser into option key, subvalue key
                // and typed text.
                Instance firstInstance = component.getFirstInstance();
                boolean isDisabledFirstInstance = component.isDisabledFirstInstance();
                BaseDataComponent selector = component.getData().getSelector();
                SelectorButton selectorButton = (SelectorButton) new DefaultViewFactory(9).buildView(context, component, selector);
                CustomTextField customTextField = (CustomTextField) new TextInputViewFactory(1).buildView(context, component, component.getData().getInput());
                if (component.getData().getInput().getMessages() != null) {
                    String str = (String) component.getData().getInput().getMessages().get("placeholder");
                    String str2 = (String) component.getData().getInput().getMessages().get("caption");
                    customTextField.setHint(str);
                    customTextField.setLabel(str2);
                }
                customTextField.setHintAnimationEnabled(false);
                // This can only narrow the state: a button that buildView disabled (a selector
                // with at most one value) stays disabled even when the instance is enabled.
                if (selectorButton.isEnabled()) {
                    selectorButton.setEnabled(!isDisabledFirstInstance);
                }
                // true ^ x is the negation of the disabled flag, so the field is editable exactly
                // when the instance is enabled.
                customTextField.setEditable(true ^ isDisabledFirstInstance);
                CompositeSelectorInput compositeSelectorInput = new CompositeSelectorInput(selectorButton, customTextField, context, null, 0);
                compositeSelectorInput.setFieldName(component.getId());
                String str3 = (String) firstInstance.getData().get("value");
                List<Value> values = selector.getValues();
                // The two branches differ only in the flag telling the parser whether any selector
                // value has subvalues.
                ContractParser parser = Value.hasSubvalues(values) ? new SelectorContractParser(str3, true) : new SelectorContractParser(str3, false);
                // The parser's getError result is used as the key of the selected value. When
                // nothing matches, no selection is set, but the parsed text is still applied.
                Value findValue = Value.findValue(values, parser.getError());
                if (findValue != null) {
                    compositeSelectorInput.setSelection(findValue, Subvalue.findSubvalue(findValue.getSubvalues(), parser.getKey()));
                }
                compositeSelectorInput.setText(parser.getText());
                return compositeSelectorInput;
            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
                return buildView(context, component, component.getData());
            case 9:
                return buildView(context, component, component.getData().getSelector());
            case 4:
                return null;
            case 7:
                // Builds one text field for the first selector value. That value's constraints are
                // placed before the input's own, the label is the value's name, and only the text
                // part of the stored value is shown.
                BaseDataComponent selector2 = component.getData().getSelector();
                BaseDataComponent input = component.getData().getInput();
                // Requires at least one selector value; an empty list makes get(0) throw
                // IndexOutOfBoundsException.
                Value value = selector2.getValues().get(0);
                ArrayList arrayList = new ArrayList();
                if (value.getConstraints() != null) {
                    arrayList.addAll(value.getConstraints());
                }
                if (input.getConstraints() != null) {
                    arrayList.addAll(input.getConstraints());
                }
                CustomTextField customTextField2 = new CustomTextField(context, arrayList, input.getKeyboardConfiguration());
                String str4 = (String) input.getMessages().get("placeholder");
                String name = value.getName();
                List<Instance> instances = component.getInstances();
                if (instances != null && !instances.isEmpty()) {
                    String str5 = (String) instances.get(0).getData().get("value");
                    // A missing "focus" entry counts as no focus.
                    boolean booleanValue = Boolean.TRUE.equals(instances.get(0).getData().get("focus"));
                    // The stored value is parsed without subvalues, and a null text becomes "" so
                    // setText never receives null.
                    String str6 = new SelectorContractParser(str5, false).getText();
                    if (str6 == null) {
                        str6 = "";
                    }
                    customTextField2.setText(str6);
                    if (booleanValue) {
                        customTextField2.focusField();
                    }
                    // The check is made on the component, but the error message shown is the first
                    // instance's.
                    if (component.hasValidationError()) {
                        customTextField2.setError(instances.get(0).getValidationError());
                    }
                }
                customTextField2.setFieldName(component.getId());
                customTextField2.setLabel(name);
                customTextField2.setHint(str4);
                customTextField2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                return customTextField2;
            default:
                return buildView(context, component, component.getData());
        }
    }

    /**
     * Builds the bare widget for the variant. createView reaches it with the component's full
     * data, except for variant 9, which passes selector data. LeftOptionalButtonViewFactory calls
     * it through super and then adjusts the result.
     */
    public View buildView(Context context, Component component, BaseDataComponent baseDataComponent) {
        // Becomes true only for selectors with more than one value.
        boolean z = false;
        switch (this.variant) {
            case 0:
                // Only the constraints are passed; the checkbox gets no field name or initial
                // state here.
                return new CustomCheckbox(baseDataComponent.getConstraints(), context, null, 0);
            // Text variants 2, 10, 11 and 12 differ only in their style resource and in the margin
            // fallbacks that applyTextMargins picks, and none of them sets text here.
            case 2:
                Font font = Font.SEMI_BOLD;
                TextView textView = new TextView(new ContextThemeWrapper(context, R.style.RegistrationCustomText), null, 0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Instance firstInstance = component.getFirstInstance();
                // Margins and alignment are applied only when the first instance has data;
                // otherwise the params keep zero margins and the style's gravity.
                if (firstInstance != null && firstInstance.getData() != null) {
                    applyTextMargins(context, layoutParams, firstInstance);
                    applyAlignment(firstInstance, textView);
                }
                textView.setLayoutParams(layoutParams);
                return textView;
            case 3:
                CustomTextField customTextField = new CustomTextField(context, baseDataComponent.getConstraints(), baseDataComponent.getKeyboardConfiguration());
                // The configurator runs first, so the email input type set next is the one that
                // stays.
                new TextInputConfigurator(customTextField).configure(component, baseDataComponent);
                customTextField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                // Autofill hints need API 26 (O), so older devices skip this step. The field gets
                // mode 1 with the email hint when the component asks for autofill, and mode 2 with
                // a null hint otherwise.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (component.hasAutofill()) {
                        customTextField.setAutofill(1, View.AUTOFILL_HINT_EMAIL_ADDRESS);
                    } else {
                        customTextField.setAutofill(2, null);
                    }
                }
                return customTextField;
            case 5:
                Font font2 = Font.REGULAR;
                // Action buttons fill the parent's width, and the caption comes from the messages
                // of the passed data.
                Button button = new Button(new ContextThemeWrapper(context, R.style.Button_Option_Primary), null, 0);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                applyButtonMargins(context, layoutParams2, component);
                button.setLayoutParams(layoutParams2);
                button.setText((CharSequence) baseDataComponent.getMessages().get("caption"));
                return button;
            case 6:
                Font font3 = Font.REGULAR;
                Button button2 = new Button(new ContextThemeWrapper(context, R.style.RegistrationButtonPrimaryAction), null, 0);
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                applyButtonMargins(context, layoutParams3, component);
                button2.setLayoutParams(layoutParams3);
                button2.setText((CharSequence) baseDataComponent.getMessages().get("caption"));
                return button2;
            case 8:
                Font font4 = Font.REGULAR;
                Button button3 = new Button(new ContextThemeWrapper(context, R.style.Button_Action_Secondary), null, 0);
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                applyButtonMargins(context, layoutParams4, component);
                button3.setLayoutParams(layoutParams4);
                // This caption is read from the component's own data rather than the passed one;
                // from createView both are the same object.
                button3.setText((CharSequence) component.getData().getMessages().get("caption"));
                return button3;
            case 9:
                String str = (String) baseDataComponent.getMessages().get("placeholder");
                String str2 = (String) baseDataComponent.getMessages().get("caption");
                // Requires at least one instance. Its "value" picks the preselected option, and a
                // null value leaves the button with no selection.
                String str3 = (String) ((Instance) component.getInstances().get(0)).getData().get("value");
                if (baseDataComponent.getValues().size() > 1) {
                    z = true;
                }
                SelectorButton selectorButton = new SelectorButton(baseDataComponent.getConstraints(), str3 != null ? Value.findValue(baseDataComponent.getValues(), str3) : null, context, null, 0);
                selectorButton.setFieldName(component.getId());
                // A selector with zero or one value is disabled.
                selectorButton.setEnabled(z);
                selectorButton.setLabel(str2);
                selectorButton.setHint(str);
                return selectorButton;
            case 10:
                Font font5 = Font.MEDIUM;
                TextView textView2 = new TextView(new ContextThemeWrapper(context, R.style.RegistrationSubtitleSmall), null, 0);
                LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Instance firstInstance2 = component.getFirstInstance();
                if (firstInstance2 != null && firstInstance2.getData() != null) {
                    applyTextMargins(context, layoutParams5, firstInstance2);
                    applyAlignment(firstInstance2, textView2);
                }
                textView2.setLayoutParams(layoutParams5);
                return textView2;
            case 11:
                Font font6 = Font.SEMI_BOLD;
                TextView textView3 = new TextView(new ContextThemeWrapper(context, R.style.RegistrationSubtitleText), null, 0);
                LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Instance firstInstance3 = component.getFirstInstance();
                if (firstInstance3 != null && firstInstance3.getData() != null) {
                    applyTextMargins(context, layoutParams6, firstInstance3);
                    applyAlignment(firstInstance3, textView3);
                }
                textView3.setLayoutParams(layoutParams6);
                return textView3;
            case 12:
                Font font7 = Font.SEMI_BOLD;
                TextView textView4 = new TextView(new ContextThemeWrapper(context, R.style.RegistrationTitleText), null, 0);
                LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Instance firstInstance4 = component.getFirstInstance();
                if (firstInstance4 != null && firstInstance4.getData() != null) {
                    applyTextMargins(context, layoutParams7, firstInstance4);
                    applyAlignment(firstInstance4, textView4);
                }
                textView4.setLayoutParams(layoutParams7);
                return textView4;
            default:
                // Reached for variant 13 and for any unmatched variant that createView forwards.
                // It is a text block sized MATCH_PARENT in both directions with weight 1, so it
                // takes the free space in a weighted LinearLayout.
                Font font8 = Font.SEMI_BOLD;
                TextView textView5 = new TextView(new ContextThemeWrapper(context, R.style.RegistrationTyCText), null, 0);
                LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams8.weight = 1.0f;
                textView5.setLayoutParams(layoutParams8);
                Instance firstInstance5 = component.getFirstInstance();
                if (firstInstance5 != null && firstInstance5.getData() != null) {
                    String str4 = (String) firstInstance5.getData().get("message");
                    // A missing or empty message becomes "" so applyHtmlLinks never receives null.
                    if (TextUtils.isEmpty(str4)) {
                        str4 = "";
                    }
                    com.quanerex.android.mlwebkit.landing.LandingViewUtils.applyHtmlLinks(context, textView5, str4);
                }
                return textView5;
        }
    }
}
