/*
 * Hosts a text field inflated from a layout and fills it from an InputComponentData when bound.
 * onBind casts the data and hands it to configure, which copies label, placeholder, helper,
 * initial text, input type, style, state and side decorations onto the field, and stores the
 * output key, parsed validators and listener in fields. getOutput pairs the stored output key with
 * the field's live text, and isValid runs the stored validators through the ValidationRegistry and
 * shows the result on the field. setValidatorsManager has to run before configure: without a
 * registry, configure leaves validators null and isValid then always returns true.
 */
package com.tortadex.android.components.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.ValidationRegistry;
import com.tortadex.android.components.util.ComponentEnumMappings;
import com.quanerex.android.authentication.SessionManager2;
import com.tortadex.delta_components.model.component.InputComponentData;
import com.tortadex.delta_components.model.component.InputComponentState;
import com.tortadex.delta_components.model.component.InputComponentStyle;
import com.tortadex.delta_components.model.component.InputComponentType;
import com.tortadex.delta_components.model.component.LateralComponent;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.text.StringsKt;

@ComponentConfiguration(uiType = "input_component", dataType = InputComponentData.class)
public final class InputComponentLayout extends FrameLayout implements ComponentBinder, OutputProvider, Validatable {
    public EventTriggerListener triggerListener;
    /**
     * Validator list parsed by the registry from the data's validations. It is null when no
     * registry was set at configure time, which makes isValid skip checking.
     */
    public ArrayList validators;
    public ValidationRegistry validatorsManager;
    /**
     * Key returned as the first element of getOutput's pair.
     */
    public String output;
    /**
     * Resolves the text field through ViewExtensions.bindView with its view id. It is read only
     * through getInput, after the constructor has inflated the layout.
     */
    public final Lazy input$delegate = ViewExtensions.bindView(this, R.id.flux_components_text_field);

    /**
     * Delegates to the three-argument constructor with no attributes and default style 0.
     */
    public InputComponentLayout(Context context) {
        this(context, null, 0);
    }

    private final AndesTextfield getInput() {
        return (AndesTextfield) this.input$delegate.getValue();
    }

