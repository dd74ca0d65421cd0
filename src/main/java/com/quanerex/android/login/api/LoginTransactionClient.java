/*
 * Sends login transaction requests and turns their outcomes into calls on LoginFlowManager.
 * updateTransaction stamps an attestation and POSTs a new transaction, while sendChallengeResponse
 * PUTs a challenge answer. Responses arrive through the event bus at the @Subscribe handlers,
 * which validate the next step and pass it on. Failures are mapped to LoginExceptionCode values by
 * handleRequestFailure and handleHttpError and reported through publishError. The constructor
 * registers the instance with the bus, so handlers only fire for clients that have been
 * constructed.
 */
package com.quanerex.android.login.api;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.login.LoginFlowManager;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.api.data.LoginTransactionResource;
import com.quanerex.android.login.api.data.RequestContextResource;
import com.quanerex.android.login.event.LoginLoadingEvent;
import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;
import com.quanerex.android.restclient.adapter.bus.EventBus;
import com.quanerex.android.restclient.adapter.bus.annotation.Subscribe;
import com.quanerex.android.restclient.adapter.bus.entity.PendingRequest;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;
import com.quanerex.android.restclient.adapter.bus.tag.RequesterId;
import com.quanerex.android.restclient.converter.ResponseConverterFactory;
import com.quanerex.android.security.attestation.SafetynetService;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Response;



public final class LoginTransactionClient {
    public final LoginApi api;
    /**
     * Holds the latest request; it is cleared only on interruption or IO failure.
     */
    public PendingRequest pendingRequest;

    public LoginTransactionClient() {
        RestClientBuilder up = RestClient.builder("https://login-mobile.example/login/");
        up.addConverterFactory(ResponseConverterFactory.createGson());
        this.api = (LoginApi) up.create(LoginApi.class);
        EventBus instance = EventBus.instance;
        // Registration is what routes responses for identifiers 5853 and 5854 to the handlers
        // below.
        EventBus.register(this, RequesterId.standard());
    }

    /**
     * Overwrites the attestation on every response with the same value; it requires a non-null
     * responses list and a non-null context on each response.
     */
    public static void attachAttestation(String str, ChallengeResponseResource challengeResponseResource) {
        for (ChallengeResponseResource.Response response : challengeResponseResource.responses) {
            response.context.attestation = new RequestContextResource.Attestation(str);
        }
    }

    /**
     * Builds a reduced copy of the transaction with context, navigation, token, trackingId and
     * only the user from embedded. The copy is nested under the next step's embedded.login. The
     * next step object is changed in place, and its previous embedded is discarded.
     */
    public final ChallengeResponseResource extractNextStep(LoginTransactionResource loginTransactionResource) {
        LoginTransactionResource loginTransactionResource2 = new LoginTransactionResource();
        loginTransactionResource2.context = loginTransactionResource.context;
        loginTransactionResource2.navigation = loginTransactionResource.navigation;
        loginTransactionResource2.token = loginTransactionResource.token;
        loginTransactionResource2.trackingId = loginTransactionResource.trackingId;
        loginTransactionResource2.embedded = new LoginTransactionResource.Embedded();
        LoginTransactionResource.Embedded embedded = loginTransactionResource2.embedded;
        LoginTransactionResource.Embedded embedded2 = loginTransactionResource.embedded;
        embedded.user = embedded2.user;
        ChallengeResponseResource challengeResponseResource = embedded2.next;
        challengeResponseResource.embedded = new ChallengeResponseResource.Embedded();
        challengeResponseResource.embedded.login = loginTransactionResource2;
        return challengeResponseResource;
    }

    public final void failWithCode(LoginExceptionCode loginExceptionCode) {
        publishError(new LoginRequestException(loginExceptionCode));
    }

    public final void failWithMessage(LoginExceptionCode loginExceptionCode, String str) {
        publishError(new LoginRequestException(loginExceptionCode, str));
    }

