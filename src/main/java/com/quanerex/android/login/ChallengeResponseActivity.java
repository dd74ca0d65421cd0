/*
 * Base activity for one step of a login challenge. It takes the challenge JSON from saved state or
 * from the launching intent, parses it with Gson, and derives the title, subtitle and a tracker
 * from it. Lifecycle hooks register with LoginFlowManager on create, report to it on destroy, and
 * track the challenge on each resume. A failed load or a login error goes to showError, which
 * starts ErrorActivity in a new task; subclasses supply the screen name, tracking properties and
 * flow type.
 */
package com.quanerex.android.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.login.activities.LoginAbstractActivity;
import com.quanerex.android.login.api.LoginExceptionCode;
import com.quanerex.android.login.api.LoginRequestException;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.error.ErrorActivity;
import com.quanerex.android.login.error.ErrorConfigBuilder;
import com.quanerex.android.login.error.LoginErrorEvent;
import com.quanerex.android.login.tracker.LoginTracker;
import com.quanerex.android.melidata.behaviour.TrackerFactory;

import java.util.Map;

import de.greenrobot.event.EventBus;

public abstract class ChallengeResponseActivity extends LoginAbstractActivity implements ContentLoader {
    /**
     * Null until loadChallenge parses a non-empty response; onResume, onSaveInstanceState and
     * showError check for null, hasError does not.
     */
    public ChallengeResponseResource challengeResponse;
    public final TrackerFactory behaviour = new TrackerFactory(26);
    /**
     * When false, onBackPressed swallows the back press; onCreate resets it to true after loading.
     */
    public boolean backEnabled = true;
    /**
     * Set from challengeResponse.isTransactional() in loadChallenge, so it stays null when no
     * challenge was loaded.
     */
    public LoginTracker trackerHelper;

    public void loadChallenge(Bundle state) {
        // Saved state wins over the intent, so a recreated activity reloads the challenge it saved
        // in onSaveInstanceState rather than the one it was first started with.
        String response = state != null && state.containsKey("response") ?
                state.getString("response") : getIntent().getStringExtra("response");
        if (!TextUtils.isEmpty(response)) {
            challengeResponse = parseResponse(response);
            // The subtitle changes only when embedded, login and trackingId are all non-null;
            // otherwise the inherited subtitleText stays as it was.
            Boolean hasTrackingId = Boolean.valueOf(challengeResponse.embedded != null &&
                    challengeResponse.embedded.login != null &&
                    challengeResponse.embedded.login.trackingId != null);
            if (hasTrackingId) {
                subtitleText = challengeResponse.embedded.login.trackingId;
            }
            titleText = challengeResponse.type;
            trackerHelper = behaviour.createTracker(challengeResponse.isTransactional());
            return;
        }
        // Reached only for a null or empty response; challengeResponse then stays null and the
        // error screen is started.
        showError(new LoginRequestException(LoginExceptionCode.RESOURCE_NOT_FOUND));
    }

    public abstract boolean isTransactionalFlow();

    public final ChallengeResponseResource parseResponse(String responseRaw) {
        GsonParser gson = GsonParser.getInstance();
        return (ChallengeResponseResource) gson.fromJson(responseRaw, ChallengeResponseResource.class);
    }

    @Override
    public void onBackPressed() {
        if (backEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading runs before registration, so the flow manager gets an activity whose challenge
        // or error has already been set.
        loadChallenge(savedInstanceState);
        backEnabled = true;
        LoginFlowManager.getInstance().registerActivity(this);
    }

    @Override
    public void onDestroy() {
        // isFinishing separates a real finish, reported as destroyed, from a destroy for
        // recreation, where the activity is only removed from the flow manager.
        if (isFinishing()) {
            LoginFlowManager.getInstance().onActivityDestroyed(this);
        } else {
            LoginFlowManager.getInstance().removeActivity(this);
        }
        // Unregisters only when registered, so a LoginCatastrophicEvent posted later cannot reach
        // this destroyed instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void onEvent(LoginErrorEvent.LoginCatastrophicEvent event) {
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Map<String, String> trackProperties = getTrackingProperties();
        // Both stay null when loading failed, so nothing is tracked on that path.
        if (trackerHelper != null && challengeResponse != null) {
            trackerHelper.trackChallenge(challengeResponse, trackProperties);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        GsonParser gson = GsonParser.getInstance();
        // Written under "response", which is the key loadChallenge checks first, only when a
        // challenge was loaded.
        if (challengeResponse != null) {
            String json = gson.toJson(challengeResponse);
            outState.putString("response", json);
        }
        super.onSaveInstanceState(outState);
    }

    public final void showError(LoginRequestException error) {
        ErrorConfigBuilder configBuilder = new ErrorConfigBuilder();
        configBuilder.setClassName(getLocalClassName());
        configBuilder.exception = error;
        Bundle extras = new Bundle();
        extras.putSerializable("error_config", configBuilder.build());
        // Started from the Application context, which needs FLAG_ACTIVITY_NEW_TASK; the error
        // screen therefore runs outside this activity's task.
        Intent intent = new Intent(getApplication(), ErrorActivity.class);
        intent.putExtras(extras);
        // Only transactional challenges add the authentication id extra.
        if (challengeResponse != null && challengeResponse.isTransactional()) {
            ChallengeResponseResource response = challengeResponse;
            intent.putExtra("authentication_id", response.getAutenticationId());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
    }

    public abstract String getScreenName();

    public abstract Map<String, String> getTrackingProperties();

    @Override
    public void onAttemptStart() {
        showContent();
    }

    @Override
    public void onLoginError(LoginRequestException error) {
        showError(error);
    }

    /**
     * Requires a loaded challenge, since challengeResponse is dereferenced without a null check.
     */
    public final boolean hasError(String fieldName) {
        return challengeResponse.hasErrorFor(fieldName);
    }
}
