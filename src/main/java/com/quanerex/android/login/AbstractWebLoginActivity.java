/*
 * Hosts a login challenge inside a webview, driven by a challenge JSON parsed into
 * challengeResponse. onCreate registers with the shared LoginFlowManager, then calls the
 * subclass's setUpContent, and only then reads challengeResponse, so any parsing has to happen
 * inside setUpContent. The parsed response then decides the webview login version, the challenge
 * URL, the recaptcha callback interceptor added in getPageConfig, the tracking on each resume and
 * the authentication id handed to the error screen. getPageConfig also builds device and app
 * headers, of which the User-Agent becomes an interceptor. Any login error leaves the webview for
 * ErrorActivity.
 */
package com.quanerex.android.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.core.preferences.CoreSharedPreferences;
import com.quanerex.android.commons.core.utils.CountryConfigManager;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.location.GeolocationManager;
import com.quanerex.android.commons.location.model.Geolocation;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.commons.logging.Log;
import com.quanerex.android.commons.logging.Logger;
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;
import com.quanerex.android.login.api.LoginRequestException;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.error.ErrorActivity;
import com.quanerex.android.login.error.ErrorConfigBuilder;
import com.quanerex.android.login.extension.ChallengeResponseUtils;
import com.quanerex.android.login.shared.deeplink.DeepLinkBuilder;
import com.quanerex.android.login.webview.actions.BackButtonForTransparentHeaderAction;
import com.quanerex.android.login.webview.domain.LoginWebViewConfiguration;
import com.quanerex.android.login.webview.interceptor.MobileCallbackInterceptor;
import com.quanerex.android.login.webview.interceptor.UserAgentInterceptor;
import com.quanerex.android.melidata.behaviour.TrackerFactory;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.WebkitPageConfig;
import com.quanerex.android.mlwebkit.page.config.WebkitPageInterceptors;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import unnamed.CameraOptionsHelper;

public abstract class AbstractWebLoginActivity extends BaseLoginWebkitActivity implements ContentLoader {
    /**
     * Stays null until parseChallengeResponse succeeds, and every reader here null-checks it.
     * While it is null there is no challenge URL, no recaptcha interceptor and no resume tracking,
     * and the webview version comes from isLoginVersion2().
     */
    public ChallengeResponseResource challengeResponse;
    public final TrackerFactory melidataTracker = new TrackerFactory();
    public final ChallengeConfigProvider trackingHelper = new ChallengeConfigProvider();
    public final LoginFlowManager lifecycleObserver = LoginFlowManager.getInstance();
    public final BackButtonForTransparentHeaderAction backButtonAction = new BackButtonForTransparentHeaderAction();

    /**
     * On a parse failure the exception goes to CrashTracker and challengeResponse keeps whatever
     * value it had before; it is not cleared.
     */
    public final void parseChallengeResponse(String jsonResponse) {
        try {
            Object fromJson = GsonParser.getInstance().fromJson(jsonResponse, ChallengeResponseResource.class);
            LandingUtils.checkNotNullValue(fromJson, "getParser()\n        .des…rce::class.java\n        )");
            this.challengeResponse = (ChallengeResponseResource) fromJson;
        } catch (Exception e) {
            CrashTracker.notifyException(new TrackableException("Login: the webview resource could not be deserialize", e));
        }
    }

