/*
 * Binds code-input component data onto an inflated Andes code text field, then serves the entered
 * code as a keyed output and checks it against parsed validations. onBind copies text, label,
 * helper, state and style into the field, parses the data's validations through the
 * ValidationRegistry held in validatorsManager, installs a completion listener and stores the
 * output key. isValid and getOutput both read the live field together with fields that onBind
 * sets, so their results depend on a bind having run. Validations are parsed at bind time, so the
 * registry must be set through setValidatorsManager before onBind for any check to take effect.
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
import com.tortadex.delta_components.model.component.CodeInputComponentData;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.textfield.AndesTextfieldCode;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldCodeState;
import com.quanerex.android.andesui.textfield.style.AndesTextfieldCodeStyle;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Pair;

/**
 * Input where you can enter a code, backed by an Andes code text field. Its text, label, helper, state and style come
 * from the component data, and its output pairs the configured output key with the entered text.
 * <p>
 * When validations are set, an invalid code shows the validation message in the helper and switches the input to the
 * error state.
 *
 */
@ComponentConfiguration(dataType = CodeInputComponentData.class, uiType = "code_input_component")
public final class CodeInputLayout extends FrameLayout implements ComponentBinder, OutputProvider, Validatable {

    /**
     * Kotlin Lazy computes its value on the first getValue call and then returns that same
     * instance on every later call.
     */
    public final Lazy inputView = ViewExtensions.lazyFindView(this, R.id.flux_components_code_input);
    /**
     * Validations as parsed by the registry during onBind; null when no registry was set at bind
     * time, which makes isValid pass unconditionally.
     */
    public ArrayList validations;
    /**
     * Output key taken from the data on bind; getOutput returns it as the first half of its pair,
     * so it stays null before any bind.
     */
    public String output;

    /**
     * Constructor of {@link CodeInputLayout}.
     *
     */
    public CodeInputLayout(Context context) {
        // Chains down to the three-argument constructor, which is the only one that inflates the
        // layout.
        this(context, null);
        LandingUtils.checkParameterNotNull(context, "context");
    }

    /**
     * Constructor of {@link CodeInputLayout}.
     *
     */
    public CodeInputLayout(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute so that inflation still happens in the
        // three-argument constructor.
        this(context, attrs, 0);
        LandingUtils.checkParameterNotNull(context, "context");
    }

    /**
     * Constructor of {@link CodeInputLayout}.
     *
     */
    public CodeInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LandingUtils.checkParameterNotNull(context, "context");
        // Inflating into this layout makes the code field a child of it, so the lazy lookup in
        // getInput can find it by id.
        LayoutInflater.from(context).inflate(R.layout.components_component_code_input, this);
        // Full parent width and content height.
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * All reads and writes to the code field in this class go through this accessor.
     */
    private AndesTextfieldCode getInput() {
        return (AndesTextfieldCode) this.inputView.getValue();
    }

    /**
     * Validation returns false only when the registry reports a non-empty message; a null
     * validation list, a missing registry or an empty message all fall through to the valid
     * branch.
     */
    @Override
    public final boolean isValid() {
        ArrayList validations = this.validations;
        if (validations != null) {
            ValidationRegistry validatorsManager = this.getValidatorsManager();
            // The registry receives the input view itself together with the parsed validations,
            // and returns the error text.
            String message = validatorsManager != null ? validatorsManager.findError(this.getInput(), validations) : null;
            if (message != null && message.length() > 0) {
                // The helper line is reused to show the error message, replacing any helper that
                // came from the data.
                this.getInput().setHelper(message);
                this.getInput().setState(AndesTextfieldCodeState.ERROR);
                return false;
            }
        }

        // On success the helper is cleared to an empty string and the state is reset to IDLE, so a
        // passing check also removes whatever helper text and state the bind had set.
        this.getInput().setHelper("");
        this.getInput().setState(AndesTextfieldCodeState.IDLE);
        return true;
    }

