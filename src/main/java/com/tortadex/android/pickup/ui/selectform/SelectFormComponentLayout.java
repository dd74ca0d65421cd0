/*
 * Binds a select-style form component made of a label, a spinner and an embedded input field, and
 * reports its value. onBind stores the data and fills the label. It builds the option list with an
 * optional hint placed first, and installs a SelectFormItemSelectedListener that reconfigures the
 * field for each chosen option. It then applies the default selection. getOutput and isValid later
 * read whatever option and text the user left.
 */
package com.tortadex.android.pickup.ui.selectform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.facebook.appevents.internal.d;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.ValidationRegistry;
import com.tortadex.android.components.ui.component.InputComponentLayout;
import com.tortadex.android.components.ui.component.OutputProvider;
import com.tortadex.android.components.ui.component.Validatable;
import com.tortadex.delta_components.model.component.FontFamily;
import com.tortadex.delta_components.model.component.TextSize;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.tortadex.pickup.model.component.SelectFormComponentData;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Pair;

/**
 * Registered for SelectFormComponentData under UI_TYPE; onBind casts its item to that type, so
 * binding any other ComponentDataProtocol fails with ClassCastException.
 */
@ComponentConfiguration(dataType = SelectFormComponentData.class, uiType = SelectFormComponentLayout.UI_TYPE)
public final class SelectFormComponentLayout extends ConstraintLayout implements ComponentBinder, OutputProvider,
    Validatable {
    public static final String UI_TYPE = "select_input_component";

    public final Lazy labelView = ViewExtensions.bindView(this, R.id.pickup_select_form_label);
    public final Lazy spinnerView = ViewExtensions.bindView(this, R.id.pickup_select_form_spinner);
    public final Lazy fieldView = ViewExtensions.bindView(this, R.id.pickup_select_form_textfield);
    /**
     * Null until onBind runs; getOutput then reports null as the first element of its pair.
     */
    public SelectFormComponentData componentData;
    /**
     * Only the value held when onBind runs is handed to the field, so a registry set afterwards
     * does not reach the field until the next bind, and one never set reaches it as null.
     */
    public ValidationRegistry validatorsManager;

    public SelectFormComponentLayout(Context context) {
        this(context, null, 0);
    }

    public SelectFormComponentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectFormComponentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context)
            .inflate(R.layout.pickup_select_form_component, this);

        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
    }

    private TextView getLabel() {
        return (TextView) labelView.getValue();
    }

    private AppCompatSpinner getSpinner() {
        return (AppCompatSpinner) spinnerView.getValue();
    }

    private InputComponentLayout getField() {
        return (InputComponentLayout) fieldView.getValue();
    }

    /**
     * Static accessors used by SelectFormItemSelectedListener, which cannot call the private
     * getters directly.
     */
    public static final InputComponentLayout getFieldOf(SelectFormComponentLayout layout) {
        return layout.getField();
    }

    public static final AppCompatSpinner getSpinnerOf(SelectFormComponentLayout layout) {
        return layout.getSpinner();
    }

    /**
     * The map-based variant casts the delegated result, so it throws ClassCastException if that
     * result is not SelectFormComponentData.
     */
    @Override
    public final ComponentDataProtocol applyData(String id, View view, Map map, EventTriggerListener triggerListener) {
        return (SelectFormComponentData) d.c(this, id, view, map, triggerListener);
    }

    @Override
    public final void applyData(String id, View view, ComponentDataProtocol item,
        EventTriggerListener triggerListener) {
        d.d(this, id, view, item, triggerListener);
    }

    @Override
    public final void applyBasicStyle(View view, ComponentStyleProtocol style) {
        d.b(view, style);
    }

    @Override
    public final void applyInitialState(View view, ComponentState state) {
        d.e(view, state);
    }

    @Override
    public final void onEventPosted(View view, ComponentEvent event, Map map) {
        d.w(view, event);
    }

    @Override
    public void onBind(String id, ComponentDataProtocol item, EventTriggerListener triggerListener) {
        SelectFormComponentData data = (SelectFormComponentData) item;
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(triggerListener, "triggerListener");

        componentData = data;
        SessionManager2.applyTextSize(getLabel(), TextSize.XX_SMALL);
        SessionManager2.applyFontFamily(getLabel(), FontFamily.REGULAR);

        ViewExtensions.setTextOrHide(getLabel(), data.getLabel());

        getField().setValidatorsManager(getValidatorsManager());

        // A fresh ArrayList lets the hint be inserted at index 0 without changing the data's own
        // values list.
        ArrayList<String> list = new ArrayList();
        list.addAll(data.getSelect().getValues());

        // A non-empty placeholder is shown as a first, non-selectable item
        boolean disableOptionalFirstItem = false;
        String optionsPlaceholder = data.getSelect().getHint();
        // A null or empty hint adds nothing and keeps the flag false. Example: values [A, B] with
        // hint Choose give [Choose, A, B] and the flag true.
        if (optionsPlaceholder != null) {
            if (optionsPlaceholder.length() > 0) {
                list.add(0, optionsPlaceholder);
                disableOptionalFirstItem = true;
            }
        }

        LandingUtils.checkNotNullValue(this.getContext(), "context");
        // The adapter and the listener share this one list, so a spinner position indexes the same
        // string in both.
        FirstItemDisabledAdapter adapter = new FirstItemDisabledAdapter(this.getContext(), list,
            disableOptionalFirstItem);
        getSpinner().setAdapter(adapter);

        getSpinner().setOnItemSelectedListener(
            new SelectFormItemSelectedListener(adapter, list, this, id, data, triggerListener));

        // The default is an index into the final list, hint included. With [Choose, A, B], default
        // 0 selects the hint, which the listener then moves to A; default 2 selects B; default 3
        // is out of range and skipped, leaving the spinner's selection unchanged.
        int initialSelection = data.getSelect().getDefaultValue();
        if (list.size() > initialSelection) {
            getSpinner().setSelection(initialSelection);
        }
    }

    /**
     * The second element is a JSON object string built by hand; JSONObject.quote escapes each
     * value and String.valueOf turns a null selection or text into the text null. Example: option
     * A with text 42 gives {"spinner_value":"A","form_value":"42"}.
     */
    @Override
    public Pair<String, String> getOutput() {
        return new Pair(this.componentData != null ? this.componentData.getOutput() : null,
            "{\"spinner_value\":" + JSONObject.quote(String.valueOf(getSpinner().getSelectedItem()))
                + ",\"form_value\":" + JSONObject.quote(String.valueOf(getField().getText())) + "}"
        );
    }

    /**
     * Only the embedded field is validated; the spinner's selection is never checked here.
     */
    @Override
    public final boolean isValid() {
        return getField().isValid();
    }

    @Override
    public Class<SelectFormComponentData> getType() {
        return SelectFormComponentData.class;
    }

    public ValidationRegistry getValidatorsManager() {
        return this.validatorsManager;
    }

    @Override
    public void setValidatorsManager(ValidationRegistry validatorsManager) {
        this.validatorsManager = validatorsManager;
    }
}
