package com.facebook.common.disk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.Log;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.j;
import androidx.datastore.preferences.PreferencesProto$Value$ValueCase;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.d;
import androidx.datastore.preferences.h;
import androidx.datastore.preferences.i;
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;
import androidx.datastore.preferences.protobuf.b0;
import androidx.datastore.preferences.protobuf.q;
import androidx.datastore.preferences.protobuf.z;
import androidx.work.impl.model.f;

import com.google.firebase.components.g;
import com.google.firebase.iid.Registrar;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.card.bodyPadding.AndesCardBodyPadding;
import com.quanerex.android.andesui.card.factory.AndesCardAttrs;
import com.quanerex.android.andesui.card.factory.AndesCardConfiguration;
import com.quanerex.android.andesui.card.hierarchy.AndesCardHierarchy;
import com.quanerex.android.andesui.card.padding.AndesCardPadding;
import com.quanerex.android.andesui.card.typesealed.SealedCardType;
import com.quanerex.android.andesui.color.AndesColor;
import com.quanerex.android.andesui.country.AndesCountry;
import com.quanerex.android.andesui.thumbnail.shape.ThumbnailShape;
import com.quanerex.android.data_privacy_helper.libdataprivacy.api.GeolocationPreferencesApi;
import com.quanerex.android.data_privacy_helper.libdataprivacy.managers.DataPreferencesGeoLocationsManager;
import com.quanerex.android.data_privacy_helper.libdataprivacy.managers.business.GeolocationManager2;
import com.quanerex.android.data_privacy_helper.libdataprivacy.managers.source.DataPrivacyStorageCatalog;
import com.quanerex.android.flox.networking.factory.FloxConverterFactory;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.local.storage.transaction.TransactionHandler;
import com.quanerex.android.metrics.MetricTrace;
import com.quanerex.android.metrics.source.MetricsSource;
import com.quanerex.android.metrics.trace.DefaultTrace;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.webkitcomponent.trace.TraceSink;
import com.quanerex.android.remedy.dtos.RemoteValidation;
import com.quanerex.android.remedy.validators.kyc.remote.RemoteKycValidator;
import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.w;
import kotlin.text.p;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.s;

import unnamed.CameraOptionsHelper;

/**
 * The class holds no instance fields, so every instance below behaves the same.
 */
public class a implements j, com.datadog.android.rum.internal.vitals.e, g, ThumbnailShape, MetricsSource, TraceSink, RemoteKycValidator, Converter {
    public static a a_3;
    public static final a b_2 = new a();
    public static final a c_2 = new a();
    public static final a d = new a();
    public static final a e = new a();
    public static final a f_2 = new a();
    public static final a g_2 = new a();
    public static final a h = new a();

    /**
     * Derives card display settings from attrs: text fields decide visibility, hierarchy decides
     * the type indicator and background.
     */
    public AndesCardConfiguration d(final Context context, final AndesCardAttrs attrs) {
        final String headTitle = attrs.title;
        // A null title counts as empty, so it hides the title rather than failing.
        final int titleEmpty = (headTitle == null || headTitle.length() == 0) ? 1 : 0;
        // 8 is View.GONE and 0 is View.VISIBLE.
        final int titleVisibility = titleEmpty != 0 ? 8 : 0;
        final float dimension = context.getResources().getDimension(R.dimen.andes_card_title_size);
        final Typeface typeface = f.r(context, R.font.andes_font_semibold);
        final AndesColor colorPrimary = new AndesColor(R.color.andes_text_color_primary);
        final int titleHeight = attrs.padding.getPadding$components_release().titleHeight(context);
        // NONE still gets SMALL's padding size; only titleHeight follows NONE itself.
        final int paddingSize = (attrs.padding == AndesCardPadding.NONE) ? AndesCardPadding.SMALL.getPadding$components_release().paddingSize(context) : attrs.padding.getPadding$components_release().paddingSize(context);
        final AndesCardBodyPadding bodyPadding = attrs.bodyPadding;
        final float elevation = attrs.style.getStyle$components_release().elevation(context, attrs.hierarchy);
        final AndesColor typeColor = attrs.type.cardType.color();
        final AndesColor colorPrimary2 = new AndesColor(R.color.andes_accent_color_500);
        final SealedCardType sealedType = attrs.type;
        // Only PRIMARY cards let the type decide; every other hierarchy hides the type indicator.
        final int typeVisibility = (attrs.hierarchy == AndesCardHierarchy.PRIMARY) ? sealedType.cardType.primaryVisibility() : 8;
        final String bodyText = attrs.bodyText;
        // Same rule as the title: a null or empty body text gives 8, anything else 0.
        final int bodyVisibility = ((bodyText == null || bodyText.length() == 0) ? 1 : 0) != 0 ? 8 : 0;
        // Arguments are positional; keep this order matched to the AndesCardConfiguration
        // constructor.
        return new AndesCardConfiguration(headTitle, titleVisibility, dimension, typeface, colorPrimary, titleHeight, paddingSize, bodyPadding, elevation, typeColor, colorPrimary2, typeVisibility, bodyVisibility, context.getResources().getDimension(R.dimen.andes_card_corner_radius), attrs.hierarchy.getHierarchy$components_release().backgroundColor().colorInt(context));
    }

