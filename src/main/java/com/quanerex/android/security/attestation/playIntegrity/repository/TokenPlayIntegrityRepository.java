/*
 * Turns Play Integrity tasks into coroutine calls. Each method wraps its continuation in a
 * SafeContinuation, starts a Task, attaches listeners that resume it, and returns getOrThrow():
 * either the result, or the suspended marker if the task is still running. preparePlayIntegrity
 * warms up a standard provider and passes the resulting task to a success callback along with this
 * repository. requestIntegrityToken uses the standard provider only when tokenProvider is set and
 * the token type is STANDARD. In every other case it falls back to the classic request, which
 * works without preparation.
 */
package com.quanerex.android.security.attestation.playIntegrity.repository;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.IntegrityServiceException;
import com.google.android.play.core.integrity.al;
import com.google.android.play.core.integrity.c0;
import com.google.android.play.core.integrity.e;
import com.google.android.play.core.integrity.f;
import com.google.android.play.core.integrity.h;
import com.google.android.play.core.integrity.n;
import com.google.android.play.core.integrity.o;
import com.google.android.play.core.integrity.p;
import com.google.android.play.core.integrity.s;
import com.google.android.play.core.integrity.v;
import com.google.android.play.core.integrity.w;
import com.google.android.play.core.integrity.x;
import com.google.android.play.core.integrity.z;
import com.quanerex.android.login.recaptcha.SwitchingSuccessListener;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security.attestation.AttestationAppId;
import com.quanerex.android.security.attestation.commons.IntegrityManagerFactoryWrapper;
import com.quanerex.android.security.attestation.exception.PlayIntegrityNotPrepareException;
import com.quanerex.android.security.attestation.playIntegrity.model.PiToken;
import com.quanerex.android.security.attestation.playIntegrity.model.TokenNonce;
import com.quanerex.android.security.attestation.playIntegrity.model.TokenPIType;

