package com.facebook.appevents.codeless;

import com.google.gson.Gson;
import com.quanerex.android.addresses.core.core.exceptions.IllegalPerformerTypeClassException;
import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg;
import com.google.gson.JsonParseException;
import com.quanerex.android.errorhandler.v2.core.model.ErrorContext;
import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext;
import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext$parseLegacyCustomData$1;
import java.io.Closeable;
import java.util.Map;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * A merged class under the optimiser's name (nothing here is Facebook code). The members written
 * here hand on to Kotlin and kotlinx functions; the app's own members (i, k, s, t, v, w...) are
 * not written here.
 */
public final class l {

    /** The unified onboarding's event of a tap on the action bar's back button. */
    public static com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2 p() {
        com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder builder =
                new com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder("event", "challenge");
        builder.section = "/back";
        return new com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2(builder);
    }


    /** Whether the app holds the camera permission. */
    public static boolean v(android.content.Context context) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** {@code CoroutineScope(context)} */
    public static CoroutineScope a(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** {@code scope.cancel()} */
    public static void g(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }

    /** The end of {@code use { }}: closes, keeping the first failure. */
    public static void j(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /**
     * The errorhandler's error model for a descriptor: the owner is the team and the value, read
     * as a number, is the error number (0 when the descriptor gives none). A value that is no
     * number gives null, which callers show as a network error. customData, a JSON object of
     * strings, is parsed into parsedCustomData.
     */
    public static ErrorContext e(ErrorCodeContext context) {
        Integer number = context.errorValue == null ? Integer.valueOf(0) : kotlin.text.StringsKt.toIntOrNull(context.errorValue.trim());
        if (number == null) {
            return null;
        }
        if (context.customData != null) {
            try {
                Map<String, String> parsed = new Gson().fromJson(context.customData,
                        new ErrorCodeContext$parseLegacyCustomData$1().getType());
                if (parsed != null) {
                    context.parsedCustomData.putAll(parsed);
                }
            } catch (JsonParseException ignored) {
                // Custom data that is no JSON object of strings is left out.
            }
        }
        return new ErrorContext(context.owner, number, context.screen, context.detail,
                new java.util.LinkedHashMap<>(context.parsedCustomData), context.furyAppName, context.statusCode);
    }

    /** The event key and data type that an address event performer declares; one without them throws. */
    public static FloxKeyArg s(Class<?> performer) {
        FloxKeyArg key = performer.getAnnotation(FloxKeyArg.class);
        if (key == null) {
            throw new IllegalPerformerTypeClassException(performer);
        }
        return key;
    }

    public static FloxKeyArg t(kotlin.reflect.KClass<?> performer) {
        return s(kotlin.jvm.JvmClassMappingKt.getJavaClass(performer));
    }
}
