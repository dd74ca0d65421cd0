/*
 * Handles single sign-on requests from other apps, one intent at a time, on the IntentService
 * worker thread. onHandleIntent requires a PendingIntent under proofOfIdentity and an sso_action
 * string. resolveCreatorSignature maps the PendingIntent's creator package and its version to a
 * hash type and a list of accepted signatures. dispatchAction checks that list against the
 * installed package before passing the intent to a login, logout or enrollment handler. A request
 * that lacks either extra, or comes from a package resolveCreatorSignature does not recognise, is
 * dropped, and no Exception escapes onHandleIntent.
 */
package com.quanerex.android.authentication;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quanerex.android.authentication.signature.AppSignature$Active;
import com.quanerex.android.authentication.signature.AppSignature$AlgorithmLegacy;
import com.quanerex.android.authentication.signature.AppSignature$HashLegacy;
import com.quanerex.android.authentication.signature.AppVersion;
import com.quanerex.android.authentication.signature.HashType;
import com.quanerex.android.authentication.signature.PackageSignatureVerifier;
import com.quanerex.android.authentication.signature.LegacySignatureChecker;
import com.quanerex.android.authentication.signature.SignatureMinimumVersion;
import com.quanerex.android.authentication.sso.SsoEnrollmentHandler;
import com.quanerex.android.authentication.sso.SsoLoginHandler;
import com.quanerex.android.authentication.sso.SsoLogoutHandler;
import com.quanerex.android.authentication.tracking.SsoTracker;
import com.quanerex.android.commons.logging.Logger;

import java.util.List;

/**
 * A Single Sign On service.
 */
public class SingleSignOnService extends IntentService {

    /** Checks the minimum signature versions of the calling packages. */
    public final LegacySignatureChecker signatureVerifier = new LegacySignatureChecker();
    /** Tracker client. */
    public final SsoTracker tracker = new SsoTracker();

    /**
     * IntentService runs onHandleIntent on a worker thread named with this string and handles
     * queued intents one after another.
     */
    public SingleSignOnService() {
        super("SingleSignOnService");
    }

    /**
     * Creates a package signature verifier for the creator of the action.
     *
     * @param pendingIntent pending intent
     *
     * @return a package signature verifier for the creator of the action.
     *
     * @throws PackageManager.NameNotFoundException when the package does not exist.
     */
    public final PackageSignatureVerifier resolveCreatorSignature(final PendingIntent pendingIntent) throws PackageManager.NameNotFoundException {
        // The creator package comes from the PendingIntent itself, not from anything the sender
        // writes into the extras, and getPackageInfo throws NameNotFoundException when that
        // package is not installed.
        final String creatorPackage = pendingIntent.getIntentSender().getCreatorPackage();
        final PackageInfo info = getApplicationContext().getPackageManager()
                .getPackageInfo(creatorPackage, PackageManager.GET_SIGNATURES);

        final String versionName = info.versionName;
        final String packageName = info.packageName;
        final AppVersion appVersion = new AppVersion(versionName);
        HashType type;
        List signatures;
        // The checks run from the oldest signature scheme to the newest, and the first match wins.
        // A package below its algorithm-legacy minimum gets SHA with its algorithm-legacy
        // signature. Otherwise, one below its hash-legacy minimum gets SHA-256 with its
        // hash-legacy signature. Otherwise it gets SHA-256 and may match either its active or its
        // hash-legacy signature. Reordering the checks changes which scheme an old version is held
        // to.
        if (signatureVerifier.isBelowMinimumVersion("com.quanerex", packageName,
                SignatureMinimumVersion.AlgorithmLegacy.MERCADO_LIBRE.getValue(), appVersion)) {
            type = HashType.SHA;
            signatures = com.facebook.appevents.integrity.a.u(AppSignature$AlgorithmLegacy.MERCADO_LIBRE.getValue());
        } else if (signatureVerifier.isBelowMinimumVersion("com.mercadopago.wallet", packageName,
                SignatureMinimumVersion.AlgorithmLegacy.MERCADO_PAGO.getValue(), appVersion)) {
            type = HashType.SHA;
            signatures = com.facebook.appevents.integrity.a.u(AppSignature$AlgorithmLegacy.MERCADO_PAGO.getValue());
        } else if (signatureVerifier.isBelowMinimumVersion("com.quanerex", packageName,
                SignatureMinimumVersion.HashLegacy.MERCADO_LIBRE.getValue(), appVersion)) {
            type = HashType.SHA_256;
            signatures = com.facebook.appevents.integrity.a.u(AppSignature$HashLegacy.MERCADO_LIBRE.getValue());
        } else if (signatureVerifier.isBelowMinimumVersion("com.mercadopago.wallet", packageName,
                SignatureMinimumVersion.HashLegacy.MERCADO_PAGO.getValue(), appVersion)) {
            type = HashType.SHA_256;
            signatures = com.facebook.appevents.integrity.a.u(AppSignature$HashLegacy.MERCADO_PAGO.getValue());
        } else if ("com.quanerex".equals(packageName)) {
            type = HashType.SHA_256;
            signatures = com.facebook.appevents.integrity.a.v(new String[]{AppSignature$Active.MERCADO_LIBRE.getValue(),
                    AppSignature$HashLegacy.MERCADO_LIBRE.getValue()});
        } else {
            // Any package other than the two named above yields null, which onHandleIntent treats
            // as a request it could not dispatch.
            if (!"com.mercadopago.wallet".equals(packageName)) {
                return null;
            }
            type = HashType.SHA_256;
            signatures = com.facebook.appevents.integrity.a.v(new String[]{AppSignature$Active.MERCADO_PAGO.getValue(),
                    AppSignature$HashLegacy.MERCADO_PAGO.getValue()});
        }

        return new PackageSignatureVerifier(packageName, type, signatures);
    }

