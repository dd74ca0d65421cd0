/*
 * Applies each live data update of the store screen to StoreFragment, using the type code fixed
 * when the fragment attached the observer. Codes 5 to 11 bind challenge models to widgets found in
 * rootView and register those widgets with the fragment. Codes 0 to 4 update the search dialog and
 * the map. Code 5 assigns fragment.searchWidget, and codes 0, 2, 3 and 4 read its dialog, so they
 * rely on code 5 having run first.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.store;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.tortadex.driver.R;
import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.SearchableModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.store.model.StoreSelectionModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.store.model.UserMapModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.ChallengeFragment;
import com.quanerex.android.remedy.unified_onboarding.dtos.Option;
import com.quanerex.android.remedy.unified_onboarding.dtos.Place;
import com.quanerex.android.remedy.unified_onboarding.dtos.Prediction;
import com.quanerex.android.remedy.unified_onboarding.dtos.PredictionsList;
import com.quanerex.android.remedy.unified_onboarding.widgets.CheckedTextWidget;
import com.quanerex.android.remedy.unified_onboarding.widgets.UserInputWidget;
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchDialogViewModel;
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchWidget;

import java.util.ArrayList;

/**
 * Observes the store challenge live data; {@code type} selects which update is handled.
 */
public final class StoreObserverAdapter implements Observer {

    public final int type;
    public final StoreFragment fragment;

