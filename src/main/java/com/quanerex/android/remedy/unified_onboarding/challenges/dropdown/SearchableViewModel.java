/*
 * Drives the searchable dropdown challenge. createChallenge turns an OUSingleDropdown into a
 * SearchableChallengeModel, onChallengeLoaded registers its SearchableModel as output, and
 * publishChallenge pushes that model to resultLiveData for the fragment. trackAndMarkShown also
 * records the current selection through the PortableWidgetJsonAdapter. Each override casts
 * challenge to SearchableChallengeModel, so it relies on createChallenge having built that model.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.dropdown;

import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.quanerex.android.portable_widget.data.remote.PortableWidgetJsonAdapter;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseViewModel;
import com.quanerex.android.remedy.unified_onboarding.dtos.Searchable;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUChallenge;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUSingleDropdown;
import com.quanerex.android.remedy.unified_onboarding.tracking.EventFilter;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;
import com.quanerex.android.remedy.unified_onboarding.validations.handlers.ValidationHandler;

import java.util.Map;

public final class SearchableViewModel extends MiddleBaseViewModel {
    /**
     * Receives the SearchableModel object itself, so the fragment holds the same instance whose
     * selection changes later.
     */
    public final MutableLiveData resultLiveData = new MutableLiveData();
    public final PortableWidgetJsonAdapter remoteRepository;

    public SearchableViewModel(ChallengeResponse challengeResponse, ValidationHandler validationHandler, PortableWidgetJsonAdapter portableWidgetRemoteAdapter, TrackingEventBuilder trackingEventBuilder, EventFilter eventFilter, Map map) {
        super(challengeResponse, validationHandler, trackingEventBuilder, eventFilter, map);
        this.remoteRepository = portableWidgetRemoteAdapter;
    }

    @Override
    public final Class getModelClass() {
        // Names the expected challenge class; createChallenge casts to it, so any other kind
        // throws ClassCastException.
        return OUSingleDropdown.class;
    }

    @Override
    public final void onChallengeLoaded() {
        registerOutput(((SearchableChallengeModel) this.challenge).searchable);
    }

    @Override
    public final void publishChallenge() {
        // setValue must run on the main thread, as LiveData requires.
        this.resultLiveData.setValue(((SearchableChallengeModel) this.challenge).searchable);
    }

    @Override
    public final void trackAndMarkShown(TrackingEvent2 trackingEvent) {
        // After the base handling, builds an id and title object from the selection. With nothing
        // selected both become JSON null, because Gson's addProperty stores a null string as
        // JsonNull.
        super.trackAndMarkShown(trackingEvent);
        MutableLiveData events = this.trackingEvents;
        JsonObject selection = new JsonObject();
        SearchableModel searchable = ((SearchableChallengeModel) this.challenge).searchable;
        selection.addProperty("id", searchable.getSelectedId());
        selection.addProperty("title", searchable.getSelectedTitle());
        // The result of putObject, keyed by the searchable's id, is set on trackingEvents on the
        // calling thread.
        events.setValue(this.remoteRepository.putObject(searchable.getId(), selection));
    }

    @Override
    public final com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallenge createChallenge(OUChallenge ouChallenge) {
        OUSingleDropdown dropdown = (OUSingleDropdown) ouChallenge;
        toSearchableModel(dropdown.getSearchable());
        // The searchable part comes from toSearchableModel and the progress from
        // ProgressModel.fromProgress. Validations and errors are converted before the base fields
        // are passed on.
        return new SearchableChallengeModel(dropdown.token, dropdown.trackId, dropdown.trackInitiative, dropdown.isLastChallenge,
                com.facebook.appevents.integrity.a.B(dropdown.validations), mapErrors(dropdown.errors), ProgressModel.fromProgress(dropdown.getProgress()),
                dropdown.getExplanation(), toSearchableModel(dropdown.getSearchable()), dropdown.getMainAction());
    }

    public final SearchableModel toSearchableModel(Searchable searchable) {
        // The built model has a null validations list and no selection, so isEmpty stays true
        // until setOutputItemSelected is called.
        return new SearchableModel(searchable.id, searchable.type, searchable.trackId, searchable.title,
                searchable.hint, searchable.helper, searchable.modalTitle, searchable.modalHint,
                searchable.modalCancelButtonTitle, searchable.searchBarCancelButtonTitle, searchable.emptyMessage,
                searchable.items, searchable.value, null, searchable.remoteSearch, searchable.remoteSearchTime,
                searchable.maxLines);
    }
}
