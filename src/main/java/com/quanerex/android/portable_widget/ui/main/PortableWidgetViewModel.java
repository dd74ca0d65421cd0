package com.quanerex.android.portable_widget.ui.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.portable_widget.data.repositories.PortableWidgetRepository;

/**
 * Holds the action and message live data and the last query for the widget screen. The repository
 * is required. PortableWidgetMainViewModel adds what the screen asks of it. lastQuery holds "local"
 * or "remote" for the source of the last posted success, or null before any.
 */
public class PortableWidgetViewModel extends ViewModel {
    public MutableLiveData actionLiveData = new MutableLiveData();
    public String lastQuery;
    public MutableLiveData messageLiveData = new MutableLiveData();
    public final PortableWidgetRepository repository;

    public PortableWidgetViewModel(PortableWidgetRepository portableWidgetRepository) {
        // Fails at construction, not at first use, when no repository is given.
        LandingUtils.checkParameterNotNull(portableWidgetRepository, "repository");
        this.repository = portableWidgetRepository;
    }
}
