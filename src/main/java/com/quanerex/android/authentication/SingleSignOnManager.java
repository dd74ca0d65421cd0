/*
 * Sends single sign-on requests to other installed apps and collects their replies.
 * dispatchSingleSignOnAction picks the target packages, drops this app's own package, and launches
 * a service intent at each installed one. Each intent carries the action, a PendingIntent as proof
 * of identity, and the session and secret key when they are given. Replies arrive through EventBus
 * at onEvent, which buffers them until the pendingResults counter drops to zero and then persists
 * the session of the last reply through AuthenticationManager. Registration happens in the
 * constructor, so an instance must exist before any reply is posted.
 */
package com.quanerex.android.authentication;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.quanerex.android.authentication.signature.HashType;
import com.quanerex.android.authentication.signature.PackageSignatureVerifier;
import com.quanerex.android.authentication.signature.TrustedPackages;
import com.quanerex.android.authentication.sso.SingleSignOnBackgroundServiceStrategy;
import com.quanerex.android.authentication.sso.SingleSignOnForegroundServiceStrategy;
import com.quanerex.android.authentication.sso.SingleSignOnServiceComponents;
import com.quanerex.android.authentication.tracking.SsoTracker;
import com.quanerex.android.commons.logging.Logger;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.collections.CollectionsKt;

/**
 * Single Sign-On manager.
 * <p />
 * Dispatches SSO actions and wait for SSO result.
 */
public final class SingleSignOnManager {
    /** Application context. */
    public final Context context;
    /** Pending results to return. */
    public final AtomicInteger pendingResults;
    /** Received events. */
    public final LinkedList<SingleSignOnIntentResultEvent> events;
    /**
     * Sends the start and finish trigger events, and its tracker field is also used for the result
     * event.
     */
    public final SsoTracker tracker;

    public SingleSignOnManager(final Context applicationContext) {
        context           = applicationContext;
        pendingResults    = new AtomicInteger(0);
        events            = new LinkedList<>();
        tracker           = new SsoTracker();

        // EventBus delivers posted SingleSignOnIntentResultEvent objects to onEvent only after
        // this registration; without it no reply would be handled.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * Dispatch the action to trusted apps of the same device.
     *
     * @param action     the requested a action.
     * @param session    session
     * @param  secretKey the secret key.
     */
    public final void dispatchSingleSignOnAction(final SingleSignOnAction action,
                                                 final Session session,
                                                 final byte[] secretKey) {
        // Login and enrollment target only the apps named in the session's envelopes; every other
        // action targets the fixed TrustedPackages.TRUSTED_PACKAGE_NAMES list.
        List<String> packages;
        switch (action) {
            case LOGIN:
            case ENROLLMENT:
                packages = new ArrayList<>();
                // With a null session or no envelopes, packages stays empty and nothing is
                // launched.
                if (session != null) {
                    final List<AccessTokenEnvelope> accessTokenEnvelopes = session.getAccessTokenEnvelopes();
                    if (accessTokenEnvelopes != null) {
                        for (final AccessTokenEnvelope accessTokenEnvelope : accessTokenEnvelopes) {
                            final PackageSignatureVerifier packageSignatureVerifier =
                                    new PackageSignatureVerifier(
                                            accessTokenEnvelope.getApplicationPackage(),
                                            HashType.SHA_256,
                                            com.facebook.appevents.integrity.a.u(accessTokenEnvelope.getApplicationSignature())
                                    );

                            // An envelope counts only if its recorded SHA-256 signature matches
                            // the installed package, and a package that is already listed is
                            // skipped, so two envelopes for the same app give one launch.
                            if (packageSignatureVerifier.matchesInstalledPackage(context.getPackageManager(), true)
                                    && !packages.contains(accessTokenEnvelope.getApplicationPackage())) {
                                packages.add(accessTokenEnvelope.getApplicationPackage());
                            }
                        }
                    }
                }

                removeOwnPackage(packages);
                break;

            default:
                // Copied into a mutable list because removeOwnPackage removes from it in place.
                packages = CollectionsKt.toMutableList(TrustedPackages.TRUSTED_PACKAGE_NAMES);
                removeOwnPackage(packages);
                break;
        }

        // Reports the target count before any launch: with 3 packages the start event has size 3
        // even if some of them turn out not to be installed.
        tracker.trackTrigger("start", packages.size(), action.getValue());

        // An empty list becomes null, so the launch loop is skipped entirely.
        final List<String> finalPackages = packages.isEmpty() ? null : packages;

        if (finalPackages != null) {
            for (final String packageName : finalPackages) {
                boolean installed;

                try {
                    // Used only as an existence check: a missing package throws
                    // NameNotFoundException, is skipped, and the loop goes on to the next package.
                    context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                    installed = true;
                } catch (PackageManager.NameNotFoundException exception) {
                    exception.toString();
                    Logger.debug(this);
                    installed = false;
                }

                if (installed) {
                    // The receiving service reads the creator package of this PendingIntent to
                    // decide which app sent the request, which is why it wraps an empty Intent.
                    final PendingIntent pendingIntent = PendingIntent.getService(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);

                    final Intent singleSignOnIntent = new Intent();
                    singleSignOnIntent.putExtra("sso_action", action.getValue());

                    if (pendingIntent != null) {
                        singleSignOnIntent.putExtra("proofOfIdentity", pendingIntent);
                    }

                    // The session and the secret key are attached only when present, so a receiver
                    // sees no extra at all for a null value.
                    if (session != null) {
                        singleSignOnIntent.putExtra("session", session);
                    }

                    if (secretKey != null) {
                        singleSignOnIntent.putExtra("secret_key", secretKey);
                    }

                    final SingleSignOnServiceComponents components = new SingleSignOnServiceComponents(context);
                    // Foreground services are required from Android O on
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? new SingleSignOnForegroundServiceStrategy(components.context)
                            : new SingleSignOnBackgroundServiceStrategy(components.context))
                            .launch(singleSignOnIntent, packageName);

                    // Sent once per launched package, each time with the full target count rather
                    // than the number launched so far.
                    tracker.trackTrigger("finish", packages.size(), action.getValue());
                }
            }
        }
    }

