/*
 * Routes widget callbacks from the stores selector back to the fragment's view model. Choosing an
 * option posts a JSON string with the challenge token, the chosen option id and an edit flag, a
 * selection change re-runs validation, and a tracked action from the secondary widget goes to
 * createStore. Each instance keeps only the fragment and reads its content at callback time, so it
 * always uses the fragment's current view model.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.stores_selector;

import com.google.gson.JsonObject;
import com.quanerex.android.remedy.unified_onboarding.challenges.options.model.OptionItem;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.widgets.TrackListener;
import com.quanerex.android.remedy.unified_onboarding.widgets.option_widget.OptionSelectListener;
import com.quanerex.android.remedy.unified_onboarding.widgets.option_widget.SelectionChangeListener;

import java.util.Objects;

public final class StoresWidgetListener implements TrackListener, OptionSelectListener, SelectionChangeListener {
    public final StoresSelectorFragment fragment;

    public StoresWidgetListener(StoresSelectorFragment storesSelectorFragment) {
        this.fragment = storesSelectorFragment;
    }

    @Override
    public final void onOptionSelected(OptionItem option) {
        StoresSelectorFragment storesSelectorFragment = this.fragment;
        int i = StoresSelectorFragment.DEFAULT_INDEX;
        StoresSelectorViewModel storesSelectorViewModel = storesSelectorFragment.content;
        // Fails with a NullPointerException if the fragment's view model is not set yet, before
        // any JSON is built.
        Objects.requireNonNull(storesSelectorViewModel);
        JsonObject json = new JsonObject();
        json.addProperty("token", ((StoresSelectorModel) storesSelectorViewModel.challenge).token);
        json.addProperty("stores", option.id);
        // Gson writes Boolean.TRUE as a JSON boolean, so for an option with id 7 the posted string
        // reads {"token":…,"stores":"7","edit":true}.
        json.addProperty("edit", Boolean.TRUE);
        storesSelectorViewModel.trackingEvents.setValue(json.toString());
    }

    @Override
    public final void onSelectionChanged() {
        StoresSelectorFragment storesSelectorFragment = this.fragment;
        int i = StoresSelectorFragment.DEFAULT_INDEX;
        StoresSelectorViewModel storesSelectorViewModel = storesSelectorFragment.content;
        storesSelectorViewModel.validateFields(((StoresSelectorModel) storesSelectorViewModel.challenge).validations);
    }

    @Override
    public final void track(TrackingEvent2 event) {
        StoresSelectorFragment storesSelectorFragment = this.fragment;
        int i = StoresSelectorFragment.DEFAULT_INDEX;
        storesSelectorFragment.content.createStore(event);
    }
}