    @Override
    public final ComponentDataProtocol applyData(String id, View view, Map map, EventTriggerListener triggerListener) {
        return (CodeInputComponentData) com.facebook.appevents.internal.d.c(this, id, view, map, triggerListener);
    }

    @Override
    public final void onBind(String id, ComponentDataProtocol protocol, EventTriggerListener triggerListener) {
        CodeInputComponentData data = (CodeInputComponentData) protocol;
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(triggerListener, "triggerListener");
        // Held only weakly, so this view does not keep the listener from being collected.
        this.listenerRef = new WeakReference<>(triggerListener);

        // Populate the UI by updating the Andes Code Input with the passed information from the data class.
        // Also parses the validations with the validation manager and sets the onComplete callback.
        this.getInput().setText(data.getText());
        this.getInput().setLabel(data.getLabel());
        this.getInput().setHelper(data.getHelper());
        CodeInputComponentData.State state = data.getState();
        // A null state, or a value outside these three cases, leaves the field's current state as
        // it was, including a state left over from a previous bind.
        if (state != null) {
            switch (state) {
                case DISABLED:
                    this.getInput().setState(AndesTextfieldCodeState.DISABLED);
                    break;
                case ERROR:
                    this.getInput().setState(AndesTextfieldCodeState.ERROR);
                    break;
                case IDLE:
                    this.getInput().setState(AndesTextfieldCodeState.IDLE);
                    break;
                default:
                    break;
            }
        }

        CodeInputComponentData.Style codeStyle = data.getCodeStyle();
        // A null style likewise keeps the field's existing style.
        if (codeStyle != null) {
            switch (codeStyle) {
                case THREESOME:
                    this.getInput().setStyle(AndesTextfieldCodeStyle.THREESOME);
                    break;
                case FOURSOME:
                    this.getInput().setStyle(AndesTextfieldCodeStyle.FOURSOME);
                    break;
                case THREE_BY_THREE:
                    this.getInput().setStyle(AndesTextfieldCodeStyle.THREE_BY_THREE);
                    break;
                default:
                    break;
            }
        }

        ValidationRegistry validationsManager = this.getValidatorsManager();
        // Re-parsed on every bind, replacing earlier validations; a registry set after this point
        // is not used until the next bind.
        this.validations = (ArrayList) (validationsManager != null ? validationsManager.parseValidations(data.getValidations()) : null);

        // The listener receives the data, this layout and the id, and is called once the code has
        // been fully entered.
        this.getInput().setOnCompleteListener(new CodeInputTextListener(data, this, id));

        this.output = data.getOutput();
    }

    @Override
    public Pair<String, String> getOutput() {
        String key = this.output;
        // Read from the field at call time, so the pair reflects what the user has typed, not the
        // text that was bound.
        String value = this.getInput().getText();

        return new Pair<>(key, value);
    }

    @Override
    public final void applyData(String id, View view, ComponentDataProtocol protocol, EventTriggerListener triggerListener) {
        com.facebook.appevents.internal.d.d(this, id, view, protocol, triggerListener);
    }

    @Override
    public final void applyBasicStyle(View view, ComponentStyleProtocol protocol) {
        com.facebook.appevents.internal.d.b(view, protocol);
    }

    @Override
    public final void applyInitialState(View view, ComponentState state) {
        com.facebook.appevents.internal.d.e(view, state);
    }

    @Override
    public Class<CodeInputComponentData> getType() {
        return CodeInputComponentData.class;
    }

    @Override
    public final void onEventPosted(View view, ComponentEvent event, Map map) {
        com.facebook.appevents.internal.d.w(view, event);
    }

    /**
     * Set from outside through setValidatorsManager; both onBind and isValid read it and treat
     * null as having no validations.
     */
    public ValidationRegistry validatorsManager;

    public ValidationRegistry getValidatorsManager() {
        return validatorsManager;
    }

    @Override
    public void setValidatorsManager(ValidationRegistry validationRegistry) { this.validatorsManager = validationRegistry; }

    public WeakReference listenerRef;
}
