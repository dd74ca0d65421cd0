/*
 * Gathers several unrelated helpers in one class that implements many interfaces. The context
 * constructor listens for daemon response broadcasts on a background thread and sets the shared
 * static logger and map. The static helpers e, l and f turn a cloud-gaming JSON reply into an f0
 * result and log a success or error bundle through that logger, so a context instance must be
 * built before they are called. The other methods are independent adapters: an EGL config chooser,
 * a barcode component factory, small UI providers, an input formatter and a family of Gson
 * parsers. Each parser reads required and optional fields, builds a RUM or telemetry model object,
 * and rethrows read failures as JsonParseException naming the type being parsed.
 */
package com.facebook.gamingservices.cloudgaming;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Base64;
import android.view.ViewOutlineProvider;

import androidx.viewpager.widget.j;

import com.datadog.android.core.internal.data.upload.i;
import com.datadog.android.rum.model.ResourceEvent$DeviceType;
import com.datadog.android.rum.model.ResourceEvent$EffectiveType;
import com.datadog.android.rum.model.ResourceEvent$Interface;
import com.datadog.android.rum.model.ResourceEvent$Method;
import com.datadog.android.rum.model.ResourceEvent$ResourceType;
import com.datadog.android.rum.model.ResourceEvent$Status;
import com.datadog.android.rum.model.ViewEvent$DeviceType;
import com.datadog.android.rum.model.c4;
import com.datadog.android.rum.model.e4;
import com.datadog.android.rum.model.e5;
import com.datadog.android.rum.model.f6;
import com.datadog.android.rum.model.g4;
import com.datadog.android.rum.model.h3;
import com.datadog.android.rum.model.h4;
import com.datadog.android.rum.model.h5;
import com.datadog.android.rum.model.i5;
import com.datadog.android.rum.model.k3;
import com.datadog.android.rum.model.l3;
import com.datadog.android.rum.model.m4;
import com.datadog.android.rum.model.m5;
import com.datadog.android.rum.model.o3;
import com.datadog.android.rum.model.o4;
import com.datadog.android.rum.model.p4;
import com.datadog.android.rum.model.r3;
import com.datadog.android.rum.model.s3;
import com.datadog.android.rum.model.u3;
import com.datadog.android.rum.model.v3;
import com.datadog.android.rum.model.x3;
import com.datadog.android.rum.model.y3;
import com.datadog.android.rum.model.y4;
import com.datadog.android.rum.model.z3;
import com.datadog.android.telemetry.model.TelemetryDebugEvent$Source;
import com.datadog.android.telemetry.model.a0;
import com.datadog.android.telemetry.model.p;
import com.datadog.android.telemetry.model.q;
import com.datadog.android.telemetry.model.u;
import com.datadog.android.telemetry.model.v;
import com.datadog.android.telemetry.model.x;
import com.facebook.appevents.ml.h;
import com.facebook.b0;
import com.facebook.f0;
import com.facebook.gamingservices.cloudgaming.internal.SDKLogger;
import com.facebook.o;
import com.google.firebase.components.g;
import com.google.firebase.components.s;
import com.google.gson.JsonParseException;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.protobuf.w;
import com.tortadex.android.components.util.ElevationOutlineProvider;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.card.hierarchy.CardHierarchy;
import com.quanerex.android.andesui.color.AndesColor;
import com.quanerex.android.andesui.modal.card.corners.ModalCardCorners;
import com.quanerex.android.andesui.radiobutton.status.RadioButtonStatus;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.mlwebkit.internaldeeplinks.datasource.DeeplinksLocalDataSource;
import com.quanerex.android.mlwebkit.internaldeeplinks.storage.DeeplinksStorageKeys;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.dtos.Data;
import com.quanerex.android.remedy.dtos.FormatValidation;
import com.quanerex.android.remedy.validators.kyc.format.format.FormatterHelper;
import com.quanerex.android.risk_management.riskmanagement.RiskManager;

import j$.util.concurrent.ConcurrentHashMap;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kotlin.collections.ArraysKt;
import kotlin.collections.t;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

/**
 * Each interface method below stands on its own and none of them reads instance fields. The eight
 * static final instances are made with the no-argument constructor, which touches no static state,
 * so creating them registers no receiver and sets no logger.
 */
public final class b implements i, com.facebook.common.internal.f, w, g, CardHierarchy, ModalCardCorners, RadioButtonStatus, j, DeeplinksLocalDataSource, FormatterHelper, k {
    public static b a_3;
    /**
     * Replaced by a new empty map on every context construction rather than cleared, so code still
     * holding the previous map keeps seeing the old contents.
     */
    public static ConcurrentHashMap b_2;
    /**
     * Set only by the context constructor; e, l and f dereference it without a check, so they need
     * at least one context construction to have run first, and each later construction swaps in
     * the logger for its own context.
     */
    public static SDKLogger c;
    public static RiskManager k;
    public static final b d_2 = new b();
    public static final b e = new b();
    public static final b f = new b();
    public static final b g = new b();
    public static final b h_2 = new b();
    public static final b i = new b();
    public static final b j = new b();
    public static final b l_2 = new b();

    public b() {}

