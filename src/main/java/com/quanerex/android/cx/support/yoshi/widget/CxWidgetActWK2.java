/*
 * Builds a web support widget page from the launch deep link and hosts it in a WebkitPageFragment.
 * onCreate rewrites the intent data with an authentication mode, picks the target URL in one of
 * three ways, wraps it in a page URI and loads the fragment. getPageConfig supplies the
 * interceptors and native actions for that page, and the error callbacks pass failures to
 * AppUtils.showWebError. Keyboard changes go out as events on the bus of the native context saved
 * by onNativeApiCall, so none are published before that call.
 */
package com.quanerex.android.cx.support.yoshi.widget;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentManager;

import com.tortadex.driver.R;
import com.quanerex.android.collaborators.behaviours.CollaboratorsShieldBehaviour;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.commons.core.behaviour.login.SessionLessComponent;
import com.quanerex.android.commons.core.model.CountryConfig;
import com.quanerex.android.commons.core.utils.CountryConfigManager;
import com.quanerex.android.cx.support.yoshi.util.AppUtils;
import com.quanerex.android.cx.support.yoshi.util.NativeActionHost;
import com.quanerex.android.cx.support.yoshi.util.NativeApiGetAction;
import com.quanerex.android.cx.support.yoshi.util.errorshandler.ErrorCallback;
import com.quanerex.android.cx.support.yoshi.util.errorshandler.ErrorHandlerConfig;
import com.quanerex.android.cx.support.yoshi.util.errorshandler.ErrorInterceptor;
import com.quanerex.android.cx.support.yoshi.util.errorshandler.PageInterceptorHost;
import com.quanerex.android.cx.support.yoshi.util.share.ShareAction;
import com.quanerex.android.cx.support.yoshi.util.share.SharedUrlStore;
import com.quanerex.android.mlwebkit.page.config.WebkitPageConfig;
import com.quanerex.android.mlwebkit.page.config.PageConfigProvider;
import com.quanerex.android.mlwebkit.page.config.WebkitPageInterceptors;
import com.quanerex.android.mlwebkit.page.ui.WebkitPageFragment;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.eventbus.EventPublisher;
import com.quanerex.android.mlwebkit.core.error.WebError;
import com.quanerex.android.accountrecovery.ui.webview.WebViewPageInterceptor;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;
import com.quanerex.android.ui.KeyboardGlobalLayoutListener;
import com.quanerex.android.ui.KeyboardListener;
import com.quanerex.android.mlwebkit.page.config.pageinterceptors.ErrorScreenInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

/**
 * CxWidgetActWK2
 *
 * 1 feature flagging: cx_widget_dynamic_url_enabled
 * 2 controls the dynamic url mechanism based on the feature flagging cx_widget_dynamic_url_enabled
 *   and on the url verification and if not replace the base url with the widget_scope query param if preset
 *   or with the default widget base domain
 * 3 send request to WK2 widget url with query params
 */
