/*
 * Resolves a challenge that arrives as a deep-link URI. Its query parameters are read into a map,
 * and the challenge code, tracking id and href are taken out as required values. The remaining
 * parameters become the answer data of one challenge response. A "_restart" parameter makes the
 * handler build fresh navigation and hand the resource to LoginRedirectHandler instead of
 * answering. Otherwise it may dispatch a face-auth event and then submits through the inherited
 * submitChallenge. The parsed values live in instance fields, so each call overwrites those left
 * by the previous link.
 */
package com.quanerex.android.login;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.api.data.LoginTransactionResource;
import com.quanerex.android.login.screenlock.domain.usecase.ScreenLockDependencies;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.CameraOptionsHelper;

public final class ExternalChallengeHandler extends LoginResponseHelper {
    /**
     * These keys are removed from the map before it becomes answer data. "_restart" is not among
     * them.
     */
    public static final List consumedParams = com.facebook.appevents.integrity.a.v(new String[]{"href", "challenge_code",
            "registrationShown", "tracking_id", "close_callback"});

    public final Application application;

    public String challengeCode;
    public String trackingId;
    public String href;
    public String restartFlag;
    public final ScreenLockDependencies screenLockUseCase;

    public final void handleDeepLink(LoginInput loginInput) throws TrackableException {
        String input = loginInput.input;
        if (input != null) {
            Uri uri = Uri.parse(input);
            Map hashMap = new HashMap();
            if (uri != null) {
                // For a repeated parameter, getQueryParameter returns only the first value, so
                // later duplicates are dropped.
                for (String name : uri.getQueryParameterNames()) {
                    hashMap.put(name, uri.getQueryParameter(name));
                }
            }
            // Each of these must be present and non-empty. Otherwise a TrackableException ends the
            // call before any resource is built.
            this.challengeCode = getRequiredParam(hashMap, "challenge_code");
            this.trackingId = getRequiredParam(hashMap, "tracking_id");
            this.href = getRequiredParam(hashMap, "href");
            // This value is optional, but any value, even an empty one, is non-null and selects
            // the restart path below.
            this.restartFlag = (String) hashMap.get("_restart");
            for (String remove : (List<String>) consumedParams) {
                hashMap.remove(remove);
            }
            ChallengeResponseResource challengeResponseResource = new ChallengeResponseResource();
            ChallengeResponseResource.Embedded embedded = new ChallengeResponseResource.Embedded();
            embedded.login = new LoginTransactionResource();
            challengeResponseResource.embedded = embedded;
            ChallengeResponseResource.Response response = new ChallengeResponseResource.Response();
            response.code = this.challengeCode;
            LoginResponseHelper.applyResponseData(response, hashMap);
            challengeResponseResource.addResponse(response);
            challengeResponseResource.type = this.challengeCode;
            challengeResponseResource.embedded.login.trackingId = this.trackingId;
            if (this.href != null) {
                challengeResponseResource.link("self", this.href);
            }
            if (this.restartFlag != null) {
                // a restart rebuilds the navigation instead of resolving the challenge
                LoginTransactionResource login = challengeResponseResource.embedded.login;
                LoginTransactionResource.Navigation navigation = null;
                // A null client id makes requireNonNull throw. The NullPointerException is
                // reported to the crash tracker instead of propagating, and the login keeps a null
                // navigation.
                try {
                    String clientId = LoginEventBroadcaster.getInstance().clientId;
                    Objects.requireNonNull(clientId, "getInstance().clientId");
                    navigation = NavigationFactory.createNavigation(this.application, null, clientId, null, null, null, LoginFlowManager.getInstance().pendingPassword);
                } catch (NullPointerException e) {
                    CrashTracker.notifyException(new TrackableException("Login: invalid client id in ExternalChallengeResolver", e));
                }
                login.navigation = navigation;
                LoginRedirectHandler.applyRestartNavigation(challengeResponseResource, loginInput);
            } else {
                ScreenLockDependencies screenLockDependencies = this.screenLockUseCase;
                Application application = this.application;
                // Face validation counts as used only when some answer is non-empty. The main
                // response is checked first. The listed responses are scanned only if the main
                // answer is empty or missing, and a null or empty list counts as all empty.
                if (LandingUtils.equalsNullSafe(challengeResponseResource.type, "face_validation")) {
                    boolean allAnswersEmpty = false;
                    ChallengeResponseResource.Response mainResponse = challengeResponseResource.response;
                    boolean mainAnswerEmpty = mainResponse != null ? mainResponse.isAnswerEmpty() : true;
                    if (mainAnswerEmpty) {
                        List<ChallengeResponseResource.Response> responses = challengeResponseResource.responses;
                        boolean responsesEmpty = true;
                        if (responses != null && !responses.isEmpty()) {
                            for (ChallengeResponseResource.Response item : responses) {
                                if (!item.isAnswerEmpty()) {
                                    responsesEmpty = false;
                                    break;
                                }
                            }
                        }
                        allAnswersEmpty = responsesEmpty;
                    }

                    // The event also needs the "screenlock_faceauth_used_flag" check to pass; when
                    // both hold, the event is dispatched with its boolean set to true.
                    if (!allAnswersEmpty && screenLockDependencies.eventClient.isEnabled(application, "screenlock_faceauth_used_flag")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("screenlock_faceauth_used", true);
                        DispatcherRegistry.INSTANCE.dispatch("screenlock_faceauth_used", bundle);
                    }
                }
                // This runs for every non-restart challenge, whether or not it is face validation.
                submitChallenge(challengeResponseResource);
            }
        } else {
            // Input with no string is treated as an error, not ignored.
            throw new TrackableException("Login: Tried to resolve External Challenge from null Uri");
        }
    }

    /**
     * Returns the value of param from map. A missing or zero-length value throws a
     * TrackableException whose message names the parameter.
     */
    public final String getRequiredParam(Map map, String param) throws TrackableException {
        String parsedParam = (String) map.get(param);
        if (parsedParam != null) {
            boolean isBlank = parsedParam.length() == 0;
            if (!isBlank) {
                return parsedParam;
            }
        }
        throw new TrackableException(CameraOptionsHelper.concatThreeStrings("Login: Missing ", param, " query param in LoginExternalHandlerActivity deep link"));
    }

    public ExternalChallengeHandler(Application application) {
        this.screenLockUseCase = new ScreenLockDependencies();
        this.application = application;
    }
}