    /**
     * Every call starts another HandlerThread and registers another receiver, and it overwrites
     * b_2 and c, so the most recent construction decides the shared static state.
     */
    public b(final Context context) {
        // initialize the handler to the response of the daemon.
        final IntentFilter intentFilter = new IntentFilter("com.facebook.gamingservices.DAEMON_RESPONSE");
        // The thread is started before its looper is requested below, because getLooper gives no
        // looper for a thread that is not alive. Receiver callbacks then run on this thread
        // instead of the main thread.
        final HandlerThread handlerThread = new HandlerThread("com.facebook.gamingservices.DAEMON_RESPONSE_HANDLER");
        handlerThread.start();

        // Only broadcasts whose action matches the filter above are delivered to this receiver
        // instance.
        final a daemonResponseReceiver = new a();

        // this handler might catch several types of responses, just the ones defined in the 'IntentFilter'.
        context.registerReceiver(
            daemonResponseReceiver,
            intentFilter,
            null,
            new Handler(handlerThread.getLooper()));

        b_2 = new ConcurrentHashMap<>();
        c = SDKLogger.getInstance(context);
    }

    /**
     * Picks one of three outcomes from the reply. If "success" holds an object or an array, the
     * result carries it and a success event is logged. If "error" holds an object, the result is
     * built by l. Anything else goes to f. For example, {"success":{"id":1}} yields a success
     * result, {"success":true} yields the format error, and {"error":{"code":4}} yields an error
     * with code 4. A missing key and a JSON null both count as null here, so "success" is checked
     * first and wins when both keys are present.
     */
    public static f0 e(final JSONObject response, final String endpoint) {
        f0 resultSuccess;
        if (!response.isNull("success")) {
            if (response.optJSONObject("success") != null) {
                // The bundle comes from the logger for this endpoint and is logged before the
                // result is built, in both success branches.
                final Bundle bundle = c.b(endpoint);
                c.a.e("cloud_games_sending_success_response", bundle);
                resultSuccess = new f0(new b0(), null, "", response.optJSONObject("success"));
            } else if (response.optJSONArray("success") != null) {
                final Bundle bundle = c.b(endpoint);
                c.a.e("cloud_games_sending_success_response", bundle);
                resultSuccess = new f0(new b0(), null, "", response.optJSONArray("success"));
            } else {
                // "success" is present but is neither an object nor an array, for example a string
                // or a number, so the reply is reported as an unsupported format.
                return f(endpoint);
            }
        }
        /* If it fails just return an error */
        else if (!response.isNull("error")) {
            // An "error" value that is not an object falls through to f. Inside an error object
            // the opt getters return defaults instead of throwing when "code", "type" or "message"
            // is missing.
            JSONObject error = response.optJSONObject("error");
            return error != null ? l(new o(error.optInt("code"),
                error.optString("type"),
                error.optString("message")), endpoint) : f(endpoint);
        } else {
            return f(endpoint);
        }

        return resultSuccess;
    }

    /**
     * Extends the endpoint bundle with the error's code as a decimal string, its type and the text
     * from error.a(), logs it as an error event, and then returns an f0 that carries the error
     * instead of a payload.
     */
    public static f0 l(final o error, final String endpoint) {
        final Bundle bundle = c.b(endpoint);
        // Bundle values are strings, so the numeric code is converted first; code 20 becomes "20".
        bundle.putString("error_code", Integer.toString(error.d));
        bundle.putString("error_type", error.f);
        bundle.putString("error_message", error.a());
        c.a.e("cloud_games_sending_error_response", bundle);
        return new f0(new b0(), null, error);
    }

    /**
     * Used by e for every reply shape it does not recognise. The code 20 and the
     * UNSUPPORTED_FORMAT type go through l, so the same error event is logged as for server-sent
     * errors.
     */
    public static f0 f(final String endpoint) {
        return l(new o(20,
            "UNSUPPORTED_FORMAT",
            "The response format is invalid."), endpoint);
    }

    // Chooses a single RGBA8888 EGL config for the given client version, optionally recordable.
    public com.otaliastudios.opengl.internal.a A(com.otaliastudios.opengl.internal.c display, int version, boolean recordable) {
        // The display must be non-null; this check runs before any EGL call.
        LandingUtils.checkParameterNotNull(display, "display");
        // Client version 3 or higher sets both d.j and d.k in the renderable mask. For example,
        // version 2 gives d.j alone and version 3 gives d.j | d.k.
        int renderableType = version >= 3
            ? com.otaliastudios.opengl.internal.d.j | com.otaliastudios.opengl.internal.d.k
            : com.otaliastudios.opengl.internal.d.j;
        // Alternating attribute and value entries: four colour channels at 8 bits each, a combined
        // surface mask, and the renderable mask. The recordable flag picks the next pair, key
        // 12610 with value 1 when set or d.e with 0 when not, and d.e closes the array.
        int[] attributes = {com.otaliastudios.opengl.internal.d.l, 8, com.otaliastudios.opengl.internal.d.m, 8,
            com.otaliastudios.opengl.internal.d.n, 8, com.otaliastudios.opengl.internal.d.o, 8,
            com.otaliastudios.opengl.internal.d.p,
            com.otaliastudios.opengl.internal.d.q | com.otaliastudios.opengl.internal.d.r,
            com.otaliastudios.opengl.internal.d.s, renderableType,
            recordable ? 12610 : com.otaliastudios.opengl.internal.d.e, recordable ? 1 : 0,
            com.otaliastudios.opengl.internal.d.e};
        com.otaliastudios.opengl.internal.a[] result = new com.otaliastudios.opengl.internal.a[1];
        int[] numConfigs = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        // Asks EGL for at most one matching config. numConfigs is filled in by the call but is not
        // read afterwards.
        boolean chosen = EGL14.eglChooseConfig(display.a_3, attributes, 0, configs, 0, 1, numConfigs, 0);
        if (chosen) {
            // The range 0..0 runs once, with index 0, so only configs[0] is wrapped. If EGL left
            // that slot null, result[0] stays null and the method returns null even though the
            // call succeeded.
            Iterator iterator = new kotlin.ranges.f(0, 0).iterator();
            while (iterator.hasNext()) {
                int index = ((t) iterator).a();
                EGLConfig config = configs[index];
                result[index] = config == null ? null : new com.otaliastudios.opengl.internal.a(config);
            }
        }
        // A failed eglChooseConfig call returns null, and the result array is left unread.
        if (!chosen) {
            return null;
        }
        return result[0];
    }

