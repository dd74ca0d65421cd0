/*
 * Runs the LMS WebView screen. onCreate reads launch arguments, restores the last URL from
 * per-user activity preferences when the arguments lack one, builds the optional finish timer and
 * fills the shared static action registry. onCreateView binds the WebView component and progress
 * bar. onViewCreated configures the WebView, installs the delegate and the JavaScript bridge, and
 * on a fresh start runs the presenter's URL lookup. The public URL fields are shared with the
 * delegate, which rewrites them on navigation, and with loadUrl, which records each URL it sends.
 */
package com.quanerex.android.webkitlms.lms.web.presentation;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.webkitlms.databinding.WebkitLmsLmsFragmentLmsBinding;
import com.quanerex.android.webkitlms.lms.web.di.LmsFinishTimer;
import com.quanerex.android.webkitlms.lms.web.presentation.dialog.LmsDialog;
import com.tortadex.driver.R;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.webkitlms.lms.web.data.LmsService;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;
import com.quanerex.android.webkitlms.lms.web.di.LmsWebDependencies;
import com.quanerex.android.webkitlms.lms.web.presentation.action.ActivityAction;
import com.quanerex.android.webkitlms.lms.web.presentation.action.FinishActivityAction;
import com.quanerex.android.webkitlms.lms.web.presentation.action.OpenLmsHomeAction;
import com.quanerex.android.webkitlms.lms.web.presentation.action.ToolbarTitleAction;

import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

public final class WebKitLmsFragment extends Fragment implements MessageReceiver {
    /**
     * Non-null only between onCreateView and onDestroyView, and getWebView fails outside that
     * window.
     */
    public WebkitLmsLmsFragmentLmsBinding binding;
    public String callback = "";
    /**
     * Last URL given to loadUrl or seeded in onCreate. The delegate compares navigation hosts
     * against it.
     */
    public String currentUrl = "";
    public WebKitLmsPresenter fragmentPresenter;
    /**
     * Written by the delegate on every navigation and seeded in onCreate from arguments or
     * preferences.
     */
    public String lastUrl = "";
    public String resource = "";
    public String site = "";
    /**
     * When set, this replaces the token passed to loadUrl and is sent as x-auth-token on a fresh
     * start.
     */
    public String token;
    public String userId = "";

    /**
     * The service and dispatcher are read from static LmsWebDependencies fields at construction,
     * including when the system re-creates the fragment.
     */
    public WebKitLmsFragment() {
        LmsWebDependencies lmsWebDependencies = LmsWebDependencies.instance;
        LmsService taggedDelegate = LmsWebDependencies.pageUi;
        kotlinx.coroutines.CoroutineDispatcher dispatcher = LmsWebDependencies.dispatcher;
        this.fragmentPresenter = new WebKitLmsPresenter(this, taggedDelegate, dispatcher);
    }

    /**
     * currentUrl is updated before loading so the delegate's later host checks use this URL. A
     * non-null saved token takes priority over the accessToken argument.
     */
    public final void loadUrl(String url, String accessToken, String subOrigin, String userSite) {
        LandingUtils.checkParameterNotNull(url, "url");
        this.currentUrl = url;
        getWebView().addHeaders(MapsKt.mutableMapOf(new Pair("Sub-Origin", subOrigin), new Pair("User-Site", userSite)));
        WebViewComponent webView = getWebView();
        String savedToken = this.token;
        if (savedToken != null) {
            accessToken = savedToken;
        }
        webView.dispatchScript(url, accessToken);
    }