public final class CxWidgetActWK2 extends BehaviourActivity implements PageConfigProvider, KeyboardListener,
        NativeActionHost, ErrorCallback, PageInterceptorHost {

    /**
     * URI that onCreate passes to the fragment and later to buildDeeplinkParams; it stays null
     * until onCreate reaches that point.
     */
    public Uri pageUri;
    /**
     * Set only by onNativeApiCall and read by both keyboard callbacks, which do nothing while it
     * is null.
     */
    public PageNativeActionContext nativeApi;

    /**
     * Shows the error screen with no WebError, passing the given screen info and the intent's data
     * URI when there is an intent.
     */
    @Override
    public final void registerPageInterceptors(ErrorScreenInfo interceptor) {
        AppUtils.instance.showWebError(null, getSupportFragmentManager(), new WeakReference(this), getIntent() == null ? null :
                getIntent().getData(), "", interceptor);
    }

    /**
     * Shows the error screen for a web error without extra screen info; like
     * registerPageInterceptors, it sends a null URI when the intent is missing.
     */
    @Override
    public final void onError(WebError webkitError) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        AppUtils.instance.showWebError(webkitError, supportFragmentManager, new WeakReference(this),
                getIntent() == null ? null : getIntent().getData(), "", null);
    }


    /**
     * Builds a new config on each call, so each interceptor and action instance is fresh rather
     * than shared between calls.
     */
    @Override
    public final WebkitPageConfig getPageConfig() {
        EmptyList emptyList = EmptyList.INSTANCE;

        // Each of these lists holds one interceptor, and the three slots not used here get the
        // empty list.
        List list1 = com.facebook.appevents.integrity.a.u(new WebViewPageInterceptor(2));
        List list2 = com.facebook.appevents.integrity.a.u(new SharedUrlStore());
        List list3 = com.facebook.appevents.integrity.a.u(new ErrorInterceptor(this));

        // The error handler config gets this activity and the flag from isErrorEnabled, so error
        // handling follows that setting at the time the config is built.
        WebkitPageInterceptors interceptors = new WebkitPageInterceptors(
                emptyList, emptyList, list2, emptyList, list3, list1,
                new ErrorHandlerConfig(this, AppUtils.instance.isErrorEnabled(new WeakReference(this))), 388);

        // Both native actions come in a single list; NativeApiGetAction receives this activity.
        List list4 = com.facebook.appevents.integrity.a.v(new PageNativeAction[]{
                new ShareAction(), new NativeApiGetAction(this)});

        return new WebkitPageConfig(list4, interceptors);

    }

    /**
     * Each extra step runs only when its behaviour or component is present, so a missing one is
     * skipped without error.
     */
    @Override
    public final void onBehavioursCreated(BehaviourCollection behaviourCollection) {
        super.onBehavioursCreated(behaviourCollection);
        CollaboratorsShieldBehaviour component = (CollaboratorsShieldBehaviour) behaviourCollection.findBehaviour(
                CollaboratorsShieldBehaviour.class);

        if (component != null) {
            component.supportOperators(true);
        }
        SessionLessComponent sessionLessComponent = getComponent(SessionLessComponent.class);

        if (sessionLessComponent != null) {
            sessionLessComponent.execute();
        }
    }

    /**
     * The order matters: the intent data is rewritten first, then the widget URL is chosen, then
     * the fragment is created from the page URI built on that data.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webkit_page);
        Intent intent = getIntent();
        Uri uri = null;
        // sessionless=true gives authentication_mode=optional. Any other value, or a missing
        // value, gives required.
        String sessionless = intent == null || (uri = intent.getData()) == null ? null : uri.getQueryParameter("sessionless");

        String autenticationMode;
        if ("true".equals(sessionless)) {
            autenticationMode = "optional";
        } else {
            autenticationMode = "required";
        }

        // The data URI is rebuilt with the extra parameter, and later steps read this rewritten
        // URI. With no data, String.valueOf yields "null", which is what gets parsed.
        if (intent != null) {
            intent.setData(Uri.parse(String.valueOf(intent.getData())).buildUpon().appendQueryParameter("authentication_mode",
                    autenticationMode).build());
        }

        Intent intent1 = getIntent();
        // Insertion-ordered map, so "url" goes into the page URI ahead of "native_api_get".
        Map params = new LinkedHashMap();

        HashMap map1 = null;
        CountryConfig config = CountryConfigManager.getCurrentCountryConfig(this);

        Intent intent2 = getIntent();
        // Stays empty when there is no intent, no data or no widget_scope parameter, and then the
        // base URL is left as it is.
        String widgetScope = "";
        if (intent2 != null && (uri = intent2.getData()) != null) {
            String widget = uri.getQueryParameter("widget_scope");
            if (widget != null) {
                widgetScope = widget;
            }
        }

        String urlBase = null;
        if (config != null) {
            urlBase = config.getSupportWidgetBaseUrl();
        }

        if (!widgetScope.equals("")) {
            if (urlBase != null) {
                // Replaces every "prod" in the base URL, matching case; with widget_scope=dev,
                // "prod-host" becomes "dev-host".
                urlBase = StringsKt.replace(urlBase, "prod", widgetScope, false);
            }
        }

        if ("mercadolibre".equals("mercadopago") && urlBase != null) {
            urlBase = new Regex("(mercadolibre|mercadolivre)").replace(urlBase, "mercadolibre");
        }

        boolean isDynamicUrlFlagEnabled = false;

        // The remote flag defaults to false when no provider is set, and the value is tracked
        // whether it came from the provider or not.
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        if (flagProvider != null) {
            isDynamicUrlFlagEnabled = flagProvider.isFlagEnabled(this, "cx_widget_dynamic_url_enabled", false);
        }

        FeatureFlags.trackFlag("cx_widget_dynamic_url_enabled", isDynamicUrlFlagEnabled);

        Intent intent3 = getIntent();
        Uri flagData = intent3 != null ? intent3.getData() : null;
        Object flagParam = flagData != null ? flagData.getQueryParameter("cx_widget_dynamic_url_enabled") : null;
        // A missing parameter parses as "false". Only "true", in any letter case, counts as
        // enabled.
        boolean featureFlagByDeepLink = Boolean.parseBoolean((flagParam == null ? Boolean.FALSE : flagParam).toString());

        // the dynamic url is used only when both the remote flag and the deep link param enable it
        isDynamicUrlFlagEnabled = featureFlagByDeepLink && isDynamicUrlFlagEnabled;

        Intent intent4 = getIntent();

        Uri localUrl;
        Uri data = intent4.getData();
        // A missing url parameter turns into the string "null" in the next check, which never
        // matches, so control moves on to the other branches.
        String urlParam = data != null ? data.getQueryParameter("url") : null;

        // Accepts only http or https hosts named prod-, dev- or stage-cxwidget on the listed
        // domains and country suffixes, with an optional port and any path, query or fragment.
        String baseUrlRegex = "^http(s)?://(prod|dev|stage)-cxwidget\\.(mercadoli(b|v)re|mercadopago)\\.((com\\.(br|ar|pe|co|uy|mx|ve|bo|gt|pa|ec|sv|hn|ni|py|do))|cl|(co\\.cr))(:\\d+)?([/?#].*)?$";

        // A matching url parameter is used as is and overrides both the flag and the base URL.
        if (new Regex(baseUrlRegex, RegexOption.IGNORE_CASE).matches(String.valueOf(urlParam))) {
            localUrl = Uri.parse(urlParam);
        } else if (isDynamicUrlFlagEnabled) {

            boolean urlBaseMissing;

            // A null or whitespace-only base URL means there is nothing to build on, and the page
            // gets an empty URL.
            if (urlBase != null && !StringsKt.isBlank(urlBase)) {
                urlBaseMissing = false;
            } else {
                urlBaseMissing = true;
            }

            if (urlBaseMissing) {
                localUrl = Uri.parse("");
            } else {
                // In this branch the base URL is the authority, so any path it contains is not
                // kept separately.
                Uri.Builder uriBuilder = new Uri.Builder().scheme("https").authority(urlBase);
                Uri uriIntentData = intent4.getData();

                if (uriIntentData == null) {
                    localUrl = uriBuilder.path("/content/entity/problems").build();
                } else {
                    // Copies every parameter that has a non-empty value, including user_id,
                    // entities and direct_access, unlike the fixed branch below.
                    for (String name : uriIntentData.getQueryParameterNames()) {
                        if (!TextUtils.isEmpty(uriIntentData.getQueryParameter(name))) {
                            uriBuilder.appendQueryParameter(name, uriIntentData.getQueryParameter(name));
                        }
                    }

                    // The direct page is chosen only when entities is empty and direct_access is
                    // set. For example, ?direct_access=5 gives /content/direct, while
                    // ?entities=1&direct_access=5 gives /content/entity/problems.
                    if (TextUtils.isEmpty(uriIntentData.getQueryParameter("entities")) &&
                            !TextUtils.isEmpty(uriIntentData.getQueryParameter("direct_access"))) {
                        uriBuilder.path("/content/direct");
                    } else {
                        uriBuilder.path("/content/entity/problems");
                    }

                    localUrl = uriBuilder.build();
                }
            }
        } else {

            // Fixed build, used when the flag or the deep link parameter is off. The user id
            // always comes from the session and not from the link.
            Uri.Builder uriBuilder = new Uri.Builder().scheme("https").authority(urlBase);
            Uri uriIntentData = intent4.getData();
            Iterable parameterNames = uriIntentData != null ? uriIntentData.getQueryParameterNames() : null;

            if (parameterNames != null) {
                for (Object parameterName : parameterNames) {
                    String paramKey = (String) parameterName;
                    // user_id, entities, native_title and, for the direct page, direct_access are
                    // held back here so that each is appended at most once below.
                    // All other params are copied even when their value is empty.
                    if (!paramKey.equals("user_id") && !paramKey.equals("entities") && !paramKey.equals("native_title")
                            && !(paramKey.equals("direct_access") && TextUtils.isEmpty(uriIntentData.getQueryParameter("entities")))) {
                        // The value is read again from the intent data, and a key with no value is
                        // appended with an empty value.
                        uriBuilder.appendQueryParameter(paramKey, intent4.getData() == null ? null : intent4.getData().getQueryParameter(paramKey));
                    }
                }
            }

            // The session user id is always added and replaces any user_id the link carried.
            uriBuilder.appendQueryParameter("user_id", SessionManager2.getUserId());

            String entitiesParam;
            String directAccessParam;
            String nativeTitle;

            uriIntentData = intent4.getData();

            // Missing entities becomes "", so the problems page still gets an entities parameter,
            // possibly empty.
            if (uriIntentData == null || (entitiesParam = uriIntentData.getQueryParameter("entities")) == null) {
                entitiesParam = "";
            }

            if ((directAccessParam = (intent4.getData() == null ? null : intent4.getData().getQueryParameter("direct_access"))) == null) {
                directAccessParam = "";
            }

            Uri uriIntentData2 = intent4.getData();

            if (uriIntentData2 == null || (nativeTitle = uriIntentData2.getQueryParameter("native_title")) == null) {
                nativeTitle = "";
            }

            // Same path rule as the dynamic branch. Here exactly one of direct_access or entities
            // is appended again after the loop held it back.
            if (TextUtils.isEmpty(entitiesParam) && !TextUtils.isEmpty(directAccessParam)) {
                uriBuilder.path("/content/direct");
                uriBuilder.appendQueryParameter("direct_access", directAccessParam);
            } else {
                uriBuilder.path("/content/entity/problems");
                uriBuilder.appendQueryParameter("entities", entitiesParam);
            }

            // native_title is added only when it is non-empty.
            if (nativeTitle.length() > 0) {
                uriBuilder.appendQueryParameter("native_title", nativeTitle);
            }

            localUrl = uriBuilder.build();
        }

        // The chosen URL, possibly empty, goes into the params under "url" together with
        // native_api_get=true.
        String localUrlAsString = localUrl.toString();
        if (localUrlAsString != null) {
            params.put("url", localUrlAsString);
        }
        params.put("native_api_get",  "true");

        // The page URI is built from the rewritten intent and these params, so it reflects the
        // authentication_mode set earlier.
        pageUri = AppUtils.instance.buildPageUri(intent1, params);
        WebkitPageFragment fragment = WebkitPageFragment.Companion.newInstance(pageUri);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Replacing the container means there is only one page fragment, even when onCreate runs
        // again after recreation.
        supportFragmentManager.beginTransaction().replace(R.id.webkit_page_container, fragment, null).commit();

        AppUtils appUtils = AppUtils.instance;
        Intent intent5 = getIntent();
        // Logs the deep link parameters worked out from the intent and the final page URI.
        map1 = appUtils.buildDeeplinkParams(intent5, this.pageUri);
        appUtils.logExtras(new WeakReference(this), map1);

        // Boolean.TRUE.equals treats a null result as disabled, so the layout listener is attached
        // only on an explicit true.
        if (Boolean.TRUE.equals(appUtils.isKeyboardEnabled(new WeakReference(this)))) {
            View view = findViewById(R.id.webkit_page_container);
            if (view != null) {
                ViewTreeObserver treeObserver = view.getViewTreeObserver();
                if (treeObserver != null) {
                    treeObserver.addOnGlobalLayoutListener(new KeyboardGlobalLayoutListener(view, this));
                }
            }
        }
    }

    /**
     * Publishes an event with an empty payload, but only once a native context has been received.
     */
    @Override
    public final void onKeyboardHidden() {
        EventPublisher eventPublisher = null;
        PageNativeActionContext nativeApi = this.nativeApi;
        if (nativeApi != null) {
            eventPublisher = nativeApi.eventBus;
        }
        if (eventPublisher != null) {
            eventPublisher.publish("native_keyboard_disappear", MapsKt.emptyMap());
        }
    }

    @Override
    public final void onKeyboardShown() {
        EventPublisher eventPublisher = null;

        PageNativeActionContext nativeApi = this.nativeApi;
        if (nativeApi != null) {
            eventPublisher = nativeApi.eventBus;
        }
        if (eventPublisher != null) {
            eventPublisher.publish("native_keyboard_appear", MapsKt.emptyMap());
        }
    }

    /**
     * Stores the latest context and replaces any earlier one; the keyboard events use its event
     * bus from then on.
     */
    @Override
    public final void onNativeApiCall(PageNativeActionContext nativeApi) {
        this.nativeApi = nativeApi;
    }
}
