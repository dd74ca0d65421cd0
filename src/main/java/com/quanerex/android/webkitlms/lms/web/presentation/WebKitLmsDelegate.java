/*
 * Listens to the fragment's WebViewComponent: it shows and hides the progress bar, opens an error
 * dialog on load failures, and decides whether each navigation loads normally. Navigation handling
 * reads and writes the fragment's public URL fields and saves courseware URLs to the activity's
 * preferences. On a same-host URL ending in "/finish", it starts the shared finish timer and
 * reloads through the presenter's view with the current access token. Page, view and message
 * events are accepted and otherwise ignored.
 */
package com.quanerex.android.webkitlms.lms.web.presentation;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;



import com.quanerex.android.webkitlms.databinding.WebkitLmsLmsFragmentLmsBinding;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.webkitcomponent.NavigationRequest;
import com.quanerex.android.mlwebkit.webkitcomponent.events.HttpErrorData;
import com.quanerex.android.mlwebkit.webkitcomponent.events.WebErrorData;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewListener;
import com.quanerex.android.webkitlms.lms.web.di.LmsWebDependencies;

import java.net.URI;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class WebKitLmsDelegate implements WebViewListener {
    public final WebKitLmsFragment fragment;

    @Override // com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewListener
    public void onPageEvent(WebViewComponent webViewComponent, NavigationRequest navigationRequest, HttpErrorData taggedDelegate) {
        LandingUtils.checkParameterNotNull(webViewComponent, "webViewComponent");
    }

    @Override // com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewListener
    public void onViewEvent(WebViewComponent webViewComponent, NavigationRequest navigationRequest, WebErrorData proxyStateHolder) {
        LandingUtils.checkParameterNotNull(webViewComponent, "webview");
    }

    public WebKitLmsDelegate(WebKitLmsFragment webKitLmsFragment) {
        this.fragment = webKitLmsFragment;
    }

    /**
     * The binding is null after onDestroyView, so the bar is touched only while the fragment's
     * view exists.
     */
    @Override // com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewListener
    public void onReady() {
        ProgressBar progressBar;
        WebkitLmsLmsFragmentLmsBinding binding = this.fragment.binding;
        if (binding == null) {
            progressBar = null;
        } else {
            progressBar = binding.progressIndicator;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same null-binding guard as onReady, then hides the bar.
     */
    @Override // com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewListener
    public void onClose() {
        ProgressBar progressBar;
        WebkitLmsLmsFragmentLmsBinding binding = this.fragment.binding;
        if (binding == null) {
            progressBar = null;
        } else {
            progressBar = binding.progressIndicator;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Returning false means no URL is intercepted here.
     */
    @Override // com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewListener
    public boolean shouldInterceptUrl(WebViewComponent webViewComponent, String url) {
        LandingUtils.checkParameterNotNull(webViewComponent, "webview");
        LandingUtils.checkParameterNotNull(url, "url");
        return false;
    }

    @Override // com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewListener
    public void onMessage(WebViewComponent webViewComponent, String message, Object data, ResultCallback resultCallback) {
    }

    /**
     * The result depends on comparing hosts with the fragment's currentUrl. On host A, a request
     * for another page on A returns false and loads normally. A request on A ending in "/finish"
     * returns true after reloading it through loadUrl. A request on host B returns true and
     * nothing is loaded.
     */
    @Override // com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewListener
    public boolean shouldOverrideLoad(WebViewComponent webViewComponent, NavigationRequest navigationRequest) {
        try {
            LandingUtils.checkParameterNotNull(webViewComponent, "webview");
            // The URL is stored first and copied into the arguments under "last_url", which
            // onCreate reads before falling back to preferences.
            this.fragment.lastUrl = navigationRequest.uri.toString();
            Bundle arguments = this.fragment.getArguments();
            if (arguments != null) {
                arguments.putString("last_url", this.fragment.lastUrl);
            }
            WebKitLmsPresenter fragmentPresenter = this.fragment.fragmentPresenter;
            Activity activity = this.fragment.getActivity();
            String userId = this.fragment.userId;
            String lastUrl = this.fragment.lastUrl;
            String site = "";
            // A null URL becomes "" so the contains check and the preference write get a non-null
            // string.
            if (lastUrl == null) {
                lastUrl = "";
            }
            Objects.requireNonNull(fragmentPresenter);
            boolean handled = false;
            // Courseware pages are remembered per user so they can be reopened later
            boolean isCourseware = StringsKt.contains(lastUrl, "/courseware", false);
            SharedPreferences preferences = null;
            if (isCourseware) {
                if (activity != null) {
                    preferences = activity.getPreferences(0);
                }
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    // A null userId falls back to the key "url", the same fallback key onCreate
                    // reads.
                    editor.putString(userId == null ? "url" : userId, lastUrl);
                    editor.commit();
                }
            }
            WebKitLmsPresenter presenter = this.fragment.fragmentPresenter;
            String url = this.fragment.lastUrl;
            if (url == null) {
                url = "";
            }
            String currentUrl = this.fragment.currentUrl;
            if (currentUrl == null) {
                currentUrl = "";
            }
            String fragmentSite = this.fragment.site;
            if (fragmentSite != null) {
                site = fragmentSite;
            }
            Objects.requireNonNull(presenter);
            // new URI throws URISyntaxException on malformed input, and getHost is null for an
            // empty or relative URL.
            String host = new URI(currentUrl).getHost();
            if (LandingUtils.areEqual(new URI(url).getHost(), host)) {
                if (!StringsKt.endsWith(url, "/finish", false)) {
                    return handled;
                }
                LmsWebDependencies lmsWebDependencies = LmsWebDependencies.instance;
                // This is the timer onCreate builds from the "finishTime" argument. It stays null
                // if that argument was absent or out of short range.
                CountDownTimer finishTimer = LmsWebDependencies.uiHelper;
                if (finishTimer != null) {
                    finishTimer.start();
                }
                String accessToken = SessionManager2.getAccessToken();
                // The cast relies on the presenter's view being this fragment, which is how the
                // fragment constructor creates the presenter.
                MessageReceiver view = presenter.view;
                String source = presenter.source;
                ((WebKitLmsFragment) view).loadUrl(url, accessToken, source, site);
            }
            return true;
        } catch (Throwable throwable) {
            // The throwable leaves unchanged, so a URISyntaxException escapes even though this
            // method declares no checked exceptions.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override // com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewListener
    public void onError(WebViewComponent webViewComponent, int errorCode, String description, String failingUrl) {
        LandingUtils.checkParameterNotNull(webViewComponent, "webViewComponent");
        LandingUtils.checkParameterNotNull(description, "description");
        LandingUtils.checkParameterNotNull(failingUrl, "failingUrl");
        // Every load error, whatever its code, shows the ERROR dialog.
        this.fragment.showMessage(MessageType.ERROR);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased at runtime, so the original exception object is thrown as is. The return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