    /**
     * Single Sing On result listener.
     *
     * @param event the event.
     */
    public final void onEvent(final SingleSignOnIntentResultEvent event) {
        // Every reply is buffered, but only the most recent one is acted on once the counter runs
        // out.
        events.add(event);

        SingleSignOnIntentResultEvent finalResult = null;

        // Check if all SSO actions have finished
        if (pendingResults.decrementAndGet() <= 0) {
            // Get last event
            kotlin.collections.CollectionsKt.last(events);
            // Once pendingResults falls to zero or below, the last added event is used: with the
            // counter at 2, the first reply leaves 1 and is only buffered, and the second leaves 0
            // and supplies the session. Clearing afterwards keeps older replies out of the next
            // round.
            finalResult = events.getLast();

            // Clear the internal cache
            events.clear();
        }

        // Stays null while replies are still pending, so the replies before the last one change
        // nothing.
        if (finalResult != null) {
            // Get last session from result
            final Session finalResultSession = finalResult.session;

            if (finalResultSession != null) {
                final AuthenticationManager manager = AuthenticationManager.getInstance();
                // Persist SSO session and secret key
                if (finalResult.secretKey != null) {
                    // Called only when the reply carried a key; otherwise saveSecretKey is not
                    // called at all.
                    manager.saveSecretKey(finalResult.secretKey);
                }

                manager.saveSession(finalResultSession);
                manager.maybeEnroll(finalResultSession);

                // Sends an app track to /auth/sso/manager/event_result through the tracker's inner
                // tracker field, and the data records whether the reply held a session.
                final TrackBuilder builder = com.google.maps.android.clustering.c.g(tracker.tracker, TrackType.APP,
                        "/auth/sso/manager/event_result");
                builder.withData("is_result_success", Boolean.valueOf(finalResult.session != null));
                builder.send();
            } else {
                final AuthenticationError authError =
                        finalResult.error != null ? finalResult.error : AuthenticationError.UNKNOWN_ERROR;
                AuthenticationManager.getInstance();
            }
        }
    }

    /**
     * Removes the application package from the list of packages.
     *
     * @param packages full packages list.
     *
     * @return the list of packages without the current package.
     */
    public final List<String> removeOwnPackage(List<String> packages) {
        // Works on the caller's list and returns that same list. An empty list comes back
        // untouched, and List.remove drops only the first entry equal to this app's package name.
        if (!packages.isEmpty()) {
            packages.remove(context.getPackageName());
        }

        return packages;
    }
}