    public DataPreferencesGeoLocationsManager e() {
        final com.facebook.cache.common.e companion = DataPreferencesGeoLocationsManager.Companion;
        final RestClientBuilder builder = RestClient.newBuilder("https://mobile.marketplace.example/personal-data-preferences/");
        final TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Connect, read and write each time out after 800 ms.
        builder.connectTimeout(800L, timeUnit);
        builder.readTimeout(800L, timeUnit);
        builder.writeTimeout(800L, timeUnit);
        builder.addConverterFactory(FloxConverterFactory.createDefault());
        final Object service = builder.build(GeolocationPreferencesApi.class);
        LandingUtils.checkNotNullValue(service, "newBuilder(Constants.MOB\u2026eferencesApi::class.java)");
        final GeolocationPreferencesApi api = (GeolocationPreferencesApi) service;
        final GeolocationManager2 geolocationManager2 = new GeolocationManager2();
        // Locking the companion makes the null check and the store one step, so two concurrent
        // callers cannot both install an API.
        synchronized (companion) {
            // The first API instance registered is kept for all managers.
            final GeolocationPreferencesApi dataPrivacyApi = DataPreferencesGeoLocationsManager.dataPrivacyApi;
            if (dataPrivacyApi == null) {
                DataPreferencesGeoLocationsManager.dataPrivacyApi = api;
            }
            // A new manager is returned on every call, even when the API built above was not
            // stored.
            return new DataPreferencesGeoLocationsManager(geolocationManager2);
        }
    }

    public TransactionHandler i() {
        final com.facebook.cache.common.e catalog = DataPrivacyStorageCatalog.INSTANCE;
        final StorageResult result = io.reactivex.internal.operators.observable.b.H(DataPrivacyStorageCatalog.geolocationKey, DataPrivacyStorageCatalog.catalogKey);
        // A storage failure yields null rather than an exception, so callers must handle null.
        if (result instanceof Failure) {
            return null;
        }
        if (result instanceof Success) {
            return (TransactionHandler)((Success)result).value;
        }
        // Reached only by a StorageResult that is neither Failure nor Success.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public Object j(final Object o) {
        final ResponseBody responseBody = (ResponseBody)o;
        // The body is closed even when the conversion throws.
        try {
            return s.a(responseBody);
        }
        finally {
            responseBody.close();
        }
    }

    public String m(final String name) {
        // Every tag gets the same fixed prefix, so only the name tells callers apart.
        return CameraOptionsHelper.concat("unknown", ":", name);
    }

    /**
     * Logs the message, a newline, then the stack trace; with no throwable the text still ends in
     * a newline.
     */
    public void n(final int priority, final String tag, final String message, final Throwable throwable) {
        final String fullTag = this.m(tag);
        final StringBuilder sb = new StringBuilder();
        sb.append(message);
        sb.append('\n');
        String stacktrace;
        if (throwable != null) {
            final StringWriter wr = new StringWriter();
            throwable.printStackTrace(new PrintWriter(wr));
            stacktrace = wr.toString();
        }
        else {
            stacktrace = "";
        }
        sb.append(stacktrace);
        Log.println(priority, fullTag, sb.toString());
    }

