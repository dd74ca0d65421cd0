/*
 * Wraps an AndesCheckbox as a form component. onBind copies text, alignment, status and type from
 * CheckboxComponentData onto the checkbox, stores the output key and installs a
 * CheckboxEventCallback. getOutput reports that key paired with "true" or "false" from the
 * checkbox's current status, so it depends on onBind having set the key first.
 * dispatchPostableEvents reads the same live status to choose which configured event names it
 * passes, with the trigger listener, to c.q. The other ComponentBinder overrides pass their
 * arguments on to shared helpers.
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
import com.google.maps.android.clustering.c;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.delta_components.model.component.CheckboxComponentData;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.checkbox.AndesCheckbox;
import com.quanerex.android.andesui.checkbox.align.AndesCheckboxAlign;
import com.quanerex.android.andesui.checkbox.status.AndesCheckboxStatus;
import com.quanerex.android.andesui.checkbox.type.AndesCheckboxType;

import java.util.Map;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

@ComponentConfiguration(dataType = CheckboxComponentData.class, uiType = "checkbox_component")
public final class CheckBoxLayout extends FrameLayout implements OutputProvider, ComponentBinder {
    public final Lazy checkboxView = ViewExtensions.bindView(this, R.id.flux_components_checkbox);
    /**
     * The key under which getOutput reports the value; it is null until onBind assigns it from the
     * data.
     */
    public String output;

    public CheckBoxLayout(Context context) {
        // The (AttributeSet) null cast selects the three-argument constructor, which inflates the
        // layout. The null check follows because this(...) must come first.
        this(context, (AttributeSet) null, 0);
        LandingUtils.checkParameterNotNull(context, "context");
    }

    /**
     * Static and given the layout explicitly. It reads the checkbox status at the moment of the
     * call, so the status event it picks reflects the state then, not the state at bind time.
     */
    public static void dispatchPostableEvents(CheckboxComponentData checkboxComponentData, CheckBoxLayout checkBoxLayout, EventTriggerListener eventTriggerListener, String str) {
        Map<String, String> postableEvents = checkboxComponentData.getPostableEvents();
        if (postableEvents != null) {
            // When a text-click event is configured, it is always handed on first, before either
            // status event.
            String it = postableEvents.get("CHECKBOX_TEXT_ON_CLICK");
            if (it != null) {
                c.q(str, it, null, eventTriggerListener);
            }
        }
        // Only SELECTED picks the selected event; UNSELECTED and UNDEFINED both lead to
        // CHECKBOX_UNSELECTED_EVENT below. For example, a selected checkbox with entries for both
        // text click and selection makes two c.q calls, text click first, and the returns keep the
        // unselected event from firing.
        if (checkBoxLayout.getInput().getStatus() == AndesCheckboxStatus.SELECTED) {
            Map<String, String> postableEvents2 = checkboxComponentData.getPostableEvents();
            if (postableEvents2 != null) {
                String it2 = postableEvents2.get("CHECKBOX_SELECTED_EVENT");
                if (it2 != null) {
                    c.q(str, it2, null, eventTriggerListener);
                    return;
                }
                return;
            }
            return;
        }
        Map<String, String> postableEvents3 = checkboxComponentData.getPostableEvents();
        if (postableEvents3 != null) {
            String it3 = postableEvents3.get("CHECKBOX_UNSELECTED_EVENT");
            if (it3 != null) {
                c.q(str, it3, null, eventTriggerListener);
            }
        }
    }

    @Override
    public final ComponentDataProtocol applyData(String str, View view, Map map, EventTriggerListener eventTriggerListener) {
        return (CheckboxComponentData) com.facebook.appevents.internal.d.c(this, str, view, map, eventTriggerListener);
    }

    @Override
    public final void applyBasicStyle(View view, ComponentStyleProtocol componentStyleProtocol) {
        com.facebook.appevents.internal.d.b(view, componentStyleProtocol);
    }

    @Override
    public final void applyData(String str, View view, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        com.facebook.appevents.internal.d.d(this, str, view, componentDataProtocol, eventTriggerListener);
    }

    @Override
    public final void applyInitialState(View view, ComponentState componentState) {
        com.facebook.appevents.internal.d.e(view, componentState);
    }

    @Override
    public final void onEventPosted(View view, ComponentEvent componentEvent, Map map) {
        com.facebook.appevents.internal.d.w(view, componentEvent);
    }

    @Override
    public Pair<String, String> getOutput() {
        // The key is null if onBind has not run yet; the pair is built regardless.
        String key = this.output;
        // Every case overwrites this initial "false"; UNDEFINED is reported as "false", just like
        // UNSELECTED.
        String str = "false";
        AndesCheckboxStatus status = getInput().getStatus();
        switch (status) {
            case SELECTED:
                str = "true";
                break;
            case UNSELECTED:
            case UNDEFINED:
                str = "false";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return new Pair<>(key, str);
    }

    @Override
    public final void onBind(String str, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        CheckboxComponentData checkboxComponentData = (CheckboxComponentData) componentDataProtocol;
        LandingUtils.checkParameterNotNull(str, "id");
        LandingUtils.checkParameterNotNull(checkboxComponentData, "data");
        LandingUtils.checkParameterNotNull(eventTriggerListener, "triggerListener");
        getInput().setText(checkboxComponentData.getText());
        CheckboxComponentData.CheckboxAlign align = checkboxComponentData.getAlign();
        // A null align, status or type in the data leaves the checkbox's current value unchanged
        // rather than resetting it.
        if (align != null) {
            if (align == CheckboxComponentData.CheckboxAlign.LEFT) {
                getInput().setAlign(AndesCheckboxAlign.LEFT);
            } else if (align == CheckboxComponentData.CheckboxAlign.RIGHT) {
                getInput().setAlign(AndesCheckboxAlign.RIGHT);
            }
        }
        CheckboxComponentData.CheckboxStatus status = checkboxComponentData.getStatus();
        if (status != null) {
            if (status == CheckboxComponentData.CheckboxStatus.SELECTED) {
                getInput().setStatus(AndesCheckboxStatus.SELECTED);
            } else if (status == CheckboxComponentData.CheckboxStatus.UNSELECTED) {
                getInput().setStatus(AndesCheckboxStatus.UNSELECTED);
            } else if (status == CheckboxComponentData.CheckboxStatus.UNDEFINED) {
                getInput().setStatus(AndesCheckboxStatus.UNDEFINED);
            }
        }
        CheckboxComponentData.CheckboxType type = checkboxComponentData.getType();
        if (type != null) {
            if (type == CheckboxComponentData.CheckboxType.IDLE) {
                getInput().setType(AndesCheckboxType.IDLE);
            } else if (type == CheckboxComponentData.CheckboxType.DISABLED) {
                getInput().setType(AndesCheckboxType.DISABLED);
            } else if (type == CheckboxComponentData.CheckboxType.ERROR) {
                getInput().setType(AndesCheckboxType.ERROR);
            }
        }
        // The output key is stored before the callback is installed, so getOutput already has its
        // key once the callback exists.
        this.output = checkboxComponentData.getOutput();
        // The callback receives the same data, layout, listener and id that dispatchPostableEvents
        // takes; the trailing 0 is passed as given.
        getInput().setupCallback(new CheckboxEventCallback(checkboxComponentData, this, eventTriggerListener, str, 0));
    }

    public CheckBoxLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        LandingUtils.checkParameterNotNull(context, "context");
    }

    private final AndesCheckbox getInput() {
        // The Lazy resolves the view once and the result is cast to AndesCheckbox; the view exists
        // only after the constructor has inflated the layout.
        return (AndesCheckbox) this.checkboxView.getValue();
    }

    public CheckBoxLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LandingUtils.checkParameterNotNull(context, "context");
        // Inflating with this as root attaches the checkbox views directly to this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.components_component_checkbox, this);
        // Full width and a height that fits the checkbox.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public Class<CheckboxComponentData> getType() {
        return CheckboxComponentData.class;
    }
}
