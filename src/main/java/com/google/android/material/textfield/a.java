package com.google.android.material.textfield;

import android.text.Editable;
import android.text.TextWatcher;

import com.quanerex.android.remedy.challenges.fragments.ManualInputFragment2;
import com.quanerex.android.remedy.unified_onboarding.dtos.AutocompleteData;
import com.quanerex.android.remedy.unified_onboarding.dtos.Option;
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchDialogFragment;
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchDialogViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A merged text watcher: kind picks the field it watches. Kind 5 is the manual input's field: each
 * change is checked by the field's validator, with the watcher off while the check runs, since a
 * validator may rewrite the field (a mask, a stripped placeholder). Kind 6 is the search dialog's query: a
 * local search shows the options whose title or description holds the query (all of them for an
 * empty one); a remote search asks the dialog's callback for suggestions on the query.
 */
public final class a implements TextWatcher {

    public final int kind;
    public final Object owner;

    public a(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (kind == 5) {
            ManualInputFragment2 fragment = (ManualInputFragment2) owner;
            fragment.textField.getEditText().setTextWatcher(null);
            fragment.validateInput();
            fragment.textField.getEditText().setTextWatcher(this);
            return;
        }
        SearchDialogViewModel viewModel = ((SearchDialogFragment) owner).viewModel;
        String query = editable.toString().trim();
        viewModel.searchQuery = query;
        if (viewModel.searchableModel.isRemoteSearch()) {
            if (!query.isEmpty()) {
                ((SearchDialogFragment) owner).setLoading(true);
                viewModel.progressVisible.setValue(new AutocompleteData(viewModel.sessionToken, query));
            }
            return;
        }
        String lowerQuery = query.toLowerCase(Locale.getDefault());
        List filtered = new ArrayList();
        for (Object item : viewModel.allOptions) {
            Option option = (Option) item;
            if (matches(option.title, lowerQuery) || matches(option.description, lowerQuery)) {
                filtered.add(option);
            }
        }
        viewModel.filteredOptions = filtered;
        viewModel.showResults(filtered);
    }

    private static boolean matches(String text, String lowerQuery) {
        return text != null && text.toLowerCase(Locale.getDefault()).contains(lowerQuery);
    }
}
