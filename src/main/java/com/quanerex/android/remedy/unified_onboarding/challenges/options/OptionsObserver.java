package com.quanerex.android.remedy.unified_onboarding.challenges.options;

import androidx.lifecycle.Observer;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.unified_onboarding.challenges.options.model.OptionsChallenge;
import com.quanerex.android.remedy.unified_onboarding.challenges.options.model.OptionsGroupModel;
import com.quanerex.android.remedy.unified_onboarding.widgets.option_widget.OptionsWidget;
import com.quanerex.android.remedy.unified_onboarding.widgets.option_widget.SelectionChangeListener;

/**
 * The options screen's role of the merged androidx.camera.camera2.internal.d0 (kind 10, which
 * stands nowhere), as StoresObserver does for the stores: shows the published option group in the
 * screen's options widget, registers it for errors and shows the challenge's errors; each
 * selection checks the challenge's validations again.
 */
public final class OptionsObserver implements Observer, SelectionChangeListener {

    public final OptionsFragment fragment;

    public OptionsObserver(OptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        OptionsWidget optionsWidget = (OptionsWidget) fragment.rootView.findViewById(R.id.optionsWidget);
        optionsWidget.setData((OptionsGroupModel) o);
        optionsWidget.changeListener = this;
        fragment.registerWidget(optionsWidget);
        fragment.content.publishErrors();
    }

    @Override
    public final void onSelectionChanged() {
        fragment.content.validateFields(((OptionsChallenge) fragment.content.challenge).validations);
    }
}
