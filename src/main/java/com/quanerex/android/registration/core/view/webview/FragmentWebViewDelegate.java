/*
 * Listens to the web view component of a registration web view step and turns a navigation to the
 * step's callback url into step input plus a step action. WebViewPresenter.loadStep installs it
 * with the WebViewFragmentScreen as both listener and host, and the code casts the listener back
 * to that class, so any other listener type fails with a ClassCastException. Tracking messages
 * from the page go to a command strategy, errors become messages on the screen, and ready and
 * close events go on to the hosting RegistrationScreen.
 */
package com.quanerex.android.registration.core.view.webview;

import android.net.Uri;

import com.quanerex.android.mlwebkit.landing.injectors.commands.CommandRegistry;
import com.quanerex.android.mlwebkit.webkitcomponent.NavigationRequest;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;
import com.quanerex.android.mlwebkit.webkitcomponent.events.HttpErrorData;
import com.quanerex.android.mlwebkit.webkitcomponent.events.WebErrorData;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewListener;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.MethodNotFoundStrategy;
import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.model.WebViewInfo;
import com.quanerex.android.registration.core.view.RegistrationScreen;
import com.quanerex.android.registration.core.view.default_step.setup.action.ActionStrategy;
import com.quanerex.android.registration.core.view.default_step.setup.action.StepActions;

import java.util.Arrays;
import java.util.List;

/**
 * The delegate in charge to check for the callback uri in the webview navigation
 */
public final class FragmentWebViewDelegate implements WebViewListener {

    /**
     * Only page messages whose action is one of these names are handled; onMessage drops all
     * others without answering the callback.
     */
    public static final List<String> TRACK_EVENTS = Arrays.asList("track_melidata", "track_analytics");

    public final WebViewInfo info;
    public final WebViewFragmentListener listener;
    public final WebViewHost webViewListener;

    public FragmentWebViewDelegate(final WebViewInfo info, final WebViewFragmentListener listener, final WebViewHost webViewListener) {
        this.info = info;
        this.listener = listener;
        this.webViewListener = webViewListener;
    }

    @Override
    public void onMessage(final WebViewComponent webView, final String action, final Object data, final ResultCallback callback) {
        if (TRACK_EVENTS.contains(action)) {
            Object trackingAction = CommandRegistry.createStrategy(action);
            // Wraps the created strategy with the screen as host, then hands it the page data and
            // the reply callback.
            new MethodNotFoundStrategy(trackingAction, 1).handle(webViewListener, data, callback);
        }
    }

    @Override
    public boolean shouldOverrideLoad(final WebViewComponent webView, final NavigationRequest request) {
        return shouldInterceptUrl(webView, request.uri.toString());
    }

    @Override
    public void onViewEvent(final WebViewComponent webView, final NavigationRequest request, final WebErrorData state) {
        // Only requests carrying the flag raise a message here, while onPageEvent and onError
        // below report every error.
        if (request.flag) {
            ((WebViewFragmentScreen) listener).showMessage(state.errorCode);
        }
    }

    @Override
    public boolean shouldInterceptUrl(final WebViewComponent webView, final String url) {
        final String callbackUrl = info.getCallbackUrl();
        final String actionWebView = info.getBehavior().getAction();
        final Component webViewComponent = info.getComponent();

        // With no callback url the method returns false and leaves the navigation to the
        // component.
        if (callbackUrl != null) {
            if (url.startsWith(callbackUrl)) {
                final Uri uri = Uri.parse(url);
                final String value = uri.getQuery() == null ? "" : uri.getQuery();
                final String outputKey = info.getComponent().getOutputFirstInstance();
                if (outputKey != null) {
                    ((WebViewFragmentScreen) listener).stepPresenter.putInputData(outputKey, value);
                }

                final WebViewFragmentScreen listener = (WebViewFragmentScreen) this.listener;
                // The input is stored before the action runs, so the action is applied with the
                // value already in the step presenter; an action name with no strategy ends the
                // handling here.
                final ActionStrategy actionStrategy = StepActions.forAction(actionWebView);
                if (actionStrategy != null) {
                    actionStrategy.apply(webView, webViewComponent, listener.stepPresenter);
                }
            } else {
                // Other urls are loaded through the component itself and still reported as handled
                // by the true below.
                webView.dispatchScript(url, null);
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onReady() {
        final WebViewFragmentScreen screen = (WebViewFragmentScreen) listener;
        // The fragment may already be detached when the page becomes ready; the host activity is
        // cast to RegistrationScreen.
        if (screen.getActivity() != null) {
            ((RegistrationScreen) screen.getActivity()).onWebViewReady();
        }
    }

    @Override
    public void onClose() {
        final WebViewFragmentScreen webViewScreen = (WebViewFragmentScreen) listener;
        // stepListener is the context captured in onAttach, so closing the page is reported to the
        // hosting RegistrationScreen.
        final RegistrationScreen screen = (RegistrationScreen) webViewScreen.stepListener;
        screen.onWebViewClosed();
    }

    @Override
    public void onPageEvent(final WebViewComponent webView, final NavigationRequest request, final HttpErrorData tagged) {
        ((WebViewFragmentScreen) listener).showMessage(tagged.getResponseStatus());
    }

    @Override
    public void onError(final WebViewComponent webView, final int errorCode, final String description, final String failingUrl) {
        ((WebViewFragmentScreen) listener).showMessage(errorCode);
    }
}
