/*
 * Turns an OUOptionsWithAction response into a StoresSelectorModel and feeds its parts to the
 * screen and to tracking. createChallenge validates the options and the secondary action, copies
 * the shared fields and converts each Option into an OptionItem. onChallengeLoaded registers the
 * options group as output, and publishChallenge pushes options and secondary action into two
 * LiveData fields that StoresObserver consumes. The two tracking methods pass a key and value to
 * the remote adapter and write its returned string into trackingEvents; StoresWidgetListener also
 * writes there directly.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.stores_selector;

import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.portable_widget.data.remote.PortableWidgetJsonAdapter;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallenge;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseViewModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.options.model.OptionItem;
import com.quanerex.android.remedy.unified_onboarding.challenges.options.model.OptionsGroupModel;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.dtos.Option;
import com.quanerex.android.remedy.unified_onboarding.dtos.OptionsGroup;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUChallenge;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUOptionsWithAction;
import com.quanerex.android.remedy.unified_onboarding.tracking.EventFilter;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;
import com.quanerex.android.remedy.unified_onboarding.validations.handlers.ValidationHandler;
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;

import com.facebook.appevents.integrity.a;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class StoresSelectorViewModel extends MiddleBaseViewModel {
    /**
     * Raw MutableLiveData: StoresObserver casts its value to OptionsGroupModel, so only that type
     * may be posted here.
     */
    public final MutableLiveData optionsData = new MutableLiveData();
    /**
     * Likewise cast to Action by the observer, so only an Action or null belongs here.
     */
    public final MutableLiveData secondaryActionData = new MutableLiveData();
    public final PortableWidgetJsonAdapter remote;


    public StoresSelectorViewModel(ChallengeResponse challengeResponse, ValidationHandler validationHandler, PortableWidgetJsonAdapter portableWidgetRemoteAdapter, TrackingEventBuilder trackingEventBuilder, EventFilter eventFilter, Map map) {
        super(challengeResponse, validationHandler, trackingEventBuilder, eventFilter, map);
        this.remote = portableWidgetRemoteAdapter;
    }

    @Override
    public final void publishChallenge() {
        // Options are posted before the secondary action. The options observer is the one that
        // shows the errors.
        this.optionsData.setValue(((StoresSelectorModel) this.challenge).options);
        this.secondaryActionData.setValue(((StoresSelectorModel) this.challenge).secondaryAction);
    }

    @Override
    public final void onChallengeLoaded() {
        registerOutput(((StoresSelectorModel) this.challenge).options);
    }

    @Override
    public final void trackAndMarkShown(TrackingEvent2 event) {
        // Superclass tracking runs first; then the options group's current selectedValue goes to
        // the adapter under the key "stores", and the returned string replaces the value of
        // trackingEvents.
        super.trackAndMarkShown(event);
        String result = this.remote.putString("stores", ((StoresSelectorModel) this.challenge).options.selectedValue);
        this.trackingEvents.setValue(result);
    }

    // Tracks the event and posts a request to create a new store.
    public final void createStore(TrackingEvent2 event) {
        // Calls the superclass version directly, skipping the override above, so no "stores"
        // selection is sent; the adapter instead receives "create" set to true.
        super.trackAndMarkShown(event);
        String result = this.remote.putBoolean("create", true);
        this.trackingEvents.setValue(result);
    }

    @Override
    public final Class getModelClass() {
        return OUOptionsWithAction.class;
    }

    @Override
    public final BaseChallenge createChallenge(OUChallenge oUChallenge) {
        OUOptionsWithAction oUOptionsWithAction = (OUOptionsWithAction) oUChallenge;
        // Both components are handed to validateComponent before any field is copied, including
        // the action that later becomes the secondary action.
        validateComponent(oUOptionsWithAction.getOptions());
        validateComponent(oUOptionsWithAction.action);
        String token = oUOptionsWithAction.token;
        String trackId = oUOptionsWithAction.trackId;
        String trackInitiative = oUOptionsWithAction.trackInitiative;
        boolean isLastChallenge = oUOptionsWithAction.isLastChallenge;
        List validations = a.B(oUOptionsWithAction.validations);
        List errors = mapErrors(oUOptionsWithAction.errors);
        ProgressModel progress = ProgressModel.fromProgress(oUOptionsWithAction.getProgress());
        Explanation explanation = oUOptionsWithAction.getExplanation();
        Action mainAction = oUOptionsWithAction.getMainAction();
        OptionsGroup options = oUOptionsWithAction.getOptions();
        // Each Option becomes an OptionItem in list order, keeping id, title, description, ordinal
        // and button title; an empty values list yields an options group with no items.
        ArrayList arrayList = new ArrayList();
        for (Option option : options.values) {
            arrayList.add(new OptionItem(option.id, option.title, option.description, option.ordinal, option.buttonTitle));
        }
        // getMainAction supplies the main action while the response's action field becomes the
        // secondary action; the group keeps the response's id, preselected value id and border
        // flag.
        return new StoresSelectorModel(token, trackId, trackInitiative, isLastChallenge, validations, errors, progress, explanation, mainAction, new OptionsGroupModel(options.id, arrayList, options.selectedValueId, options.showBorders), oUOptionsWithAction.action);
    }
}
