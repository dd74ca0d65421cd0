/*
 * Invisible activity that plays both sides of a single sign-on hand-off between two paired apps.
 * When started without a calling activity, it launches the same activity in the paired package for
 * a result. It then posts the returned session as a SingleSignOnIntentResultEvent on the default
 * EventBus. When another app starts it for a result, it returns this app's session and secret key
 * only if an envelope for the caller's package has a signature matching the installed caller.
 */
package com.quanerex.android.authentication;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quanerex.android.authentication.signature.HashType;
import com.quanerex.android.authentication.signature.PackageSignatureVerifier;
import com.quanerex.android.authentication.tracking.SsoTracker;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SingleSignOnActivity extends AppCompatActivity {

    public final SsoTracker tracker = new SsoTracker();

    /**
     * Pairs two package names, each to the other. A sender looks up its own package here to find
     * which app to ask.
     */
    public final java.util.Map<String, String> packageActivityMap = kotlin.collections.MapsKt.mapOf(
            new kotlin.Pair<>("com.quanerex", "com.mercadopago.wallet"), new kotlin.Pair<>("com.mercadopago.wallet", "com.quanerex"));

    /**
     * The result code is OK only when a session is given. The session extra is always set, even
     * when null, and secret_key is added only when non-null.
     */
    public final void finishWithResult(Session session, byte[] secretKey) {
        int resultCode = session != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        Intent resultIntent = new Intent().putExtra("session", session);
        if (secretKey != null) {
            resultIntent.putExtra("secret_key", secretKey);
        }
        setResult(resultCode, resultIntent);
        finish();
    }

    /**
     * Uses the first envelope whose applicationPackage equals this app's package and puts that
     * envelope's token on the session, so this app receives only its own token. Success needs
     * RESULT_OK plus such a match; the secret key is passed on whatever its value.
     */
    public final void handleActivityResult(int resultCode, Intent data) {
        Session session;
        byte[] secretKey;
        AccessTokenEnvelope matchingEnvelope;
        if (data != null) {
            Session receivedSession = (Session) data.getSerializableExtra("session");
            if (receivedSession == null || receivedSession.getAccessTokenEnvelopes() == null) {
                session = null;
            } else {
                String packageName;
                try {
                    // If reading the name from the application context throws, the activity's own
                    // getPackageName is used instead.
                    packageName = getApplicationContext().getPackageName();
                } catch (Exception e) {
                    packageName = getPackageName();
                }
                Iterator<AccessTokenEnvelope> it = receivedSession.getAccessTokenEnvelopes().iterator();
                // When the loop ends, matchingEnvelope holds the first match, or null once the
                // iterator runs out. An envelope with a null applicationPackage throws here, and
                // onActivityResult turns that into the error event.
                do {
                    if (!it.hasNext()) {
                        matchingEnvelope = null;
                        break;
                    } else {
                        matchingEnvelope = it.next();
                    }
                } while (!matchingEnvelope.getApplicationPackage().equals(packageName));
                if (matchingEnvelope != null) {
                    receivedSession.setAccessToken(matchingEnvelope.getAccessToken());
                    session = receivedSession;
                } else {
                    // no token was issued for this application
                    session = null;
                }
            }
            secretKey = data.getByteArrayExtra("secret_key");
        } else {
            session = null;
            secretKey = null;
        }
        // RESULT_OK with a matched session gives true. RESULT_CANCELED, or RESULT_OK with a null
        // session, gives false and posts the error event instead.
        boolean isSuccess = (resultCode != Activity.RESULT_OK || session == null) ? false : true;
        String userId = session != null ? session.userId : null;
        String localClassName = getLocalClassName();
        this.tracker.trackResult(isSuccess, localClassName, userId);
        if (isSuccess) {
            SingleSignOnIntentResultEvent singleSignOnIntentResultEvent = new SingleSignOnIntentResultEvent(session, secretKey);
            de.greenrobot.event.EventBus.getDefault().post(singleSignOnIntentResultEvent);
        } else {
            sendErrorEvent();
        }
    }

    public final void sendErrorEvent() {
        SingleSignOnIntentResultEvent singleSignOnIntentResultEvent = new SingleSignOnIntentResultEvent(AuthenticationError.SINGLE_SIGN_ON_ERROR);
        de.greenrobot.event.EventBus.getDefault().post(singleSignOnIntentResultEvent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception during handling is reported through Logger2 and turned into the error
        // event, and finally makes sure the activity finishes.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            handleActivityResult(resultCode, data);
        } catch (Exception e) {
            Logger2.logError(this);
            sendErrorEvent();
        } finally {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        boolean launched;
        super.onCreate(savedInstanceState);
        View contentView = findViewById(android.R.id.content);
        if (contentView != null) {
            contentView.setVisibility(View.INVISIBLE);
        }
        // getCallingActivity is null when the activity was not started for a result, so this
        // instance acts as the sender; otherwise it serves the calling app's request.
        boolean isSenderCall = getCallingActivity() == null;
        Melidata2 melidata = this.tracker.tracker;
        TrackType trackType = TrackType.APP;
        TrackBuilder senderTrack = com.google.maps.android.clustering.c.g(melidata, trackType, "/auth/sso/sender");
        senderTrack.withData("is_sender_call", Boolean.valueOf(isSenderCall));
        senderTrack.send();
        if (isSenderCall) {
            try {
                String packageName;
                try {
                    packageName = getApplicationContext().getPackageName();
                } catch (Exception e) {
                    packageName = getPackageName();
                }
                // A package with no entry in the map leaves launched false, which posts the error
                // event and finishes.
                String targetPackage = packageActivityMap.get(packageName);
                if (targetPackage != null) {
                    // Throws NameNotFoundException if the paired package is not installed; it is
                    // caught below as a failed launch.
                    getPackageManager().getPackageInfo(targetPackage, 64);
                    String canonicalName = SingleSignOnActivity.class.getCanonicalName();
                    ComponentName componentName = new ComponentName(targetPackage, canonicalName);
                    Intent launchIntent = new Intent().setComponent(componentName);
                    this.tracker.trackLaunch("start", false);
                    startActivityForResult(launchIntent, 0);
                    overridePendingTransition(0, 0);
                    launched = true;
                } else {
                    launched = false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                launched = false;
            } catch (ActivityNotFoundException e2) {
                launched = false;
            }
            if (!launched) {
                sendErrorEvent();
                finish();
                return;
            }
            // After a successful launch the activity stays open until onActivityResult delivers
            // the paired app's answer.
            return;
        }
        String callingPackage = getCallingActivity().getPackageName();
        boolean isLoggedIn = AuthenticationManager.getInstance().isLoggedIn();
        TrackBuilder handledTrack = com.google.maps.android.clustering.c.g(this.tracker.tracker, trackType, "/auth/sso/activity/handled");
        handledTrack.withData("is_user_logged", Boolean.valueOf(isLoggedIn));
        handledTrack.send();
        // A logged-out user gets RESULT_CANCELED with no session or key.
        if (!isLoggedIn) {
            finishWithResult(null, null);
            return;
        }
        AuthenticationManager authenticationManager = AuthenticationManager.getInstance();
        byte[] secretKey = (byte[]) authenticationManager.enrollmentManager.secretKeyStore.secretKey().getOrNull();
        Session session = AuthenticationManager.getInstance().getSession();
        // A missing session or envelope list becomes an empty list, which ends in the cancelled
        // result below.
        List<AccessTokenEnvelope> accessTokenEnvelopes = (session == null || session.getAccessTokenEnvelopes() == null) ? new ArrayList<AccessTokenEnvelope>() : session.getAccessTokenEnvelopes();
        PackageMatcher packageMatcher = new PackageMatcher(callingPackage);
        List<AccessTokenEnvelope> matchingEnvelopes = new ArrayList<>();
        for (AccessTokenEnvelope envelope : accessTokenEnvelopes) {
            if (packageMatcher.packageName.equals(envelope.getApplicationPackage())) {
                matchingEnvelopes.add(envelope);
            }
        }
        boolean verified = false;
        // Each envelope for the caller contributes its single signature, checked with SHA-256
        // against the installed caller. The first one that verifies while the user is still logged
        // in returns the session and key, and the loop stops.
        for (AccessTokenEnvelope accessTokenEnvelope : matchingEnvelopes) {
            PackageManager packageManager = getPackageManager();
            List<String> signatures = accessTokenEnvelope != null
                    ? new ArrayList<String>(Collections.singletonList(accessTokenEnvelope.getApplicationSignature()))
                    : new ArrayList<String>();
            PackageSignatureVerifier verifier = signatures.isEmpty() ? null : new PackageSignatureVerifier(callingPackage, HashType.SHA_256, signatures);
            verified = (verifier != null && verifier.matchesInstalledPackage(packageManager, true)) && AuthenticationManager.getInstance().isLoggedIn();
            if (verified) {
                finishWithResult(session, secretKey);
                break;
            }
        }
        // Covers both cases: no envelope for the caller, and no envelope that verified. verified
        // stays true only after the break, so finishWithResult never runs twice.
        if (matchingEnvelopes.isEmpty() || !verified) {
            finishWithResult(null, null);
        }
        // Records the finish along with the verification outcome, after the result has been set.
        this.tracker.trackLaunch("finish", verified);
    }
}