    /**
     * Can run again on the same view. Label, placeholder, helper, output and validators are
     * replaced on every call, but the current value is written only while the field is blank, so
     * text already typed survives a rebind.
     */
    public final void configure(String id, InputComponentData data, EventTriggerListener triggerListener) {
        this.triggerListener = triggerListener;
        String mask = data.getMask();
        // Stays null unless the right side is an image whose color maps to a known slot. It is
        // passed to AndesTextfield.B either way.
        Integer iconColorRes = null;
        // A null mask skips this call entirely.
        if (mask != null) {
            AndesTextfield input = getInput();
            AndesTextfieldState andesTextfieldState = AndesTextfield.w;
            input.D(mask, null, null);
        }
        getInput().setLabel(data.getLabel());
        getInput().setPlaceholder(data.getPlaceHolder());
        getInput().setHelper(data.getHelperText());
        this.output = data.getOutput();
        ValidationRegistry validatorsManager = getValidatorsManager();
        // Parsing runs on every configure, so the newest data's validations replace the previous
        // list.
        this.validators = (ArrayList) (validatorsManager != null ? validatorsManager.parseValidations(data.getValidations()) : null);
        String text = getInput().getText();
        // Null or whitespace-only text counts as blank. For example, "  " is replaced by the
        // data's current value, while "abc" is kept.
        if (text == null || StringsKt.isBlank(text)) {
            getInput().setText(data.getCurrentValue());
        }
        if (data.getFocused()) {
            getInput().w();
        }
        AndesTextfield input2 = getInput();
        InputComponentType inputType = data.getInputType();
        int inputTypeCase;
        // The type's switch-map slot picks the Android input type below. Slot 1 gives 2, slot 2
        // gives 3, slot 3 gives 129, and a null type (-1) or any other slot gives 16384.
        if (inputType == null) {
            inputTypeCase = -1;
        } else {
            inputTypeCase = ComponentEnumMappings.$SwitchMap$com$tortadex$delta_components$model$component$InputComponentType[inputType.ordinal()];
        }
        // 2 = number, 3 = phone, 129 = text password, 16384 = text with sentence capitalization
        input2.setInputType(inputTypeCase != 1 ? inputTypeCase != 2 ? inputTypeCase != 3 ? 16384 : 129 : 3 : 2);
        // Without a style, text color, size, font and state are all left as they are.
        InputComponentStyle style = data.getStyle();
        if (style != null) {
            // Color, size and font go to the inner EditText found by id. If that child is absent
            // these three steps are skipped, but the state mapping below still runs.
            EditText editText = (EditText) getInput().findViewById(com.tortadex.driver.R.id.andes_textfield_edittext);
            if (editText != null) {
                String color = style.getColor();
                // Blank color strings are skipped. Non-blank ones go to Color.parseColor, which
                // throws IllegalArgumentException for a string it cannot parse, such as "red1".
                if (!(color == null || StringsKt.isBlank(color))) {
                    editText.setTextColor(Color.parseColor(style.getColor()));
                }
                SessionManager2.applyTextSize(editText, style.getSize());
                SessionManager2.applyFontFamily(editText, style.getFontFamily());
            }
            InputComponentState state = style.getState();
            // ENABLED maps to the field's IDLE state. A null state leaves the current state, which
            // isValid later reads to decide whether to reset it.
            if (state != null) {
                switch (state) {
                    case DISABLED:
                        getInput().setState(AndesTextfieldState.DISABLED);
                        break;
                    case ENABLED:
                        getInput().setState(AndesTextfieldState.IDLE);
                        break;
                    case ERROR:
                        getInput().setState(AndesTextfieldState.ERROR);
                        break;
                    case READ_ONLY:
                        getInput().setState(AndesTextfieldState.READONLY);
                        break;
                    default:
                        break;
                }
            }
        }
        // On the right, an image sets an icon, a color and a click handler, text becomes a suffix,
        // and an action sets text with a click handler. A validation component adds nothing, and
        // any other subtype throws NoWhenBranchMatchedException.
        LateralComponent rightComponent = data.getRightComponent();
        if (rightComponent != null) {
            if (rightComponent instanceof LateralComponent.ImageComponent) {
                AndesTextfield input1 = getInput();
                LateralComponent.ImageComponent imageComponent = (LateralComponent.ImageComponent) rightComponent;
                String icon = imageComponent.getIcon();
                LateralComponent.ImageComponent.IconColor color = imageComponent.getColor();
                // A null color becomes -1, and that or any unmapped slot leaves iconColorRes null.
                // For example, slot 3 picks components_success.
                switch (color != null
                        ? InputStateMapping.$SwitchMap$com$tortadex$delta_components$model$component$LateralComponent$ImageComponent$IconColor[color.ordinal()]
                        : -1) {
                    case 1:
                        iconColorRes = R.color.components_light_grey;
                        break;
                    case 2:
                        iconColorRes = R.color.components_dark_grey;
                        break;
                    case 3:
                        iconColorRes = R.color.components_success;
                        break;
                    case 4:
                        iconColorRes = R.color.components_warning;
                        break;
                    case 5:
                        iconColorRes = R.color.components_error;
                        break;
                    case 6:
                        iconColorRes = R.color.components_info;
                        break;
                    default:
                        break;
                }
                // mask 8 leaves the fourth argument at its default value
                AndesTextfield.B(input1, icon, new ClickHandler(rightComponent, this, id), iconColorRes, 8);
            } else if (rightComponent instanceof LateralComponent.TextComponent) {
                getInput().setSuffix(((LateralComponent.TextComponent) rightComponent).getText());
            } else if (rightComponent instanceof LateralComponent.ActionComponent) {
                getInput().x(((LateralComponent.ActionComponent) rightComponent).getText(), new ClickHandler(this, id, rightComponent));
            } else if (!(rightComponent instanceof LateralComponent.ValidationComponent)) {
                throw new NoWhenBranchMatchedException();
            }
        }
        // The left side sets only an icon or a prefix. Action, validation and any other subtype
        // add nothing here, and unlike the right side nothing throws.
        LateralComponent leftComponent = data.getLeftComponent();
        if (leftComponent != null) {
            if (leftComponent instanceof LateralComponent.ImageComponent) {
                getInput().setLeftIcon(((LateralComponent.ImageComponent) leftComponent).getIcon());
            } else if (leftComponent instanceof LateralComponent.TextComponent) {
                getInput().setPrefix(((LateralComponent.TextComponent) leftComponent).getText());
            } else if (!(leftComponent instanceof LateralComponent.ActionComponent)) {
                boolean isValidation = leftComponent instanceof LateralComponent.ValidationComponent;
            }
        }
        // The watcher is installed only when the data gives a trigger count. It receives the data,
        // this view and the id.
        if (data.getNumberTriggerCharacters() != null) {
            getInput().setTextWatcher(new CharacterCountWatcher(data, this, id));
        }
    }

