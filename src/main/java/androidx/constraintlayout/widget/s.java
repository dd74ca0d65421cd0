package androidx.constraintlayout.widget;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;
import com.tortadex.android.charlie_toolkit.model.ErrorState2;
import com.tortadex.android.charlie_toolkit.model.InvalidSessionError;
import com.tortadex.android.charlie_toolkit.model.NetworkError;
import com.tortadex.android.charlie_toolkit.model.RequestError;
import com.tortadex.android.charlie_toolkit.model.RequestErrorException;
import com.tortadex.android.charlie_toolkit.model.UnknownError;
import java.io.IOException;
import androidx.core.view.ViewGroupKt;
import kotlin.sequences.Sequence;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import retrofit2.HttpException;

/**
 * A merged class under the optimiser's name (nothing here is ConstraintLayout code). As a base
 * class it is the biometric prompt's authentication callback: the real callbacks hand on to the
 * short-named ones that subclasses override (G error code, H failed, I succeeded). Static members
 * written here hand on to kotlinx and core-ktx; the app's own static members (F, O, V, X, A,
 * D, b, e, f, g, w, b_2) are not written here.
 */
public abstract class s extends BiometricPrompt.AuthenticationCallback {

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        G(errorCode);
    }

    @Override
    public void onAuthenticationFailed() {
        H();
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        I(result);
    }

    /** The navigator of the screen in front, which NavigationBehaviour publishes while it is resumed. */
    public static com.quanerex.android.commons.navigation.Navigator b_2;

    public void G(int errorCode) {
    }

    public void H() {
    }

    public void I(BiometricPrompt.AuthenticationResult result) {
    }

    /** {@code CompletableDeferred()} */
    public static <T> CompletableDeferred<T> a() {
        return CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
    }

    /**
     * The app's error mapping: a request error with status 401 is an invalid session, any other
     * status a request error, an I/O failure a network error, and anything else unknown.
     */
    public static ErrorState2 W(Throwable throwable) {
        if (throwable instanceof RequestErrorException) {
            RequestErrorException e = (RequestErrorException) throwable;
            return e.getStatusCode() == 401 ? new InvalidSessionError(e)
                    : new RequestError(e, e.getStatusCode(), e.getCode());
        }
        Integer status = null;
        if (throwable instanceof HttpException) {
            status = ((HttpException) throwable).code();
        } else if (throwable instanceof RequestException && ((RequestException) throwable).getResponse() != null) {
            status = ((RequestException) throwable).getResponse().code();
        }
        if (status != null) {
            return status == 401 ? new InvalidSessionError(throwable) : new RequestError(throwable, status, null);
        }
        if (throwable instanceof IOException || throwable.getCause() instanceof IOException) {
            return new NetworkError(throwable);
        }
        return new UnknownError(throwable);
    }

    /** Whether the value is a hex color code without '#': six or eight hex digits, such as "FF0000". */
    public static boolean D(String value) {
        return value != null && value.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}");
    }

    /** {@code viewGroup.children} */
    public static Sequence<View> t(ViewGroup viewGroup) {
        return ViewGroupKt.getChildren(viewGroup);
    }

    /**
     * The account recovery screens' link to one of them: {@code meli://} and the path, with the
     * non-null params as its query.
     */
    public static android.content.Intent f(String path, android.content.Context context, java.util.Map<String, String> params) {
        return e("meli://" + path, context, params);
    }

    /** A view intent limited to this app for the link, with the non-null params added to its query. */
    public static android.content.Intent e(String link, android.content.Context context, java.util.Map<String, String> params) {
        android.net.Uri.Builder builder = android.net.Uri.parse(link).buildUpon();
        for (java.util.Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        android.content.Intent intent = new com.quanerex.android.commons.core.intent.SafeIntent(context, builder.build());
        intent.setAction(android.content.Intent.ACTION_VIEW);
        return intent;
    }

    /** The field named key of a JSON object, deserialised as type (null when absent). */
    public static Object w(com.google.gson.JsonElement json, String key, com.google.gson.JsonDeserializationContext context, Class type) {
        return context.deserialize(json.getAsJsonObject().get(key), type);
    }

    /** The charset that juniversalchardet detects in the bytes; UTF-8 when it names none (plain ASCII). */
    public static String b(byte[] bytes) {
        org.mozilla.universalchardet.UniversalDetector detector = new org.mozilla.universalchardet.UniversalDetector();
        detector.handleData(bytes, 0, bytes.length);
        detector.dataEnd();
        String charset = detector.getDetectedCharset();
        return charset != null ? charset : "UTF-8";
    }
}
