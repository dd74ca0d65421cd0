/*
 * Builds the intent for one login route, chosen by a route type fixed at construction. Types 0, 1,
 * 3 and 4 open a fixed activity through ChallengeRouter.buildIntent, and any other value opens
 * PasswordActivity. Type 2 launches an external challenge: it needs a deep link, a self link, a
 * challenge code and a tracking id from the challenge response, and it appends completion and
 * cancel callbacks to the deep link. Checked exceptions leave through sneakyThrow.
 */
package com.quanerex.android.login;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.quanerex.android.login.api.LoginExceptionCode;
import com.quanerex.android.login.api.LoginRequestException;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class RouteIntentBuilder implements IntentProvider {

    /**
     * 0 is the chooser web view, 1 email validation web view, 2 external launcher, 3 generic web
     * view and 4 identification; any other value is password.
     */
    public final int routeType;
    public final ChallengeRouter intentFactory;

    public RouteIntentBuilder(final ChallengeRouter intentFactory, final int routeType) {
        this.routeType = routeType;
        this.intentFactory = intentFactory;
    }

    @Override
    public final Intent createIntent(androidx.emoji2.text.LoginPlanningInformation planningInformation) {
        try {
            switch (routeType) {
                case 0:
                    return ChallengeRouter.buildIntent(intentFactory, LoginChooserWebViewActivity.class, planningInformation);
                case 1:
                    return ChallengeRouter.buildIntent(intentFactory, EmailValidationWebViewActivity.class, planningInformation);
                case 2:
                    // External challenge route. The preconditions are checked in the order deep
                    // link, self link, challenge code, tracking id. The first missing one throws
                    // EXTERNAL_INTENT_RESOURCE_NOT_FOUND with its own message.
                    ChallengeResponseResource challengeResponse = (ChallengeResponseResource) planningInformation.b;
                    LandingUtils.checkNotNull(challengeResponse);
                    String deeplink = challengeResponse.getExternalChallengeDeepLink();
                    if (deeplink != null) {
                        // A null links map and a map without "self" both count as a missing self
                        // link.
                        if (challengeResponse.links != null && challengeResponse.links.get("self") != null) {
                            String redirectionParam = challengeResponse.getExternalChallengeRedirectionParamName();
                            String cancelParam = challengeResponse.getExternalChallengeCancelParamName();
                            String code = challengeResponse.getExternalChallengeCode();
                            if (code != null) {
                                String trackingId = challengeResponse.getTrackingId();
                                if (trackingId != null) {
                                    Intent intent = ChallengeRouter.buildIntent(intentFactory, LoginExternalLauncherActivity.class, planningInformation);
                                    // This value is cast to Application because the feature flag
                                    // check below needs it.
                                    Application application = (Application) planningInformation.d;
                                    LandingUtils.checkNotNullMessage(application, "planningInformation.application");
                                    String href = challengeResponse.links.get("self").href;
                                    LandingUtils.checkNotNullMessage(href, "self.href");
                                    Uri deepLinkUri = Uri.parse(deeplink);
                                    Uri internalCompleteUri;

                                    // A null or empty redirection parameter name skips the
                                    // completion callback entirely.
                                    if (redirectionParam != null && redirectionParam.length() != 0) {
                                        // The feature flag login_by_platform_callback picks the
                                        // planner completion URI over the plain login one; both
                                        // get the same query parameters.
                                        internalCompleteUri = intentFactory.processor.isEnabled(application, "login_by_platform_callback")
                                                        ? Uri.parse("meli://login_planner/complete_challenge")
                                                        : Uri.parse("meli://login/complete_challenge");
                                        // The completion URI carries the self href,
                                        // registrationShown=false, the challenge code and the
                                        // tracking id.
                                        internalCompleteUri = internalCompleteUri.buildUpon()
                                                .appendQueryParameter("href", href)
                                                .appendQueryParameter("registrationShown", String.valueOf(false))
                                                .appendQueryParameter("challenge_code", code)
                                                .appendQueryParameter("tracking_id", trackingId)
                                                .build();

                                        // Appended as a single query value, so the whole
                                        // completion URI is percent-encoded. Example: with
                                        // redirection parameter r, code c1 and tracking id t1, the
                                        // deep link gains r set to the encoded completion URI,
                                        // whose query holds href, registrationShown=false,
                                        // challenge_code=c1 and tracking_id=t1.
                                        deepLinkUri = deepLinkUri.buildUpon()
                                                .appendQueryParameter(redirectionParam, internalCompleteUri.toString())
                                                .build();
                                    }

                                    // The cancel callback is independent of the completion one.
                                    // When both names are empty, the original deep link is passed
                                    // on unchanged.
                                    if (cancelParam != null && cancelParam.length() != 0) {
                                        Uri internalCancelUri = Uri.parse("meli://login/cancel");
                                        deepLinkUri = deepLinkUri.buildUpon()
                                                .appendQueryParameter(cancelParam, internalCancelUri.toString())
                                                .build();

                                    }

                                    LandingUtils.checkNotNullMessage(deepLinkUri, "deepLinkUri");
                                    // The extra is stored as a Uri, which is Parcelable, so the
                                    // receiving side must read it as a Parcelable rather than a
                                    // String.
                                    intent.putExtra("deeplink", deepLinkUri);
                                    return intent;
                                }

                                throw new LoginRequestException(LoginExceptionCode.EXTERNAL_INTENT_RESOURCE_NOT_FOUND, "Tracking Id was null when trying to build an external intent.");
                            }

                            throw new LoginRequestException(LoginExceptionCode.EXTERNAL_INTENT_RESOURCE_NOT_FOUND, "Challenge code was null when trying to build an external intent.");
                        }

                        throw new LoginRequestException(LoginExceptionCode.EXTERNAL_INTENT_RESOURCE_NOT_FOUND, "Self was null when trying to build an external intent.");
                    }

                    throw new LoginRequestException(LoginExceptionCode.EXTERNAL_INTENT_RESOURCE_NOT_FOUND, "Deeplink was null when trying to build an external intent.");
                case 3:
                    return ChallengeRouter.buildIntent(intentFactory, LoginGenericWebViewActivity.class, planningInformation);
                case 4:
                    return ChallengeRouter.buildIntent(intentFactory, LoginIdentificationActivity.class, planningInformation);
                default:
                    return ChallengeRouter.buildIntent(intentFactory, PasswordActivity.class, planningInformation);
            }
        } catch (Throwable throwable) {
            // Rethrows the LoginRequestException from route 2, or any other throwable, unchanged,
            // without a throws clause on createIntent.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, and T is inferred as RuntimeException at the call
        // site, so the original throwable propagates as is.
        throw (T) thrown;
    }
}
