/*
 * One Observer class serves every LiveData of the search dialog's view model. The index fixed at
 * construction picks the branch of onChanged that runs, and with it the type the value is cast to.
 * The branches fill or show dialog views, install the dialog's input listeners, swap in a new
 * results adapter, apply a chosen option back to the SearchWidget, or forward a place detail or an
 * autocomplete choice to the SearchDialogCallback. Branches 2 and 3 assign the dialog fields
 * searchField and messageView, which other branches rely on.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;
import com.quanerex.android.remedy.adapters.MultiTypeAdapter;
import com.quanerex.android.remedy.unified_onboarding.core.OptionTouchListener;
import com.quanerex.android.remedy.unified_onboarding.dtos.AutocompleteData;
import com.quanerex.android.remedy.unified_onboarding.dtos.Option;
import com.quanerex.android.remedy.unified_onboarding.dtos.PlaceDetail;

import java.util.List;

public final class SearchObserver implements Observer {
    public final int index;
    public final SearchDialogFragment dialog;

    public SearchObserver(SearchDialogFragment dialogFragment, int defaultValue) {
        index = defaultValue;
        dialog = dialogFragment;
    }

    private void deliverPlaceDetail(PlaceDetail placeDetail) {
        ((SearchDialogCallback) dialog.pair.a_3).onPlaceSelected(placeDetail);
    }

    private void dismissIfRequested(boolean selectionEvent) {
        if (selectionEvent) {
            dialog.dismiss();
        }
    }

    // index selects which view model value this observer handles
    @Override
    public void onChanged(Object t) {
        // Indexes match the observe calls in SearchDialogFragment.onCreateView. An index not
        // listed, such as 10, falls to the default and expects AutocompleteData, so a value of
        // another type throws ClassCastException.
        switch (index) {
            case 0: {
                TextView titleView = (TextView) dialog.rootView.findViewById(R.id.titleView);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText((String) t);
                break;
            }
            case 1:
                // Only true installs anything, and searchField must already have been set by
                // branch 2.
                if ((boolean) t) {
                    dialog.resultsList.addOnItemTouchListener(new OptionTouchListener(dialog.getContext(), dialog));
                    dialog.searchField.setTextWatcher(new com.google.android.material.textfield.a(dialog, 6));
                    View searchRootView = dialog.rootView.findViewById(R.id.searchRootView);
                    searchRootView.getViewTreeObserver()
                            .addOnGlobalLayoutListener(new KeyboardVisibilityListener(dialog, searchRootView));
                }
                break;
            // Branches 2 and 3 look up searchField and messageView and store them on the dialog.
            // Branches 1, 5, 6 and 9 and setLoading read those fields later.
            case 2:
                (dialog.searchField = (AndesTextfield) dialog.rootView.findViewById(R.id.searchView))
                        .setVisibility(View.VISIBLE);
                dialog.searchField.setPlaceholder((String) t);
                break;
            case 3:
                (dialog.messageView = (TextView) dialog.rootView.findViewById(R.id.messageView))
                        .setVisibility(View.VISIBLE);
                dialog.messageView.setText((String) t);
                break;
            case 4: {
                // The cancel button takes its label from the value, the QUIET hierarchy, and a
                // type 0 SearchClearListener that resets the search.
                AndesButton cancelButton = (AndesButton) dialog.rootView.findViewById(R.id.cancelButton);
                cancelButton.setText((String) t);
                cancelButton.setHierarchy(AndesButtonHierarchy.QUIET);
                cancelButton.setOnClickListener(new SearchClearListener(dialog, 0));
                break;
            }
            case 5: {
                com.google.mlkit.common.internal.model.a holder = dialog.pair;
                dialog.searchField.getText();
                ((SearchDialogCallback) holder.a_3).onClearSearch();
                // Each new results list gets a new MultiTypeAdapter in place of the old one, after
                // the callback is told through onClearSearch.
                dialog.resultsList.setAdapter(new MultiTypeAdapter((List) t, 2));
                break;
            }
            case 6: {
                com.google.mlkit.common.internal.model.a holder = dialog.pair;
                // The chosen Option goes back to the SearchWidget. The input leaves any error
                // state that showError set and its helper is cleared. applyOption then stores the
                // option and shows its title, focus moves to the dummy field, and the search text
                // is emptied.
                SearchWidget widget = (SearchWidget) holder.b_2;
                widget.inputField.setState(AndesTextfieldState.IDLE);
                widget.inputField.setHelper("");
                ((SearchWidget) holder.b_2).applyOption((Option) t, (SearchDialogCallback) holder.a_3);
                ((SearchWidget) holder.b_2).dummyField.requestFocus();
                androidx.activity.t.t(SearchWidget.getRootViewAlias((SearchWidget) holder.b_2));
                dialog.searchField.setText("");
                break;
            }
            case 7:
                deliverPlaceDetail((PlaceDetail) t);
                break;
            case 8:
                // True dismisses the dialog and false does nothing; resetSearch publishes true
                // here.
                dismissIfRequested((boolean) t);
                break;
            case 9:
                // False hides the list and shows messageView, which branch 3 must have assigned by
                // then; true also ends the loading state.
                if ((boolean) t) {
                    dialog.resultsList.setVisibility(View.VISIBLE);
                    dialog.messageView.setVisibility(View.GONE);
                    dialog.setLoading(false);
                } else {
                    dialog.resultsList.setVisibility(View.GONE);
                    dialog.messageView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                deliverAutocomplete((AutocompleteData) t);
        }
    }

    private void deliverAutocomplete(AutocompleteData autocompleteData) {
        ((SearchDialogCallback) dialog.pair.a_3).onAutocompleteSelected(autocompleteData);
    }
}
