/*
 * View model for fiscalization screens, holding a document repository supplied by its creator and
 * a screen-state stream.
 */
package com.tortadex.android.fiscalization.mvvm;

import androidx.lifecycle.ViewModel;

import com.tortadex.android.charlie_toolkit.model.ScreenState;
import com.tortadex.android.charlie_toolkit.model.SingleEventLiveData;
import com.tortadex.android.fiscalization.repository.FiscalizationDocumentRepository;

public final class FiscalizationViewModel extends ViewModel {
    public final FiscalizationDocumentRepository repository;
    public final SingleEventLiveData<ScreenState> state;

    public FiscalizationViewModel(FiscalizationDocumentRepository fiscalizationDocumentRepository) {
        this.repository = fiscalizationDocumentRepository;
        // Created here rather than passed in, so each view model owns a separate state stream.
        this.state = new SingleEventLiveData<>();
    }
}