    @Override
    public boolean o(final String userInput, final RemoteValidation remoteValidation) {
        LandingUtils.checkParameterNotNull(userInput, "userInput");
        final boolean isBlank = LandingUtils.equalsNullSafe(p.M0(userInput).toString(), "");
        if (!isBlank) {
            boolean isNumber = false;
            try {
                Float.parseFloat(userInput);
                isNumber = true;
            }
            catch (NumberFormatException ex) {}
            // A number with no minimum, or one not below the minimum, yields false.
            if (isNumber && (remoteValidation.data.getMin() == null || !(Float.parseFloat(userInput) < Float.parseFloat(remoteValidation.data.getMin())))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public boolean f() {
        return true;
    }

    public Object p(final InputStream inputStream) {
        try {
            final com.google.firebase.heartbeatinfo.e defaults = androidx.datastore.preferences.c.a;
            final androidx.datastore.preferences.g preferencesProto;
            try {
                // A malformed stream surfaces as CorruptionException, keeping the parse failure as
                // its cause.
                preferencesProto = androidx.datastore.preferences.g.o(inputStream);
            }
            catch (InvalidProtocolBufferException ex) {
                throw new CorruptionException("Unable to parse preferences proto.", ex);
            }
            final d[] array = new d[0];
            final MutablePreferences mutablePreferences = new MutablePreferences(new LinkedHashMap<>(), false);
            final d[] pairs = Arrays.copyOf(array, 0);
            LandingUtils.checkParameterNotNull(pairs, "pairs");
            mutablePreferences.c();
            if (pairs.length > 0) {
                final d first = pairs[0];
                throw null;
            }
            // Proto map keys are unique, so each name is stored once.
            final Map preferencesMap = preferencesProto.m();
            LandingUtils.checkNotNullValue(preferencesMap, "preferencesProto.preferencesMap");
            for (final Map.Entry entry : (Set<Map.Entry>) preferencesMap.entrySet()) {
                final String name = (String) entry.getKey();
                final androidx.datastore.preferences.k protoValue = (androidx.datastore.preferences.k)entry.getValue();
                LandingUtils.checkNotNullValue(name, "name");
                LandingUtils.checkNotNullValue(protoValue, "value");
                final PreferencesProto$Value$ValueCase valueCase = protoValue.A();
                // A null value case maps to -1 and is treated as corruption instead of reaching
                // the lookup table.
                switch (valueCase == null ? -1
                        : androidx.datastore.preferences.core.f.$SwitchMap$androidx$datastore$preferences$PreferencesProto$Value$ValueCase[valueCase.ordinal()]) {
                    case -1: {
                        throw new CorruptionException("Value case is null.", null, 2, null);
                    }
                    case 1: {
                        mutablePreferences.f(new androidx.datastore.preferences.core.c(name), protoValue.s());
                        continue;
                    }
                    case 2: {
                        mutablePreferences.f(new androidx.datastore.preferences.core.c(name), protoValue.v());
                        continue;
                    }
                    case 3: {
                        mutablePreferences.f(new androidx.datastore.preferences.core.c(name), protoValue.u());
                        continue;
                    }
                    case 4: {
                        mutablePreferences.f(new androidx.datastore.preferences.core.c(name), protoValue.w());
                        continue;
                    }
                    case 5: {
                        mutablePreferences.f(new androidx.datastore.preferences.core.c(name), protoValue.x());
                        continue;
                    }
                    case 6: {
                        // Strings also go through a null check before storing, so a missing string
                        // fails early.
                        final androidx.datastore.preferences.core.c stringKey = com.facebook.appevents.iap.k.N(name);
                        final String stringValue = protoValue.y();
                        LandingUtils.checkNotNullValue(stringValue, "value.string");
                        mutablePreferences.f(stringKey, stringValue);
                        continue;
                    }
                    case 7: {
                        final androidx.datastore.preferences.core.c setKey = new androidx.datastore.preferences.core.c(name);
                        final List strings = protoValue.z().n();
                        LandingUtils.checkNotNullValue(strings, "value.stringSet.stringsList");
                        mutablePreferences.f(setKey, kotlin.collections.p.G1(strings));
                        continue;
                    }
                    case 8: {
                        // A value present in the map but with nothing set is treated as
                        // corruption, not skipped.
                        throw new CorruptionException("Value not set.", null, 2, null);
                    }
                    default: {
                        // Reached only by a lookup result outside -1 and 1 to 8.
                        throw new NoWhenBranchMatchedException();
                    }
                }
            }
            // The result is built from the mutable map filled above, which is not returned itself.
            return new MutablePreferences(w.D0(mutablePreferences.a()), true);
        }
        catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    public void q(final Object o, final OutputStream outputStream) throws IOException {
        // Each entry becomes one proto value of the matching kind; the check order decides the
        // kind for each value.
        final Map preferencesMap = ((androidx.datastore.preferences.core.e)o).a();
        final z protoBuilder = androidx.datastore.preferences.g.n();
        for (final Map.Entry entry : (Set<Map.Entry>) preferencesMap.entrySet()) {
            final androidx.datastore.preferences.core.c key = (androidx.datastore.preferences.core.c)entry.getKey();
            final Object value = entry.getValue();
            final String name = key.a;
            androidx.datastore.preferences.k protoValue;
            if (value instanceof Boolean) {
                final z booleanBuilder = androidx.datastore.preferences.k.B();
                final boolean booleanValue = (boolean)value;
                booleanBuilder.c();
                androidx.datastore.preferences.k.p((androidx.datastore.preferences.k)booleanBuilder.b, booleanValue);
                protoValue = (androidx.datastore.preferences.k)booleanBuilder.a();
            }
            else if (value instanceof Float) {
                final z floatBuilder = androidx.datastore.preferences.k.B();
                final float floatValue = (float)value;
                floatBuilder.c();
                androidx.datastore.preferences.k.q((androidx.datastore.preferences.k)floatBuilder.b, floatValue);
                protoValue = (androidx.datastore.preferences.k)floatBuilder.a();
            }
            else if (value instanceof Double) {
                final z doubleBuilder = androidx.datastore.preferences.k.B();
                final double doubleValue = (double)value;
                doubleBuilder.c();
                androidx.datastore.preferences.k.n((androidx.datastore.preferences.k)doubleBuilder.b, doubleValue);
                protoValue = (androidx.datastore.preferences.k)doubleBuilder.a();
            }
            else if (value instanceof Integer) {
                final z intBuilder = androidx.datastore.preferences.k.B();
                final int intValue = (int)value;
                intBuilder.c();
                androidx.datastore.preferences.k.r((androidx.datastore.preferences.k)intBuilder.b, intValue);
                protoValue = (androidx.datastore.preferences.k)intBuilder.a();
            }
            else if (value instanceof Long) {
                final z longBuilder = androidx.datastore.preferences.k.B();
                final long longValue = (long)value;
                longBuilder.c();
                androidx.datastore.preferences.k.k((androidx.datastore.preferences.k)longBuilder.b, longValue);
                protoValue = (androidx.datastore.preferences.k)longBuilder.a();
            }
            else if (value instanceof String) {
                final z stringBuilder = androidx.datastore.preferences.k.B();
                final String stringValue = (String)value;
                stringBuilder.c();
                androidx.datastore.preferences.k.l((androidx.datastore.preferences.k)stringBuilder.b, stringValue);
                protoValue = (androidx.datastore.preferences.k)stringBuilder.a();
            }
            else {
                // A null value fails every check above and throws NullPointerException at
                // getClass.
                if (!(value instanceof Set)) {
                    // Any other type stops the whole write; nothing is serialized for earlier
                    // entries.
                    throw new IllegalStateException(LandingUtils.stringPlus("PreferencesSerializer does not support type: ", value.getClass().getName()));
                }
                final z setValueBuilder = androidx.datastore.preferences.k.B();
                final h stringSetBuilder = i.o();
                final Set set = (Set)value;
                stringSetBuilder.c();
                i.l((i)stringSetBuilder.b, set);
                setValueBuilder.c();
                androidx.datastore.preferences.k.m((androidx.datastore.preferences.k)setValueBuilder.b, stringSetBuilder);
                protoValue = (androidx.datastore.preferences.k)setValueBuilder.a();
            }
            Objects.requireNonNull(protoBuilder);
            Objects.requireNonNull(name);
            // Keep c() ahead of every write to a builder's b, as each branch above does.
            protoBuilder.c();
            // put replaces an earlier value stored under the same name.
            androidx.datastore.preferences.g.l((androidx.datastore.preferences.g)protoBuilder.b).put(name, protoValue);
        }
        final b0 proto = (androidx.datastore.preferences.g)protoBuilder.a();
        // The buffer follows the message size: 300 bytes gives a 300-byte buffer, 10000 gives
        // 4096.
        final int serializedSize = proto.f();
        final Logger logger = q.b;
        // Buffer no more than 4096 bytes at a time.
        final int bufferSize = (serializedSize > 4096) ? 4096 : serializedSize;
        final androidx.datastore.preferences.protobuf.p output = new androidx.datastore.preferences.protobuf.p(outputStream, bufferSize);
        proto.j(output);
        // b0 runs only when output.f is positive.
        if (output.f > 0) {
            output.b0();
        }
    }

    public static final com.facebook.appevents.codeless.internal.d h(final AndesCountry andesCountry) {
        LandingUtils.checkParameterNotNull(andesCountry, "country");
        LandingUtils.throwUninitialized("countries");
        throw null;
    }

    @Override
    public void b(final Object o, final String text, final String otherText, final Set set, final PackageManager packageManager, final Boolean flag) {
    }

    @Override
    public MetricTrace a(final String name) {
        LandingUtils.checkParameterNotNull(name, "name");
        return new DefaultTrace(name);
    }

    public boolean l(final int level) {
        // True for 5 and above: 4 gives false, 5 and 6 give true.
        return 5 <= level;
    }

    @Override
    public Object g(final com.google.firebase.components.c container) {
        return Registrar._lambda$getComponents$1$Registrar(container);
    }

    public File k(final File file) {
        // A parent named base yields base/ndk_crash_reports_v2; the directory is not created here.
        return new File(file, "ndk_crash_reports_v2");
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
        // The cast to T is erased, so it never fails at run time and the original throwable
        // propagates as is.
        throw (T) thrown;
    }
}
