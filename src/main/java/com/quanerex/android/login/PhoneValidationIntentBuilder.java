/*
 * Chooses which screen handles a phone validation step and builds its intent. With no challenge
 * response it routes to the generic web view. A response that ChallengeResponseUtils reports as
 * login version V1 goes through startV2PhoneValidationIntent, and any other response opens the
 * phone validation web view. A checked LoginRequestException leaves unchanged through sneakyThrow.
 */
package com.quanerex.android.login;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.login.api.LoginExceptionCode;
import com.quanerex.android.login.api.LoginRequestException;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.api.data.PhoneValidationResource;
import com.quanerex.android.login.data.PhoneValidationLoginFlow;
import com.quanerex.android.login.extension.ChallengeResponseUtils;
import kotlin.text.StringsKt;

public final class PhoneValidationIntentBuilder implements IntentProvider {

    public final ChallengeRouter intentFactory;

    public PhoneValidationIntentBuilder(final ChallengeRouter intentFactory) {
        this.intentFactory = intentFactory;
    }

    @Override
    public final Intent createIntent(androidx.emoji2.text.LoginPlanningInformation planningInformation) {
        try {
            Intent intent;
            // The value cast here may be null, and a null selects the generic web view route.
            final ChallengeResponseResource challengeResponse = (ChallengeResponseResource) planningInformation.b;
            if (challengeResponse != null) {
                if (ChallengeResponseUtils.isLoginVersionV1(challengeResponse)) {
                    intent = startV2PhoneValidationIntent(planningInformation);
                } else {
                    intent = ChallengeRouter.buildIntent(intentFactory, PhoneValidationWebViewActivity.class, planningInformation);
                }
            } else {
                intent = new RouteIntentBuilder(intentFactory, 3).createIntent(planningInformation);
            }
            return intent;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Opens the native PhoneValidationActivity only when the phone_validation challenge has data
     * whose flow equals the LOGIN_BY_PHONE flow (ignoring case) and shouldShowPhoneValidation
     * agrees. A missing challenge, missing data or a different flow falls back to the generic web
     * view. A matching flow that should not be shown throws instead.
     */
    private Intent startV2PhoneValidationIntent(androidx.emoji2.text.LoginPlanningInformation planningInformation) throws LoginRequestException {
        Intent intent;
        ChallengeResponseResource.Challenge challenge = ((ChallengeResponseResource) planningInformation.b).getChallengeWithCode("phone_validation");
        JsonObject data;
        PhoneValidationResource phoneResource = null;
        if (challenge != null && (data = challenge.data) != null) {
            phoneResource = (PhoneValidationResource) GsonParser.getInstance().fromJsonTree(data, PhoneValidationResource.class);
        }

        if (phoneResource != null) {
            boolean isNativeData = StringsKt.equals(PhoneValidationLoginFlow.LOGIN_BY_PHONE.getFlow(), phoneResource.flow, true);
            // A parsed resource for any other flow is dropped here, so it takes the web view route
            // rather than the native screen.
            phoneResource = isNativeData ? phoneResource : null;
        }

        if (phoneResource != null) {
            if (ChallengeResponseUtils.shouldShowPhoneValidation((ChallengeResponseResource) planningInformation.b)) {
                intent = ChallengeRouter.buildIntent(intentFactory, PhoneValidationActivity.class, planningInformation);
            } else {
                throw new LoginRequestException(LoginExceptionCode.PHONE_VALIDATION_NATIVE_INTENT_RESOURCE_NOT_FOUND, "Native data could not be null. tracking_id: " + ((ChallengeResponseResource) planningInformation.b).getTrackingId());
            }
        } else {
            intent = new RouteIntentBuilder(intentFactory, 3).createIntent(planningInformation);
        }
        return intent;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable is thrown as is. At the call sites T
        // is inferred as RuntimeException, which is why no throws clause is needed there.
        throw (T) thrown;
    }
}
