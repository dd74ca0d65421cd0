/*
 * Collects unrelated adapters in one class with no instance state. It builds a card's visual
 * configuration from attributes and resources, sets up the geolocation preferences client, reads a
 * storage transaction handler, converts Retrofit response bodies, formats Android log lines, and
 * checks user input against a remote minimum. It also reads and writes DataStore preferences in
 * their protobuf layout: p decodes what q encodes. The log writer n builds its tag through m; the
 * other methods stand alone.
 */
package com.facebook.common.disk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;
import androidx.datastore.preferences.PreferencesProto;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;
import androidx.work.impl.model.f;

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
import com.quanerex.android.data_privacy_helper.libdataprivacy.managers.business.GeolocationManager;
import com.quanerex.android.data_privacy_helper.libdataprivacy.managers.source.DataPrivacyStorageCatalog;
import com.quanerex.android.flox.networking.factory.FloxConverterFactory;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.local.storage.transaction.TransactionHandler;
import com.quanerex.android.metrics.MetricTrace;
import com.quanerex.android.metrics.source.MetricsSource;
import com.quanerex.android.metrics.trace.NoOpTrace;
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import kotlin.NoWhenBranchMatchedException;

import kotlin.text.StringsKt;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.s;

import unnamed.CameraOptionsHelper;

public class a implements ThumbnailShape, MetricsSource, TraceSink, RemoteKycValidator, Converter {
    /**
     * Never assigned in this class; the final instances below behave identically, since no method
     * reads instance fields.
     */
    public static a a_3;
    public static final a b_2 = new a();
    public static final a c_2 = new a();
    public static final a d = new a();
    public static final a e = new a();
    public static final a f_2 = new a();
    public static final a g_2 = new a();
    public static final a h = new a();

    public AndesCardConfiguration d(final Context context, final AndesCardAttrs attrs) {
        final String headTitle = attrs.title;
        // Only null or zero length counts as empty, so a title of a single space still gets
        // VISIBLE.
        final int titleEmpty = (headTitle == null || headTitle.length() == 0) ? 1 : 0;
        final int titleVisibility = titleEmpty != 0 ? View.GONE : View.VISIBLE;
        final float dimension = context.getResources().getDimension(R.dimen.andes_card_title_size);
        final Typeface typeface = f.r(context, R.font.andes_font_semibold);
        final AndesColor colorPrimary = new AndesColor(R.color.andes_text_color_primary);
        // Title height always comes from the card's own padding, even when that padding is NONE.
        final int titleHeight = attrs.padding.getPadding$components_release().titleHeight(context);
        // A NONE padding borrows SMALL's padding size, so a card without padding still has the
        // small inset; every other padding uses its own size.
        final int paddingSize = (attrs.padding == AndesCardPadding.NONE) ? AndesCardPadding.SMALL.getPadding$components_release().paddingSize(context) : attrs.padding.getPadding$components_release().paddingSize(context);
        final AndesCardBodyPadding bodyPadding = attrs.bodyPadding;
        // Elevation depends on both the style and the hierarchy, so the same style can lift
        // differently per hierarchy.
        final float elevation = attrs.style.getStyle$components_release().elevation(context, attrs.hierarchy);
        final AndesColor typeColor = attrs.type.cardType.color();
        final AndesColor colorPrimary2 = new AndesColor(R.color.andes_accent_color_500);
        final SealedCardType sealedType = attrs.type;
        // The card type decides its own visibility only for PRIMARY cards; every other hierarchy
        // hides the type indicator.
        final int typeVisibility = (attrs.hierarchy == AndesCardHierarchy.PRIMARY) ? sealedType.cardType.primaryVisibility() : View.GONE;
        final String bodyText = attrs.bodyText;
        // Same rule as the title: a null or empty body text gives GONE, anything else VISIBLE.
        final int bodyVisibility = ((bodyText == null || bodyText.length() == 0) ? 1 : 0) != 0 ? View.GONE : View.VISIBLE;
        // Arguments are positional and must keep the constructor's order; the background colour is
        // resolved to an int here, so the result is tied to this context's resources.
        return new AndesCardConfiguration(headTitle, titleVisibility, dimension, typeface, colorPrimary, titleHeight, paddingSize, bodyPadding, elevation, typeColor, colorPrimary2, typeVisibility, bodyVisibility, context.getResources().getDimension(R.dimen.andes_card_corner_radius), attrs.hierarchy.getHierarchy$components_release().backgroundColor().colorInt(context));
    }

