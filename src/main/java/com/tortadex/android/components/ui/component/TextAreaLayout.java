/*
 * Wraps a multi-line text input as a component that can be bound and validated. The three-argument
 * constructor inflates the layout. onBind then copies text, label, helper, placeholder, counter
 * and state from the data into the widget, parses the data's validations through the registry set
 * beforehand, and keeps the output key. isValid later runs those validators against the widget,
 * and getOutput pairs the output key with the current text.
 */
package com.tortadex.android.components.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.ValidationRegistry;
import com.tortadex.delta_components.model.component.TextAreaComponentData;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.textfield.AndesTextarea;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Pair;

/**
 * The annotation's dataType matches the class returned by getType and the casts in applyData and
 * onBind.
 */
@ComponentConfiguration(dataType = TextAreaComponentData.class, uiType = "text_area_component")
public final class TextAreaLayout extends FrameLayout implements ComponentBinder, OutputProvider, Validatable {

    /**
     * The Lazy is created in the constructor before inflation and is only read through getInput,
     * which runs after the layout exists.
     */
    public final Lazy inputView$delegate;
    /**
     * Holds the parsed validators. It is null until onBind runs with a registry, and while it is
     * null isValid skips straight to the reset.
     */
    public ArrayList validators;
    /**
     * Must be set before onBind, since onBind reads it to parse validations.
     */
    public ValidationRegistry validatorsManager;
    /**
     * Output key from the bound data, used as the first element of getOutput.
     */
    public String output;

    @Override
    public void setValidatorsManager(ValidationRegistry validationRegistry) {
        validatorsManager = validationRegistry;
    }

    public ValidationRegistry getValidatorsManager() {
        return validatorsManager;
    }

    private AndesTextarea getInput() {
        return (AndesTextarea) inputView$delegate.getValue();
    }

    public TextAreaLayout(Context context) {
        // Delegates with null attrs and style 0, so all inflation lives in the three-argument
        // constructor.
        this(context, null, 0);
        LandingUtils.checkParameterNotNull(context, "context");
    }

    /**
     * Fails only when the registry returns a non-empty message. Null validators, a null registry,
     * or a null or empty message all pass, and passing resets the helper to "" and the state to
     * IDLE unless the text area is DISABLED or READONLY. That reset also erases any helper text or
     * ERROR state that onBind set from data.
     */
    @Override
    public boolean isValid() {
        String error;
        ArrayList currentValidators = this.validators;
        if (currentValidators != null) {
            ValidationRegistry validator = this.getValidatorsManager();
            if (validator != null) {
                // findError receives the text area widget itself and the list parsed in onBind.
                error = validator.findError(this.getInput(), currentValidators);
            } else {
                error = null;
            }
            boolean hasError;
            if (error != null) {
                hasError = error.length() > 0;
            } else {
                hasError = false;
            }

            if (hasError) {
                AndesTextarea input = this.getInput();
                input.setHelper(error);
                input.setState(AndesTextfieldState.ERROR);
                return false;
            }
        }

        AndesTextarea input = this.getInput();
        AndesTextfieldState currentState = input.getState();
        if (currentState != AndesTextfieldState.DISABLED && currentState != AndesTextfieldState.READONLY) {
            input.setHelper("");
            input.setState(AndesTextfieldState.IDLE);
        }
        return true;
    }

    @Override
    public final ComponentDataProtocol applyData(String id, View view, Map map, EventTriggerListener triggerListener) {
        // The cast makes a data object of any other type fail with ClassCastException.
        return (TextAreaComponentData) com.facebook.appevents.internal.d.c(this, id, view, map, triggerListener);
    }

    @Override
    public Pair<String, String> getOutput() {
        // Example: after onBind with output "comment" and the user typing "hi", this returns
        // ("comment", "hi"); before any onBind the first element is null.
        return new Pair<String, String>(output, this.getInput().getText());
    }

    public TextAreaLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        LandingUtils.checkParameterNotNull(context, "context");
    }

    @Override
    public final void applyData(String id, View view, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        com.facebook.appevents.internal.d.d(this, id, view, data, triggerListener);
    }

    public TextAreaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inputView$delegate = ViewExtensions.lazyView(this, R.id.flux_components_text_area);
        LandingUtils.checkParameterNotNull(context, "context");
        // Inflating with this as root adds the inflated views as children of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.components_component_text_area, this);
        // The component spans its parent's width and takes its height from its content, set
        // through super after inflation.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        super.setLayoutParams(layoutParams);
    }

    @Override
    public final void applyBasicStyle(View view, ComponentStyleProtocol style) {
        com.facebook.appevents.internal.d.b(view, style);
    }

    @Override
    public final void applyInitialState(View view, ComponentState state) {
        com.facebook.appevents.internal.d.e(view, state);
    }

    @Override
    public Class<TextAreaComponentData> getType() {
        return TextAreaComponentData.class;
    }

    @Override
    public final void onEventPosted(View view, ComponentEvent event, Map map) {
        com.facebook.appevents.internal.d.w(view, event);
    }

    @Override
    public void onBind(String id, ComponentDataProtocol data, EventTriggerListener stateListener) {
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(stateListener, "triggerListener");
        AndesTextarea input = this.getInput();
        // The cast fails with ClassCastException for any other data type.
        TextAreaComponentData textAreaData = (TextAreaComponentData) data;
        input.setText(textAreaData.getText());
        input.setLabel(textAreaData.getLabel());
        input.setHelper(textAreaData.getHelper());
        input.setPlaceholder(textAreaData.getPlaceholder());
        input.setCounter(textAreaData.getCounter());
        TextAreaComponentData.State state = textAreaData.getState();
        // A null state leaves the widget's current state as it is, as does any constant not listed
        // in the switch.
        if (state != null) {
            switch (state) {
                case DISABLED:
                    this.getInput().setState(AndesTextfieldState.DISABLED);
                    break;
                case IDLE:
                    this.getInput().setState(AndesTextfieldState.IDLE);
                    break;
                case ERROR:
                    this.getInput().setState(AndesTextfieldState.ERROR);
                    break;
                case READONLY:
                    this.getInput().setState(AndesTextfieldState.READONLY);
                    break;
                default:
                    break;
            }
        }

        ValidationRegistry validator = this.getValidatorsManager();
        // Without a registry, validators is cleared to null, so a rebind drops the rules of an
        // earlier bind and isValid only resets.
        if (validator != null) {
            validators = (ArrayList) validator.parseValidations(textAreaData.getValidations());
        } else {
            validators = null;
        }

        // Stored last; getOutput reads it as the pair's first element.
        output = textAreaData.getOutput();
    }
}
