/*
 * Runs one of four authentication jobs on an executor, chosen by taskType: 0 starts enrollment, 1
 * requests an application token, 2 pushes a device-profile update, and any other value saves a
 * credential. The owner and payload fields are cast differently for each type, so the creator must
 * pair them with the right type or run throws ClassCastException. Network answers come back as a
 * response whose a() text is parsed with SessionManager2.fromJson and whose b field picks the
 * success or failure path.
 */
package com.quanerex.android.authentication;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.quanerex.android.authentication.deviceprofile.DeviceProfileApplicationBlackList;
import com.quanerex.android.authentication.networking.AuthNetworkClient;
import com.quanerex.android.authentication_enrollment.data.model.builder.EnrollmentSessionBuilder;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

public final class AuthTask implements Runnable {
    /**
     * Selects the branch in run; negative values and values above 2 all reach the
     * credential-saving default.
     */
    public final int taskType;
    public final Object owner;
    public final Object payload;

    public AuthTask(Object owner, Object payload, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            // Owner is an AuthenticationManager and payload an EnrollmentSessionBuilder; both
            // callbacks keep this task so they can reach the manager, with type 0 taking the
            // success bytes and type 1 taking an EnrollmentError.
            case 0:
                ((AuthenticationManager)owner).enrollmentManager.enrollment(
                        (EnrollmentSessionBuilder)payload,
                        new EnrollmentCallback(this, 0),
                        new EnrollmentCallback(this, 1)
                );
                break;
            // Owner is an AuthenticationRequestManager and payload the caller's
            // ApplicationTokenCallback, which is stored as the manager's delegate before the
            // request starts.
            case 1:
                AuthenticationRequestManager authManager = (AuthenticationRequestManager)owner;
                authManager.delegate = (ApplicationTokenCallback)payload;
                ApplicationTokenNotifier tokenNotifier = ApplicationTokenNotifier.getInstance();
                String clientId = (String)authManager.clientId;
                String clientSecret = (String)authManager.clientSecret;
                Objects.requireNonNull(tokenNotifier);
                // SessionManager2.fetchAccessToken rejects an empty client id or secret before it
                // queues this task, so both reach the request body already checked.
                String requestBody = ApplicationToken.createRequestBody(clientId, clientSecret);
                try {
                    // Lets the IOException handler below compile.
                    if (false) {
                        throw (IOException) null;
                    }
                    byte[] bytes = requestBody.getBytes(Charset.forName("UTF-8"));
                    com.datadog.android.core.internal.persistence.file.batch.e response =
                            ((AuthNetworkClient)authManager.networkClient).requestToken(bytes);
                    // The body is parsed before b is checked, so a NullPointerException raised
                    // while parsing reports UNKNOWN_ERROR whatever b holds.
                    ApplicationToken token = (ApplicationToken)SessionManager2.fromJson(
                            response.a(),
                            ApplicationToken.class
                    );
                    // Only a b value of exactly 200 counts as success; 201 and 500 alike report
                    // CONNECTION_ERROR.
                    if (response.b != 200) {
                        tokenNotifier.notifyFailure(ApplicationTokenError.CONNECTION_ERROR);
                    } else {
                        tokenNotifier.notifySuccess(token);
                    }
                } catch (NetworkingException e) {
                    tokenNotifier.notifyFailure(ApplicationTokenError.CONNECTION_ERROR);
                } catch (NullPointerException | IOException e) {
                    com.bugsnag.android.d.t("Auth: Error executing POST request. Message: " + e.getMessage(), e);
                    tokenNotifier.notifyFailure(ApplicationTokenError.UNKNOWN_ERROR);
                }
                break;
            // Owner is an AuthenticationManager whose networkClient field holds an
            // AuthenticationRequestManager, and payload is the device profile id used to build the
            // target URL.
            case 2:
                AuthenticationRequestManager networkClient = ((AuthenticationManager)owner).networkClient;
                String deviceProfileId = (String)payload;
                com.facebook.cache.common.e profileStore = (com.facebook.cache.common.e)networkClient.cache;
                String currentClientId = (String)networkClient.clientId;
                Objects.requireNonNull(profileStore);
                boolean shouldUpdate = false;
                
                // shouldUpdate turns true at the first entry whose client id is not equal to the
                // current one; with entries A and B and current id A, entry B differs so the
                // request runs, and an empty list sends nothing.
                DeviceProfileApplicationBlackList[] blacklist = DeviceProfileApplicationBlackList.values();
                for (DeviceProfileApplicationBlackList blacklistedItem : blacklist) {
                    if (!LandingUtils.areEqual(currentClientId, blacklistedItem.getClientId())) {
                        shouldUpdate = true;
                        break;
                    }
                }
                
                if (shouldUpdate) {
                    try {
                        // Lets the IOException handler below compile.
                        if (false) {
                            throw (IOException) null;
                        }
                        String jsonBody = networkClient.buildDeviceProfileJson();
                        byte[] body = jsonBody.getBytes(Charset.forName("UTF-8"));
                        
                        String url = networkClient.buildAuthenticationUrl(deviceProfileId);
                        com.datadog.android.core.internal.persistence.file.batch.e response =
                                ((AuthNetworkClient)networkClient.networkClient).postJsonTo(url, body);
                        
                        AuthenticationResponse authResponse = (AuthenticationResponse)SessionManager2.fromJson(
                                response.a(), 
                                AuthenticationResponse.class
                        );
                        
                        // Only 200 stores the parsed profile; any other b value, a
                        // NetworkingException, or a NullPointerException or IOException only
                        // refreshes the timestamp, the last two after being reported to
                        // CrashTracker.
                        if (response.b != 200) {
                            networkClient.updateTimestamp();
                        } else {
                            networkClient.updateDeviceProfile(authResponse);
                        }
                    } catch (NetworkingException e) {
                        networkClient.updateTimestamp();
                    } catch (NullPointerException | IOException e) {
                        String errorMsg = "Auth: Error executing PUT to update deviceProfileId. Message: " + e.getMessage();
                        CrashTracker.trackException(new TrackableException(errorMsg, e));
                        networkClient.updateTimestamp();
                    }
                }
                break;
            // Owner is an AuthenticationManager whose applicationWrapper saves the credential, and
            // payload is an AuthenticationCredential; a null payload fails the parameter check.
            default:
                CredentialManager saver = ((AuthenticationManager)owner).applicationWrapper;
                AuthenticationCredential credential = (AuthenticationCredential)payload;
                Objects.requireNonNull(saver);
                LandingUtils.checkParameterNotNull(credential, "authenticationCredential");
                // The options force the save dialog to show, and the credential is built from the
                // payload's id and password.
                CredentialsOptions options = new CredentialsOptions.Builder()
                        .forceEnableSaveDialog()
                        .build();
                Credential mutableCredential = new Credential.Builder(credential.id)
                        .setPassword(credential.password)
                        .build();
                LandingUtils.checkNotNullValue(mutableCredential,
                        "Builder(authenticationCr\u2026ord)\n            .build()");
                // Completion of the save is handled by a new CredentialSaveListener.
                saver.storeCredential(options, mutableCredential)
                        .addOnCompleteListener(new CredentialSaveListener());
                break;
        }
    }
}