    public DataPreferencesGeoLocationsManager e() {
        final RestClientBuilder builder = RestClient.newBuilder("https://mobile.marketplace.example/personal-data-preferences/");
        final TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Connect, read and write all share the 800 ms limit, so any single slow phase ends the
        // call.
        builder.connectTimeout(800L, timeUnit);
        builder.readTimeout(800L, timeUnit);
        builder.writeTimeout(800L, timeUnit);
        builder.addConverterFactory(FloxConverterFactory.createDefault());
        final Object service = builder.create(GeolocationPreferencesApi.class);
        // The message is used only in the exception raised when the builder returns null.
        LandingUtils.checkNotNullValue(service, "newBuilder(Constants.MOB\u2026eferencesApi::class.java)");
        final GeolocationPreferencesApi api = (GeolocationPreferencesApi) service;
        final GeolocationManager geolocationManager2 = new GeolocationManager();
        // The companion locks itself for the null check and the store, so two concurrent callers
        // cannot both install an API. The first API instance registered is kept for all managers.
        DataPreferencesGeoLocationsManager.Companion.setApi(api);
        // The API is registered on the companion before the manager is built, and the manager
        // itself receives only the geolocation manager.
        return new DataPreferencesGeoLocationsManager(geolocationManager2);
    }

    public TransactionHandler i() {
        final StorageResult result = io.reactivex.internal.operators.observable.b.H(DataPrivacyStorageCatalog.geolocationKey, DataPrivacyStorageCatalog.catalogKey);
        // A failed lookup is reported as null rather than an exception, so callers must
        // null-check.
        if (result instanceof Failure) {
            return null;
        }
        if (result instanceof Success) {
            return (TransactionHandler)((Success)result).value;
        }
        // Reached only if the result is neither Failure nor Success.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public Object convert(final Object o) throws IOException {
        final ResponseBody responseBody = (ResponseBody)o;
        try {
            // The body is closed in the finally block even when conversion throws, so the
            // connection is released on both paths.
            return s.a(responseBody);
        }
        finally {
            responseBody.close();
        }
    }

    public String m(final String name) {
        // Prefixes the name with "unknown" and a colon via the helper, e.g. "Net" becomes
        // "unknown:Net".
        return CameraOptionsHelper.concat("unknown", ":", name);
    }

    public void n(final int priority, final String tag, final String message, final Throwable throwable) {
        final String fullTag = this.m(tag);
        final StringBuilder sb = new StringBuilder();
        // The newline is appended even with no throwable, so message "boom" without an error logs
        // "boom\n".
        sb.append(message);
        sb.append('\n');
        String stacktrace;
        if (throwable != null) {
            final StringWriter wr = new StringWriter();
            // The full trace, including causes, is rendered to text so it can go out in the same
            // log entry.
            throwable.printStackTrace(new PrintWriter(wr));
            stacktrace = wr.toString();
        }
        else {
            stacktrace = "";
        }
        sb.append(stacktrace);
        // One entry carries both message and trace under the prefixed tag, at the caller's
        // priority.
        Log.println(priority, fullTag, sb.toString());
    }