    /**
     * Hands the config-deeplinks key and the webkit catalog key to H and returns its StorageResult
     * unchanged.
     */
    public StorageResult B() {
        com.facebook.appevents.ml.i store = DeeplinksStorageKeys.store;
        return io.reactivex.internal.operators.observable.b.H(DeeplinksStorageKeys.configDeeplinks,
            DeeplinksStorageKeys.webkitAndroidCatalog);
    }

    /**
     * Component factory that builds the barcode component from three dependencies resolved out of
     * the container. The cast expects the container to be an s instance and throws
     * ClassCastException for any other implementation.
     */
    @Override
    public Object g(com.google.firebase.components.c container) {
        s components = (s) container;
        return new com.google.mlkit.vision.barcode.internal.c(
            (com.google.mlkit.vision.barcode.internal.d) components.b(com.google.mlkit.vision.barcode.internal.d.class),
            (com.google.mlkit.common.sdkinternal.c) components.b(com.google.mlkit.common.sdkinternal.c.class),
            (MlKitContext) components.b(MlKitContext.class));
    }

    /**
     * Checks only that the colour is non-null and then returns null, so callers get no outline
     * drawable. The context is not read.
     */
    @Override
    public GradientDrawable a(final Context context, final AndesColor outlineColor) {
        LandingUtils.checkParameterNotNull(outlineColor, "color");
        return null;
    }

    @Override
    public void b() {

    }

    /**
     * Builds the status background by passing both arguments straight to h.o.
     */
    @Override
    public GradientDrawable c(final Context context, final AndesColor statusBackgroundColor) {
        return h.o(context, statusBackgroundColor);
    }

    @Override
    public void d() {

    }

    /**
     * Returns the same Boolean.TRUE constant on every call.
     */
    @Override
    public Object get() {
        return Boolean.TRUE;
    }

    /**
     * Makes a new provider with the value 6 on each call, so no instance is shared between views.
     */
    @Override
    public ViewOutlineProvider h() {
        return new ElevationOutlineProvider(6);
    }

    /**
     * Resolves the colour from the andes gray 040 solid resource through codeless.d.t each time it
     * is called.
     */
    @Override
    public AndesColor i() {
        return com.facebook.appevents.codeless.d.t(R.color.andes_gray_040_solid);
    }

    /**
     * Identity converter: the cast throws ClassCastException for anything that is not a
     * ResponseBody, and the same object is returned, unread and unclosed.
     */
    @Override
    public Object j(Object oldVal) {
        ResponseBody responseBody = (ResponseBody) oldVal;
        return responseBody;
    }

    /**
     * Builds the connectivity model. "status" is required. "interfaces", "effective_type" and
     * "cellular" are optional, and every key inside "cellular" is optional as well. The three
     * caught exception types are rethrown as JsonParseException naming Connectivity.
     */
    public l3 m(com.google.gson.JsonObject jsonObject) {
        try {
            p4 statusCompanion = ResourceEvent$Status.Companion;
            // Read without a null check, so "status" is treated as required, and its text is
            // mapped through the Status companion.
            String statusValue = jsonObject.u("status").o();
            LandingUtils.checkNotNullValue(statusValue, "jsonObject.get(\"status\").asString");
            ResourceEvent$Status status = statusCompanion.a(statusValue);
            com.google.gson.JsonElement interfacesElement = jsonObject.u("interfaces");
            ArrayList interfaces;
            // Each array element is read as text and mapped through the Interface companion,
            // keeping array order. A missing key leaves the list null, which is different from an
            // empty array giving an empty list.
            if (interfacesElement != null) {
                com.google.gson.d interfacesArray = interfacesElement.i();
                interfaces = new ArrayList<>(interfacesArray.size());
                for (com.google.gson.JsonElement element : (Iterable<com.google.gson.JsonElement>) interfacesArray) {
                    z3 interfaceCompanion = ResourceEvent$Interface.Companion;
                    String interfaceValue = element.o();
                    LandingUtils.checkNotNullValue(interfaceValue, "it.asString");
                    interfaces.add(interfaceCompanion.a(interfaceValue));
                }
            } else {
                interfaces = null;
            }
            com.google.gson.JsonElement effectiveTypeElement = jsonObject.u("effective_type");
            String effectiveTypeValue;
            ResourceEvent$EffectiveType effectiveType;
            // The assignment inside the condition skips the companion lookup both when the key is
            // missing and when its text read returns null.
            if (effectiveTypeElement != null && (effectiveTypeValue = effectiveTypeElement.o()) != null) {
                effectiveType = ResourceEvent$EffectiveType.Companion.a(effectiveTypeValue);
            } else {
                effectiveType = null;
            }
            com.google.gson.JsonElement cellularElement = jsonObject.u("cellular");
            h3 cellular = null;
            // Failures inside this block are rethrown as a Cellular JsonParseException. That
            // exception is none of the three types caught by the outer handler, so it reaches the
            // caller with the Cellular message instead of Connectivity.
            if (cellularElement != null) {
                com.google.gson.JsonObject cellularObject = cellularElement.k();
                try {
                    com.google.gson.JsonElement technologyElement = cellularObject.u("technology");
                    String technology = technologyElement != null ? technologyElement.o() : null;
                    com.google.gson.JsonElement carrierNameElement = cellularObject.u("carrier_name");
                    String carrierName = carrierNameElement != null ? carrierNameElement.o() : null;
                    cellular = new h3(technology, carrierName);
                } catch (IllegalStateException e) {
                    throw new JsonParseException("Unable to parse json into type Cellular", e);
                } catch (NumberFormatException e) {
                    throw new JsonParseException("Unable to parse json into type Cellular", e);
                } catch (NullPointerException e) {
                    throw new JsonParseException("Unable to parse json into type Cellular", e);
                }
            }
            return new l3(status, interfaces, effectiveType, cellular);
        } catch (IllegalStateException e) {
            throw new JsonParseException("Unable to parse json into type Connectivity", e);
        } catch (NumberFormatException e) {
            throw new JsonParseException("Unable to parse json into type Connectivity", e);
        } catch (NullPointerException e) {
            throw new JsonParseException("Unable to parse json into type Connectivity", e);
        }
    }

