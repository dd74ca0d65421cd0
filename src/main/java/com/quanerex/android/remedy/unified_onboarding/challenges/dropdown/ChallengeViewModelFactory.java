/*
 * Builds the view model for one onboarding challenge screen from a ChallengeResponse, choosing the
 * kind by the type number given at construction rather than by the requested class. Every branch
 * of create reads the same token and tracking keys from the response's unifiedOnboarding data.
 * Each branch then makes a fresh map shared by a new ValidationHandler and the view model. It also
 * wires in a PortableWidgetJsonAdapter built from the token, a TrackingEventBuilder with its own
 * new TrackingHistory and a screen tag, and a new ChallengeEventFilter. The factory holds no state
 * beyond its two final fields, so each create call yields entirely new collaborators.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.dropdown;

import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingHistory;
import androidx.camera.core.processing.i;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.quanerex.android.remedy.unified_onboarding.tracking.ChallengeEventFilter;
import com.quanerex.android.portable_widget.data.remote.PortableWidgetJsonAdapter;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.challenges.logo.LogoViewModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.options.OptionsViewModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.review.ReviewViewModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputViewModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.stores_selector.StoresSelectorViewModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.user_identification.UserIdentificationViewModel;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;
import com.quanerex.android.remedy.unified_onboarding.validations.handlers.ValidationHandler;

import java.util.HashMap;

// One factory for several challenge view models, selected by type
public final class ChallengeViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Selects the view model: 0 is searchable, 1 logo, 2 options, 3 review, 4 single input and 5
     * stores selector, while any other value gives user identification.
     */
    public final int type;
    /**
     * Passed unchanged to every view model and read for the token and tracking keys. create
     * dereferences its challenge data with no null checks, so a response lacking that data throws
     * a NullPointerException at the first key read.
     */
    public final ChallengeResponse response;

    /**
     * modelClass is never consulted, so the caller must pass the class that matches the type
     * number; SearchableFragment pairs 0 with SearchableViewModel.
     */
    @Override
    public final ViewModel create(Class modelClass) {
        // Each case returns directly, so no branch falls through to the next.
        switch (this.type) {
            case 0: {
                // One map per view model: the same instance goes to both the ValidationHandler and
                // the view model, so the two see the same entries.
                HashMap hashMap = new HashMap();
                // A missing token key yields an empty string rather than null, whereas the four
                // tracking keys below yield null when missing. Each key is looked up twice, once
                // for the check and once for the value.
                String token = this.response.challenge.unifiedOnboarding.get("token") != null
                        ? this.response.challenge.unifiedOnboarding.get("token").getAsString() : "";
                // The builder below takes its arguments in a different order from these reads:
                // track id, initiative, tag, session id, then session id from.
                String sessionId = this.response.challenge.unifiedOnboarding.get("track_session_id") == null ? null
                        : this.response.challenge.unifiedOnboarding.get("track_session_id").getAsString();
                String trackId = this.response.challenge.unifiedOnboarding.get("track_id") == null ? null
                        : this.response.challenge.unifiedOnboarding.get("track_id").getAsString();
                String initiative = this.response.challenge.unifiedOnboarding.get("track_initiative") == null ? null
                        : this.response.challenge.unifiedOnboarding.get("track_initiative").getAsString();
                // This check tests != null first instead of == null, but the outcome matches the
                // reads above: null when the key is absent.
                String sessionIdFrom = this.response.challenge.unifiedOnboarding.get("track_session_id_from") != null
                        ? this.response.challenge.unifiedOnboarding.get("track_session_id_from").getAsString() : null;
                // Example: data holding token and track_id but no track_session_id gives the
                // builder a track id, a null session id and the tag signle_dropdown, while the
                // adapter receives the token.
                return new SearchableViewModel(this.response, new ValidationHandler(hashMap), new PortableWidgetJsonAdapter(token),
                        new TrackingEventBuilder(new TrackingHistory(), trackId, initiative, "signle_dropdown", sessionId, sessionIdFrom),
                        new ChallengeEventFilter(), hashMap);
            }
            // Same construction as case 0, for the logo screen with the tag logo.
            case 1: {
                HashMap hashMap = new HashMap();
                String token = this.response.challenge.unifiedOnboarding.get("token") != null
                        ? this.response.challenge.unifiedOnboarding.get("token").getAsString() : "";
                String sessionId = this.response.challenge.unifiedOnboarding.get("track_session_id") == null ? null
                        : this.response.challenge.unifiedOnboarding.get("track_session_id").getAsString();
                String trackId = this.response.challenge.unifiedOnboarding.get("track_id") == null ? null
                        : this.response.challenge.unifiedOnboarding.get("track_id").getAsString();
                String initiative = this.response.challenge.unifiedOnboarding.get("track_initiative") == null ? null
                        : this.response.challenge.unifiedOnboarding.get("track_initiative").getAsString();
                String sessionIdFrom = this.response.challenge.unifiedOnboarding.get("track_session_id_from") != null
                        ? this.response.challenge.unifiedOnboarding.get("track_session_id_from").getAsString() : null;
                return new LogoViewModel(this.response, new ValidationHandler(hashMap), new PortableWidgetJsonAdapter(token),
                        new TrackingEventBuilder(new TrackingHistory(), trackId, initiative, "logo", sessionId, sessionIdFrom),
                        new ChallengeEventFilter(), hashMap);
            }
            // Same construction as case 0, for the options screen with the tag options.
            case 2: {
                HashMap hashMap = new HashMap();
                String token = this.response.challenge.unifiedOnboarding.get("token") != null
                        ? this.response.challenge.unifiedOnboarding.get("token").getAsString() : "";
                String sessionId = this.response.challenge.unifiedOnboarding.get("track_session_id") == null ? null
                        : this.response.challenge.unifiedOnboarding.get("track_session_id").getAsString();
                String trackId = this.response.challenge.unifiedOnboarding.get("track_id") == null ? null
                        : this.response.challenge.unifiedOnboarding.get("track_id").getAsString();
                String initiative = this.response.challenge.unifiedOnboarding.get("track_initiative") == null ? null
                        : this.response.challenge.unifiedOnboarding.get("track_initiative").getAsString();
                String sessionIdFrom = this.response.challenge.unifiedOnboarding.get("track_session_id_from") != null
                        ? this.response.challenge.unifiedOnboarding.get("track_session_id_from").getAsString() : null;
                return new OptionsViewModel(this.response, new ValidationHandler(hashMap), new PortableWidgetJsonAdapter(token),
                        new TrackingEventBuilder(new TrackingHistory(), trackId, initiative, "options", sessionId, sessionIdFrom),
                        new ChallengeEventFilter(), hashMap);
            }
            // Same construction as case 0, for the review screen with the tag review.
            case 3: {
                HashMap hashMap = new HashMap();
                String token = this.response.challenge.unifiedOnboarding.get("token") != null
                        ? this.response.challenge.unifiedOnboarding.get("token").getAsString() : "";
                String sessionId = this.response.challenge.unifiedOnboarding.get("track_session_id") == null ? null
                        : this.response.challenge.unifiedOnboarding.get("track_session_id").getAsString();
                String trackId = this.response.challenge.unifiedOnboarding.get("track_id") == null ? null
                        : this.response.challenge.unifiedOnboarding.get("track_id").getAsString();
                String initiative = this.response.challenge.unifiedOnboarding.get("track_initiative") == null ? null
                        : this.response.challenge.unifiedOnboarding.get("track_initiative").getAsString();
                String sessionIdFrom = this.response.challenge.unifiedOnboarding.get("track_session_id_from") != null
                        ? this.response.challenge.unifiedOnboarding.get("track_session_id_from").getAsString() : null;
                return new ReviewViewModel(this.response, new ValidationHandler(hashMap), new PortableWidgetJsonAdapter(token),
                        new TrackingEventBuilder(new TrackingHistory(), trackId, initiative, "review", sessionId, sessionIdFrom),
                        new ChallengeEventFilter(), hashMap);
            }
            // Same construction as case 0, for the single input screen with the tag single_input.
            case 4: {
                HashMap hashMap = new HashMap();
                String token = this.response.challenge.unifiedOnboarding.get("token") != null
                        ? this.response.challenge.unifiedOnboarding.get("token").getAsString() : "";
                String sessionId = this.response.challenge.unifiedOnboarding.get("track_session_id") == null ? null
                        : this.response.challenge.unifiedOnboarding.get("track_session_id").getAsString();
                String trackId = this.response.challenge.unifiedOnboarding.get("track_id") == null ? null
                        : this.response.challenge.unifiedOnboarding.get("track_id").getAsString();
                String initiative = this.response.challenge.unifiedOnboarding.get("track_initiative") == null ? null
                        : this.response.challenge.unifiedOnboarding.get("track_initiative").getAsString();
                String sessionIdFrom = this.response.challenge.unifiedOnboarding.get("track_session_id_from") != null
                        ? this.response.challenge.unifiedOnboarding.get("track_session_id_from").getAsString() : null;
                return new SingleInputViewModel(this.response, new ValidationHandler(hashMap), new PortableWidgetJsonAdapter(token),
                        new TrackingEventBuilder(new TrackingHistory(), trackId, initiative, "single_input", sessionId, sessionIdFrom),
                        new ChallengeEventFilter(), hashMap);
            }
            // Same construction as case 0, building a StoresSelectorViewModel.
            case 5: {
                HashMap hashMap = new HashMap();
                String token = this.response.challenge.unifiedOnboarding.get("token") != null
                        ? this.response.challenge.unifiedOnboarding.get("token").getAsString() : "";
                String sessionId = this.response.challenge.unifiedOnboarding.get("track_session_id") == null ? null
                        : this.response.challenge.unifiedOnboarding.get("track_session_id").getAsString();
                String trackId = this.response.challenge.unifiedOnboarding.get("track_id") == null ? null
                        : this.response.challenge.unifiedOnboarding.get("track_id").getAsString();
                String initiative = this.response.challenge.unifiedOnboarding.get("track_initiative") == null ? null
                        : this.response.challenge.unifiedOnboarding.get("track_initiative").getAsString();
                String sessionIdFrom = this.response.challenge.unifiedOnboarding.get("track_session_id_from") != null
                        ? this.response.challenge.unifiedOnboarding.get("track_session_id_from").getAsString() : null;
                return new StoresSelectorViewModel(this.response, new ValidationHandler(hashMap), new PortableWidgetJsonAdapter(token),
                        new TrackingEventBuilder(new TrackingHistory(), trackId, initiative, "single_input", sessionId, sessionIdFrom),
                        new ChallengeEventFilter(), hashMap);
            }
            // Any type outside 0 to 5, including a negative one, lands here and builds a
            // UserIdentificationViewModel tagged user_identification.
            default: {
                HashMap hashMap = new HashMap();
                String token = this.response.challenge.unifiedOnboarding.get("token") != null
                        ? this.response.challenge.unifiedOnboarding.get("token").getAsString() : "";
                String sessionId = this.response.challenge.unifiedOnboarding.get("track_session_id") == null ? null
                        : this.response.challenge.unifiedOnboarding.get("track_session_id").getAsString();
                String trackId = this.response.challenge.unifiedOnboarding.get("track_id") == null ? null
                        : this.response.challenge.unifiedOnboarding.get("track_id").getAsString();
                String initiative = this.response.challenge.unifiedOnboarding.get("track_initiative") == null ? null
                        : this.response.challenge.unifiedOnboarding.get("track_initiative").getAsString();
                String sessionIdFrom = this.response.challenge.unifiedOnboarding.get("track_session_id_from") != null
                        ? this.response.challenge.unifiedOnboarding.get("track_session_id_from").getAsString() : null;
                // The identification view model gets the same response and kinds of collaborators
                // as every other branch; only the class and the tag differ.
                return new UserIdentificationViewModel(this.response, new ValidationHandler(hashMap), new PortableWidgetJsonAdapter(token),
                        new TrackingEventBuilder(new TrackingHistory(), trackId, initiative, "user_identification", sessionId, sessionIdFrom),
                        new ChallengeEventFilter(), hashMap);
            }
        }
    }

    /**
     * Every branch makes the same call with this factory, the class and the extras, so the type
     * number selects nothing on this path.
     */
    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        switch (this.type) {
            case 0:
                return i.a(this, modelClass, extras);
            case 1:
                return i.a(this, modelClass, extras);
            case 2:
                return i.a(this, modelClass, extras);
            case 3:
                return i.a(this, modelClass, extras);
            case 4:
                return i.a(this, modelClass, extras);
            case 5:
                return i.a(this, modelClass, extras);
            default:
                return i.a(this, modelClass, extras);
        }
    }

    /**
     * The arguments come response first and type second, the reverse of the field order. The type
     * is not range-checked, since create sends any unknown value to its default branch.
     */
    public ChallengeViewModelFactory(ChallengeResponse challengeResponse, int i) {
        this.type = i;
        this.response = challengeResponse;
    }
}
