/*
 * Binds the stores selector fragment's LiveData values to its widgets, with the type given at
 * construction choosing the branch: 0 handles an OptionsGroupModel, any other value handles an
 * Action. Each branch finds its widget in the fragment's root view, fills it with the data,
 * attaches new StoresWidgetListener instances and registers the widget with the fragment. The
 * fragment creates one observer of each type in initViews, and only the options branch publishes
 * errors afterwards.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.stores_selector;

import androidx.lifecycle.Observer;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.unified_onboarding.challenges.options.model.OptionsGroupModel;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.widgets.ActionWidget;
import com.quanerex.android.remedy.unified_onboarding.widgets.option_widget.OptionsWidget;

public final class StoresObserver implements Observer {
    /**
     * Only 0 is matched explicitly, so 1 and any other number take the action branch; the value
     * must agree with the LiveData observed, since each branch casts the value to its own type and
     * a mismatch throws ClassCastException.
     */
    public final int type;
    public final StoresSelectorFragment target;

    public StoresObserver(StoresSelectorFragment storesSelectorFragment, int i) {
        this.type = i;
        this.target = storesSelectorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                StoresSelectorFragment storesSelectorFragment = this.target;
                OptionsGroupModel optionsModel = (OptionsGroupModel) obj;
                int i = StoresSelectorFragment.DEFAULT_INDEX;
                OptionsWidget optionsWidget = (OptionsWidget) storesSelectorFragment.rootView.findViewById(R.id.optionsWidget);
                optionsWidget.setData(optionsModel);
                // Selection and change callbacks get separate listener instances, but both hold
                // the same fragment, so either callback reaches the same view model.
                optionsWidget.selectionListener = new StoresWidgetListener(storesSelectorFragment);
                optionsWidget.changeListener = new StoresWidgetListener(storesSelectorFragment);
                // The errors are shown once the options widget is registered. The secondary
                // action widget never triggers it.
                storesSelectorFragment.registerWidget(optionsWidget);
                storesSelectorFragment.content.publishErrors();
                return;
            default:
                StoresSelectorFragment storesSelectorFragment2 = this.target;
                Action action = (Action) obj;
                int i2 = StoresSelectorFragment.DEFAULT_INDEX;
                ActionWidget actionWidget = (ActionWidget) storesSelectorFragment2.rootView.findViewById(R.id.secondaryAction);
                actionWidget.setData(action);
                actionWidget.setTrackListener(new StoresWidgetListener(storesSelectorFragment2));
                storesSelectorFragment2.registerWidget(actionWidget);
                return;
        }
    }
}
