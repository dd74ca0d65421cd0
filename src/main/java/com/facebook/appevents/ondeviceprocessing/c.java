/*
 * Holds many unrelated helpers on one class with no per-instance state, with several ready-made
 * shared instances. The app-event path starts in k, which builds a Bundle naming the event type
 * and app id, and calls l on a_3, which filters the events and serialises the kept ones to a JSON
 * array. Other methods resolve view intents, register rules read from JSON, parse web arguments,
 * read feature flags and session-replay flags, and wrap a binder as an integrity service. The only
 * mutable shared state is the client cached in f, which q creates lazily under a lock.
 */
package com.facebook.appevents.ondeviceprocessing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import androidx.constraintlayout.core.widgets.f;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.parser.f0;
import com.airbnb.lottie.parser.o;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEvent;
import com.facebook.internal.c0;
import com.facebook.internal.e0;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.integrity.internal.i;
import com.google.android.play.integrity.internal.u;
import com.google.firebase.components.g;
import com.google.firebase.components.s;
import com.google.gson.JsonSyntaxException;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.tortadex.android.stimulator.network.StimulusEventAPI;
import com.quanerex.android.andesui.bottomsheet.title.BottomSheetTitleStyle;
import com.quanerex.android.andesui.carousel.factory.CarouselConfiguration;
import com.quanerex.android.andesui.carousel.utils.AndesCarouselAutoplayStrategy;
import com.quanerex.android.andesui.moneyamount.type.MoneyAmountTypeStyle;
import com.quanerex.android.andesui.thumbnail.badge.type.ThumbnailBadgeTypeStyle;
import com.quanerex.android.authentication.AuthenticationBaseEvent;
import com.quanerex.android.authentication.SmartLockFailedCredentialsEvent;
import com.quanerex.android.authentication.SmartLockResolutionRequiredEvent;
import com.quanerex.android.authentication.SmartLockSaveCredentialEvent;
import com.quanerex.android.flox.engine.HeaderListener;
import com.quanerex.android.flox.engine.flox_models.StandardHeader;
import com.quanerex.android.maps.search.SearchCallback;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.webkitcomponent.model.Serialization;
import com.quanerex.android.mlwebkit.webkitcomponent.model.WebArgs;
import com.quanerex.android.mlwebkit.webkitcomponent.model.WebArgsPerformance;
import com.quanerex.android.remedy.dtos.RemoteValidation;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.ScheduleCardModel;
import com.quanerex.android.remedy.validators.kyc.remote.RemoteKycValidator;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;
import com.quanerex.android.restclient.RestClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.full.Java8RepeatableContainerLoader$Cache;

import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;

import org.json.JSONArray;
import org.json.JSONObject;