    /**
     * Dispatch the SSO action.
     *
     * @param packageSignatureVerifier signature verifier for the package sending the actions.
     * @param action intent action
     * @param intent intent
     */
    public final void dispatchAction(final PackageSignatureVerifier packageSignatureVerifier,
                                     final String action,
                                     final Intent intent) {
        final PackageManager packageManager = getApplicationContext().getPackageManager();
        final boolean matchesInstalledPackage = packageSignatureVerifier
                .matchesInstalledPackage(packageManager, false);
        final boolean isLoggedIn = AuthenticationManager.getInstance().isLoggedIn();
        // Start and finish are both tracked whether or not the signature matched, and both carry
        // the same match and login flags.
        tracker.trackServiceHandled("start", action, matchesInstalledPackage, isLoggedIn);

        // Only a matching creator gets its action handled. A LOGIN value selects the login
        // handler, a LOGOUT value selects the logout handler, and any other string, including an
        // unknown one, selects the enrollment handler.
        if (matchesInstalledPackage) {
            // Dispatch the action
            final String applicationPackage = getApplicationContext().getPackageName();

            (SingleSignOnAction.LOGIN.getValue().equals(action)
                    ? new SsoLoginHandler()
                    : SingleSignOnAction.LOGOUT.getValue().equals(action)
                    ? new SsoLogoutHandler()
                    : new SsoEnrollmentHandler()).handle(intent, applicationPackage);
        }

        tracker.trackServiceHandled("finish", action, matchesInstalledPackage, isLoggedIn);
    }

    @Override
    public final void onHandleIntent(final Intent intent) {
        try {
            // A null intent leaves both values null, which leads to the proof-of-identity
            // exception below.
            final PendingIntent pendingIntent = intent != null
                    ? (PendingIntent) intent.getParcelableExtra("proofOfIdentity")
                    : null;
            final String action = intent != null
                    ? intent.getStringExtra("sso_action")
                    : null;

            // Checked before the action, so a request without proof never reaches
            // resolveCreatorSignature.
            if (pendingIntent == null) {
                throw new IllegalArgumentException("Proof of identify could not be empty.");
            }

            // Stays false when the action is missing or the creator package is not recognised, and
            // both cases end in the same exception.
            boolean dispatched = false;
            if (action != null) {
                final PackageSignatureVerifier packageSignatureVerifier = resolveCreatorSignature(pendingIntent);

                if (packageSignatureVerifier != null) {
                    dispatchAction(packageSignatureVerifier, action, intent);
                    dispatched = true;
                }
            }

            if (!dispatched) {
                throw new IllegalArgumentException("SSO Action could not be empty.");
            }
        } catch (Exception exception) {
            // Every Exception thrown above ends here and is only logged, including both
            // IllegalArgumentExceptions and NameNotFoundException, so the request is dropped
            // without any reply.
            Logger.verbose(this);
        }
    }

    /**
     * Passes a fixed worker thread name to IntentService.
     */
    public SingleSignOnService(final String name) {
        super("CompatSingleSignOnService");
    }
}