    /**
     * Maps a non-5xx HTTP error. A 404 on an update gives RESOURCE_NOT_FOUND, 409 with a body is
     * treated as a possible next step, 400 gives BAD_REQUEST, 429 gives RATE_LIMIT_SERVER_ERROR,
     * and anything else gives INVALID_SERVER_RESPONSE. Example: a 404 on create, or a 409 with an
     * empty body, ends as INVALID_SERVER_RESPONSE.
     */
    public final void handleHttpError(String str, Response response) {
        int code = response.code();
        String readBody = readBody(response);
        if ("msl_update_transaction_request".equals(str) && code == 404) {
            failWithMessage(LoginExceptionCode.RESOURCE_NOT_FOUND, readBody);
        } else if (code != 409 || TextUtils.isEmpty(readBody)) {
            // Reached for every code except a 409 with a body, and a 404 on update.
            if (code == 400) {
                failWithMessage(LoginExceptionCode.BAD_REQUEST, readBody);
            } else if (code == 429) {
                failWithMessage(LoginExceptionCode.RATE_LIMIT_SERVER_ERROR, readBody);
            } else {
                failWithMessage(LoginExceptionCode.INVALID_SERVER_RESPONSE, readBody);
            }
        } else {
            // Any failure here is reported as CONFLICT: a parse error, a missing embedded, or a
            // step rejected by validateNextStep.
            try {
                ChallengeResponseResource challengeResponseResource = (ChallengeResponseResource) GsonParser.getInstance().fromJson(readBody, ChallengeResponseResource.class);
                ChallengeResponseResource.Embedded embedded = challengeResponseResource.embedded;
                ChallengeResponseResource challengeResponseResource2 = challengeResponseResource;
                ChallengeResponseResource challengeResponseResource3;
                // Uses embedded.next when present; if embedded exists without next, the parsed
                // body itself is taken as the step.
                if (embedded != null && (challengeResponseResource3 = embedded.next) != null) {
                    challengeResponseResource2 = challengeResponseResource3;
                } else if (embedded == null) {
                    throw new LoginRequestException(LoginExceptionCode.CONFLICT, readBody);
                }
                validateNextStep(challengeResponseResource2);
                LoginFlowManager.getInstance().handleChallengeResponse(challengeResponseResource2);
            } catch (Throwable unused) {
                // The thrown CONFLICT from above ends here as well, so every path in this branch
                // reports the raw body.
                failWithMessage(LoginExceptionCode.CONFLICT, readBody);
            }
        }
    }

    /**
     * An interruption clears the request without reporting anything. An IOException reports
     * NETWORK, and a missing response reports UNKNOWN_SERVER_ERROR. Codes below 500 go to
     * handleHttpError, 500 to 599 give INTERNAL_SERVER_ERROR, and higher codes give
     * UNHANDLED_SERVER_ERROR.
     */
    public final void handleRequestFailure(RequestException requestException, String str) {
        if (requestException.getCause() instanceof InterruptedException) {
            this.pendingRequest = null;
        } else if (requestException.getCause() instanceof IOException) {
            this.pendingRequest = null;
            failWithCode(LoginExceptionCode.NETWORK);
        } else if (requestException.getResponse() == null) {
            failWithCode(LoginExceptionCode.UNKNOWN_SERVER_ERROR);
        } else {
            int code = requestException.getResponse().code();
            Response response = requestException.getResponse();
            // The try-with-resources closes the response after its body has been read.
            if (code < 500) {
                try (Response response2 = requestException.getResponse()) {
                    if (response2 == null) {
                        failWithCode(LoginExceptionCode.SERVER_EMPTY_RESPONSE);
                    } else {
                        handleHttpError(str, response2);
                    }
                }
            } else if (code <= 599) {
                // Example: a 503 reports INTERNAL_SERVER_ERROR with the body text.
                failWithMessage(LoginExceptionCode.INTERNAL_SERVER_ERROR, readBody(response));
            } else {
                failWithMessage(LoginExceptionCode.UNHANDLED_SERVER_ERROR, readBody(response));
            }
        }
    }

