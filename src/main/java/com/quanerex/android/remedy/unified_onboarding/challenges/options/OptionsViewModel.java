/*
 * Turns an OUOptions payload into an OptionsChallenge and exposes its option group to the
 * fragment. createChallenge copies the shared challenge fields and rebuilds each server Option as
 * an OptionItem. onChallengeLoaded registers the resulting OptionsGroupModel as an output,
 * publishChallenge posts it on optionsLiveData, and trackAndMarkShown serializes the registered
 * outputs into trackingEvents. The casts of challenge in those methods rely on it having come from
 * createChallenge.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.options;

import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.portable_widget.data.remote.PortableWidgetJsonAdapter;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallenge;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseViewModel;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.dtos.Option;
import com.quanerex.android.remedy.unified_onboarding.dtos.OptionsGroup;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUChallenge;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUOptions;
import com.quanerex.android.remedy.unified_onboarding.challenges.options.model.OptionItem;
import com.quanerex.android.remedy.unified_onboarding.challenges.options.model.OptionsChallenge;
import com.quanerex.android.remedy.unified_onboarding.challenges.options.model.OptionsGroupModel;
import com.quanerex.android.remedy.unified_onboarding.tracking.EventFilter;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;
import com.quanerex.android.remedy.unified_onboarding.validations.handlers.ValidationHandler;
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class OptionsViewModel extends MiddleBaseViewModel {

    /**
     * Serializes outputs for tracking; set once in the constructor.
     */
    public final PortableWidgetJsonAdapter remoteDataSource;

    /**
     * Carries the OptionsGroupModel posted by publishChallenge; because it uses setValue, posting
     * must happen on the main thread.
     */
    public final MutableLiveData optionsLiveData = new MutableLiveData();

    public OptionsViewModel(ChallengeResponse challengeResponse,
            ValidationHandler validationHandler, PortableWidgetJsonAdapter dataSource,
            TrackingEventBuilder tracker, EventFilter eventFilter,
            Map previousDrafts) {
        super(challengeResponse, validationHandler, tracker, eventFilter, previousDrafts);

        remoteDataSource = dataSource;
    }

    @Override
    public final void publishChallenge() {
        optionsLiveData.setValue(((OptionsChallenge) challenge).options);
    }

    @Override
    public final BaseChallenge createChallenge(OUChallenge outChallenge) {
        // Throws ClassCastException if handed any other OUChallenge subtype; getModelClass names
        // OUOptions as the expected model.
        OUOptions optionsChallenge = (OUOptions) outChallenge;

        String token = optionsChallenge.token;
        String trackId = optionsChallenge.trackId;
        String trackInitiative = optionsChallenge.trackInitiative;
        boolean isLast = optionsChallenge.isLastChallenge;
        List validations = com.facebook.appevents.integrity.a.B(optionsChallenge.validations);
        List errors = mapErrors(optionsChallenge.errors);
        ProgressModel progressModel = ProgressModel.fromProgress(optionsChallenge.getProgress());
        Explanation explanation = optionsChallenge.getExplanation();
        Action mainAction = optionsChallenge.getMainAction();

        OptionsGroup group = optionsChallenge.getOptions();
        // Items keep the order of group.values, and ordinal is copied as given rather than used to
        // sort. An empty values list yields a group with no items.
        List<OptionItem> items = new ArrayList<>();
        for (Option option : group.values) {
            items.add(new OptionItem(
                    option.id,
                    option.title,
                    option.description,
                    option.ordinal,
                    option.buttonTitle
            ));
        }
        // selectedValueId is stored as received, while the group's selectedValue, which getLabel
        // reports, is left null here.
        OptionsGroupModel optionsGroup = new OptionsGroupModel(group.id, items, group.selectedValueId, group.showBorders);

        return new OptionsChallenge(token, trackId, trackInitiative, isLast, validations, errors, progressModel, explanation, mainAction, optionsGroup);
    }

    @Override
    public final void onChallengeLoaded() {
        OptionsGroupModel options = ((OptionsChallenge) challenge).options;

        // Registering the group puts it into outputs, which trackAndMarkShown later serializes.
        registerOutput(options);
    }

    @Override
    public final void trackAndMarkShown(TrackingEvent2 event) {
        super.trackAndMarkShown(event);

        // Runs after the base tracking, so the draft string reflects outputs as they stand at that
        // moment, including the registered option group.
        String drafts = remoteDataSource.serializeValues(outputs);
        trackingEvents.setValue(drafts);

    }

    @Override
    public final Class getModelClass() {
        return OUOptions.class;
    }

}