    public StoreObserverAdapter(final StoreFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (this.type) {
            // Reached by code 11, the disclaimer stream, and by any code without a case; the value
            // is cast to String, and TextView shows a null text as empty.
            default: {
                final ChallengeFragment challengeFragment = this.fragment;
                final String disclaimer = (String) o;
                final int defaultType = StoreFragment.DEFAULT_TYPE;
                ((TextView) challengeFragment.rootView.findViewById(R.id.disclaimerView)).setText(disclaimer);
                return;
            }
            // Published only when the challenge has a store selection, so without one the
            // showInMapView widget is never bound or registered.
            case 10: {
                final ChallengeFragment challengeFragment = this.fragment;
                final StoreSelectionModel storeSelectionModel = (StoreSelectionModel) o;
                final int defaultType = StoreFragment.DEFAULT_TYPE;
                final CheckedTextWidget checkedTextWidget = (CheckedTextWidget) challengeFragment.rootView.findViewById(R.id.showInMapView);
                checkedTextWidget.setData(storeSelectionModel);
                challengeFragment.registerWidget(checkedTextWidget);
                return;
            }
            // The campaign zone widget binds to its callback's kind 1, while the main search
            // widget in case 5 uses kind 0. Errors are published only after the widget is
            // registered.
            case 9: {
                final StoreFragment storeFragment = this.fragment;
                final SearchableModel searchableModel = (SearchableModel) o;
                final int defaultType = StoreFragment.DEFAULT_TYPE;
                final SearchWidget searchWidget = (SearchWidget) storeFragment.rootView.findViewById(R.id.campaignZoneWidget);
                searchWidget.setData(searchableModel);
                searchWidget.bindPresenter(new StoreSearchCallback(storeFragment, 1), storeFragment.getActivity().getSupportFragmentManager());
                storeFragment.registerWidget(searchWidget);
                storeFragment.content.publishErrors();
                return;
            }
            // A type 2 listener is in place while the widget is registered and errors are
            // published, then it is replaced, so a type 1 listener stays on this widget; every
            // StoreInputListener type behaves the same, so the swap changes no handling.
            case 8: {
                final StoreFragment storeFragment = this.fragment;
                final SingleInputModel singleInputModel = (SingleInputModel) o;
                final int defaultType = StoreFragment.DEFAULT_TYPE;
                final UserInputWidget userInputWidget = (UserInputWidget) storeFragment.rootView.findViewById(R.id.storeNameInputWidget);
                userInputWidget.setData(singleInputModel);
                userInputWidget.setInputListener(new StoreInputListener(storeFragment, 2));
                storeFragment.registerWidget(userInputWidget);
                storeFragment.content.publishErrors();
                userInputWidget.setInputListener(new StoreInputListener(storeFragment, 1));
                return;
            }
            // Same steps as the store name input; the type 0 listener set last is the one that
            // stays.
            case 7: {
                final StoreFragment storeFragment = this.fragment;
                final SingleInputModel singleInputModel = (SingleInputModel) o;
                final int defaultType = StoreFragment.DEFAULT_TYPE;
                final UserInputWidget userInputWidget = (UserInputWidget) storeFragment.rootView.findViewById(R.id.referenceInputWidget);
                userInputWidget.setData(singleInputModel);
                userInputWidget.setInputListener(new StoreInputListener(storeFragment, 2));
                storeFragment.registerWidget(userInputWidget);
                storeFragment.content.publishErrors();
                userInputWidget.setInputListener(new StoreInputListener(storeFragment, 0));
                return;
            }
            // mapWidget comes from StoreFragment.onViewCreated rather than a lookup here; unlike
            // the input and campaign zone cases, no errors are published after registering.
            case 6: {
                final StoreFragment storeFragment = this.fragment;
                storeFragment.mapWidget.setData((UserMapModel) o);
                storeFragment.registerWidget(storeFragment.mapWidget);
                return;
            }
            // Keeps the widget on the fragment so the dialog updates in cases 0, 2, 3 and 4 can
            // reach it; this widget's callback uses kind 0.
            case 5: {
                final StoreFragment storeFragment = this.fragment;
                final SearchableModel searchableModel = (SearchableModel) o;
                final int defaultType = StoreFragment.DEFAULT_TYPE;
                (storeFragment.searchWidget = (SearchWidget) storeFragment.rootView.findViewById(R.id.searchWidget)).setData(searchableModel);
                storeFragment.searchWidget.bindPresenter(new StoreSearchCallback(storeFragment, 0), storeFragment.getActivity().getSupportFragmentManager());
                storeFragment.registerWidget(storeFragment.searchWidget);
                return;
            }
            // StoreViewModel.trackAndMarkShown posts TRUE here, which clears the dialog's stored
            // query; FALSE changes nothing, and the null check covers a dialog whose view model is
            // not set.
            case 4: {
                final StoreFragment storeFragment = this.fragment;
                final boolean reset = (Boolean) o;
                final int defaultType = StoreFragment.DEFAULT_TYPE;
                if (reset) {
                    final SearchDialogViewModel dialogViewModel = storeFragment.searchWidget.dialog.viewModel;
                    if (dialogViewModel != null) {
                        dialogViewModel.searchQuery = null;
                    }
                }
                return;
            }
            // Attaches the fetched additional info to the currently selected option, if there is
            // one, then posts that option, possibly null, to loadingVisible and TRUE to
            // dialogTitle in either case.
            case 3: {
                final StoreFragment storeFragment = this.fragment;
                final JsonObject additionalInfo = (JsonObject) o;
                final SearchDialogViewModel viewModel = storeFragment.searchWidget.dialog.viewModel;
                final Option selectedOption = viewModel.selectedOption;
                if (selectedOption != null) {
                    selectedOption.additionalInfo = additionalInfo;
                }
                viewModel.loadingVisible.setValue(selectedOption);
                viewModel.dialogTitle.setValue(Boolean.TRUE);
                return;
            }
            // Each prediction becomes an Option keyed by its place id, with ordinal 0 and no
            // button title or additional info; a prediction with placeId x, title T and subtitle S
            // becomes Option(x, T, S, 0, null, null).
            case 2: {
                final StoreFragment storeFragment = this.fragment;
                final PredictionsList list = (PredictionsList) o;
                final SearchDialogViewModel viewModel = storeFragment.searchWidget.dialog.viewModel;
                // A null list or null predictions shows the searchable model's empty message
                // instead; a non-null but empty predictions list goes through showResults with no
                // options.
                if (list != null && list.predictions != null) {
                    final ArrayList filteredOptions = new ArrayList();
                    for (final Prediction prediction : (Iterable<Prediction>) list.predictions) {
                        filteredOptions.add(new Option(prediction.placeId, prediction.title, prediction.subtitle, 0, null, null));
                    }
                    viewModel.filteredOptions = filteredOptions;
                    viewModel.showResults(filteredOptions);
                    return;
                }
                viewModel.emptyMessage.setValue(viewModel.searchableModel.getEmptyMessage());
                return;
            }
            // Passes the place's latitude and longitude to the map widget, always with the flag
            // true.
            case 1: {
                final StoreFragment storeFragment = this.fragment;
                final Place place = (Place) o;
                storeFragment.mapWidget.updateLocation(place.latitude, place.longitude, true);
                return;
            }
            // Switches the search dialog's loading state from the visibility stream's Boolean.
            case 0: {
                this.fragment.searchWidget.dialog.setLoading((Boolean) o);
                return;
            }
        }
    }
}
