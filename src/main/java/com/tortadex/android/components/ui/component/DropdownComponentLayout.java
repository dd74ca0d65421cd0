/*
 * Fills an Andes dropdown form from dropdown component data and reports the chosen option's id as
 * a keyed output. onBind sets the output key, placeholder, label and helper, turns each data value
 * into a dropdown option with an optional resolved icon, hands the options and the default index
 * to the form, records the default option's id in selectedId and installs a
 * DropdownComponentCallback. State changes go through applyState, which is reached both from a
 * bind that carries a state and from a posted ChangeStateEvent. getOutput pairs the stored output
 * key with selectedId, so it returns whatever selectedId holds at the moment it is called.
 */
package com.tortadex.android.components.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.DropDownState;
import com.tortadex.delta_components.model.component.DropdownComponentData;
import com.tortadex.delta_components.model.component.DropdownValue;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.dropdown.AndesDropDownForm;
import com.quanerex.android.andesui.dropdown.state.AndesDropdownState;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Pair;

/**
 *
 * Shows a dropdown with the options from the component data, backed by an Andes dropdown form. Each option can have an
 * icon, and the option at the default index is the initial value.
 * <p>
 * The layout displays the state based on a {@link DropDownState}:
 * <code>DropDownState.ENABLED</code>, <code>DropDownState.DISABLED</code> or <code>DropDownState.ERROR</code>.
 * The state can also be changed by posting a ChangeStateEvent.
 * <p>
 * The output pairs the configured output key with the id of the current value.
 *
 */
@ComponentConfiguration(dataType = DropdownComponentData.class, uiType = "dropdown_component")
public final class DropdownComponentLayout extends ConstraintLayout implements ComponentBinder, OutputProvider {

    /**
     * Kotlin Lazy caches the form view after its first lookup, and that lookup only succeeds once
     * the constructor has inflated the layout.
     */
    public final Lazy dropdownLazy = ViewExtensions.lazyFindView(this, R.id.flux_components_dropdown);
    public String output;
    /**
     * Id of the option treated as current; set from the default index on bind and null when that
     * index is out of range.
     */
    public String selectedId;

    /**
     * Constructor of {@link DropdownComponentLayout}.
     *
     */
    public DropdownComponentLayout(Context context) {
        // Chains to the three-argument constructor, where inflation happens.
        this(context, null);
        LandingUtils.checkParameterNotNull(context, "context");
    }

    /**
     * Constructor of {@link DropdownComponentLayout}.
     *
     */
    public DropdownComponentLayout(Context context, AttributeSet attrs) {
        // A default style attribute of 0 keeps inflation in the three-argument constructor.
        this(context, attrs, 0);
        LandingUtils.checkParameterNotNull(context, "context");
    }

