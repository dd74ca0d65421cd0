/*
 * A search dialog, styled without a frame, that a SearchWidget opens over a SearchableModel passed
 * in its arguments. onCreateView builds the view model from that model and attaches one
 * SearchObserver per LiveData, each with an index that says which view it updates. onViewCreated
 * then seeds those LiveData from the model, so the observers fill the views rather than this
 * class. The pair field, set by SearchWidget.bindPresenter, must be present before resetSearch or
 * any observer that reads it runs.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import androidx.lifecycle.ViewModelProvider;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.SearchableModel;
import com.quanerex.android.ui.widgets.MeliSpinner;

public class SearchDialogFragment extends DialogFragment {

    public SearchDialogViewModel viewModel;
    public View rootView;
    public RecyclerView resultsList;
    public TextView messageView;
    public AndesTextfield searchField;
    public com.google.mlkit.common.internal.model.a pair;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MeliDialog);
    }

    /**
     * onCreateView
     * Se encarga de obtener el modelo y de setear la vista.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The "data_key" entry is put there by SearchWidget.setData; without arguments
        // getArguments() returns null and this line throws.
        SearchableModel arg = getArguments().getParcelable("data_key");
        SearchDialogViewModelFactory factory = new SearchDialogViewModelFactory(arg);
        ViewModelProvider tempVM = new ViewModelProvider(this, factory);
        viewModel = tempVM.get(SearchDialogViewModel.class);
        viewModel.headerText.observe(getViewLifecycleOwner(), new SearchObserver(this, 0));
        viewModel.subtitleText.observe(getViewLifecycleOwner(), new SearchObserver(this, 2));
        viewModel.emptyMessage.observe(getViewLifecycleOwner(), new SearchObserver(this, 3));
        viewModel.placeholderText.observe(getViewLifecycleOwner(), new SearchObserver(this, 4));
        viewModel.resultsData.observe(getViewLifecycleOwner(), new SearchObserver(this, 5));
        viewModel.loadingVisible.observe(getViewLifecycleOwner(), new SearchObserver(this, 6));
        viewModel.clearVisible.observe(getViewLifecycleOwner(), new SearchObserver(this, 7));
        viewModel.dialogTitle.observe(getViewLifecycleOwner(), new SearchObserver(this, 8));
        viewModel.hasResults.observe(getViewLifecycleOwner(), new SearchObserver(this, 9));
        viewModel.progressVisible.observe(getViewLifecycleOwner(), new SearchObserver(this, 10));
        // selectionEvent is observed last, after subtitleText, whose observer assigns searchField;
        // the selectionEvent observer then uses that field for its text watcher. Observers tied to
        // getViewLifecycleOwner get values only once the view lifecycle is started.
        viewModel.selectionEvent.observe(getViewLifecycleOwner(), new SearchObserver(this, 1));
        rootView = inflater.inflate(R.layout.remedy_activity_dialog_ou_search, container, false);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resultsList = view.findViewById(R.id.recyclerView);
        resultsList.setLayoutManager(new LinearLayoutManager(getContext()));
        SearchDialogViewModel localViewModel = viewModel;
        if (!androidx.work.impl.model.f.D(localViewModel.searchableModel.getModalTitle())) {
            localViewModel.headerText.setValue(localViewModel.searchableModel.getModalTitle());
        }
        localViewModel.subtitleText.setValue(localViewModel.searchableModel.getModalHint());
        localViewModel.errorText.setValue(localViewModel.searchableModel.getSearchBarCancelButtonTitle());
        localViewModel.placeholderText.setValue(localViewModel.searchableModel.getModalCancelButtonTitle());
        // Local searches show the full option list at once through showResults; remote searches
        // skip this step.
        if (!localViewModel.searchableModel.isRemoteSearch()) {
            localViewModel.showResults(localViewModel.allOptions);
        }
        // Even an empty message reaches observer 3, which assigns messageView; observer 9 and
        // setLoading read that field, so this value must be published.
        localViewModel.emptyMessage.setValue("");
        // True makes observer 1 add the touch listener, the text watcher and the keyboard layout
        // listener.
        localViewModel.selectionEvent.setValue(true);
        localViewModel.closeEvent.setValue(true);
        ImageView closeIcon = rootView.findViewById(R.id.closeIcon);
        closeIcon.setImageResource(R.drawable.andes_ui_close_20);
        closeIcon.setOnClickListener(new SearchClearListener(this, 1));
    }

    public final void resetSearch() {
        // Reads the pair set by SearchWidget.bindPresenter; its a_3 is cast to
        // SearchDialogCallback and its b_2 to SearchWidget, so calling this before binding throws
        // NullPointerException.
        com.google.mlkit.common.internal.model.a holder = pair;
        ((SearchDialogCallback) holder.a_3).onOpenTracking(null);
        ((SearchWidget) holder.b_2).dummyField.requestFocus();
        androidx.activity.t.t(SearchWidget.getRootViewOf((SearchWidget) holder.b_2));
        // After the search text is cleared, true on dialogTitle lets observer 8 call dismiss, so a
        // reset always closes the dialog.
        searchField.setText("");
        viewModel.dialogTitle.setValue(true);
    }

    public final void setLoading(boolean active) {
        MeliSpinner progressBar = rootView.findViewById(R.id.progressBar);
        // While loading, the spinner replaces both the message and the list. When loading ends
        // only the list comes back, so the message stays hidden until observer 9 shows it.
        if (active) {
            progressBar.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
            resultsList.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            resultsList.setVisibility(View.VISIBLE);
        }
    }
}