    /**
     * Returns null in three cases: nothing has been parsed, no challenge matches, or the matching
     * challenge has no url. Only the last case is also reported. Otherwise the challenge url gets
     * one extra redirect_url query parameter holding the subclass's callback URI.
     */
    public final String buildChallengeUrl() {
        ChallengeResponseResource challengeResponseResource = this.challengeResponse;
        if (challengeResponseResource == null) {
            return null;
        }
        // First challenge matching the resource type, or the recaptcha one
        ChallengeResponseResource.Challenge challenge2 = null;
        Iterable challenges = challengeResponseResource.challenges;
        if (challenges != null) {
            Iterator it = challenges.iterator();
            while (it.hasNext()) {
                ChallengeResponseResource.Challenge challenge = (ChallengeResponseResource.Challenge) it.next();
                // The loop stops at the first hit, so list order decides which challenge wins when
                // several match. A challenge whose code equals the resource type and one coded
                // "recaptcha" count equally.
                if (LandingUtils.areEqual(challenge.code, challengeResponseResource.type) || challenge.code.equals("recaptcha")) {
                    challenge2 = challenge;
                    break;
                }
            }
        }
        if (challenge2 == null) {
            return null;
        }
        String str4 = challenge2.url;
        if (str4 != null) {
            String uri = getCallbackUrl(challengeResponseResource, challenge2).toString();
            LandingUtils.checkNotNullValue(uri, "getCallbackUrl(resource, challenge).toString()");
            DeepLinkBuilder deeplinkHelper = this.deeplinkHelper;
            deeplinkHelper.getClass();
            // appendQueryParameter percent-encodes the whole callback string, so its own ':' '/'
            // '?' and '&' cannot merge into the outer URL's query.
            return Uri.parse(str4).buildUpon().appendQueryParameter("redirect_url", uri).build().toString();
        }
        CrashTracker.notifyException(new TrackableException(CameraOptionsHelper.createStringBuilder("Login: could not obtain the url to build a valid url to webview, with challenge type: ").append(challengeResponseResource.type).toString()));
        return null;
    }

    /**
     * The returned Uri is turned into a string and embedded as the redirect_url value of the
     * challenge URL.
     */
    public abstract Uri getCallbackUrl(ChallengeResponseResource resource, ChallengeResponseResource.Challenge challenge);

    /**
     * Reads the "response" extra and folds an empty string into null, so callers need only one
     * check.
     */
    public final String getResponseFromIntent(Intent intent) {
        String stringExtra = intent.getStringExtra("response");
        if (stringExtra == null || stringExtra.length() == 0) {
            return null;
        }
        return stringExtra;
    }

    /**
     * Uses the same "response" key and the same empty-to-null rule as getResponseFromIntent, but
     * reads from a Bundle.
     */
    public final String getResponseFromBundle(Bundle bundle) {
        LandingUtils.checkParameterNotNull(bundle, "<this>");
        String string = bundle.getString("response");
        if (string == null || string.length() == 0) {
            return null;
        }
        return string;
    }