    /**
     * Constructor of {@link DropdownComponentLayout}.
     *
     */
    public DropdownComponentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LandingUtils.checkParameterNotNull(context, "context");
        // The dropdown form becomes a child of this layout, which getDropdown depends on.
        LayoutInflater.from(context).inflate(R.layout.components_dropdown_component, this);
        setLayoutParams(new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private AndesDropDownForm getDropdown() {
        return (AndesDropDownForm) this.dropdownLazy.getValue();
    }

    @Override
    public final ComponentDataProtocol applyData(String id, View view, Map map, EventTriggerListener triggerListener) {
        return (DropdownComponentData) com.facebook.appevents.internal.d.c(this, id, view, map, triggerListener);
    }

    @Override
    public final void onBind(String id, ComponentDataProtocol protocol, EventTriggerListener triggerListener) {
        DropdownComponentData data = (DropdownComponentData) protocol;
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(triggerListener, "triggerListener");

        // Retrieves the data passed with a {@link DropdownComponentData}, populating the initial state of the view.
        // Then, adds the Callback to the Dropdown and display the values specified in the data class.

        this.output = data.getOutput();
        this.getDropdown().setPlaceholder(data.getPlaceHolder());
        this.getDropdown().setLabel(data.getTitle());
        this.getDropdown().setHelper(data.getHelper());

        AndesDropDownForm dropdown = this.getDropdown();
        Iterable values = data.getValues();
        // Kotlin's collectionSizeOrDefault gives the real size for a Collection and 10 otherwise;
        // it only sizes the list's initial capacity.
        ArrayList items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(values, 10));
        Iterator iterator = values.iterator();

        while (iterator.hasNext()) {
            DropdownValue value = (DropdownValue) iterator.next();
            com.quanerex.android.andesui.dropdown.AndesDropDownOption item = new com.quanerex.android.andesui.dropdown.AndesDropDownOption();
            item.setText(value.getText());
            // Options without an icon name are added with no icon assigned.
            if (value.getIcon() != null) {
                Drawable icon;
                try {
                    Resources resources = this.getContext().getResources();
                    Context context = this.getContext();
                    LandingUtils.checkNotNullValue(context, "context");
                    // The icon name from the data is turned into a drawable resource id using this
                    // view's context.
                    int resourceId = ViewExtensions.resolveIconRes(context, value.getIcon());
                    Resources.Theme theme = this.getContext().getTheme();
                    // Loading with the context theme lets theme attributes inside the drawable
                    // resolve.
                    icon = androidx.core.content.res.ResourcesCompat.getDrawable(resources, resourceId, theme);
                } catch (Exception e) {
                    // An icon that cannot be resolved is left out
                    icon = null;
                }

                // A failed lookup still adds the option, only with a null icon, so one bad icon
                // never drops an entry or fails the whole bind.
                item.icon = icon;
            }
            // Options keep the data order, so an option's position matches the index of its value
            // in the data.
            items.add(item);
        }

        dropdown.x(items, data.getDefaultValue());
        // Bounds check on the default index: with three values and default 1, selectedId becomes
        // the id of the second value; with -1 or 3 it becomes null instead of throwing.
        this.selectedId = data.getDefaultValue() >= 0 && data.getDefaultValue() < data.getValues().size() ? ((DropdownValue) data.getValues().get(data.getDefaultValue())).getId() : null;
        this.getDropdown().setDelegate(new DropdownComponentCallback(data, this, triggerListener, id));

        DropDownState state = data.getState();
        // Without a state in the data, the form keeps its current state.
        if (state != null) {
            this.applyState(state);
        }

    }

    @Override
    public final void onEventPosted(View view, ComponentEvent componentEvent, Map map) {
        LandingUtils.checkParameterNotNull(view, "view");
        // The shared event handling runs first, and the ChangeStateEvent check after it applies
        // any state carried by the event.
        com.facebook.appevents.internal.d.w(view, componentEvent);

        // Handles ChangeStateEvent component events, case the event is passed the View state is changed
        // according to the one mapped in the passed event.

        if (componentEvent instanceof DropdownComponentData.ChangeStateEvent) {
            DropDownState state = ((DropdownComponentData.ChangeStateEvent) componentEvent).getState();
            this.applyState(state);
        }

    }

    /**
     * Maps the component-level state onto the matching Andes dropdown state; any other value
     * leaves the form unchanged.
     */
    public final void applyState(DropDownState state) {
        switch (state) {
            case DISABLED:
                this.getDropdown().setState(AndesDropdownState.DISABLED);
                break;
            case ERROR:
                this.getDropdown().setState(AndesDropdownState.ERROR);
                break;
            case ENABLED:
                this.getDropdown().setState(AndesDropdownState.ENABLED);
                break;
            default:
                break;
        }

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
    public Pair<String, String> getOutput() {
        String key = this.output;
        // This is the stored id, not a read from the form, so it changes only when selectedId
        // itself is updated.
        String value = this.selectedId;

        return new Pair<>(key, value);
    }

    @Override
    public Class<DropdownComponentData> getType() {
        return DropdownComponentData.class;
    }
}