    /**
     * requireActivity throws if the fragment is not attached.
     */
    public final void showMessage(MessageType messageType) {
        LandingUtils.checkParameterNotNull(messageType, "type");
        LmsDialog createDialog = LmsDialog.of(messageType);
        FragmentActivity requireActivity = requireActivity();
        LandingUtils.checkNotNullValue(requireActivity, "requireActivity()");
        createDialog.l(requireActivity);
        createDialog.n();
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        ToolbarTitleAction toolbarTitleAction = null;
        if (arguments != null) {
            this.token = arguments.getString("token");
            this.userId = arguments.getString("user_id");
            // Without "last_url" in the arguments, the URL comes from the activity's preferences,
            // keyed by userId or by "url" when userId is null, matching the delegate's write.
            String storedUrl = arguments.getString("last_url");
            if (storedUrl == null) {
                WebKitLmsPresenter webKitLmsPresenter = this.fragmentPresenter;
                Activity activity = getActivity();
                String currentUserId = this.userId;
                Objects.requireNonNull(webKitLmsPresenter);
                SharedPreferences sharedPreferences;
                if (activity != null) {
                    sharedPreferences = activity.getPreferences(0);
                } else {
                    sharedPreferences = null;
                }
                if (sharedPreferences != null) {
                    storedUrl = sharedPreferences.getString(currentUserId == null ? "url" : currentUserId, null);
                } else {
                    storedUrl = null;
                }
            }
            this.lastUrl = storedUrl;
            this.callback = arguments.getString("callback");
            // Only a usable lastUrl replaces currentUrl, and the null check below also skips a
            // missing one.
            if (!LandingUtils.areEqual(this.lastUrl, "")) {
                String url = this.lastUrl;
                if (url != null) {
                    this.currentUrl = url;
                }
            }
            String finishTime = arguments.getString("finishTime");
            WebKitLmsPresenter webKitLmsPresenter2 = this.fragmentPresenter;
            Objects.requireNonNull(webKitLmsPresenter2);
            if (finishTime != null) {
                // finishTime must parse as an integer within short range. "90" builds a timer from
                // 90, while "40000" or "abc" builds none and leaves the shared timer slot
                // unchanged.
                Integer seconds = StringsKt.toIntOrNull(finishTime);
                int intValue;
                Number number;
                if (seconds != null && (intValue = seconds) >= -32768 && intValue <= 32767) {
                    number = (short) intValue;
                } else {
                    number = null;
                }
                if (number != null) {
                    short shortValue = number.shortValue();
                    LmsWebDependencies lmsWebDependencies = LmsWebDependencies.instance;
                    LmsFinishTimer multiTargetCountDownTimer = new LmsFinishTimer(shortValue);
                    // The timer is kept in the static slot so the delegate can start it on
                    // "/finish" and onDestroy can cancel it.
                    LmsWebDependencies.uiHelper = multiTargetCountDownTimer;
                    multiTargetCountDownTimer.target = new WebKitLmsPresenterFinishTimeAction(webKitLmsPresenter2);
                }
            }
            WebKitLmsPresenter webKitLmsPresenter3 = this.fragmentPresenter;
            // The presenter gets callback and source here, before the registry code below reads
            // them.
            webKitLmsPresenter3.callback = this.callback;
            String source = arguments.getString("source");
            webKitLmsPresenter3.source = source != null ? source : "";
            arguments.getString("source");
            this.resource = arguments.getString("resource");
            this.site = arguments.getString("site");
        }
        WebKitLmsPresenter webKitLmsPresenter4 = this.fragmentPresenter;
        Objects.requireNonNull(webKitLmsPresenter4);
        LmsWebDependencies lmsWebDependencies2 = LmsWebDependencies.instance;
        // The registry is static, so each onCreate overwrites these four entries and the newest
        // fragment's actions take effect.
        Map<LibAction, ActivityAction> registry = LmsWebDependencies.registry;
        LibAction libAction = LibAction.INTEGRATION_LIB_CALLBACK;
        String presenterCallback = webKitLmsPresenter4.callback;
        registry.put(libAction, new ToolbarTitleAction(presenterCallback));
        LmsWebDependencies.registry.put(LibAction.NATIVE_LOGOUT_CALLBACK, new OpenLmsHomeAction());
        LmsWebDependencies.registry.put(LibAction.QUIT_DIALOG_CANCELL, new FinishActivityAction());
        Map<LibAction, ActivityAction> registry3 = LmsWebDependencies.registry;
        LibAction libAction3 = LibAction.WRITE_TOOLBAR_TITLE;
        // WRITE_TOOLBAR_TITLE gets a title action only when source contains "extra". Otherwise
        // null is stored, and runAction then does nothing for it.
        if (StringsKt.contains(webKitLmsPresenter4.source, "extra", false)) {
            toolbarTitleAction = new ToolbarTitleAction(new WebKitLmsPresenterSetTitle(webKitLmsPresenter4), new WebKitLmsPresenterSource(webKitLmsPresenter4));
        }
        registry3.put(libAction3, toolbarTitleAction);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LandingUtils.checkParameterNotNull(layoutInflater, "inflater");
        layoutInflater.inflate(R.layout.webkit_lms_lms_fragment_lms, viewGroup, false);
        View rootView = layoutInflater.inflate(R.layout.webkit_lms_lms_fragment_lms, viewGroup, false);
        // missingId records which lookup failed so the exception names the missing view. It moves
        // to progress_indicator once the WebView is found.
        int missingId = R.id.lms_webkit;
        WebViewComponent component = (WebViewComponent) com.facebook.imagepipeline.nativecode.b.p(rootView,
                R.id.lms_webkit);
        if (component != null) {
            missingId = R.id.progress_indicator;
            ProgressBar bar = (ProgressBar) com.facebook.imagepipeline.nativecode.b.p(rootView, R.id.progress_indicator);
            if (bar != null) {
                FrameLayout layout;
                // The layout root is expected to be a FrameLayout.
                this.binding = new WebkitLmsLmsFragmentLmsBinding(layout = (FrameLayout) rootView, component, bar);
                LandingUtils.checkNotNullValue(layout, "binding!!.root");
                return layout;
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        // A missing child view stops creation with a NullPointerException naming that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Cancels whichever timer currently sits in the shared slot, so a pending finish countdown
        // is stopped with the fragment.
        WebKitLmsPresenter webKitLmsPresenter = this.fragmentPresenter;
        Objects.requireNonNull(webKitLmsPresenter);
        LmsWebDependencies lmsWebDependencies = LmsWebDependencies.instance;
        CountDownTimer countDownTimer = LmsWebDependencies.uiHelper;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding makes the delegate's progress-bar callbacks do nothing until a new
        // view is created.
        this.binding = null;
    }

    public final WebViewComponent getWebView() {
        WebkitLmsLmsFragmentLmsBinding securityUiBinding = this.binding;
        // Fails if called before onCreateView or after onDestroyView.
        LandingUtils.checkNotNull(securityUiBinding);
        WebViewComponent webViewComponent = securityUiBinding.lmsWebkit;
        LandingUtils.checkNotNullValue(webViewComponent, "binding!!.lmsWebkit");
        return webViewComponent;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        WebKitLmsPresenter webKitLmsPresenter = this.fragmentPresenter;
        FragmentActivity requireActivity = requireActivity();
        LandingUtils.checkNotNullValue(requireActivity, "requireActivity()");
        // Each resume runs the title action. runAction upper-cases the string to match
        // WRITE_TOOLBAR_TITLE.
        webKitLmsPresenter.runAction("write_toolbar_title", requireActivity);
    }

    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle outState) {
        LandingUtils.checkParameterNotNull(outState, "outState");
        super.onSaveInstanceState(outState);
        // With no view there is no WebView state to save, and getWebView would fail.
        if (this.binding == null) {
            return;
        }
        WebView webView = getWebView().webView;
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        LandingUtils.checkParameterNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Restored state brings back the WebView's saved state. A fresh start instead clears
        // cache, form data, history and every cookie so the session begins empty.
        if (bundle != null) {
            getWebView().restoreState(bundle);
        }
        getWebView().setDelegate(new WebKitLmsDelegate(this));
        if (bundle == null) {
            WebViewComponent webView = getWebView();
            WebView webView2 = webView.webView;
            if (webView2 != null) {
                webView2.clearCache(true);
                webView.webView.clearFormData();
                webView.webView.clearHistory();
                if (webView.webView.getSettings() != null) {
                    webView.webView.getSettings().setSaveFormData(false);
                }
                CookieManager instance2 = CookieManager.getInstance();
                // removeAllCookies runs asynchronously with no callback, and flush persists the
                // cookie store.
                instance2.removeAllCookies(null);
                instance2.setAcceptCookie(true);
                instance2.setAcceptThirdPartyCookies(webView.webView, true);
                instance2.flush();
            }
            if (this.token != null) {
                WebViewComponent webView3 = getWebView();
                String authToken = this.token;
                // The auth header is added only on a fresh start, after the cookies are wiped.
                webView3.addHeaders(MapsKt.mutableMapOf(new Pair("x-auth-token", authToken)));
            }
        }
        getWebView().addHeaders(MapsKt.mutableMapOf(new Pair("User-Agent", "KMS-Android-Library/+ 1.7.0")));
        getWebView().addHeaders(MapsKt.mutableMapOf(new Pair("KMS-Android-Library-Version", "KMS-Android-Library/1.7.0")));
        System.out.println((Object) "KMS-Android-Library/1.7.0");
        WebViewComponent component = getWebView();
        JsCallbackBridge bridge = new JsCallbackBridge(this);
        WebView bridgeWebView = component.webView;
        if (bridgeWebView != null) {
            // Page scripts reach the bridge under the name "kms_app_callback", and performClick
            // sends their messages to runAction.
            bridgeWebView.addJavascriptInterface(bridge, "kms_app_callback");
        }
        // Only a fresh start launches presentUrl, in a coroutine on a scope built from the
        // presenter's dispatcher. After a restore the WebView's saved state is used.
        if (bundle == null) {
            WebKitLmsPresenter webKitLmsPresenter = this.fragmentPresenter;
            String resource = this.resource;
            String site = this.site;
            Objects.requireNonNull(webKitLmsPresenter);
            String accessToken = SessionManager2.getAccessToken();
            LandingUtils.startCoroutineAsync(l.a(webKitLmsPresenter.dispatcher), null, null,
                    (scope, continuation) -> WebKitLmsPresenterPresentUrlKt.presentUrl(webKitLmsPresenter, resource, accessToken, site, (Continuation) continuation), 3);
        }
    }
}