public final class c implements f0, u, g, BottomSheetTitleStyle,
        AndesCarouselAutoplayStrategy, MoneyAmountTypeStyle, ThumbnailBadgeTypeStyle,
        HeaderListener, SearchCallback,
        RemoteKycValidator {
    /**
     * Cached client built by q. It is volatile so the unlocked first read in q sees a fully
     * published instance written by another thread.
     */
    public static volatile StimulusEventAPI f;
    public static Java8RepeatableContainerLoader$Cache m;
    /**
     * Shared instance whose l method k uses to build the custom-events array.
     */
    public static final c a_3 = new c();
    public static final c b_2 = new c();
    public static final c c_2 = new c();
    public static final c d_2 = new c();
    public static final c e = new c();
    public static final c g = new c();
    public static final c h_2 = new c();
    public static final c i = new c();
    public static final c j = new c();
    public static final c k = new c();
    public static final c l = new c();

    /**
     * Passes the widget's J, K, L, M and N fields to solver.o in that order.
     */
    public c(final f widget, final androidx.constraintlayout.core.d solver) {
        new WeakReference<>(widget);
        solver.o(widget.J);
        solver.o(widget.K);
        solver.o(widget.L);
        solver.o(widget.M);
        solver.o(widget.N);
    }

    /**
     * Returns null when the crash shield has disabled this class, when anything throws, or when a
     * custom-events request has no events left after filtering. Other event types get only the
     * event and app_id keys. Example: CUSTOM_APP_EVENTS with three events, of which l keeps two,
     * yields a Bundle with event, app_id and custom_events holding a two-element JSON array.
     */
    public static final Bundle k(RemoteServiceWrapper$EventType eventType, String appId, List events) {
        if (com.facebook.internal.instrument.crashshield.a.b(c.class)) {
            return null;
        }
        try {
            LandingUtils.checkParameterNotNull(eventType, "eventType");
            LandingUtils.checkParameterNotNull(events, "appEvents");
            Bundle eventBundle = new Bundle();
            eventBundle.putString("event", eventType.toString());
            eventBundle.putString("app_id", appId);
            // Only custom events carry a payload. If l keeps nothing, the whole request is dropped
            // by returning null rather than sending an empty list.
            if (RemoteServiceWrapper$EventType.CUSTOM_APP_EVENTS == eventType) {
                JSONArray eventsJson = a_3.l(events, appId);
                if (eventsJson.length() == 0) {
                    return null;
                }
                eventBundle.putString("custom_events", eventsJson.toString());
            }
            return eventBundle;
        } catch (Throwable th) {
            com.facebook.internal.instrument.crashshield.a.a(th, c.class);
            return null;
        }
    }

    /**
     * Posts the event on the default greenrobot EventBus, so subscribers registered there receive
     * it.
     */
    public static void u(AuthenticationBaseEvent event) {
        de.greenrobot.event.EventBus.getDefault().post(event);
    }

    /**
     * Works on a mutable copy, so the filtering done by eventdeactivation b.b cannot alter the
     * caller's list. A remaining event is kept only if its checksum is valid, and implicit events
     * also need implicit logging enabled in the app's settings. Example: one valid explicit and
     * one valid implicit event, with implicit logging off, give a one-element array.
     */
    public JSONArray l(List list, String appId) {
        if (com.facebook.internal.instrument.crashshield.a.b(this)) {
            return null;
        }
        try {
            JSONArray eventsJson = new JSONArray();
            List activeEvents = CollectionsKt.toMutableList(list);
            com.facebook.appevents.eventdeactivation.b.b(activeEvents);
            // Starts false, so implicit events are dropped whenever the settings lookup returns
            // null or throws.
            boolean implicitLoggingEnabled = false;
            if (!com.facebook.internal.instrument.crashshield.a.b(this)) {
                try {
                    c0 appSettings = e0.f(appId, false);
                    if (appSettings != null) {
                        implicitLoggingEnabled = appSettings.a;
                    }
                } catch (Throwable th) {
                    com.facebook.internal.instrument.crashshield.a.a(th, this);
                }
            }
            Iterator it = ((ArrayList) activeEvents).iterator();
            while (it.hasNext()) {
                AppEvent appEvent = (AppEvent) it.next();
                if (appEvent.isChecksumValid()) {
                    // Implicit events are only sent when the app settings allow implicit logging.
                    if (!appEvent.isImplicit() || (appEvent.isImplicit() && implicitLoggingEnabled)) {
                        eventsJson.put(appEvent.getJsonObject());
                    }
                } else {
                    appEvent.toString();
                    HashSet behaviors = FacebookSdk.a_3;
                }
            }
            return eventsJson;
        } catch (Throwable th2) {
            com.facebook.internal.instrument.crashshield.a.a(th2, this);
            return null;
        }
    }

    /**
     * With requireOwnPackage false, answers whether any activity can view the URI. With it true,
     * answers whether at least one resolving activity belongs to this app's own package. An empty
     * query result gives false in both cases.
     */
    public boolean m(Context context, Uri uri, boolean requireOwnPackage) {
        boolean resolvesToOwnPackage;
        LandingUtils.checkParameterNotNull(context, "context");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolvedActivities = packageManager.queryIntentActivities(intent, 0);
        LandingUtils.checkNotNullValue(resolvedActivities, "packageManager.queryIntentActivities(intent, 0)");
        if (!requireOwnPackage) {
            return !resolvedActivities.isEmpty();
        }
        String packageName = context.getPackageName();
        if (resolvedActivities.isEmpty()) {
            resolvesToOwnPackage = false;
        } else {
            Iterator<ResolveInfo> it = resolvedActivities.iterator();
            // Stops at the first activity whose package equals ours and yields true, or returns
            // false once the iterator is exhausted.
            do {
                if (!it.hasNext()) {
                    resolvesToOwnPackage = false;
                    return resolvesToOwnPackage;
                }
            } while (!LandingUtils.equalsNullSafe(it.next().activityInfo.packageName, packageName));
            resolvesToOwnPackage = true;
        }
        return resolvesToOwnPackage;
    }

    /**
     * Each top-level key names a rule whose object holds a comma-separated key list under k and a
     * value under v. Entries that are not objects, or whose k is empty or missing, are skipped.
     * Example: {"r1":{"k":"a,b","v":"x"}} adds a rule for r1 with parts [a, b] and value x to the
     * set returned by aam.c.a().
     */
    public void n(JSONObject rulesJson) {
        final Iterator<String> ruleKeys = rulesJson.keys();
        while (ruleKeys.hasNext()) {
            final String key = ruleKeys.next();
            final JSONObject ruleJson = rulesJson.optJSONObject(key);
            if (ruleJson != null) {
                String keyList = ruleJson.optString("k");
                String value = ruleJson.optString("v");
                LandingUtils.checkNotNullValue(keyList, "k");
                if (!(keyList.length() == 0)) {
                    Set rules = com.facebook.appevents.aam.c.a();
                    LandingUtils.checkNotNullValue(key, "key");
                    // A limit of 0 means no limit, and empty parts from doubled commas are kept.
                    List keyParts = StringsKt.split(keyList, new String[]{","}, false, 0);
                    LandingUtils.checkNotNullValue(value, "v");
                    com.facebook.appevents.aam.c aamRule = new com.facebook.appevents.aam.c(key, keyParts, value);
                    ((CopyOnWriteArraySet) rules).add(aamRule);
                }
            }
        }
    }

    @Override
    public boolean o(String userInput, RemoteValidation remoteValidation) {
        LandingUtils.checkParameterNotNull(userInput, "userInput");
        return remoteValidation.data.getMax() != null && userInput.length() > Integer.parseInt(remoteValidation.data.getMax());
    }

    @Override
    public Object e(final IBinder iBinder) {
        int ignored = com.google.android.play.integrity.internal.h.b;
        i integrityService;
        if (iBinder == null) {
            integrityService = null;
        }
        else {
            final IInterface localInterface = iBinder.queryLocalInterface("com.google.android.play.core.integrity.protocol.IExpressIntegrityService");
            if (localInterface instanceof i) {
                integrityService = (i) localInterface;
            }
            else {
                integrityService = new com.google.android.play.integrity.internal.g(iBinder);
            }
        }
        return integrityService;
    }

    /**
     * Turns every model in the map's values into one (key, value) pair per key, with all pairs
     * sharing that model's value, then flattens them in map iteration order. The map's own keys
     * are ignored. Example: a model with keys [a, b] and value v yields (a, v), (b, v).
     */
    public List j(final Map map) {
        LandingUtils.checkParameterNotNull(map, "<this>");
        final Iterable models = map.values();
        // Presizes to the collection's size, or to 10 when the size is not known.
        final ArrayList groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(models, 10));
        for (ScheduleCardModel model : (Iterable<ScheduleCardModel>) models) {
            final Iterable keys = model.getKeys();
            final ArrayList pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keys, 10));
            for (String key : (Iterable<String>) keys) {
                pairs.add(new Pair(key, model.getValue()));
            }
            groups.add(pairs);
        }
        return CollectionsKt.flatten(groups);
    }

    public c() {
    }

    @Override
    public void a(final StandardHeader standardHeader) {
    }

    @Override
    public Job b(final Job job, final CarouselConfiguration carouselConfiguration, final RecyclerView recyclerView, final int position, final Function0 function) {
        LandingUtils.checkParameterNotNull(carouselConfiguration, "config");
        LandingUtils.checkParameterNotNull(recyclerView, "recyclerView");
        if (job != null) {
            job.b(null);
        }
        return null;
    }

    @Override
    public int c() {
        return 17;
    }

    @Override
    public ColorStateList d(final Context context, final int color) {
        final ColorStateList valueOf = ColorStateList.valueOf(color);
        LandingUtils.checkNotNullValue(valueOf, "valueOf(color)");
        return valueOf;
    }

    @Override
    public Object g(com.google.firebase.components.c componentContainer) {
        return new com.google.mlkit.common.internal.model.a((MlKitContext) ((s) componentContainer).b(MlKitContext.class));
    }

    @Override
    public int h() {
        return 8;
    }

    @Override
    public Object i(com.airbnb.lottie.parser.moshi.a reader, final float scale) {
        return Math.round(o.d(reader) * scale);
    }

    /**
     * A non-map or empty value gives null. If the map has a non-null args entry, that entry is
     * parsed as WebArgs. Otherwise the whole map is parsed as WebArgsPerformance and wrapped in a
     * WebArgs with a null second argument. Malformed JSON leaves the parsed value null instead of
     * throwing.
     */
    public WebArgs p(final Object value) {
        final boolean isMap = value instanceof Map;
        WebArgs webArgs = null;
        Object parsedArgs = null;
        Map map;
        if (isMap) {
            map = (Map) value;
        }
        else {
            map = null;
        }
        if (map != null && !map.isEmpty()) {
            final Object args = map.get("args");
            if (args == null) {
                // Without an "args" entry the whole map is read as performance data.
                WebArgsPerformance performance;
                if (map.isEmpty()) {
                    performance = null;
                }
                else {
                    Object parsedPerformance = null;
                    try {
                        // Round-trips through JSON so the serializer can bind the untyped map to a
                        // typed class.
                        String json = Serialization.serializer().l(map);
                        parsedPerformance = Serialization.serializer().e(json, WebArgsPerformance.class);
                    }
                    catch (JsonSyntaxException ex) {
                    }
                    performance = (WebArgsPerformance) parsedPerformance;
                }
                return new WebArgs(performance, null);
            }
            try {
                String json = Serialization.serializer().l(args);
                parsedArgs = Serialization.serializer().e(json, WebArgs.class);
            }
            catch (JsonSyntaxException ex) {
            }
            webArgs = (WebArgs) parsedArgs;
        }
        return webArgs;
    }

    /**
     * The first, unlocked read skips locking once f is set. The second read inside the lock stops
     * two threads that both saw null from each creating a client.
     */
    public StimulusEventAPI q() {
        StimulusEventAPI api = f;
        if (api == null) {
            synchronized (this) {
                api = f;
                if (api == null) {
                    final Object create = RestClient.newBuilder("https://api.marketplace.example/").create(StimulusEventAPI.class);
                    LandingUtils.checkNotNullValue(create, "newBuilder(BASE_URL).cre\u2026ulusEventAPI::class.java)");
                    api = (StimulusEventAPI) create;
                    f = api;
                }
            }
        }
        return api;
    }

    @Override
    public boolean f() {
        return false;
    }

    /**
     * Asks the provider when one is installed and otherwise keeps defaultValue. The resolved value
     * is recorded with trackFlag before it is returned.
     */
    public boolean r(final Context context, final String flagName, boolean defaultValue) {
        LandingUtils.checkParameterNotNull(context, "context");
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        if (flagProvider != null) {
            defaultValue = flagProvider.isFlagEnabled(context, flagName, defaultValue);
        }
        FeatureFlags.trackFlag(flagName, defaultValue);
        return defaultValue;
    }

    /**
     * Same lookup and recording as r, with false as the default when no provider is set.
     */
    public boolean s(final Context context, final String flagName) {
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        boolean isFlagEnabled = false;
        if (flagProvider != null) {
            isFlagEnabled = flagProvider.isFlagEnabled(context, flagName, false);
        }
        FeatureFlags.trackFlag(flagName, isFlagEnabled);
        return isFlagEnabled;
    }

    /**
     * Follows the chain p, then "session-replay", then key, then "has_replay". A missing level or
     * a non-Boolean value gives false. Example: {key: {has_replay: true}} gives true, while {key:
     * {has_replay: "true"}} gives false.
     */
    public boolean t(final com.datadog.android.api.context.a datadogContext, final String key) {
        LandingUtils.checkParameterNotNull(datadogContext, "datadogContext");
        final Map sessionReplay = (Map) datadogContext.p.get("session-replay");
        boolean fallback = false;
        if (sessionReplay == null) {
            return false;
        }
        final Object entry = sessionReplay.get(key);
        Boolean hasReplay = null;
        Map entryMap;
        if (entry instanceof Map) {
            entryMap = (Map) entry;
        }
        else {
            entryMap = null;
        }
        Object hasReplayValue;
        if (entryMap != null) {
            hasReplayValue = entryMap.get("has_replay");
        }
        else {
            hasReplayValue = null;
        }
        if (hasReplayValue instanceof Boolean) {
            hasReplay = (Boolean) hasReplayValue;
        }
        return hasReplay != null ? hasReplay.booleanValue() : fallback;
    }
}