    /**
     * Returns false for a null application, a missing connectivity service, or no active network
     * that is connected or connecting.
     */
    public final boolean isNetworkAvailable(Application application) {
        if (application != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Other throwables are wrapped as MULTI_STEP_API_EXCEPTION with their message, so the flow
     * manager only ever receives LoginRequestException.
     */
    public final void publishError(Throwable th) {
        if (th instanceof LoginRequestException) {
            LoginFlowManager.getInstance().handleLoginError((LoginRequestException) th);
        } else {
            LoginFlowManager.getInstance().handleLoginError(new LoginRequestException(LoginExceptionCode.MULTI_STEP_API_EXCEPTION, th.getMessage()));
        }
    }

    /**
     * Reading consumes the OkHttp body, so it can be read once per response; a missing body or a
     * read error yields "".
     */
    public final String readBody(Response response) {
        if (response.body() != null) {
            try {
                return response.body().string();
            } catch (IOException unused) {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Static so that AttestationCallbackImpl can call it; str is the transaction path, and the
     * result arrives at the 5854 handlers.
     */
    public static void sendChallengeResponse(LoginTransactionClient loginTransactionClient, Application application, String str, ChallengeResponseResource challengeResponseResource) {
        if (loginTransactionClient.isNetworkAvailable(application)) {
            loginTransactionClient.pendingRequest = loginTransactionClient.api.updateTransaction(str, challengeResponseResource);
        } else {
            loginTransactionClient.failWithCode(LoginExceptionCode.NETWORK);
        }
    }

    /**
     * A step whose type is null or "" is rejected with SERVER_NO_NEXT_STEP; a null step throws
     * NullPointerException instead.
     */
    public final void validateNextStep(ChallengeResponseResource challengeResponseResource) throws LoginRequestException {
        if (TextUtils.isEmpty(challengeResponseResource.type)) {
            throw new LoginRequestException(LoginExceptionCode.SERVER_NO_NEXT_STEP);
        }
    }

    /**
     * Both create handlers share identifier 5853; the parameter type decides whether a failure or
     * a response is delivered.
     */
    @Subscribe(identifier = 5853)
    public void onCreateLoginTransactionFailure(RequestException requestException) {
        handleRequestFailure(requestException, "msl_create_transaction_request");
    }

    /**
     * Success requires a 2xx response, a body, and embedded.next. Each missing part throws
     * SERVER_NO_NEXT_STEP, and every throw in this method is passed to publishError.
     */
    @Subscribe(identifier = 5853)
    public void onCreateLoginTransactionSuccess(retrofit2.Response<LoginTransactionResource> q0Var) {
        try {
            if (q0Var.isSuccessful()) {
                Object obj = q0Var.body();
                if (obj != null) {
                    LoginTransactionResource loginTransactionResource = (LoginTransactionResource) obj;
                    if (loginTransactionResource != null) {
                        LoginTransactionResource.Embedded embedded = loginTransactionResource.embedded;
                        if (embedded != null && embedded.next != null) {
                            ChallengeResponseResource extractNextStep = extractNextStep(loginTransactionResource);
                            validateNextStep(extractNextStep);
                            // Checked after extractNextStep has copied the trackingId into the
                            // nested login.
                            if (TextUtils.isEmpty(extractNextStep.embedded.login.trackingId)) {
                                failWithCode(LoginExceptionCode.ON_CREATE_EMPTY_TRACKING_ID_ERROR);
                                return;
                            }
                            Objects.requireNonNull(LoginFlowManager.getInstance());
                            // The loading event is posted on the separate greenrobot bus before
                            // the flow manager handles the step.
                            LoginLoadingEvent loginLoadingEvent = new LoginLoadingEvent("login_success");
                            de.greenrobot.event.EventBus.getDefault().post(loginLoadingEvent);
                            LoginFlowManager.getInstance().handleChallengeResponse(extractNextStep);
                            return;
                        }
                    }
                    throw new LoginRequestException(LoginExceptionCode.SERVER_NO_NEXT_STEP);
                }
            }
            throw new LoginRequestException(LoginExceptionCode.SERVER_NO_NEXT_STEP);
        } catch (Throwable th) {
            publishError(th);
        }
    }

    @Subscribe(identifier = 5854)
    public void onUpdateTransactionFailure(RequestException requestException) {
        handleRequestFailure(requestException, "msl_update_transaction_request");
    }

    /**
     * The next step is read from body.embedded.next. A body without embedded throws
     * NullPointerException, which publishError reports as MULTI_STEP_API_EXCEPTION.
     */
    @Subscribe(identifier = 5854)
    public void onUpdateTransactionSuccess(retrofit2.Response<ChallengeResponseResource> q0Var) {
        try {
            if (q0Var.isSuccessful()) {
                Object obj = q0Var.body();
                if (obj != null) {
                    validateNextStep(((ChallengeResponseResource) obj).embedded.next);
                    LoginFlowManager.getInstance().handleChallengeResponse(((ChallengeResponseResource) q0Var.body()).embedded.next);
                    return;
                }
            }
            // A non-2xx response or a null body ends here.
            failWithCode(LoginExceptionCode.UPDATE_TRANSACTION_ERROR);
        } catch (Throwable th) {
            publishError(th);
        }
    }

    /**
     * Creates a transaction, despite its name. It first gets an attestation signature using the
     * application context; a null application or an empty signature falls back to
     * "attestation_empty".
     */
    public final void updateTransaction(Application application, LoginTransactionResource loginTransactionResource) {
        String str;
        if (application == null || application.getApplicationContext() == null) {
            str = null;
        } else {
            str = SafetynetService.getInstance().retrieveAttestationSignature(application.getApplicationContext());
        }
        if (TextUtils.isEmpty(str)) {
            str = "attestation_empty";
        }
        // Mutates the caller's resource, so its context must be non-null.
        loginTransactionResource.context.attestation = new RequestContextResource.Attestation(str);
        // The network check comes after the attestation is set, so an offline call still leaves
        // the attestation on the resource.
        if (isNetworkAvailable(application)) {
            this.pendingRequest = this.api.createTransaction(loginTransactionResource);
        } else {
            failWithCode(LoginExceptionCode.NETWORK);
        }
    }
}
