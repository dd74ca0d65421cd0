/*
 * Base view model for challenge screens: its constructor parses the response into the subclass's
 * DTO type, lets the subclass build a BaseChallenge, checks the token and main action id with f.D,
 * and then calls onChallengeLoaded. A failed load leaves challenge null and sets loadFailed.
 * Validation results and server errors are both posted as ComponentError arrays on
 * validationResults, accepted tracking events are sent to Melidata, and outputs collects models
 * keyed by id.
 */
package com.quanerex.android.remedy.unified_onboarding.core.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.impl.model.f;

import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingHistory;
import com.google.gson.JsonSyntaxException;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVValidationCodeData;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseState;
import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable;
import com.quanerex.android.remedy.unified_onboarding.dtos.OUComponent;
import com.quanerex.android.remedy.unified_onboarding.dtos.OUError;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUChallenge;
import com.quanerex.android.remedy.unified_onboarding.tracking.EventFilter;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;
import com.quanerex.android.remedy.unified_onboarding.validations.ComponentError;
import com.quanerex.android.remedy.unified_onboarding.validations.ValidationOutcome;
import com.quanerex.android.remedy.unified_onboarding.validations.handlers.ValidationHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseChallengeViewModel extends ViewModel {

    /**
     * Null only when loading failed; subclasses cast it to their own challenge type, so guard with
     * hasNoChallenge first.
     */
    public final BaseChallenge challenge;
    /**
     * Cleared by resubmit after the challenge is republished.
     */
    public boolean submitted;
    /**
     * Id-to-output map handed in by the caller; registerOutput writes into it, so entries with the
     * same id replace each other.
     */
    public final Map outputs;
    public final EventFilter trackingFilter;
    public final ValidationHandler validationHandler;
    public final MutableLiveData trackingEvents = new MutableLiveData();
    public final MutableLiveData validationResults = new MutableLiveData();
    public final MutableLiveData loadFailed = new MutableLiveData();
    public final TrackingEventBuilder trackingData;

    public BaseChallengeViewModel(ChallengeResponse challengeResponse, ValidationHandler validationHandler,
        TrackingEventBuilder trackingData, EventFilter trackingFilter, Map outputs) {
        this.outputs = outputs;
        this.validationHandler = validationHandler;
        this.trackingData = trackingData;
        this.trackingFilter = trackingFilter;
        BaseChallenge challenge = null;
        // Only IllegalStateException and NullPointerException are caught: a null parse result
        // dereferenced by createChallenge, or a failed token or action check, marks the load
        // failed, while other exceptions escape the constructor.
        try {
            challenge = createChallenge(parseChallenge(challengeResponse));
            validateChallenge(challenge);
        } catch (IllegalStateException | NullPointerException e) {
            this.loadFailed.setValue(true);
            challenge = null;
        }
        this.challenge = challenge;
        if (challenge != null) {
            // Runs only for a loaded challenge, and still inside this constructor, so subclass
            // field initializers have not run yet.
            onChallengeLoaded();
        }
    }

    public abstract BaseChallenge createChallenge(OUChallenge challenge);

    public abstract Class getModelClass();

    public abstract void onChallengeLoaded();

    public abstract void publishChallenge();

    public final void validateChallenge(BaseChallenge baseChallenge) {
        // Also returns for null, since instanceof is false for null.
        if (!(baseChallenge instanceof BaseChallenge)) {
            return;
        }
        if (f.D(baseChallenge.token)) {
            throw new IllegalStateException();
        }
        // Only MiddleBaseState challenges need a main action, and its id must pass the same check
        // as the token.
        if (baseChallenge instanceof MiddleBaseState) {
            validateComponent(((MiddleBaseState) baseChallenge).getMainAction());
        }
    }

    public final void validateComponent(OUComponent oUComponent) {
        if (oUComponent == null || f.D(oUComponent.id)) {
            throw new IllegalStateException();
        }
    }

    /**
     * Each server error becomes a ComponentError for its component with the action
     * "show_error_component" and the reason stored in callbackUrl; with no challenge or no errors
     * an empty array is still posted, replacing earlier results.
     */
    public final void publishErrors() {
        ArrayList arrayList = new ArrayList();
        BaseChallenge challenge = this.challenge;
        if (challenge != null && challenge.errors != null) {
            Iterator it = this.challenge.errors.iterator();
            while (it.hasNext()) {
                ChallengeError2 error = (ChallengeError2) it.next();
                PVValidationCodeData pVValidationCodeData = new PVValidationCodeData(error.componentId, "show_error_component");
                pVValidationCodeData.callbackUrl = error.reason;
                arrayList.add(new ComponentError(pVValidationCodeData));
            }
        }
        postValidations((ComponentError[]) arrayList.toArray(new ComponentError[0]));
    }

    public void resubmit() {
        // Republishes before clearing submitted; with no challenge it does neither.
        if (challenge != null) {
            publishChallenge();
            submitted = false;
        }
    }

    public final boolean hasNoChallenge() {
        return this.challenge == null;
    }

    /**
     * Posts the handler's results to validationResults as a side effect and returns only its
     * overall valid flag.
     */
    public final boolean validateFields(List list) {
        ValidationOutcome validate = this.validationHandler.validate(list);
        postValidations(validate.results);
        return validate.valid;
    }

    public final OUChallenge parseChallenge(ChallengeResponse challengeResponse) {
        try {
            // Serialises challenge.unifiedOnboarding back to JSON and parses it as getModelClass,
            // so each subclass chooses its DTO type there.
            return (OUChallenge) GsonParser.getInstance().fromJson(challengeResponse.challenge.unifiedOnboarding.toString(), getModelClass());
        } catch (JsonSyntaxException | NullPointerException e) {
            String type = challengeResponse != null ? challengeResponse.challenge.getType() : "UNKNOWN";
            CrashTracker.notifyException(new TrackableException(String.format("Couldn't map challenge response to type %s", type), e));
            return null;
        }
    }

    /**
     * Null input gives an empty list; each OUError keeps its reason and target component id, in
     * order.
     */
    public final List mapErrors(Iterable iterable) {
        ArrayList arrayList = new ArrayList();
        if (iterable != null) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                OUError oUError = (OUError) it.next();
                arrayList.add(new ChallengeError2(oUError.reason, oUError.toComponentId));
            }
        }
        return arrayList;
    }

    /**
     * Sends only events the filter accepts and whose platform is "melidata"; all others are
     * dropped without notice.
     */
    public final void track(TrackingEvent2 trackingEvent) {
        EventFilter eventFilter = this.trackingFilter;
        if (eventFilter.accept(trackingEvent)) {
            TrackingEventBuilder trackingEventBuilder = this.trackingData;
            trackingEventBuilder.getClass();
            if ("melidata".equals(trackingEvent.platform)) {
                TrackingHistory history = (TrackingHistory) trackingEventBuilder.payload;
                // The event's own data map is used and written to when present, so the keys below
                // also end up in the caller's map.
                Map map = trackingEvent.data;
                if (map == null) {
                    map = new HashMap();
                }
                // The builder's fields are stored under other names: path as session_id, platform
                // as session_id_from, section as challenge_id, event as challenge_type, action as
                // from.
                map.put("session_id", trackingEventBuilder.path);
                map.put("session_id_from", trackingEventBuilder.platform);
                map.put("challenge_id", trackingEventBuilder.section);
                map.put("challenge_type", trackingEventBuilder.event);
                map.put("from", trackingEventBuilder.action);
                StringBuilder sb = new StringBuilder();
                sb.append("/unified_onboarding/challenge");
                // The section is appended with no separator: section "_x" yields
                // "/unified_onboarding/challenge_x".
                if (!f.D(trackingEvent.section)) {
                    sb.append(trackingEvent.section);
                }
                String sb2 = sb.toString();
                String str = trackingEvent.path;
                // z starts true when f.D returns false for the builder's section.
                boolean z = !f.D(trackingEventBuilder.section);
                // Events outside the challenge itself also need a component id
                if (!"challenge".equals(trackingEvent.event)) {
                    Object obj = map.get("component_id");
                    // A missing component_id key is checked as an empty string.
                    boolean z2 = !f.D(obj == null ? "" : obj.toString());
                    // Same as z && z2.
                    z = !z || !z2 ? false : true;
                }
                history.getClass();
                // Sends only when z holds and f.D returns false for the built path.
                if (z && z && !f.D(sb2)) {
                    TrackBuilder trackBuilder;
                    // An event whose path equals the VIEW track type is sent as a view, any other
                    // as an event, both with the merged data map.
                    if (TrackType.VIEW.toString().equals(str)) {
                        trackBuilder = Melidata2.trackView(sb2);
                    } else {
                        trackBuilder = Melidata2.trackEvent(sb2);
                    }
                    trackBuilder.withData(map);
                    trackBuilder.send();
                }
            }
        }
    }

    /**
     * Ignores null; otherwise replaces any entry already stored under the same id.
     */
    public final void registerOutput(OutputIdentifiable outputIdentifiable) {
        if (outputIdentifiable != null) {
            this.outputs.put(outputIdentifiable.getId(), outputIdentifiable);
        }
    }

    /**
     * setValue needs the main thread; each call replaces the previous array for observers.
     */
    public final void postValidations(ComponentError[] componentErrorArr) {
        this.validationResults.setValue(componentErrorArr);
    }
}
