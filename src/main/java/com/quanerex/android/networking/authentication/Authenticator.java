/*
 * Holds a request until the app has a session, then writes the credential into its URL.
 * authenticateRequest asks the bridge whether the app is authenticated; if not, and the request
 * wants authentication, performAuthentication posts a callback to the main looper. That callback
 * hands an AuthenticationFuture to the weakly held handler while the calling thread waits on the
 * future. Once it succeeds, decorateRequest adds the bridge's query parameter to the URL. The
 * handler must be set, through the two-argument constructor or setAuthenticationHandler, before
 * authenticateRequest runs.
 */
package com.quanerex.android.networking.authentication;

import android.os.Handler;
import android.os.Looper;

import com.quanerex.android.networking.Request;
import com.quanerex.android.networking.Response;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Deprecated
@SuppressFBWarnings(justification =
    "Its a circular dependency with Request. See how to improve it",
    value = "FCCD_FIND_CLASS_CIRCULAR_DEPENDENCY")
public final class Authenticator {

    private static final String AUTHENTICATION_CANCELLED_EXCEPTION_MESSAGE = "Authentication cancelled";
    private final Handler mainHandler;
    private final AuthenticationBridge bridge;
    /**
     * Weakly held, so the handler object can be collected; when that happens, pending
     * authentications are cancelled instead of waiting.
     */
    public WeakReference<AuthenticationHandler> handler;

    public Authenticator(
        final AuthenticationBridge bridge
    ) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.bridge = bridge;
    }

    public Authenticator(final AuthenticationBridge bridge,
        final AuthenticationHandler handler) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.bridge = bridge;
        this.handler = new WeakReference<>(handler);
    }

    @SuppressFBWarnings(
        value = {"EXS_EXCEPTION_SOFTENING_NO_CONSTRAINTS", "ITU_INAPPROPRIATE_TOSTRING_USE"},
        justification = "We want that particular exception")
    private void decorateRequest(final AuthenticationInfo info, final Request request) {
        // Only QUERY parameters change the URL; any other AuthenticationParam leaves the request
        // as it is.
        if (info.getAuthenticationParam() == AuthenticationParam.QUERY) {
            final String authenticationParamName = info.getAuthenticationParamName();
            final String authenticationValue = info.getAuthenticationValue();
            String newUrl = request.getUrl().toString();
            final StringBuilder nameValuePair = new StringBuilder();
            nameValuePair.append(authenticationParamName).append('=').append(authenticationValue);
            final StringBuilder paramToAdd = new StringBuilder();

            // With name k and value v, a URL ending in /p becomes /p?k=v, one ending in /p?a=1
            // becomes /p?a=1&k=v, and one ending in /p?a=1&k=old becomes /p?a=1&k=v.
            if (request.getUrl().getQuery() == null) {
                paramToAdd.append('?');
            } else {
                final int queryStart = newUrl.indexOf('?');
                // Matching runs only on the text from the first '?' on, so path text shaped like
                // k= is left alone. The captured ? or & is written back, and the replacement is
                // quoted so any $ or \ in the value stays literal.
                final Matcher matcher = Pattern.compile(
                    "([?&])" + Pattern.quote(authenticationParamName) + "=[^&#]*")
                    .matcher(newUrl.substring(queryStart));
                if (matcher.find()) {
                    newUrl = newUrl.substring(0, queryStart) + matcher.replaceAll(
                        "$1" + Matcher.quoteReplacement(nameValuePair.toString()));
                } else {
                    paramToAdd.append('&');
                }
            }
            if (paramToAdd.length() > 0) {
                newUrl += paramToAdd.append(nameValuePair).toString();
            }

            try {
                request.setUrl(new URL(newUrl));
            } catch (final MalformedURLException ex) {
                throw new RuntimeException("Authentication failure", ex);
            }
        }
    }

    @SuppressFBWarnings(value = {"EXS_EXCEPTION_SOFTENING_NO_CONSTRAINTS",
        "LEST_LOST_EXCEPTION_STACK_TRACE"},
        justification = "We want that exception")
    private void performAuthentication(final Request request)
        throws InterruptedException {
        final AuthenticationFuture authFuture = new AuthenticationFuture();
        // The handler runs on the main thread while this thread waits below. Calling this from the
        // main thread would block the very looper that has to run the callback.
        mainHandler.post(new Runnable() {
            @SuppressFBWarnings(value = "NP_NULL_ON_SOME_PATH_FROM_RETURN_VALUE", justification =
                "Its a false positive")
            @Override
            public void run() {
                // Cancel the authentication if the handler is no longer available.
                if (handler == null || handler.get() == null) {
                    if (authFuture != null && !authFuture.isCancelled()) {
                        // Cancelling releases the latch, so the waiting thread wakes and reports
                        // the cancellation.
                        authFuture.cancel(true);
                    }
                } else {
                    handler.get().handleAuthentication(authFuture, request);
                }
            }
        });
        final Boolean result;
        try {
            result = authFuture.get();
        } catch (final InterruptedException intrEx) {
            throw new InterruptedException(
                AUTHENTICATION_CANCELLED_EXCEPTION_MESSAGE + ", cause: " + intrEx.getMessage());
        } catch (final ExecutionException e) {
            throw new RuntimeException(AUTHENTICATION_CANCELLED_EXCEPTION_MESSAGE, e);
        }
        // Cancellation is checked before the result because a cancelled future holds a null
        // result.
        if (authFuture.isCancelled()) {
            throw new InterruptedException(AUTHENTICATION_CANCELLED_EXCEPTION_MESSAGE);
        }
        // isDone is false for a null or false result, so the short-circuit keeps a null from being
        // unboxed; any result other than TRUE ends here.
        if (!authFuture.isDone() || !result) {
            throw new RuntimeException(AUTHENTICATION_CANCELLED_EXCEPTION_MESSAGE);
        }
    }

    public boolean isAuthenticationError(final Response response) {
        return bridge.isAuthenticationError(response);
    }

    public void setAuthenticationHandler(final AuthenticationHandler handler) {
        this.handler = new WeakReference<>(handler);
    }

    public interface AuthenticationBridge {
        boolean isAuthenticated();

        AuthenticationInfo getAuthenticationInfo();

        boolean isAuthenticationError(Response response);
    }

    public interface AuthenticationHandler {
        void handleAuthentication(AuthenticationFuture future, Request request);
    }

    /**
     * Synchronized, so one Authenticator runs a single authentication at a time and concurrent
     * callers queue behind it. The null check covers only the reference holder, not a collected
     * handler; performAuthentication handles that case by cancelling.
     */
    public synchronized Request authenticateRequest(final Request request) throws InterruptedException {
        if (handler == null) {
            throw new RuntimeException(
                "No @" + AuthenticationHandler.class.getSimpleName() + " assigned to @Authenticator");
        }

        // There are three outcomes. Unauthenticated requests that want authentication wait for it
        // and are then decorated, unauthenticated ones that don't are returned untouched, and once
        // authenticated every request is decorated.
        if (!bridge.isAuthenticated() && request.shouldAuthenticate()) {
            performAuthentication(request);
        } else if (!bridge.isAuthenticated() && !request.shouldAuthenticate()) {
            return request;
        }

        decorateRequest(bridge.getAuthenticationInfo(), request);

        return request;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Authenticator{");
        sb.append("h=").append(mainHandler);
        sb.append(", bridge=").append(bridge);
        sb.append(", handler=").append(handler);
        sb.append('}');
        return sb.toString();
    }
}
