/*
 * Converts a granted standard session and the login challenge response into a
 * StandardSessionBuilder holding session, user and device data. The client id comes from the
 * response navigation's application id and selects which granted value supplies the refresh token.
 * Every granted value with a package name and a signature becomes an AccessTokenEnvelope in the
 * application list. User data comes from the response's user resource and the nonce from the
 * device profile id. A missing client id, token or user, or a non-standard session type, ends the
 * build with IllegalArgumentException.
 */
package com.quanerex.android.login;

import com.quanerex.android.authentication.AccessTokenEnvelope;
import com.quanerex.android.authentication.session.domain.builder.StandardSessionBuilder;
import com.quanerex.android.authentication.session.domain.model.StandardSessionInformation;
import com.quanerex.android.authentication.session.domain.model.UserInformation;
import com.quanerex.android.authentication.session.domain.model.UserProfile;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.api.data.LoginTransactionResource;
import com.quanerex.android.login.api.data.UserResource;
import com.quanerex.android.login.extension.ChallengeResponseUtils;
import com.quanerex.android.login.sessions.domain.entity.SessionType;
import com.quanerex.android.login.sessions.domain.model.GrantSession;
import com.quanerex.android.login.sessions.domain.model.GrantSessionApplication;
import com.quanerex.android.login.sessions.domain.model.GrantSessionDevice;
import com.quanerex.android.login.sessions.domain.model.GrantSessionValue;
import com.quanerex.android.melidata.behaviour.TrackerFactory;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SessionInformationBuilder {

    public final TrackerFactory tracker = new TrackerFactory();

    public final LoginTrackingHolder sessionHelper = new LoginTrackingHolder();

    public final LoginFlagReader eventProcessor = new LoginFlagReader();

    /**
     * A Kotlin Lazy, so the value is created only on its first access.
     */
    public final Lazy scopedSession = LazyKt.lazy(GrantSessionResolverScopedSessionInstance2.INSTANCE);

    public final StandardSessionBuilder buildSessionInformation(GrantSession grantSession, ChallengeResponseResource response, GrantSessionDevice grantSessionDevice) {
        StandardSessionBuilder standardSessionBuilder = new StandardSessionBuilder();
        Long id = null;
        LoginTransactionResource.Navigation navigation = ChallengeResponseUtils.getNavigation(response);

        Number number = null;
        // An empty application id counts as missing. A non-numeric one makes Long.parseLong throw
        // NumberFormatException before the null check below. For example, "1234" becomes client id
        // 1234.
        String applicationId = (navigation == null) ? null : navigation.applicationId;
        if (applicationId != null) {
            if (applicationId.length() == 0) {
                applicationId = null;
            }

            if (applicationId != null) {
                number = Long.parseLong(applicationId);
            }
        }

        if (number != null) {
            id = Long.valueOf(number.longValue());
        } else {
            throw new IllegalArgumentException("Login: Client id cannot be null.");
        }

        // Only the standard session type is accepted. The comparison is null-safe, so a null type
        // also ends in the exception at the bottom.
        if (LandingUtils.equalsNullSafe(grantSession.getType(), SessionType.STANDARD_SESSION.getType())) {
            // First pass: every granted value whose application has both a package name and a
            // signature becomes an envelope, and the others are skipped.
            Iterable values = grantSession.getValues();
            Collection envelopes = new ArrayList<>();
            for (Object element : values) {
                GrantSessionValue grantedSessionValue = (GrantSessionValue) element;
                AccessTokenEnvelope envelope = buildSessionApplication(grantedSessionValue);
                if (envelope != null) {
                    envelopes.add(envelope);
                }
            }

            List applicationList = (List) envelopes;

            Object matchingValue = null;

            // Second pass: stops at the first value whose application client id equals the
            // navigation's client id. With duplicates the earliest one wins; with no match, the
            // token check below throws.
            Iterator iterator = grantSession.getValues().iterator();

            while (true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();

                    GrantSessionValue it = (GrantSessionValue) element;
                    GrantSessionApplication application = it.getApplication();
                    if (application != null && application.getClientId() == id.longValue()) {
                        matchingValue = element;
                        break;
                    } else {
                        continue;
                    }
                }

                break;
            }

            GrantSessionValue grantedSessionApplication = (GrantSessionValue) matchingValue;

            String refreshToken = (grantedSessionApplication != null) ? grantedSessionApplication.getToken() : null;
            if (refreshToken == null) {
                throw new IllegalArgumentException("Login: Token required to generate a Session object cannot be null");
            }

            String token = refreshToken;

            Set gsScopes = grantSession.getScopes();

            // Scopes come from the grant session as a whole, not from the matched value.
            StandardSessionInformation sessionInformation = new StandardSessionInformation(token, gsScopes, applicationList);
            standardSessionBuilder.sessionInformation = sessionInformation;


            UserResource user = ChallengeResponseUtils.getUser(response);
            if (user != null) {
                String userId = String.valueOf(user.id);

                String profileNickname = user.nickname;
                LandingUtils.checkNotNullValue(profileNickname, "userResource.nickname");
                UserProfile userProfile = new UserProfile(userId, profileNickname, user.firstName, user.lastName);
                String operatorId = null;
                String rootUserId = null;
                String email = user.email;
                LandingUtils.checkNotNullValue(email, "userResource.email");

                // operatorId and rootUserId stay null when absent and otherwise become decimal
                // strings of their long values, so 42 becomes "42".
                Number operatorIdNumber = user.operatorId;

                if (operatorIdNumber != null) {
                    String operatorIdString = String.valueOf(operatorIdNumber.longValue());
                    LandingUtils.checkParameterNotNull(operatorIdString, "operatorId");
                    operatorId = operatorIdString;
                }

                Number rootUserIdNumber = user.rootUserId;

                if (rootUserIdNumber != null) {
                    String rootUserIdString = String.valueOf(rootUserIdNumber.longValue());
                    LandingUtils.checkParameterNotNull(rootUserIdString, "rootUserId");
                    rootUserId = rootUserIdString;
                }

                String siteId = user.siteId;
                LandingUtils.checkNotNullValue(siteId, "userResource.siteId");

                UserInformation userInformation = new UserInformation(userProfile, siteId, email, operatorId, rootUserId);
                standardSessionBuilder.userInformation = userInformation;

                // Filled last, so a builder is returned only after session information, user
                // information and nonce are all set.
                String nonceSSO = grantSessionDevice.getDeviceProfileId();

                LandingUtils.checkParameterNotNull(nonceSSO, "deviceProfileId");
                standardSessionBuilder.nonceSSO = nonceSSO;

                return standardSessionBuilder;
            } else {
                throw new IllegalArgumentException("Login: User resource cannot be null.");
            }

        } else {
            throw new IllegalArgumentException("Login: Session type is not a standard session.");
        }
    }

    // Returns null when the application, its package name or its signature is missing
    private AccessTokenEnvelope buildSessionApplication(GrantSessionValue grantSessionValue) {
        // The signature is read only when a package name exists. The token is not checked and is
        // passed into the envelope as getToken returns it.
        GrantSessionApplication application = grantSessionValue.getApplication();

        String packageName = null;

        String signature = null;

        if (application != null) {
            packageName = application.getPackageName();
            if (packageName != null) {
                signature = application.getSignature();
            }
        }

        if (signature == null) {
            return null;
        }

        String token = grantSessionValue.getToken();

        return new AccessTokenEnvelope(token, packageName, signature);
    }
}
