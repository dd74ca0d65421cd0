/*
 * Declares the Retrofit endpoints of the registration flow as Kotlin suspend functions: each takes
 * a Continuation and returns Object, which is either the response body or the coroutine suspension
 * marker. Every call sends an X-Attestation-Token header. Creation and the valve check send no
 * registration id, while step update, resume and completion carry it in the x-registration-id
 * header.
 */
package com.quanerex.android.hub.data.service;

import com.quanerex.android.hub.data.model.NavigationLinks;
import com.quanerex.android.hub.data.model.RegistrationAttemptCreationBody;
import com.quanerex.android.hub.data.model.RegistrationAttemptResumeBody;
import com.quanerex.android.hub.data.model.RegistrationCompletionBody;
import com.quanerex.android.hub.data.model.RegistrationCompletionResponse;
import com.quanerex.android.hub.data.model.RegistrationCreationResponse;
import com.quanerex.android.hub.data.model.RegistrationResumeResponse;
import com.quanerex.android.hub.data.model.RegistrationUpdateStepBody;
import com.quanerex.android.hub.data.model.RegistrationUpdateStepResponse;
import com.quanerex.android.hub.data.model.RegistrationValveBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface RegistrationService {
    /**
     * encoded = true puts stepId into the path as given, without percent-encoding, so characters
     * such as '/' keep their meaning in the URL.
     */
    @PUT("registration/steps/{step_id}")
    Object updateStep(@Header("x-registration-id") String registrationId, @Path(encoded = true, value = "step_id") String stepId, @Header("X-Attestation-Token") String attestationToken, @Body RegistrationUpdateStepBody registrationUpdateStepBody, Continuation<? super RegistrationUpdateStepResponse> continuation);

    /**
     * Unlike the other calls, this one answers with NavigationLinks rather than a registration
     * response type.
     */
    @POST("registration/valve")
    Object validateValve(@Header("X-Attestation-Token") String attestationToken, @Body RegistrationValveBody registrationValveBody, Continuation<? super NavigationLinks> continuation);

    @POST("registration/resume")
    Object resumeRegistration(@Header("x-registration-id") String registrationId, @Header("X-Attestation-Token") String attestationToken, @Body RegistrationAttemptResumeBody registrationAttemptResumeBody, Continuation<? super RegistrationResumeResponse> continuation);

    @POST("registration")
    Object createRegistration(@Header("X-Attestation-Token") String attestationToken, @Body RegistrationAttemptCreationBody registrationAttemptCreationBody, Continuation<? super RegistrationCreationResponse> continuation);

    @POST("registration/completion")
    Object completeRegistration(@Header("x-registration-id") String registrationId, @Header("X-Attestation-Token") String attestationToken, @Body RegistrationCompletionBody registrationCompletionBody, Continuation<? super RegistrationCompletionResponse> continuation);
}