import java.util.Objects;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TokenPlayIntegrityRepository {
    public final IntegrityManagerFactoryWrapper integrityManagerFactory = new IntegrityManagerFactoryWrapper();
    /**
     * Null means not prepared. In that state preparation starts a warm-up, and token requests take
     * the classic path.
     */
    public com.google.android.play.core.integrity.d tokenProvider;

    public final Object preparePlayIntegrity(Context context, Continuation continuation) {
        SafeContinuation safeContinuation = new SafeContinuation(com.facebook.appevents.aam.b.D(continuation));
        if (this.tokenProvider != null) {
            // This resumes synchronously, so getOrThrow below returns TRUE at once and the call
            // does not suspend.
            safeContinuation.resumeWith(Result.constructor_impl(Boolean.TRUE));
        } else {
            e standardManager = this.integrityManagerFactory.createStandard(context);
            Number cloudProject = AttestationAppId.PLAY_INTEGRITY_CLOUD_PROJECT;
            LandingUtils.checkNotNullValue(cloudProject, "PLAY_INTEGRITY_CLOUD_PROJECT");
            long cloudProjectNumber = cloudProject.longValue();
            z prepareRequest = new z(cloudProjectNumber);
            n standardManagerImpl = (n) standardManager;
            s service = standardManagerImpl.a;
            Task warmUpTask;
            if (service.c_2 == null) {
                // no bound service: fail right away
                warmUpTask = Tasks.forException(new al(-2, null));
            } else {
                service.a.c("warmUpIntegrityToken(%s)", cloudProjectNumber);
                TaskCompletionSource source = new TaskCompletionSource<>();
                // The service completes source later, and source's task becomes the warm-up task.
                service.c_2.c(new o(service, source, cloudProjectNumber, source), source);
                warmUpTask = source.getTask();
            }
            // onSuccessTask runs f only after a successful warm-up. A warm-up failure skips f and
            // carries through to providerTask, so the one failure listener below covers both
            // steps.
            Task providerTask = warmUpTask.onSuccessTask(new f(standardManagerImpl, prepareRequest));
            TokenPlayIntegrityRepository$preparePlayIntegrity$2$1 onPrepared = new TokenPlayIntegrityRepository$preparePlayIntegrity$2$1(this,
                    safeContinuation);
            providerTask.addOnSuccessListener(new SwitchingSuccessListener(onPrepared))
                    .addOnFailureListener(new FailureResumeListener(safeContinuation, 0));
        }
        // If the task has not finished yet, this returns COROUTINE_SUSPENDED, and the listeners
        // resume the caller later.
        Object result = safeContinuation.getOrThrow();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    public final Object requestIntegrityToken(PiToken piToken, Context context, Continuation continuation) {
        // Without a prepared provider, every token type, STANDARD included, uses the classic
        // request.
        if (this.tokenProvider == null) {
            return requestIntegrityTokenClassic(context, piToken.getNonce(), continuation);
        }
        TokenPIType type = piToken.getType();
        // A null type makes this switch throw NullPointerException before any request is made.
        switch (type) {
            case STANDARD: {
                TokenNonce tokenNonce = piToken.getNonce();
                SafeContinuation safeContinuation = new SafeContinuation(com.facebook.appevents.aam.b.D(continuation));
                com.google.android.play.core.integrity.d tokenProvider = this.tokenProvider;
                Task task = null;
                if (tokenProvider != null) {
                    String token = tokenNonce.getToken();
                    // The prepared provider's fields supply the manager and two longs, which are
                    // sent together with the nonce token.
                    v provider = (v) tokenProvider;
                    w manager = provider.a;
                    long cloudProjectNumber = provider.b;
                    long warmUpSessionId = provider.c;
                    s service = manager.a;
                    Task tokenTask;
                    if (service.c_2 == null) {
                        tokenTask = Tasks.forException(new al(-2, null));
                    } else {
                        service.a.c("requestExpressIntegrityToken(%s)", warmUpSessionId);
                        TaskCompletionSource source = new TaskCompletionSource<>();
                        service.c_2.c(new p(service, source, token, cloudProjectNumber, warmUpSessionId, source), source);
                        tokenTask = source.getTask();
                    }
                    TokenPlayIntegrityRepository$requestIntegrityTokenStandard$2$1$1 onToken = new TokenPlayIntegrityRepository$requestIntegrityTokenStandard$2$1$1(safeContinuation);
                    tokenTask.addOnSuccessListener(new SwitchingSuccessListener(onToken));
                    // Kind 2 resumes the caller with a PlayIntegrityException when the task fails.
                    task = tokenTask.addOnFailureListener(new FailureResumeListener(safeContinuation, 2));
                }
                // task stays null only when the provider read above was null. The caller is then
                // resumed with PlayIntegrityNotPrepareException instead of being left suspended.
                if (task == null) {
                    safeContinuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(new PlayIntegrityNotPrepareException())));
                }
                Object result = safeContinuation.getOrThrow();
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                return result;
            }
            default:
                return requestIntegrityTokenClassic(context, piToken.getNonce(), continuation);
        }
    }

    public final Object requestIntegrityTokenClassic(Context context, TokenNonce tokenNonce,
            Continuation continuation) {
        SafeContinuation safeContinuation = new SafeContinuation(com.facebook.appevents.aam.b.D(continuation));
        // A new classic manager is created from the application context on every call.
        com.google.android.play.core.integrity.a integrityManager = this.integrityManagerFactory.create(context.getApplicationContext());
        String nonce = tokenNonce.getToken();
        // A null token throws here, before any task exists, so the exception leaves this method
        // directly rather than going through the continuation.
        Objects.requireNonNull(nonce, "Null nonce");
        x tokenRequest = new x(nonce, null);
        com.google.android.play.core.integrity.j service = ((c0) integrityManager).a;
        Task task;
        // The labeled block lets a failed decode skip the request and still reach the listener
        // code below, so the failure reaches the caller through the continuation.
        requestBlock: {
            if (service.c == null) {
                task = Tasks.forException(new IntegrityServiceException(-2, null));
            } else {
                byte[] nonceBytes;
                try {
                    // URL-safe, no padding, no wrap
                    nonceBytes = Base64.decode(nonce, 10);
                } catch (IllegalArgumentException exc) {
                    // A nonce the decoder rejects produces an already-failed task, and no request
                    // is sent.
                    task = Tasks.forException(new IntegrityServiceException(-13, exc));
                    break requestBlock;
                }
                service.a.c("requestIntegrityToken(%s)", tokenRequest);
                TaskCompletionSource source = new TaskCompletionSource<>();
                // The decoded bytes are sent, not the nonce string.
                service.c.c(new h(service, source, nonceBytes, null, source, tokenRequest), source);
                task = source.getTask();
            }
        }
        TokenPlayIntegrityRepository$requestIntegrityTokenClassic$2$1 onToken = new TokenPlayIntegrityRepository$requestIntegrityTokenClassic$2$1(safeContinuation);
        // Listeners added to a task that has already failed still run, so the immediate failure
        // tasks above also resume the caller.
        task.addOnSuccessListener(new SwitchingSuccessListener(onToken));
        task.addOnFailureListener(new FailureResumeListener(safeContinuation, 1));
        Object result = safeContinuation.getOrThrow();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }
}