    /**
     * Copies every top-level entry into an insertion-ordered map, so the key order of the JSON is
     * kept. Values stay as raw JsonElement objects and are not converted.
     */
    public o3 n(com.google.gson.JsonObject jsonObject) {
        try {
            Map map = new LinkedHashMap<>();
            // A key is never null in practice, but it is still checked before insertion; a null
            // key would surface as a Context JsonParseException.
            for (Map.Entry entry : (Set<Map.Entry>) jsonObject.t()) {
                Object key = entry.getKey();
                LandingUtils.checkNotNullValue(key, "entry.key");
                map.put(key, entry.getValue());
            }
            return new o3(map);
        } catch (IllegalStateException e) {
            throw new JsonParseException("Unable to parse json into type Context", e);
        } catch (NumberFormatException e) {
            throw new JsonParseException("Unable to parse json into type Context", e);
        } catch (NullPointerException e) {
            throw new JsonParseException("Unable to parse json into type Context", e);
        }
    }

    /**
     * Parses the resource event's device. "type" is required and mapped through the ResourceEvent
     * DeviceType companion, while name, model, brand and architecture are each left null when
     * absent.
     */
    public r3 o(com.google.gson.JsonObject jsonObject) {
        try {
            s3 typeCompanion = ResourceEvent$DeviceType.Companion;
            String typeValue = jsonObject.u("type").o();
            LandingUtils.checkNotNullValue(typeValue, "jsonObject.get(\"type\").asString");
            ResourceEvent$DeviceType type = typeCompanion.a(typeValue);
            com.google.gson.JsonElement nameElement = jsonObject.u("name");
            String name = nameElement != null ? nameElement.o() : null;
            com.google.gson.JsonElement modelElement = jsonObject.u("model");
            String model = modelElement != null ? modelElement.o() : null;
            com.google.gson.JsonElement brandElement = jsonObject.u("brand");
            String brand = brandElement != null ? brandElement.o() : null;
            com.google.gson.JsonElement architectureElement = jsonObject.u("architecture");
            String architecture = architectureElement != null ? architectureElement.o() : null;
            return new r3(type, name, model, brand, architecture);
        } catch (IllegalStateException e) {
            throw new JsonParseException("Unable to parse json into type Device", e);
        } catch (NumberFormatException e) {
            throw new JsonParseException("Unable to parse json into type Device", e);
        } catch (NullPointerException e) {
            throw new JsonParseException("Unable to parse json into type Device", e);
        }
    }

    /**
     * Parses the OS model. "name", "version" and "version_major" are required and "build" is
     * optional.
     */
    public c4 p(com.google.gson.JsonObject jsonObject) {
        try {
            String name = jsonObject.u("name").o();
            String version = jsonObject.u("version").o();
            com.google.gson.JsonElement buildElement = jsonObject.u("build");
            String build = buildElement != null ? buildElement.o() : null;
            String versionMajor = jsonObject.u("version_major").o();
            // These checks run only after all four reads, so a required field whose read returns
            // null fails here and becomes an Os JsonParseException.
            LandingUtils.checkNotNullValue(name, "name");
            LandingUtils.checkNotNullValue(version, "version");
            LandingUtils.checkNotNullValue(versionMajor, "versionMajor");
            return new c4(name, version, build, versionMajor);
        } catch (IllegalStateException e) {
            throw new JsonParseException("Unable to parse json into type Os", e);
        } catch (NumberFormatException e) {
            throw new JsonParseException("Unable to parse json into type Os", e);
        } catch (NullPointerException e) {
            throw new JsonParseException("Unable to parse json into type Os", e);
        }
    }

