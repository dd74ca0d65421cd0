/*
 * Form field with a label, a spinner of choices and a text input, bound from
 * SelectFormComponentData. The constructor inflates the layout, and the child views are looked up
 * lazily by id on first use. onBind keeps the data, fills the spinner with the options plus an
 * optional leading hint, and installs a SelectFormSpinnerListener that reconfigures the text input
 * for each choice. It then applies the default selection. getOutput and isValid read the stored
 * data, the spinner and the text field. The validation registry is handed to the text input only
 * during onBind, so it has to be set before binding to reach the field.
 */
package com.tortadex.android.deliver.ui.selectform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.facebook.appevents.internal.d;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.component.InputComponentLayout;
import com.tortadex.android.components.ui.component.OutputProvider;
import com.tortadex.android.components.ui.component.Validatable;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.ValidationRegistry;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.deliver.model.component.SelectFormComponentData;
import com.tortadex.delta_components.model.component.FontFamily;
import com.tortadex.delta_components.model.component.TextSize;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.quanerex.android.authentication.SessionManager2;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Pair;

@ComponentConfiguration(
        dataType = SelectFormComponentData.class,
        uiType = "select_input_component"
)
public final class SelectFormComponentLayout extends ConstraintLayout
        implements ComponentBinder, OutputProvider, Validatable {

    /**
     * Each Lazy resolves its view only on first getValue, which happens after the constructor has
     * inflated the layout.
     */
    public final Lazy labelLazy;
    public final Lazy spinnerLazy;
    public final Lazy fieldLazy;
    /**
     * Stays null until the first onBind; getOutput allows for that.
     */
    public SelectFormComponentData data;
    public ValidationRegistry validatorsManager;

    private TextView getLabel() {
        return (TextView) this.labelLazy.getValue();
    }

    private AppCompatSpinner getSpinner() {
        return (AppCompatSpinner) this.spinnerLazy.getValue();
    }

    private InputComponentLayout getField() {
        return (InputComponentLayout) this.fieldLazy.getValue();
    }

    @Override
    public ComponentDataProtocol applyData(String id, View view, Map map, EventTriggerListener triggerListener) {
        return (SelectFormComponentData) d.c(this, id, view, map, triggerListener);
    }

    @Override
    public void applyData(String id, View view, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        d.d(this, id, view, data, triggerListener);
    }

    @Override
    public void applyBasicStyle(View view, ComponentStyleProtocol style) {
        d.b(view, style);
    }

    @Override
    public void applyInitialState(View view, ComponentState state) {
        d.e(view, state);
    }

    @Override
    public Class<SelectFormComponentData> getType() {
        return SelectFormComponentData.class;
    }

    @Override
    public void onEventPosted(View view, ComponentEvent event, Map map) {
        d.w(view, event);
    }

    @Override
    public void onBind(String id, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        SelectFormComponentData formData = (SelectFormComponentData) data;
        this.data = formData;
        // The label's size and font are fixed here and do not come from the data.
        SessionManager2.applyTextSize(getLabel(), TextSize.XX_SMALL);
        SessionManager2.applyFontFamily(getLabel(), FontFamily.REGULAR);
        ViewExtensions.bindText(getLabel(), formData.getLabel());
        // Passes whatever registry is set at this moment, which may be null if
        // setValidatorsManager has not been called.
        getField().setValidatorsManager(getValidatorsManager());
        // The options are copied into a new list, so inserting the hint does not change the data's
        // own values list.
        List items = new ArrayList();
        items.addAll(formData.getSelect().getValues());
        String placeHolder = formData.getSelect().getHint();
        boolean hasPlaceHolder = false;
        // A non-empty placeholder becomes the first spinner entry
        if(placeHolder != null && placeHolder.length() > 0) {
            // The hint shifts every option up by one position. For values [A, B] and hint "Pick",
            // items become [Pick, A, B].
            items.add(0, placeHolder);
            hasPlaceHolder = true;
        }
        Context context = this.getContext();
        SelectFormAdapter adapter = new SelectFormAdapter(context, items, hasPlaceHolder);
        this.getSpinner().setAdapter(adapter);
        AppCompatSpinner spinner = this.getSpinner();
        // The spinner, field and adapter reach the listener only through weak references. The
        // items, data and trigger listener are held directly.
        WeakReference spinnerRef = new WeakReference<>(spinner);
        InputComponentLayout field = this.getField();
        WeakReference fieldRef = new WeakReference<>(field);
        WeakReference adapterRef = new WeakReference<>(adapter);
        this.getSpinner().setOnItemSelectedListener(new SelectFormSpinnerListener(adapterRef, items, spinnerRef, fieldRef, id, formData, triggerListener));
        // The default index counts the hint when one is present. With items [Pick, A, B], a
        // default of 1 selects A; without a hint it would select B. An index of items.size() or
        // more is skipped, and the spinner keeps its own starting position.
        int selection = formData.getSelect().getDefaultValue();
        if(items.size() > selection) {
            this.getSpinner().setSelection(selection);
        }

    }

    @Override
    public Pair<String, String> getOutput() {
        SelectFormComponentData currentData = this.data;
        // The second value is JSON built by hand, with JSONObject.quote escaping each part.
        // Selecting "A" with text "12" gives {"spinner_value":"A","form_value":"12"}. A null
        // selected item is written as the quoted text "null".
        return new Pair<>(currentData != null ? currentData.getOutput() : null, "{\"spinner_value\":" + JSONObject.quote(String.valueOf(this.getSpinner().getSelectedItem())) + ",\"form_value\":" + JSONObject.quote(String.valueOf(this.getField().getText())) + "}");
    }

    @Override
    public boolean isValid() {
        // Validity depends only on the text input; the spinner's selection is not checked.
        return this.getField().isValid();
    }

    public ValidationRegistry getValidatorsManager() {
        return this.validatorsManager;
    }

    @Override
    public void setValidatorsManager(ValidationRegistry validatorsManager) {
        this.validatorsManager = validatorsManager;
    }

    public SelectFormComponentLayout(Context context) {
        this(context, null);
    }

    public SelectFormComponentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The lazy bindings are created before inflation but resolve later, so the ids exist by the
     * time they are read. The component fills its parent's width and wraps its height.
     */
    public SelectFormComponentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.labelLazy = ViewExtensions.bindView(this, R.id.deliver_select_form_label);
        this.spinnerLazy = ViewExtensions.bindView(this, R.id.deliver_select_form_spinner);
        this.fieldLazy = ViewExtensions.bindView(this, R.id.deliver_select_form_textfield);
        LayoutInflater.from(context).inflate(R.layout.deliver_select_form_component, this);
        this.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
    }

}