    @Override
    public boolean validate(final String userInput, final RemoteValidation remoteValidation) {
        LandingUtils.checkParameterNotNull(userInput, "userInput");
        // Trimming first means whitespace-only input counts as blank and passes validation.
        final boolean isBlank = LandingUtils.equalsNullSafe(StringsKt.trim(userInput).toString(), "");
        if (!isBlank) {
            boolean isNumber = false;
            try {
                // Parsed only to test the format; a NumberFormatException leaves isNumber false,
                // so "abc" returns true.
                Float.parseFloat(userInput);
                isNumber = true;
            }
            catch (NumberFormatException ex) {}
            // A number with no minimum, or one not below the minimum, yields false.
            if (isNumber && (remoteValidation.data.getMin() == null || !(Float.parseFloat(userInput) < Float.parseFloat(remoteValidation.data.getMin())))) {
                return false;
            }
        }
        // Trace with minimum "10": input "5" is below it and reaches here, giving true; input "12"
        // returned false above.
        return true;
    }

    @Override
    public boolean isPerformanceEnabled() {
        // Performance tracing is reported as always off.
        return false;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    public Object p(final InputStream inputStream) {
        try {
            final PreferencesProto.PreferenceMap preferencesProto;
            try {
                preferencesProto = PreferencesProto.PreferenceMap.parseFrom(inputStream);
            }
            catch (InvalidProtocolBufferException ex) {
                // Malformed bytes surface as DataStore's CorruptionException, not as a protobuf
                // error.
                throw new CorruptionException("Unable to parse preferences proto.", ex);
            }
            // Insertion-ordered map keeps entries in the order the proto yields them while the
            // working instance is filled.
            final MutablePreferences mutablePreferences = new MutablePreferences(new LinkedHashMap<>(), false);
            final Map<String, PreferencesProto.Value> preferencesMap = preferencesProto.getPreferencesMap();
            LandingUtils.checkNotNullValue(preferencesMap, "preferencesProto.preferencesMap");
            for (final Map.Entry<String, PreferencesProto.Value> entry : preferencesMap.entrySet()) {
                final String name = entry.getKey();
                final PreferencesProto.Value protoValue = entry.getValue();
                LandingUtils.checkNotNullValue(name, "name");
                LandingUtils.checkNotNullValue(protoValue, "value");
                // Each value is turned into a key of matching type, so a stored integer is later
                // read back with an int key of the same name.
                final PreferencesProto.Value.ValueCase valueCase = protoValue.getValueCase();
                // A null value case is treated as corruption.
                if (valueCase == null) {
                    throw new CorruptionException("Value case is null.", null);
                }
                switch (valueCase) {
                    case BOOLEAN: {
                        mutablePreferences.set(PreferencesKeys.booleanKey(name), protoValue.getBoolean());
                        continue;
                    }
                    case FLOAT: {
                        mutablePreferences.set(PreferencesKeys.floatKey(name), protoValue.getFloat());
                        continue;
                    }
                    case DOUBLE: {
                        mutablePreferences.set(PreferencesKeys.doubleKey(name), protoValue.getDouble());
                        continue;
                    }
                    case INTEGER: {
                        mutablePreferences.set(PreferencesKeys.intKey(name), protoValue.getInteger());
                        continue;
                    }
                    case LONG: {
                        mutablePreferences.set(PreferencesKeys.longKey(name), protoValue.getLong());
                        continue;
                    }
                    case STRING: {
                        final String stringValue = protoValue.getString();
                        LandingUtils.checkNotNullValue(stringValue, "value.string");
                        mutablePreferences.set(PreferencesKeys.stringKey(name), stringValue);
                        continue;
                    }
                    case STRING_SET: {
                        final List<String> strings = protoValue.getStringSet().getStringsList();
                        LandingUtils.checkNotNullValue(strings, "value.stringSet.stringsList");
                        // Copying into a LinkedHashSet keeps the list order and drops repeats:
                        // ["a","b","a"] becomes {a, b}.
                        mutablePreferences.set(PreferencesKeys.stringSetKey(name), new LinkedHashSet<>(strings));
                        continue;
                    }
                    case VALUE_NOT_SET: {
                        // An entry whose value field is empty cannot be typed, so the whole file
                        // is treated as corrupt.
                        throw new CorruptionException("Value not set.", null);
                    }
                    default: {
                        throw new NoWhenBranchMatchedException();
                    }
                }
            }
            // Returns a new instance over a copied map with the flag set to true, so the working
            // instance used for filling is not handed out.
            return new MutablePreferences(new LinkedHashMap<>(mutablePreferences.asMap()), true);
        }
        catch (Throwable undeclared) {
            // Rethrows without wrapping, so CorruptionException reaches the caller unchanged
            // despite no throws clause.
            throw rethrow$(undeclared);
        }
    }

    public void q(final Object o, final OutputStream outputStream) throws IOException {
        // Each entry becomes one named proto value; the key's type is not stored, only the value's
        // runtime type.
        final Map<Preferences.Key<?>, Object> preferencesMap = ((Preferences)o).asMap();
        final PreferencesProto.PreferenceMap.Builder protoBuilder = PreferencesProto.PreferenceMap.newBuilder();
        for (final Map.Entry<Preferences.Key<?>, Object> entry : preferencesMap.entrySet()) {
            final Object value = entry.getValue();
            final String name = entry.getKey().getName();
            final PreferencesProto.Value.Builder valueBuilder = PreferencesProto.Value.newBuilder();
            // Order of tests picks the proto field: a Boolean value is written as boolean, a Long
            // as long, and so on.
            if (value instanceof Boolean) {
                valueBuilder.setBoolean((boolean)value);
            }
            else if (value instanceof Float) {
                valueBuilder.setFloat((float)value);
            }
            else if (value instanceof Double) {
                valueBuilder.setDouble((double)value);
            }
            else if (value instanceof Integer) {
                valueBuilder.setInteger((int)value);
            }
            else if (value instanceof Long) {
                valueBuilder.setLong((long)value);
            }
            else if (value instanceof String) {
                valueBuilder.setString((String)value);
            }
            else {
                // Any type outside boolean, float, double, int, long, String and Set fails with
                // the class name in the message.
                if (!(value instanceof Set)) {
                    throw new IllegalStateException(LandingUtils.stringPlus("PreferencesSerializer does not support type: ", value.getClass().getName()));
                }
                // The set is cast unchecked to strings; its elements are added in the set's own
                // iteration order.
                valueBuilder.setStringSet(PreferencesProto.StringSet.newBuilder().addAllStrings((Set<String>)value));
            }
            // Key names must be non-null before they are used as map keys in the proto.
            Objects.requireNonNull(name);
            protoBuilder.putPreferences(name, valueBuilder.build());
        }
        // The whole map is built in memory first and then written out in one call.
        final PreferencesProto.PreferenceMap proto = protoBuilder.build();
        // The proto buffers no more than 4096 bytes at a time.
        proto.writeTo(outputStream);
    }

    public static final com.facebook.appevents.codeless.internal.d h(final AndesCountry andesCountry) {
        LandingUtils.checkParameterNotNull(andesCountry, "country");
        LandingUtils.throwUninitialized("countries");
        throw null;
    }

    /**
     * Every argument is ignored, so tracing through this sink records nothing.
     */
    @Override
    public void trace(final Object o, final String text, final String otherText, final Set set, final PackageManager packageManager, final Boolean flag) {
    }

    @Override
    public MetricTrace createTrace(final String name) {
        LandingUtils.checkParameterNotNull(name, "name");
        // Each call returns a fresh no-op trace carrying the requested name.
        return new NoOpTrace(name);
    }

    public boolean l(final int level) {
        // Threshold is Log.WARN (5): level 4 (INFO) gives false, 5 (WARN) and 6 (ERROR) give true.
        return 5 <= level;
    }

    public File k(final File file) {
        // Only builds the path under the given directory; no folder is created on disk.
        return new File(file, "ndk_crash_reports_v2");
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable propagates as is.
        throw (T) thrown;
    }
}