    /**
     * Returns returnValue when input can still be accepted under the optional max from the
     * validation data, and the empty string otherwise. formatValidation itself is dereferenced
     * without a null check.
     */
    @Override
    public String q(String userInput, String returnValue, FormatValidation formatValidation, int startIndex) {
        LandingUtils.checkParameterNotNull(userInput, "userInput");
        LandingUtils.checkParameterNotNull(returnValue, "returnValue");
        // Worked case with max "5": input length 5 and startIndex 3 gives returnValue because 3 <
        // 5; startIndex 5 gives the empty string; length 7 with startIndex -1 fails both tests and
        // also gives the empty string.
        int length = userInput.length();
        Data data = formatValidation.getData();
        int maxIndex = Integer.MAX_VALUE;
        String max;
        int maxLength;
        // Without data or a max, the length limit is Integer.MAX_VALUE, so the first test passes
        // for any realistic input. A max that is not a decimal integer throws
        // NumberFormatException from parseInt.
        if (data != null && (max = data.getMax()) != null) {
            maxLength = Integer.parseInt(max);
        } else {
            maxLength = Integer.MAX_VALUE;
        }
        // Either a short enough input or a non-negative startIndex is enough to reach the index
        // test.
        if (length < maxLength || startIndex >= 0) {
            Data data2 = formatValidation.getData();
            // The same max is parsed again as the index limit. When there is no max the limit
            // stays Integer.MAX_VALUE, and then only startIndex equal to Integer.MAX_VALUE fails
            // the next test.
            if (data2 != null) {
                String max2 = data2.getMax();
                if (max2 != null) {
                    maxIndex = Integer.parseInt(max2);
                }
            }
            if (startIndex < maxIndex) {
                return returnValue;
            }
        }
        return "";
    }

    /**
     * Builds the resource model. "type" and "url" are required. The id, method and three numeric
     * fields are optional, and each timing phase and nested object is parsed only when its key is
     * present.
     */
    public h4 r(com.google.gson.JsonObject jsonObject) {
        try {
            com.google.gson.JsonElement idElement = jsonObject.u("id");
            String id = idElement != null ? idElement.o() : null;
            m4 typeCompanion = ResourceEvent$ResourceType.Companion;
            // Read without a null check, so "type" is required, and its text is mapped through the
            // ResourceType companion.
            String typeValue = jsonObject.u("type").o();
            LandingUtils.checkNotNullValue(typeValue, "jsonObject.get(\"type\").asString");
            ResourceEvent$ResourceType type = typeCompanion.a(typeValue);
            com.google.gson.JsonElement methodElement = jsonObject.u("method");
            String methodValue;
            ResourceEvent$Method method;
            if (methodElement != null && (methodValue = methodElement.o()) != null) {
                method = ResourceEvent$Method.Companion.a(methodValue);
            } else {
                method = null;
            }
            // The url is read here, but its null check only runs after every sub-object has been
            // parsed.
            String url = jsonObject.u("url").o();
            com.google.gson.JsonElement statusCodeElement = jsonObject.u("status_code");
            // status_code, duration and size are read as longs and boxed; a missing key leaves the
            // field null rather than 0.
            Long statusCode = statusCodeElement != null ? Long.valueOf(statusCodeElement.m()) : null;
            com.google.gson.JsonElement durationElement = jsonObject.u("duration");
            Long duration = durationElement != null ? Long.valueOf(durationElement.m()) : null;
            com.google.gson.JsonElement sizeElement = jsonObject.u("size");
            Long size = sizeElement != null ? Long.valueOf(sizeElement.m()) : null;

            // Redirect, dns, connect, ssl and download below share one shape. When the key is
            // present, both "duration" and "start" are required longs, and failures are rethrown
            // with that phase's own type name. Those exceptions pass the outer catch untouched
            // because JsonParseException is not one of the types it catches.
            com.google.gson.JsonElement redirectElement = jsonObject.u("redirect");
            g4 redirect;
            if (redirectElement != null) {
                com.google.gson.JsonObject redirectObject = redirectElement.k();
                try {
                    long redirectDuration = redirectObject.u("duration").m();
                    long redirectStart = redirectObject.u("start").m();
                    redirect = new g4(redirectDuration, redirectStart);
                } catch (IllegalStateException e) {
                    throw new JsonParseException("Unable to parse json into type Redirect", e);
                } catch (NumberFormatException e) {
                    throw new JsonParseException("Unable to parse json into type Redirect", e);
                } catch (NullPointerException e) {
                    throw new JsonParseException("Unable to parse json into type Redirect", e);
                }
            } else {
                redirect = null;
            }

            com.google.gson.JsonElement dnsElement = jsonObject.u("dns");
            u3 dns;
            if (dnsElement != null) {
                com.google.gson.JsonObject dnsObject = dnsElement.k();
                try {
                    long dnsDuration = dnsObject.u("duration").m();
                    long dnsStart = dnsObject.u("start").m();
                    dns = new u3(dnsDuration, dnsStart);
                } catch (IllegalStateException e) {
                    throw new JsonParseException("Unable to parse json into type Dns", e);
                } catch (NumberFormatException e) {
                    throw new JsonParseException("Unable to parse json into type Dns", e);
                } catch (NullPointerException e) {
                    throw new JsonParseException("Unable to parse json into type Dns", e);
                }
            } else {
                dns = null;
            }

            com.google.gson.JsonElement connectElement = jsonObject.u("connect");
            k3 connect;
            if (connectElement != null) {
                com.google.gson.JsonObject connectObject = connectElement.k();
                try {
                    long connectDuration = connectObject.u("duration").m();
                    long connectStart = connectObject.u("start").m();
                    connect = new k3(connectDuration, connectStart);
                } catch (IllegalStateException e) {
                    throw new JsonParseException("Unable to parse json into type Connect", e);
                } catch (NumberFormatException e) {
                    throw new JsonParseException("Unable to parse json into type Connect", e);
                } catch (NullPointerException e) {
                    throw new JsonParseException("Unable to parse json into type Connect", e);
                }
            } else {
                connect = null;
            }

            com.google.gson.JsonElement sslElement = jsonObject.u("ssl");
            o4 ssl;
            if (sslElement != null) {
                com.google.gson.JsonObject sslObject = sslElement.k();
                try {
                    long sslDuration = sslObject.u("duration").m();
                    long sslStart = sslObject.u("start").m();
                    ssl = new o4(sslDuration, sslStart);
                } catch (IllegalStateException e) {
                    throw new JsonParseException("Unable to parse json into type Ssl", e);
                } catch (NumberFormatException e) {
                    throw new JsonParseException("Unable to parse json into type Ssl", e);
                } catch (NullPointerException e) {
                    throw new JsonParseException("Unable to parse json into type Ssl", e);
                }
            } else {
                ssl = null;
            }

            // first_byte, provider and graphql are handed to their companion parsers, so any rules
            // for their inner fields come from those parsers and not from this method.
            com.google.gson.JsonElement firstByteElement = jsonObject.u("first_byte");
            x3 firstByte;
            if (firstByteElement != null) {
                com.google.gson.JsonObject firstByteObject = firstByteElement.k();
                firstByte = x3.c.e(firstByteObject);
            } else {
                firstByte = null;
            }

            com.google.gson.JsonElement downloadElement = jsonObject.u("download");
            v3 download;
            if (downloadElement != null) {
                com.google.gson.JsonObject downloadObject = downloadElement.k();
                try {
                    long downloadDuration = downloadObject.u("duration").m();
                    long downloadStart = downloadObject.u("start").m();
                    download = new v3(downloadDuration, downloadStart);
                } catch (IllegalStateException e) {
                    throw new JsonParseException("Unable to parse json into type Download", e);
                } catch (NumberFormatException e) {
                    throw new JsonParseException("Unable to parse json into type Download", e);
                } catch (NullPointerException e) {
                    throw new JsonParseException("Unable to parse json into type Download", e);
                }
            } else {
                download = null;
            }

            com.google.gson.JsonElement providerElement = jsonObject.u("provider");
            e4 provider;
            if (providerElement != null) {
                com.google.gson.JsonObject providerObject = providerElement.k();
                provider = e4.d.f(providerObject);
            } else {
                provider = null;
            }

            com.google.gson.JsonElement graphqlElement = jsonObject.u("graphql");
            y3 graphql;
            if (graphqlElement != null) {
                com.google.gson.JsonObject graphqlObject = graphqlElement.k();
                graphql = y3.e.F(graphqlObject);
            } else {
                graphql = null;
            }

            // A url read that returned null fails here and is reported as a Resource
            // JsonParseException.
            LandingUtils.checkNotNullValue(url, "url");
            return new h4(id, type, method, url, statusCode, duration, size, redirect, dns, connect, ssl, firstByte, download, provider, graphql);
        } catch (IllegalStateException e) {
            throw new JsonParseException("Unable to parse json into type Resource", e);
        } catch (NumberFormatException e) {
            throw new JsonParseException("Unable to parse json into type Resource", e);
        } catch (NullPointerException e) {
            throw new JsonParseException("Unable to parse json into type Resource", e);
        }
    }

