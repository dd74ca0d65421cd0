/*
 * Turns an attestation outcome into a tracking event, then resumes a suspended coroutine with the
 * outcome string. callerType decides how owner is used: with 0 the owner's liveness tracker sends
 * a path event, and with any other value the owner's view, cast to ReauthTracker, records the end
 * of attestation. Success and failure both hand the string to resumeWith as the resumed value. The
 * owner type must match callerType, or the casts throw ClassCastException.
 */
package com.quanerex.android.liveness_detection.liveness.utils;

import java.util.Objects;

import com.quanerex.android.liveness_detection.liveness.tracking.BaseLivenessTracker;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.pdfviewer.presenter.PresenterAdapter;
import com.quanerex.android.security.native_reauth.melidata.ReauthTracker;

import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.l;

public final class AttestationCallback implements com.quanerex.android.security.attestation.AttestationCallback {
    // 0: owner is a SecurityProvider; any other value: owner is a PresenterAdapter
    public final int callerType;
    public final Object owner;
    public final String source;
    public final Continuation continuation;

    /**
     * The int argument comes last but fills callerType. An owner of the wrong type is not caught
     * here; it fails later, at the casts in onSuccess or onFailure.
     */
    public AttestationCallback(Object obj, String str, Continuation continuation, int i) {
        this.callerType = i;
        this.owner = obj;
        this.source = str;
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(String str) {
        switch (this.callerType) {
            case 0:
                SecurityProvider securityProvider = (SecurityProvider) this.owner;
                BaseLivenessTracker baseLivenessTracker = securityProvider.tracking;
                String str2 = this.source;
                // Throws NullPointerException when the provider has no tracker. That happens
                // before any event is sent or the continuation is resumed, so the coroutine is
                // left suspended.
                Objects.requireNonNull(baseLivenessTracker);
                LandingUtils.checkParameterNotNull(str2, "source");
                baseLivenessTracker.sendPathEvent("/liveness/attestation/failure", MapsKt.mapOf(new Pair<>("source", str2), new Pair<>("error", str)));
                // For callerType 0 the continuation must be a kotlinx.coroutines.k that is also an
                // l, because resumeWith is reached through both casts.
                kotlinx.coroutines.k cancellableContinuation = (kotlinx.coroutines.k) this.continuation;
                Object result = Result.constructor_impl(str);
                ((l) cancellableContinuation).resumeWith(result);
                return;
            default:
                ((ReauthTracker) ((PresenterAdapter) this.owner).view).trackAttestationEnd("error", this.source, str).send();
                this.continuation.resumeWith(Result.constructor_impl(str));
                return;
        }
    }

    @Override
    public final void onSuccess(String str) {
        switch (this.callerType) {
            case 0:
                SecurityProvider securityProvider = (SecurityProvider) this.owner;
                BaseLivenessTracker baseLivenessTracker = securityProvider.tracking;
                String str2 = this.source;
                Objects.requireNonNull(baseLivenessTracker);
                LandingUtils.checkParameterNotNull(str2, "source");
                // Unlike the failure event, the success event carries only the source entry and no
                // error entry.
                baseLivenessTracker.sendPathEvent("/liveness/attestation/success", com.facebook.appevents.integrity.a.z(new Pair<>("source", str2)));
                kotlinx.coroutines.k cancellableContinuation = (kotlinx.coroutines.k) this.continuation;
                Object result = Result.constructor_impl(str);
                ((l) cancellableContinuation).resumeWith(result);
                return;
            default:
                ((ReauthTracker) ((PresenterAdapter) this.owner).view).trackAttestationEnd("success", this.source, null).send();
                this.continuation.resumeWith(Result.constructor_impl(str));
                return;
        }
    }
}
