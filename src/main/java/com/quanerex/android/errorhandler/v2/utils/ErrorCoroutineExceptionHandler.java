/*
 * Coroutine exception handler that routes an uncaught failure to one of four owners, chosen by
 * kind at construction. A named ErrorCoroutineScope reports it to the crash tracker, and a web
 * page host shows a startup error. A render listener gets it wrapped in IOException, and a reauth
 * view model gets an error built from an IP-masked stack trace. Every constructor registers under
 * CoroutineExceptionHandler.Key, so a context holding this element calls handleException.
 */
package com.quanerex.android.errorhandler.v2.utils;

import android.accounts.NetworkErrorException;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.core.WebKitObserver;
import com.quanerex.android.mlwebkit.core.WebKitView;
import com.quanerex.android.mlwebkit.core.error.WebkitStartupException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.ui.WebkitPageFragment;
import com.quanerex.android.on.demand.resources.internal.listener.RenderListener;
import com.quanerex.android.portable_widget.data.remote.PortableWidgetRemoteAdapter;
import com.quanerex.android.security.native_reauth.errors.ErrorConnection;
import com.quanerex.android.security.native_reauth.errors.ErrorData;
import com.quanerex.android.security.native_reauth.errors.ErrorInfo;
import com.quanerex.android.security.native_reauth.errors.IpAddressMasker;
import com.quanerex.android.security.native_reauth.errors.domain.UnableConvertException;
import com.quanerex.android.security.native_reauth.ui.ReauthViewModel;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;
import java.util.Objects;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;

import javax.net.ssl.SSLHandshakeException;

import kotlin.ExceptionsKt;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import unnamed.CameraOptionsHelper;

/**
 * One handler serves four unrelated owners (the permission requester's role is in
 * mobile_permissions GeolocationFlowExceptionHandler). The target's runtime type must match its kind, or the
 * cast in handleException throws ClassCastException.
 */
public final class ErrorCoroutineExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    // Selects the handling branch; each constructor sets its own kind and target
    public final int kind;

    /**
     * The owner whose type matches kind; only the kind 3 branch tolerates null.
     */
    public final Object target;

    public ErrorCoroutineExceptionHandler(ErrorCoroutineScope coroutineScope) {
        super(CoroutineExceptionHandler.Key);
        this.kind = 0;
        this.target = coroutineScope;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        WebkitStartupException webkitStartupException = null;
        switch (kind) {
            case 0:
                // Reports and returns; the exception is not rethrown.
                CrashTracker.notifyException(new TrackableException(CameraOptionsHelper.concatThreeStrings(((ErrorCoroutineScope) this.target).name, ": ", exception.getMessage()), exception));
                return;
            case 1:
                WebKitObserver webKitObserver = ((WebKitView) this.target).pageHost;
                // Only a WebkitStartupException is passed on; any other failure reaches
                // showStartupError as null. pageHost must be a WebkitPageFragment, or the cast
                // throws.
                if (exception instanceof WebkitStartupException) {
                    webkitStartupException = (WebkitStartupException) exception;
                }
                ((WebkitPageFragment) webKitObserver).showStartupError(webkitStartupException);
                return;
            case 3:
                RenderListener renderListener = (RenderListener) this.target;
                // With no listener the failure is dropped. Otherwise it becomes the cause of a new
                // IOException and is passed to m after a cast to class a.
                if (renderListener != null) {
                    ((com.google.mlkit.common.internal.model.a) renderListener).m(new IOException(exception));
                    return;
                }
                return;
            default:
                // The default branch covers kind 4, the only other value the constructors set.
                PortableWidgetRemoteAdapter portableWidgetRemoteAdapter = ((ReauthViewModel) this.target).sessionStore;
                // requireNonNull throws NullPointerException when sessionStore or its delegate is
                // null, before any error reaches the view model.
                Objects.requireNonNull(portableWidgetRemoteAdapter);
                LandingUtils.checkParameterNotNull(exception, "e");
                IpAddressMasker ipAddressMasker = (IpAddressMasker) portableWidgetRemoteAdapter.delegate;
                String stackTrace = ExceptionsKt.stackTraceToString(exception);
                Objects.requireNonNull(ipAddressMasker);
                // Each match of the masker's pattern in the full stack trace becomes
                // "xxx.xxx.xxx.xxx", which holds no $ or backslash, so it is inserted literally;
                // appendTail keeps the text after the last match.
                Matcher matcher = ipAddressMasker.pattern.matcher(stackTrace);
                StringBuffer stringBuffer = new StringBuffer(stackTrace.length());
                while (matcher.find()) {
                    matcher.appendReplacement(stringBuffer, "xxx.xxx.xxx.xxx");
                }
                matcher.appendTail(stringBuffer);
                String stringBuffer2 = stringBuffer.toString();
                LandingUtils.checkNotNullValue(stringBuffer2, "sb.toString()");
                // Checks run in order and the first match picks the type. The seven
                // connection-type exceptions give ErrorConnection, SSLHandshakeException gives
                // ErrorData code 5, UnableConvertException gives code 6, and anything else gives
                // ErrorData with a null code. For example, a SocketTimeoutException yields
                // ErrorConnection carrying the masked trace.
                ErrorInfo errorData = (exception instanceof ConnectException) || (exception instanceof NetworkErrorException) || (exception instanceof SocketException) || (exception instanceof SocketTimeoutException) || (exception instanceof TimeoutException) || (exception instanceof UnknownHostException) || (exception instanceof CertPathValidatorException) ? new ErrorConnection(stringBuffer2) : exception instanceof SSLHandshakeException ? new ErrorData(5, stringBuffer2) : exception instanceof UnableConvertException ? new ErrorData(6, stringBuffer2) : new ErrorData((Integer) null, stringBuffer2);
                // Only the masked text is passed on, not the exception itself.
                ReauthViewModel.handleError((ReauthViewModel) this.target, errorData);
                return;
        }
    }

    public ErrorCoroutineExceptionHandler(WebKitView webKitView) {
        super(CoroutineExceptionHandler.Key);
        this.kind = 1;
        this.target = webKitView;
    }

    public ErrorCoroutineExceptionHandler(RenderListener renderListener) {
        super(CoroutineExceptionHandler.Key);
        this.kind = 3;
        this.target = renderListener;
    }

    /**
     * Kind 4, which handleException reaches through its default branch.
     */
    public ErrorCoroutineExceptionHandler(ReauthViewModel reauthViewModel) {
        super(CoroutineExceptionHandler.Key);
        this.kind = 4;
        this.target = reauthViewModel;
    }
}
