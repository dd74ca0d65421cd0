/*
 * An onboarding field that shows a SearchableModel's chosen value in a text input and prepares a
 * SearchDialogFragment for picking it. setData must run first: it fills the input and builds the
 * dialog with the model stored under "data_key". bindPresenter then needs inputField, dialog and
 * model to attach the focus listener and the pair that the dialog and its observers read.
 * applyOption records a selection, both at bind time for a value the model already holds and when
 * the dialog's observer delivers one.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;
import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.SearchableModel;
import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable;
import com.quanerex.android.remedy.unified_onboarding.dtos.Option;
import com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget;

/**
 * SearchWidget
 * Renderiza opcion con modal.
 */

public class SearchWidget extends LinearLayout implements OnboardingWidget {

    public AndesTextfield inputField;
    public AndesTextfield dummyField;
    public SearchDialogFragment dialog;
    public SearchableModel model;

    public SearchWidget(Context context) {
        this(context, null);
    }

    public SearchWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.remedy_widget_ou_search, this);
    }

    /**
     * getRootViewOf and getRootViewAlias both return the widget's root view; resetSearch uses the
     * first, and the dialog's option observer uses the second.
     */
    public static View getRootViewOf(SearchWidget searchWidget) {
        return searchWidget.getRootView();
    }

    public static View getRootViewAlias(SearchWidget searchWidget) {
        return searchWidget.getRootView();
    }

    public void setData(Object data) {
        setData((SearchableModel) data);
    }

    public void setData(SearchableModel searchableModel) {
        model = searchableModel;
        inputField = findViewById(R.id.userInputView);
        inputField.setLabel(searchableModel.getTitle());
        AndesTextfield.B(inputField, "andes_ui_chevron_right_20", null, null, 8);
        inputField.setPlaceholder(searchableModel.getHint());
        inputField.setHelper(searchableModel.getHelper());
        dummyField = findViewById(R.id.dummyAndesText);
        Bundle args = new Bundle();
        args.putParcelable("data_key", searchableModel);
        dialog = new SearchDialogFragment();
        dialog.setArguments(args);
        // Not cancelable, so the back key or a tap outside does not close the dialog; dismiss is
        // called from the dialogTitle observer instead.
        dialog.setCancelable(false);
    }

    /**
     * bindPresenter
     * Conecta el campo con el dialogo y aplica la opcion ya elegida.
     */
    public final void bindPresenter(SearchDialogCallback viewPort, FragmentManager manager) {
        inputField.setOnFocusChangeListener(new SearchFocusListener(this, manager, viewPort));
        dialog.pair = new com.google.mlkit.common.internal.model.a(this, viewPort);
        // A value the model already holds is applied at once, so the input shows its title and the
        // viewPort's onDismiss runs once during binding.
        if (model.getValue() != null) {
            applyOption(model.getValue(), viewPort);
        }
    }

    public final void applyOption(Option option, SearchDialogCallback viewPort) {
        model.setOutputItemSelected(option);
        viewPort.onDismiss();
        inputField.setText(model.getSelectedTitle());
    }

    @Override
    public final void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public final void hide() {
        setVisibility(GONE);
    }

    @Override
    public final void enable() {
        // SearchWidget does not have the ability to be enabled
    }

    @Override
    public final void disable() {
        // SearchWidget does not have the ability to be disabled
    }

    @Override
    public final void showError(String errorMessage) {
        // The error state and message stay until the dialog's option observer sets the input back
        // to IDLE with an empty helper.
        inputField.setState(AndesTextfieldState.ERROR);
        inputField.setHelper(errorMessage);
    }

    @Override
    public final boolean isValid() {
        // SearchWidget does not have a way to know if it is valid
        return true;
    }

    @Override
    public OutputIdentifiable getOutputValue() {
        return model;
    }
}