    @Override
    public WebkitPageConfig getPageConfig() {
        WebkitPageConfig pageConfig = super.getPageConfig();
        // Appends the transparent-header back action to the parent's native actions rather than
        // replacing them.
        pageConfig.nativeActions = CollectionsKt.plus(pageConfig.nativeActions, com.facebook.appevents.integrity.a.u(this.backButtonAction));
        WebkitPageInterceptors webkitPageInterceptors = pageConfig.interceptors;
        // The client id picks the Platform whose app name starts the User-Agent. It is also sent
        // as app_id in X-Client-Info.
        String clientId = LoginEventBroadcaster.getInstance().clientId;
        ChallengeConfigProvider challengeConfigProvider = this.trackingHelper;
        Context application = getApplication();
        challengeConfigProvider.getClass();
        HashMap hashMap = new HashMap();
        // Without an application context the header map stays empty, so no User-Agent interceptor
        // is added further down.
        if (application != null) {
            HashMap hashMap2 = new HashMap();
            ChallengeConfigProvider logSource = new ChallengeConfigProvider();
            StringBuilder userAgent = new StringBuilder();
            String appName = Platform.ofClientId(clientId).appName;
            String space = String.valueOf(' ');
            String versionName = "";
            // Spaces are stripped from the app name, so "My App" starts the header as
            // "MyApp-Android/".
            userAgent.append(appName.replaceAll(space, "")).append('-').append("Android").append('/');
            try {
                // A failure to read the package version is only logged at debug level. versionName
                // then stays empty and is written as "unknown".
                versionName = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
            } catch (Exception e) {
                if (Logger.isLoggable(Log.LogLevel.DEBUG)) {
                    Logger.debug(logSource);
                }
            }
            userAgent.append(TextUtils.isEmpty(versionName) ? "unknown" : versionName).append(' ').append('(');
            String model = Build.MODEL;
            // ';', '/', '(' and ')' in the model name delimit the parenthesised section, so each
            // one becomes '#'. For example, "X (1/2)" becomes "X #1#2#". A null model becomes
            // "unknown".
            userAgent.append(model == null ? "unknown"
                    : model.replace(';', '#').replace('/', '#').replace('(', '#').replace(')', '#')).append(';')
                    .append(' ').append("Android").append(' ').append(Build.VERSION.RELEASE).append(';').append(' ')
                    .append("Build").append('/');
            // The build id is the fourth part only when the fingerprint splits into exactly six
            // slash-separated parts; any other shape gives "unknown". The result looks like
            // "MyApp-Android/1.2 (Model; Android 14; Build/ID)".
            String[] fingerprintParts = Build.FINGERPRINT.split(String.valueOf('/'));
            // Uri.encode percent-encodes the finished header value, including its spaces,
            // parentheses and semicolons.
            hashMap2.put("User-Agent", Uri.encode(userAgent.append(fingerprintParts.length == 6 ? fingerprintParts[3] : "unknown").append(')').toString()));
            // Locale strings use '-' instead of '_', so en_US is sent as en-US.
            hashMap2.put("Accept-Language", Uri.encode(CountryConfigManager.getCurrentLocale().toString().replace('_', '-')));
            StringBuilder sb = new StringBuilder();
            HashMap<String, String> hashMap3 = new HashMap<>();
            String deviceId = MobileDeviceProfileSession.getDeviceId(application);
            // Missing device and user ids fall back to "guest" and a missing site id to
            // "undefined". Every key of X-Client-Info is therefore present, and connectivity is
            // the fixed value "unknown".
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "guest";
            }
            hashMap3.put("device_id", deviceId);
            hashMap3.put("app_id", clientId);
            String userId = SessionManager2.getUserId();
            if (TextUtils.isEmpty(userId)) {
                userId = "guest";
            }
            hashMap3.put("user_id", userId);
            String siteId = new CoreSharedPreferences(application).getSiteId();
            if (TextUtils.isEmpty(siteId)) {
                siteId = "undefined";
            }
            hashMap3.put("site_id", siteId);
            DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
            hashMap3.put("density", Integer.toString(displayMetrics.densityDpi));
            hashMap3.put("resolution", displayMetrics.widthPixels + "x" + displayMetrics.heightPixels);
            hashMap3.put("connectivity", "unknown");
            // The "Z" pattern gives the device's current UTC offset in the form "-0300".
            hashMap3.put("utc_offset", new SimpleDateFormat("Z", Locale.US).format(Calendar.getInstance().getTime()));
            // Pairs are joined as key=value& in HashMap iteration order, which is unspecified. The
            // map always holds eight entries, so deleteCharAt always has a trailing '&' to remove.
            for (Map.Entry entry : hashMap3.entrySet()) {
                sb.append(String.format("%s=%s&", entry.getKey(), entry.getValue()));
            }
            sb.deleteCharAt(sb.length() - 1);
            hashMap2.put("X-Client-Info", Uri.encode(sb.toString()));
            String str = null;
            // X-Location is set only when a saved location exists, as the encoded string
            // "latitude:<lat>;longitude:<lon>".
            Geolocation savedLocation = GeolocationManager.getInstance(application).getSavedLocation(application);
            if (savedLocation != null) {
                str = Uri.encode(String.format("latitude:%s;longitude:%s", Double.valueOf(savedLocation.getLatitude()), Double.valueOf(savedLocation.getLongitude())));
            }
            if (!TextUtils.isEmpty(str)) {
                hashMap2.put("X-Location", str);
            }
            hashMap = hashMap2;
        }
        String str2 = (String) hashMap.get("User-Agent");
        // A User-Agent interceptor is created only when that header was built, which requires an
        // application context.
        List singletonList = str2 != null ? com.facebook.appevents.integrity.a.u(new UserAgentInterceptor(str2)) : EmptyList.INSTANCE;
        ChallengeResponseResource challengeResponseResource2 = this.challengeResponse;
        // The callback interceptor is added only for a parsed response that contains a recaptcha
        // challenge.
        List singletonList2 = challengeResponseResource2 != null && ChallengeResponseUtils.hasRecaptchaChallenge(challengeResponseResource2) ? com.facebook.appevents.integrity.a.u(new MobileCallbackInterceptor(challengeResponseResource2)) : EmptyList.INSTANCE;
        pageConfig.interceptors = webkitPageInterceptors.merge(new WebkitPageInterceptors(singletonList2, null, null, singletonList, null, 109));
        return pageConfig;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lifecycleObserver.registerActivity(this);
        // This must run before challengeResponse is read below, so subclasses fill it here if the
        // webview version is to come from the response.
        setUpContent(savedInstanceState);
        String pageName = getPageName();
        ChallengeResponseResource challengeResponseResource = this.challengeResponse;
        // With a parsed response, the webview uses the newer login version unless the response is
        // V1. Without one, it falls back to isLoginVersion2().
        openWebView(new LoginWebViewConfiguration(pageName, null, challengeResponseResource != null ? !ChallengeResponseUtils.isLoginVersionV1(challengeResponseResource) : isLoginVersion2(), 2));
    }

    @Override
    public void onDestroy() {
        // A finishing activity reports its destruction. One destroyed by the system, for example
        // for a configuration change, is only removed from the flow manager.
        if (isFinishing()) {
            this.lifecycleObserver.onActivityDestroyed(this);
        } else {
            this.lifecycleObserver.removeActivity(this);
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ChallengeResponseResource challengeResponseResource = this.challengeResponse;
        if (challengeResponseResource != null) {
            // This runs on every resume, so returning to the screen records the challenge again.
            // The tracker kind follows isTransactional().
            this.melidataTracker.createTracker(challengeResponseResource.isTransactional()).trackChallenge(challengeResponseResource, kotlin.collections.MapsKt.emptyMap());
        }
    }

    /**
     * Serializes an error config naming this class and opens ErrorActivity in a new task.
     * Transactional responses also pass their authentication id.
     */
    public final void showErrorScreen(LoginRequestException exception) {
        ErrorConfigBuilder errorConfigBuilder = new ErrorConfigBuilder();
        errorConfigBuilder.className = AbstractWebLoginActivity.class.getName();
        errorConfigBuilder.exception = exception;
        Bundle bundle = new Bundle();
        bundle.putSerializable("error_config", errorConfigBuilder.build());
        Intent intent = new Intent(getApplication(), (Class<?>) ErrorActivity.class);
        intent.putExtras(bundle);
        ChallengeResponseResource challengeResponseResource = this.challengeResponse;
        if (challengeResponseResource != null && challengeResponseResource.isTransactional()) {
            intent.putExtra("authentication_id", challengeResponseResource.getAutenticationId());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * A no-op here, as is onAttemptStart below, so ContentLoader callers cause no visible change
     * on webview screens.
     */
    @Override
    public final void showContent() {
    }

    @Override
    public final void onAttemptStart() {
    }

    /**
     * Every login error, of any code, goes to the full-screen error activity.
     */
    @Override
    public final void onLoginError(LoginRequestException exception) {
        showErrorScreen(exception);
    }

    /**
     * Called from onCreate after registration and before the webview opens. It is the place to set
     * challengeResponse.
     */
    public abstract void setUpContent(Bundle bundle);
}
