/*
 * Adapts an addresses challenge to the unified-onboarding base ViewModel. createChallenge converts
 * the OUAddresses DTO into an AddressesChallengeModel that carries token, tracking data,
 * validations, errors, progress and the address-form settings. publishChallenge then hands that
 * model to InitWidgetsAction. The base constructor receives the response, validation handler,
 * tracking builder, event filter and experiments map. This class keeps the remote adapter plus a
 * state and an error LiveData, each also reachable through an alias field.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.addresses;

import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.portable_widget.data.remote.PortableWidgetJsonAdapter;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.challenges.addresses.model.AddressesChallengeModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.addresses.model.AddressesFormModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallenge;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallengeViewModel;
import com.quanerex.android.remedy.unified_onboarding.dtos.AddressesForm;
import com.quanerex.android.remedy.unified_onboarding.dtos.Progress;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUAddresses;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUChallenge;
import com.quanerex.android.remedy.unified_onboarding.tracking.EventFilter;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;
import com.quanerex.android.remedy.unified_onboarding.validations.handlers.ValidationHandler;
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;

import java.util.List;
import java.util.Map;

public final class AddressesChallengeViewModel extends BaseChallengeViewModel {

    public final PortableWidgetJsonAdapter remoteDataSource;
    public final MutableLiveData state;
    /**
     * This is the same object as state, not a second holder, so setting either one updates both.
     */
    public final MutableLiveData stateAlias;
    public final MutableLiveData errorState;
    /**
     * This is likewise the same object as errorState.
     */
    public final MutableLiveData errorStateAlias;

    public AddressesChallengeViewModel(final ChallengeResponse challengeResponse, ValidationHandler validationHandler,
        PortableWidgetJsonAdapter remoteDataSource, TrackingEventBuilder trackingBuilder, EventFilter eventFilter, Map map) {

        // Java runs super first, so the base constructor receives challengeResponse before the
        // null check below runs.
        super(challengeResponse, validationHandler, trackingBuilder, eventFilter, map);
        LandingUtils.checkParameterNotNull(challengeResponse, "challengeResponse");
        this.remoteDataSource = remoteDataSource;
        this.state = new MutableLiveData();
        this.stateAlias = this.state;
        this.errorState = new MutableLiveData();
        this.errorStateAlias = this.errorState;
    }

    /**
     * Creates the addresses challenge model from the challenge DTO.
     *
     * @param ouChallenge - the addresses challenge DTO.
     * @return A model which represents the challenge info.
     */
    @Override
    public final BaseChallenge createChallenge(OUChallenge ouChallenge) {
        // Casting first means a challenge of another type fails with ClassCastException, while
        // null passes the cast and reaches the check on the next line.
        OUAddresses ouAddresses = (OUAddresses) ouChallenge;
        LandingUtils.checkParameterNotNull(ouAddresses, "ouChallenge");
        String token = ouAddresses.token;
        String trackId = ouAddresses.trackId;
        String trackInitiative = ouAddresses.trackInitiative;
        boolean isLastChallenge = ouAddresses.isLastChallenge;
        List validations = com.facebook.appevents.integrity.a.B(ouAddresses.validations);
        List errors = mapErrors(ouAddresses.errors);
        Progress ouProgress = ouAddresses.getProgress();
        ProgressModel progress = ProgressModel.fromProgress(ouProgress);
        // The form is dereferenced directly, so a null form raises NullPointerException on the
        // next line.
        AddressesForm addressesForm = ouAddresses.getAddresses();
        // The outer model keeps the form's id, type and trackId. A nested Configuration carries
        // its initiative, site, address id and form configurations.
        AddressesFormModel addressesFormModel = new AddressesFormModel(addressesForm.id, addressesForm.type, addressesForm.trackId,
            new AddressesFormModel.Configuration(addressesForm.getInitiative(), addressesForm.getSite(), addressesForm.getAddressId(),
                addressesForm.getFormConfigurations()));
        return new AddressesChallengeModel(token, trackId, trackInitiative, isLastChallenge, validations, errors, progress, addressesFormModel);
    }

    /**
     * Initializes the widgets with the challenge info.
     */
    @Override
    public final void publishChallenge() {
        // Nothing happens until a challenge has been stored. The stored value is cast to
        // AddressesChallengeModel, the type createChallenge returns.
        if (challenge != null) {
            new InitWidgetsAction(this).invoke((AddressesChallengeModel) challenge);
        }
    }

    /**
     * No extra work runs when the challenge finishes loading.
     */
    @Override
    public final void onChallengeLoaded() {

    }

    /**
     * Names OUAddresses, the same type createChallenge casts its argument to.
     */
    @Override
    public final Class getModelClass() {
        return OUAddresses.class;
    }
}
