/*
 * Builds the store challenge model from the OUStore payload and sends its parts to StoreFragment
 * through one live data field per widget. createChallenge turns the payload into models.
 * publishChallenge then posts each part to its stream, and sends the optional store name, campaign
 * zone and show-in-map parts only when they exist. trackAndMarkShown writes the current answers
 * into remoteRepository, keyed by each part's id, and posts the result of the last write to
 * trackingEvents. Input listeners and the fragment call back into this class to run validations.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.store;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.facebook.appevents.integrity.a;
import com.google.gson.JsonObject;
import com.quanerex.android.portable_widget.data.remote.PortableWidgetJsonAdapter;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.SearchableModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.store.data.PlacesPresenter;
import com.quanerex.android.remedy.unified_onboarding.challenges.store.model.StoreSelectionModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.store.model.StoresChallengeModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.store.model.UserMapModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallenge;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseViewModel;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.Checkable;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.dtos.LocationComponent;
import com.quanerex.android.remedy.unified_onboarding.dtos.Option;
import com.quanerex.android.remedy.unified_onboarding.dtos.Searchable;
import com.quanerex.android.remedy.unified_onboarding.dtos.UserInput;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUChallenge;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUStore;
import com.quanerex.android.remedy.unified_onboarding.tracking.EventFilter;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;
import com.quanerex.android.remedy.unified_onboarding.validations.handlers.ValidationHandler;
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class StoreViewModel extends MiddleBaseViewModel {
    /**
     * Watched by observer type 3; the other streams map as visibility 0, place 1, predictions 2,
     * reset 4, search 5, map model 6, reference input 7, store name input 8, campaign zone 9, show
     * in map 10 and disclaimer 11.
     */
    public final MutableLiveData additionalInfoLiveData;
    public final MutableLiveData campaignZoneLiveData;
    public final MutableLiveData disclaimerLiveData;
    public Handler handler;
    public final MutableLiveData mapModelLiveData;
    public final MutableLiveData placeLiveData;
    public final MutableLiveData predictionsLiveData;
    public final MutableLiveData referenceInputLiveData;
    /**
     * Receives the current answers in trackAndMarkShown, each stored under its part's id.
     */
    public final PortableWidgetJsonAdapter remoteRepository;
    public final MutableLiveData resetLiveData;
    public final MutableLiveData searchLiveData;
    public final PlacesPresenter presenter;
    public final MutableLiveData showInMapLiveData;
    public final MutableLiveData storeNameInputLiveData;
    public Runnable traceSender;
    public final MutableLiveData visibilityLiveData;

    public StoreViewModel(final ChallengeResponse challengeResponse, final ValidationHandler validationHandler, final PortableWidgetJsonAdapter remoteRepository, final TrackingEventBuilder trackingEventBuilder, final EventFilter eventFilter, final Map<String, Object> map, final PlacesPresenter presenter) {
        super(challengeResponse, validationHandler, trackingEventBuilder, eventFilter, map);
        this.searchLiveData = new MutableLiveData();
        this.predictionsLiveData = new MutableLiveData();
        this.visibilityLiveData = new MutableLiveData();
        this.placeLiveData = new MutableLiveData();
        this.additionalInfoLiveData = new MutableLiveData();
        this.mapModelLiveData = new MutableLiveData();
        this.referenceInputLiveData = new MutableLiveData();
        this.storeNameInputLiveData = new MutableLiveData();
        this.campaignZoneLiveData = new MutableLiveData();
        this.showInMapLiveData = new MutableLiveData();
        this.disclaimerLiveData = new MutableLiveData();
        this.resetLiveData = new MutableLiveData();
        // The no-argument Handler binds to the Looper of the thread that constructs this view
        // model.
        this.handler = new Handler();
        this.remoteRepository = remoteRepository;
        this.presenter = presenter;
    }

    @Override
    public final void publishChallenge() {
        // MutableLiveData.setValue must be called on the main thread; each value posted here is a
        // model built by createChallenge.
        this.searchLiveData.setValue(((StoresChallengeModel)this.challenge).dropdown);
        this.mapModelLiveData.setValue(((StoresChallengeModel)this.challenge).userMap);
        this.referenceInputLiveData.setValue(((StoresChallengeModel)this.challenge).input);
        // Only these three parts are guarded; the dropdown, user map and reference input are
        // always posted, and the label is posted whatever its value.
        if (((StoresChallengeModel)this.challenge).secondInput != null) {
            this.storeNameInputLiveData.setValue(((StoresChallengeModel)this.challenge).secondInput);
        }
        if (((StoresChallengeModel)this.challenge).secondDropdown != null) {
            this.campaignZoneLiveData.setValue(((StoresChallengeModel)this.challenge).secondDropdown);
        }
        if (((StoresChallengeModel)this.challenge).storeSelection != null) {
            this.showInMapLiveData.setValue(((StoresChallengeModel)this.challenge).storeSelection);
        }
        this.disclaimerLiveData.setValue(((StoresChallengeModel)this.challenge).label);
    }

    @Override
    public final BaseChallenge createChallenge(final OUChallenge ouChallenge) {
        // Throws ClassCastException unless the payload is an OUStore, the class getModelClass
        // reports.
        final OUStore store = (OUStore)ouChallenge;
        final String token = store.token;
        final String trackId = store.trackId;
        final String trackInitiative = store.trackInitiative;
        final boolean isLastChallenge = store.isLastChallenge;
        final List list = a.B(store.validations);
        final List mapErrors = this.mapErrors(store.errors);
        final ProgressModel progressModel = ProgressModel.fromProgress(store.progress);
        final Explanation explanation = store.explanation;
        final Action action = store.action;
        // address, userMap and reference are read without null checks, so the payload must carry
        // all three; storeName, searchable and showInMap may be null and then give null models.
        final SearchableModel searchableModel = this.toSearchableModel(store.address);
        final LocationComponent userMap = store.userMap;
        final String id = userMap.id;
        final String type = userMap.type;
        final String trackId2 = userMap.trackId;
        final List mapValidations = a.A(userMap);
        final double latitude = userMap.latitude;
        final double longitude = userMap.longitude;
        final boolean enabled = userMap.enabled;
        final UserMapModel userMapModel = new UserMapModel(id, type, trackId2, mapValidations, latitude, longitude, enabled);
        final SingleInputModel inputModel = this.toInputModel(store.reference);
        Object o;
        if (store.storeName == null) {
            o = null;
        }
        else {
            o = this.toInputModel(store.storeName);
        }
        SearchableModel searchableModel2;
        if (store.searchable == null) {
            searchableModel2 = null;
        }
        else {
            searchableModel2 = this.toSearchableModel(store.searchable);
        }
        StoreSelectionModel storeSelectionModel;
        if (store.showInMap == null) {
            storeSelectionModel = null;
        }
        else {
            final Checkable showInMap = store.showInMap;
            final String id2 = showInMap.id;
            final List showInMapValidations = a.A(showInMap);
            final String title = store.showInMap.title;
            final Boolean checked = store.showInMap.value;
            // A missing value counts as unchecked: null gives false, Boolean.TRUE gives true.
            storeSelectionModel = new StoreSelectionModel(id2, showInMapValidations, title, checked != null && checked);
        }
        return new StoresChallengeModel(token, trackId, trackInitiative, isLastChallenge, list, mapErrors, progressModel, explanation, action, searchableModel, userMapModel, inputModel, (SingleInputModel)o, searchableModel2, storeSelectionModel, store.disclaimer);
    }

    @Override
    public final void onChallengeLoaded() {
        // Registers the same six parts whose values trackAndMarkShown later writes to
        // remoteRepository.
        this.registerOutput(((StoresChallengeModel)this.challenge).dropdown);
        this.registerOutput(((StoresChallengeModel)this.challenge).input);
        this.registerOutput(((StoresChallengeModel)this.challenge).secondInput);
        this.registerOutput(((StoresChallengeModel)this.challenge).secondDropdown);
        this.registerOutput(((StoresChallengeModel)this.challenge).storeSelection);
        this.registerOutput(((StoresChallengeModel)this.challenge).userMap);
    }

    @Override
    public final void trackAndMarkShown(final TrackingEvent2 trackingEvent2) {
        // After the base handling, TRUE on resetLiveData makes observer type 4 clear the search
        // dialog's query.
        super.trackAndMarkShown(trackingEvent2);
        this.resetLiveData.setValue(Boolean.TRUE);
        // store name, campaign zone and show-in-map are optional in the challenge
        if (((StoresChallengeModel)this.challenge).secondInput != null) {
            // Text inputs are stored as their current string, the dropdowns as the JSON from
            // buildSearchJson, and the store selection as its selected flag.
            this.remoteRepository.putString(((StoresChallengeModel)this.challenge).secondInput.id, ((StoresChallengeModel)this.challenge).secondInput.currentValue);
        }
        this.remoteRepository.putString(((StoresChallengeModel)this.challenge).input.id, ((StoresChallengeModel)this.challenge).input.currentValue);
        if (((StoresChallengeModel)this.challenge).secondDropdown != null) {
            this.remoteRepository.putObject(((StoresChallengeModel)this.challenge).secondDropdown.getId(), this.buildSearchJson(((StoresChallengeModel)this.challenge).secondDropdown));
        }
        if (((StoresChallengeModel)this.challenge).storeSelection != null) {
            this.remoteRepository.putBoolean(((StoresChallengeModel)this.challenge).storeSelection.id, ((StoresChallengeModel)this.challenge).storeSelection.selected);
        }
        // The main dropdown is written last, and only this putObject result is posted to
        // trackingEvents; the results of the earlier put calls are not used.
        this.trackingEvents.setValue(this.remoteRepository.putObject(((StoresChallengeModel)this.challenge).dropdown.getId(), this.buildSearchJson(((StoresChallengeModel)this.challenge).dropdown)));
    }

    /**
     * Serialises the current selection under id, title, sub_title and additional_info; Gson stores
     * a null value as JSON null, so all four keys are always present, and a selection with id x,
     * title T and description S gives id x, title T and sub_title S plus its additional info.
     */
    public final JsonObject buildSearchJson(final SearchableModel searchableModel) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", searchableModel.getSelectedId());
        jsonObject.addProperty("title", searchableModel.getSelectedTitle());
        jsonObject.addProperty("sub_title", searchableModel.getSelectedDescription());
        jsonObject.add("additional_info", searchableModel.getAdditionalInfo());
        return jsonObject;
    }

    /**
     * Returns null for a null option; otherwise copies id, title, description, ordinal and button
     * title, and replaces the additional info with a new object holding only id and title, so an
     * option with id 7 and title A gets {"id":"7","title":"A"}.
     */
    public final Option copyOption(final Option option) {
        Option option2 = null;
        if (option != null) {
            final String id = option.id;
            final String title = option.title;
            final String description = option.description;
            final int ordinal = option.ordinal;
            final String buttonTitle = option.buttonTitle;
            final JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", option.id);
            jsonObject.addProperty("title", option.title);
            option2 = new Option(id, title, description, ordinal, buttonTitle, jsonObject);
        }
        return option2;
    }

    public final SearchableModel toSearchableModel(final Searchable searchable) {
        // A null items collection gives an empty option list; each item and the current value go
        // through copyOption, so a null entry stays null.
        final ArrayList<Option> list = new ArrayList<Option>();
        final Iterable<? extends Option> items = searchable.items;
        if (items != null) {
            final Iterator<? extends Option> iterator = items.iterator();
            while (iterator.hasNext()) {
                list.add(this.copyOption((Option)iterator.next()));
            }
        }
        return new SearchableModel(searchable.id, searchable.type, searchable.trackId, searchable.title, searchable.hint, searchable.helper, searchable.modalTitle, searchable.modalHint, searchable.modalCancelButtonTitle, searchable.searchBarCancelButtonTitle, searchable.emptyMessage, list, this.copyOption(searchable.value), null, searchable.remoteSearch, searchable.remoteSearchTime, searchable.maxLines);
    }

    public final SingleInputModel toInputModel(final UserInput userInput) {
        // Requires a non-null UserInput; its fields are passed to the model unchanged.
        return new SingleInputModel(userInput.id, userInput.type, userInput.trackId, a.A(userInput), userInput.title, userInput.inputType, userInput.value, userInput.hint, userInput.helper, userInput.capitalLetters);
    }

    /**
     * The argument is not used: any change runs the challenge-level validations again, the same
     * list StoreFragment.onResume checks.
     */
    public final void onInputValidated(final SingleInputModel singleInputModel) {
        this.validateFields(((StoresChallengeModel)this.challenge).validations);
    }

    @Override
    public final Class getModelClass() {
        return OUStore.class;
    }
}