    /**
     * Parses the sampling configuration. "session_sample_rate" is a required number. The replay
     * sample rate and the manual-recording flag are optional and stay null when their keys are
     * missing.
     */
    public y4 s(com.google.gson.JsonObject jsonObject) {
        try {
            Number sessionSampleRate = jsonObject.u("session_sample_rate").n();
            com.google.gson.JsonElement replaySampleRateElement = jsonObject.u("session_replay_sample_rate");
            Number sessionReplaySampleRate = replaySampleRateElement != null ? replaySampleRateElement.n() : null;
            com.google.gson.JsonElement manualRecordingElement = jsonObject.u("start_session_replay_recording_manually");
            // Boxed only when the key exists, so a missing key stays null instead of becoming
            // false.
            Boolean startRecordingManually = manualRecordingElement != null ? Boolean.valueOf(manualRecordingElement.f()) : null;
            LandingUtils.checkNotNullValue(sessionSampleRate, "sessionSampleRate");
            return new y4(sessionSampleRate, sessionReplaySampleRate, startRecordingManually);
        } catch (IllegalStateException e) {
            throw new JsonParseException("Unable to parse json into type Configuration", e);
        } catch (NumberFormatException e) {
            throw new JsonParseException("Unable to parse json into type Configuration", e);
        } catch (NullPointerException e) {
            throw new JsonParseException("Unable to parse json into type Configuration", e);
        }
    }