    @Override
    public Class<InputComponentData> getType() {
        return InputComponentData.class;
    }

    @Override // com.tortadex.android.components.ui.ComponentBinder
    public final void onBind(String str, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        configure(str, (InputComponentData) componentDataProtocol, eventTriggerListener);
    }

    @Override // com.tortadex.android.components.ui.component.OutputProvider
    public Pair<String, String> getOutput() {
        return new Pair<>(this.output, getInput().getText());
    }

    @Override // com.tortadex.android.components.ui.ComponentBinder
    public final void applyData(String str, View view, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        com.facebook.appevents.internal.d.d(this, str, view, componentDataProtocol, eventTriggerListener);
    }

    @Override // com.tortadex.android.components.ui.ComponentBinder
    public final ComponentDataProtocol applyData(String str, View view, Map map, EventTriggerListener eventTriggerListener) {
        return (InputComponentData) com.facebook.appevents.internal.d.c(this, str, view, map, eventTriggerListener);
    }

    @Override // com.tortadex.android.components.ui.ComponentBinder
    public final void applyInitialState(View view, ComponentState componentState) {
        com.facebook.appevents.internal.d.e(view, componentState);
    }

    @Override // com.tortadex.android.components.ui.ComponentBinder
    public final void applyBasicStyle(View view, ComponentStyleProtocol componentStyleProtocol) {
        com.facebook.appevents.internal.d.b(view, componentStyleProtocol);
    }

    @Override // com.tortadex.android.components.ui.ComponentBinder
    public final void onEventPosted(View view, ComponentEvent componentEvent, Map map) {
        com.facebook.appevents.internal.d.w(view, componentEvent);
    }

    /**
     * Returns the registry set through setValidatorsManager, or null before it is called.
     */
    public ValidationRegistry getValidatorsManager() {
        return this.validatorsManager;
    }

    public final String getText() {
        return getInput().getText();
    }

    /**
     * On failure shows the reported message as helper text and sets ERROR. On success clears the
     * helper and sets IDLE, replacing the data's helper text, unless configure set DISABLED or
     * READ_ONLY.
     */
    @Override // com.tortadex.android.components.ui.component.Validatable
    public final boolean isValid() {
        ArrayList arrayList = this.validators;
        // With no validators parsed, checking is skipped and only the state reset below runs.
        if (arrayList != null) {
            ValidationRegistry validatorsManager = getValidatorsManager();
            String findError = validatorsManager != null ? validatorsManager.findError(getInput(), arrayList) : null;
            // An empty message counts as success, the same as null.
            if (!(findError == null || findError.length() == 0)) {
                getInput().setHelper(findError);
                getInput().setState(AndesTextfieldState.ERROR);
                return false;
            }
        }
        // An ERROR state set by the style in configure is also cleared here when validation
        // passes.
        AndesTextfieldState currentState = getInput().getState();
        if (currentState != AndesTextfieldState.DISABLED && currentState != AndesTextfieldState.READONLY) {
            getInput().setHelper("");
            getInput().setState(AndesTextfieldState.IDLE);
        }
        return true;
    }

    @Override // com.tortadex.android.components.ui.component.Validatable
    public void setValidatorsManager(ValidationRegistry validationRegistry) {
        this.validatorsManager = validationRegistry;
    }

    public InputComponentLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Inflation happens here, so the field is already in the hierarchy by the time onBind or
     * configure calls getInput.
     */
    public InputComponentLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LayoutInflater.from(context).inflate(com.tortadex.driver.R.layout.components_component_input, this);
        // Full width, height wrapping content.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
