/*
 * Drives the face-auth orchestrator activity from observed values. A creation success builds a
 * validation deep link that carries both callbacks and both transaction ids. That link is embedded
 * as callback_url in the liveness link, which is then opened. A validation success records the
 * login and returns the transaction code to the callback. Other outcomes either return to the
 * plain callback, finish silently for codes -1 and -2, or open FaceAuthErrorActivity with retry,
 * close and operation extras. Both result branches finish the activity.
 */
package com.quanerex.android.security_two_fa.faceauth.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.Observer;

import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.security.security_preferences.SecurityPreferencesManager;
import com.quanerex.android.security_two_fa.faceauth.domine.data.Result2;
import com.quanerex.android.security_two_fa.faceauth.domine.data.ResourceStatus;
import com.quanerex.android.security_two_fa.faceauth.domine.data.Success;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateResponse;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAError;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationResponse;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Observer type 0 shows the loading state, 1 handles the transaction creation result,
 * any other value handles the validation result.
 */
public final class FaceAuthOrchestratorObserver implements Observer<Object> {
    /**
     * Fixed at construction, so one instance handles one kind of value. The casts in onChanged
     * rely on it matching the source being observed.
     */
    public final int observerType;
    public final FaceAuthOrchestratorActivity activity;

    public FaceAuthOrchestratorObserver(FaceAuthOrchestratorActivity faceAuthOrchestratorActivity, int observerType) {
        this.observerType = observerType;
        this.activity = faceAuthOrchestratorActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.observerType) {
            case 0:
                FaceAuthOrchestratorActivity statusActivity = this.activity;
                ResourceStatus status = (ResourceStatus) obj;
                // Any status other than LOADING, such as success or error, hides the indicator.
                switch (status) {
                    case LOADING:
                        statusActivity.getBinding().progressIndicator.setVisibility(View.VISIBLE);
                        break;
                    default:
                        statusActivity.getBinding().progressIndicator.setVisibility(View.GONE);
                        break;
                }
                return;
            case 1:
                FaceAuthOrchestratorActivity creationActivity = this.activity;
                Result2 createResult = (Result2) obj;
                if (createResult instanceof Success) {
                    Context applicationContext = creationActivity.getApplicationContext();
                    // Assumes a successful creation result always carries an FACreateResponse in
                    // data5.
                    FACreateResponse fACreateResponse = (FACreateResponse) ((Success) createResult).data5;
                    String link = fACreateResponse.getLink();
                    String transactionId = fACreateResponse.getTransactionId();
                    creationActivity.shouldFinish = true;
                    String queryParameterValue = creationActivity.getQueryParameterValue("callback");
                    String closeCallback = creationActivity.getQueryParameterValue("close_callback");
                    // A missing close_callback becomes an empty string, so Uri.parse gets a
                    // non-null value and the appended parameter is empty.
                    String emptyCallback = new String();
                    if (closeCallback == null) {
                        closeCallback = emptyCallback;
                    }
                    Uri.Builder callbackBuilder = Uri.parse("meli://security_two_fa/face-auth/validation").buildUpon().appendQueryParameter("callback", Uri.parse(queryParameterValue).buildUpon().build().toString());
                    Uri.Builder closeCallbackBuilder = callbackBuilder.appendQueryParameter("close_callback", Uri.parse(closeCallback).buildUpon().build().toString());
                    // The new transaction id from the response goes under transaction_id. The
                    // incoming transaction_id is kept as msl_transaction_id, which the retry link
                    // in the validation branch reads back.
                    Uri.Builder transactionBuilder = closeCallbackBuilder.appendQueryParameter("transaction_id", transactionId);
                    transactionBuilder.appendQueryParameter("msl_transaction_id", creationActivity.getQueryParameterValue("transaction_id"));
                    Uri validationUri = transactionBuilder.build();
                    // The whole validation link becomes callback_url, so after liveness the flow
                    // returns to the validation path with these parameters.
                    Uri livenessUri = Uri.parse(link).buildUpon().appendQueryParameter("callback_url", validationUri.toString()).build();
                    creationActivity.startActivity(new SafeIntent(applicationContext, livenessUri));
                } else {
                    // Codes -1 and -2 skip the callback and only finish. A null error never
                    // matches, so it still opens the callback.
                    List skippedCodes = java.util.Arrays.asList(-1, -2);
                    FAError error = createResult.getError();
                    if (!CollectionsKt.contains(skippedCodes, error == null ? null : error.getCode())) {
                        Uri transactionUri = creationActivity.getCallbackUrl(null);
                        creationActivity.startActivity(new SafeIntent(creationActivity, transactionUri));
                    }
                }
                // Runs on every creation outcome, whether it succeeded or failed.
                creationActivity.finish();
                return;
            default:
                FaceAuthOrchestratorActivity validationActivity = this.activity;
                Result2 validationResult = (Result2) obj;
                if (validationResult instanceof Success) {
                    SecurityPreferencesManager securityPreferencesManager = SecurityPreferencesManager.instance;
                    // A null manager skips the marker, but the callback still opens.
                    if (securityPreferencesManager != null) {
                        securityPreferencesManager.markFacetecLoginUsed();
                    }
                    Context validationContext = validationActivity.getApplicationContext();
                    // Passes the validated transaction code to the callback, unlike the failure
                    // paths, which pass null.
                    Uri validatedUri = validationActivity.getCallbackUrl(((FAValidationResponse) ((Success) validationResult).data5).getTransactionCode());
                    validationActivity.startActivity(new SafeIntent(validationContext, validatedUri));
                } else {
                    // Code 0 returns straight to the callback with no transaction code and no
                    // error screen.
                    List directCallbackCodes = java.util.Collections.singletonList(0);
                    FAError validationError = validationResult.getError();
                    if (CollectionsKt.contains(directCallbackCodes, validationError == null ? null : validationError.getCode())) {
                        Context callbackContext = validationActivity.getApplicationContext();
                        Uri callbackUri = validationActivity.getCallbackUrl(null);
                        validationActivity.startActivity(new SafeIntent(callbackContext, callbackUri));
                    } else {
                        List skippedValidationCodes = java.util.Arrays.asList(-1, -2);
                        FAError skipError = validationResult.getError();
                        // The error screen opens only for a non-null error whose code is not -1 or
                        // -2. For example, code 5 shows it, while code -2 or a null error just
                        // finishes.
                        if (!CollectionsKt.contains(skippedValidationCodes, skipError == null ? null : skipError.getCode()) && validationResult.getError() != null) {
                            FAError shownError = validationResult.getError();
                            Intent intent = new Intent(validationActivity, (Class<?>) FaceAuthErrorActivity.class);
                            intent.putExtra("callback", validationActivity.getCallbackUrl(null));
                            intent.putExtra("error_code", shownError != null ? shownError.getCode() : null);
                            // Retry restarts the creation path, sending the original
                            // msl_transaction_id back as transaction_id. This reverses the
                            // renaming done when the validation link was built.
                            Uri.Builder retryBuilder = Uri.parse("meli://security_two_fa/face-auth/create").buildUpon();
                            retryBuilder.appendQueryParameter("transaction_id", validationActivity.getQueryParameterValue("msl_transaction_id")).appendQueryParameter("callback", validationActivity.getMissingSecurityRedirectUri().toString());
                            Uri retryUri = retryBuilder.build();
                            intent.putExtra("callback_retry", retryUri);
                            // Passes the current link's close_callback through to the error screen
                            // as a Uri.
                            Uri.Builder closeBuilder = Uri.parse(validationActivity.getQueryParameterValue("close_callback")).buildUpon();
                            Uri closeUri = closeBuilder.build();
                            intent.putExtra("close_callback", closeUri);
                            // Operation extras are added only when the error lists operations.
                            // Otherwise the error screen gets no retry, reject, recovery, name, id
                            // or deeplink values.
                            if (shownError != null && shownError.getOperations() != null) {
                                boolean retryAvailable = shownError.isOperationAvailable("retry");
                                boolean rejectAvailable = shownError.isOperationAvailable("reject");
                                boolean recoveryAvailable = shownError.isOperationAvailable("recovery");
                                String firstName = shownError.isFirstNameAvailable("retry");
                                String recoveryTransactionId = shownError.isTransactionIdAvailable("recovery");
                                String recoveryDeeplink = shownError.isDeeplinkAvailable("recovery");
                                intent.putExtra("retry", retryAvailable);
                                intent.putExtra("reject", rejectAvailable);
                                intent.putExtra("recovery", recoveryAvailable);
                                intent.putExtra("first_name", firstName);
                                intent.putExtra("transaction_id", recoveryTransactionId);
                                intent.putExtra("deeplink", recoveryDeeplink);
                            }
                            validationActivity.startActivity(intent);
                        }
                    }
                }
                // Finishes after every validation outcome, including those that open nothing.
                validationActivity.finish();
                return;
        }
    }
}