    /**
     * Copies every entry into an insertion-ordered map of timing name to long. Any of the three
     * caught exceptions raised while reading a value fails the whole parse as CustomTimings.
     */
    public e5 t(com.google.gson.JsonObject jsonObject) {
        try {
            Map map = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) jsonObject.t()) {
                Object key = entry.getKey();
                LandingUtils.checkNotNullValue(key, "entry.key");
                // Unlike n, each value is converted with the same long getter used for durations,
                // not stored as raw JSON.
                map.put(key, ((com.google.gson.JsonElement) entry.getValue()).m());
            }
            return new e5(map);
        } catch (IllegalStateException e) {
            throw new JsonParseException("Unable to parse json into type CustomTimings", e);
        } catch (NumberFormatException e) {
            throw new JsonParseException("Unable to parse json into type CustomTimings", e);
        } catch (NullPointerException e) {
            throw new JsonParseException("Unable to parse json into type CustomTimings", e);
        }
    }

    /**
     * Same field rules as o, but the type is mapped through the ViewEvent DeviceType companion and
     * the result is an h5, so view and resource events keep separate device types.
     */
    public h5 u(com.google.gson.JsonObject jsonObject) {
        try {
            i5 typeCompanion = ViewEvent$DeviceType.Companion;
            String typeValue = jsonObject.u("type").o();
            LandingUtils.checkNotNullValue(typeValue, "jsonObject.get(\"type\").asString");
            ViewEvent$DeviceType type = typeCompanion.a(typeValue);
            com.google.gson.JsonElement nameElement = jsonObject.u("name");
            String name = nameElement != null ? nameElement.o() : null;
            com.google.gson.JsonElement modelElement = jsonObject.u("model");
            String model = modelElement != null ? modelElement.o() : null;
            com.google.gson.JsonElement brandElement = jsonObject.u("brand");
            String brand = brandElement != null ? brandElement.o() : null;
            com.google.gson.JsonElement architectureElement = jsonObject.u("architecture");
            String architecture = architectureElement != null ? architectureElement.o() : null;
            return new h5(type, name, model, brand, architecture);
        } catch (IllegalStateException e) {
            throw new JsonParseException("Unable to parse json into type Device", e);
        } catch (NumberFormatException e) {
            throw new JsonParseException("Unable to parse json into type Device", e);
        } catch (NullPointerException e) {
            throw new JsonParseException("Unable to parse json into type Device", e);
        }
    }

    /**
     * Parses a build-time metric. "min", "max" and "average" are required numbers, and
     * "metric_max" is optional and left null when absent.
     */
    public m5 v(com.google.gson.JsonObject jsonObject) {
        try {
            Number min = jsonObject.u("min").n();
            Number max = jsonObject.u("max").n();
            Number average = jsonObject.u("average").n();
            com.google.gson.JsonElement metricMaxElement = jsonObject.u("metric_max");
            Number metricMax = metricMaxElement != null ? metricMaxElement.n() : null;
            LandingUtils.checkNotNullValue(min, "min");
            LandingUtils.checkNotNullValue(max, "max");
            LandingUtils.checkNotNullValue(average, "average");
            return new m5(min, max, average, metricMax);
        } catch (IllegalStateException e) {
            throw new JsonParseException("Unable to parse json into type FlutterBuildTime", e);
        } catch (NumberFormatException e) {
            throw new JsonParseException("Unable to parse json into type FlutterBuildTime", e);
        } catch (NullPointerException e) {
            throw new JsonParseException("Unable to parse json into type FlutterBuildTime", e);
        }
    }

    /**
     * Parses the user. id, name and email are optional strings, and every other top-level key is
     * kept as a raw JsonElement in insertion order.
     */
    public f6 w(com.google.gson.JsonObject jsonObject) {
        try {
            com.google.gson.JsonElement idElement = jsonObject.u("id");
            String email = null;
            String id = idElement != null ? idElement.o() : null;
            com.google.gson.JsonElement nameElement = jsonObject.u("name");
            String name = nameElement != null ? nameElement.o() : null;
            com.google.gson.JsonElement emailElement = jsonObject.u("email");
            if (emailElement != null) {
                email = emailElement.o();
            }
            // Keys other than the reserved ones are kept as additional properties.
            Map additionalProperties = new LinkedHashMap<>();
            // Walks all entries, including id, name and email, so the membership test below is
            // what keeps those keys out of the additional properties.
            for (Map.Entry entry : (Set<Map.Entry>) jsonObject.t()) {
                // Keys found in f6.f are skipped. Any other key, even one with a JSON null value,
                // is copied.
                if (!ArraysKt.contains(f6.f, entry.getKey())) {
                    Object key = entry.getKey();
                    LandingUtils.checkNotNullValue(key, "entry.key");
                    additionalProperties.put(key, entry.getValue());
                }
            }
            return new f6(id, name, email, additionalProperties);
        } catch (IllegalStateException e) {
            throw new JsonParseException("Unable to parse json into type Usr", e);
        } catch (NumberFormatException e) {
            throw new JsonParseException("Unable to parse json into type Usr", e);
        } catch (NullPointerException e) {
            throw new JsonParseException("Unable to parse json into type Usr", e);
        }
    }

    /**
     * Parses a telemetry debug event. "date", "service", "source", "version" and "telemetry" are
     * required. Application, session and view each require an "id" when present, and "action" and
     * "experimental_features" are optional.
     */
    public x x(com.google.gson.JsonObject jsonObject) {
        LandingUtils.checkParameterNotNull(jsonObject, "jsonObject");
        try {
            // The metadata object is always created here with the argument 1 and is never read
            // from the JSON.
            com.datadog.android.telemetry.model.d ddMetadata = new com.datadog.android.telemetry.model.d(1);
            // Required fields are read in this order, so the first one that fails decides the
            // exception, and every failure is reported as TelemetryDebugEvent.
            long date = jsonObject.u("date").m();
            String service = jsonObject.u("service").o();
            u sourceCompanion = TelemetryDebugEvent$Source.Companion;
            String sourceValue = jsonObject.u("source").o();
            LandingUtils.checkNotNullValue(sourceValue, "jsonObject.get(\"source\").asString");
            TelemetryDebugEvent$Source source = sourceCompanion.a(sourceValue);
            String version = jsonObject.u("version").o();

            com.google.gson.JsonElement applicationElement = jsonObject.u("application");
            q application;
            // Application, session and view share one pattern: when present, "id" is required, and
            // failures are rethrown under their own type names, which pass through the outer
            // catch.
            if (applicationElement != null) {
                com.google.gson.JsonObject applicationObject = applicationElement.k();
                try {
                    String applicationId = applicationObject.u("id").o();
                    LandingUtils.checkNotNullValue(applicationId, "id");
                    application = new q(applicationId);
                } catch (IllegalStateException e) {
                    throw new JsonParseException("Unable to parse json into type Application", e);
                } catch (NumberFormatException e) {
                    throw new JsonParseException("Unable to parse json into type Application", e);
                } catch (NullPointerException e) {
                    throw new JsonParseException("Unable to parse json into type Application", e);
                }
            } else {
                application = null;
            }

            com.google.gson.JsonElement sessionElement = jsonObject.u("session");
            com.datadog.android.telemetry.model.t session;
            if (sessionElement != null) {
                com.google.gson.JsonObject sessionObject = sessionElement.k();
                try {
                    String sessionId = sessionObject.u("id").o();
                    LandingUtils.checkNotNullValue(sessionId, "id");
                    session = new com.datadog.android.telemetry.model.t(sessionId);
                } catch (IllegalStateException e) {
                    throw new JsonParseException("Unable to parse json into type Session", e);
                } catch (NumberFormatException e) {
                    throw new JsonParseException("Unable to parse json into type Session", e);
                } catch (NullPointerException e) {
                    throw new JsonParseException("Unable to parse json into type Session", e);
                }
            } else {
                session = null;
            }

            com.google.gson.JsonElement viewElement = jsonObject.u("view");
            com.datadog.android.telemetry.model.w view;
            if (viewElement != null) {
                com.google.gson.JsonObject viewObject = viewElement.k();
                try {
                    String viewId = viewObject.u("id").o();
                    LandingUtils.checkNotNullValue(viewId, "id");
                    view = new com.datadog.android.telemetry.model.w(viewId);
                } catch (IllegalStateException e) {
                    throw new JsonParseException("Unable to parse json into type View", e);
                } catch (NumberFormatException e) {
                    throw new JsonParseException("Unable to parse json into type View", e);
                } catch (NullPointerException e) {
                    throw new JsonParseException("Unable to parse json into type View", e);
                }
            } else {
                view = null;
            }

            com.google.gson.JsonElement actionElement = jsonObject.u("action");
            p action;
            if (actionElement != null) {
                com.google.gson.JsonObject actionObject = actionElement.k();
                // The action object is handed to the companion parser on p, which decides its
                // inner rules.
                action = p.b_2.u(actionObject);
            } else {
                action = null;
            }

            com.google.gson.JsonElement featuresElement = jsonObject.u("experimental_features");
            ArrayList experimentalFeatures;
            // Every element is read as text and added in array order. A missing key leaves the
            // list null, while an empty array gives an empty list.
            if (featuresElement != null) {
                com.google.gson.d featuresArray = featuresElement.i();
                int featureCount = featuresArray.size();
                experimentalFeatures = new ArrayList<>(featureCount);
                Iterator iterator = featuresArray.iterator();
                while (iterator.hasNext()) {
                    experimentalFeatures.add(((com.google.gson.JsonElement) iterator.next()).o());
                }
            } else {
                experimentalFeatures = null;
            }

            // "telemetry" is read and converted to an object with no null check, so it is
            // required, and its contents are handed to the companion parser on v.
            com.google.gson.JsonObject telemetryJsonObject = jsonObject.u("telemetry").k();
            v telemetry = v.g.w(telemetryJsonObject);
            // Service and version are null-checked only after everything else has been parsed; a
            // read of either that returned null fails here.
            LandingUtils.checkNotNullValue(service, "service");
            LandingUtils.checkNotNullValue(version, "version");
            return new x(ddMetadata, date, service, source, version, application, session, view, action, experimentalFeatures, telemetry);
        } catch (IllegalStateException e) {
            throw new JsonParseException("Unable to parse json into type TelemetryDebugEvent", e);
        } catch (NumberFormatException e) {
            throw new JsonParseException("Unable to parse json into type TelemetryDebugEvent", e);
        } catch (NullPointerException e) {
            throw new JsonParseException("Unable to parse json into type TelemetryDebugEvent", e);
        }
    }

    /**
     * Parses the telemetry device. All three fields are optional and none is null-checked, so the
     * only way this fails is if a read throws one of the three caught types, reported as Device.
     */
    public a0 y(com.google.gson.JsonObject jsonObject) {
        try {
            com.google.gson.JsonElement architectureElement = jsonObject.u("architecture");
            String architecture = architectureElement != null ? architectureElement.o() : null;
            com.google.gson.JsonElement brandElement = jsonObject.u("brand");
            String brand = brandElement != null ? brandElement.o() : null;
            com.google.gson.JsonElement modelElement = jsonObject.u("model");
            String model = modelElement != null ? modelElement.o() : null;
            return new a0(architecture, brand, model);
        } catch (IllegalStateException e) {
            throw new JsonParseException("Unable to parse json into type Device", e);
        } catch (NumberFormatException e) {
            throw new JsonParseException("Unable to parse json into type Device", e);
        } catch (NullPointerException e) {
            throw new JsonParseException("Unable to parse json into type Device", e);
        }
    }

    /**
     * Places the number before the localized discount text with a single space between them. For
     * example, 15 gives "15 " followed by the resource string for the money amount discount.
     */
    public String z(int discount, Resources resources) {
        return discount + " " + resources.getString(R.string.andes_money_amount_discount_accessibility);
    }
}
