package androidx.activity;

import android.net.Uri;

import com.quanerex.android.accountrecovery.data.enum_.ParamKeys;
import com.quanerex.android.accountrecovery.exception.InvalidParamException;

import java.util.Map;

import com.quanerex.android.authentication.SessionManager2;

/**
 * The optimiser's short name for the account recovery link readers: each copies one required
 * query parameter of the link into the params, and a missing or blank one throws
 * {@link InvalidParamException} with the message of {@link #y}.
 */
public final class t {

    private t() {
    }

    /** close_callback */
    public static void Q(Uri uri, Map<ParamKeys, String> params) {
        read(uri, params, ParamKeys.CLOSE_CALLBACK);
    }

    /** recovery_type */
    public static void R(Uri uri, Map<ParamKeys, String> params) {
        read(uri, params, ParamKeys.RECOVERY_TYPE);
    }

    /** transaction_id */
    public static void S(Uri uri, Map<ParamKeys, String> params) {
        read(uri, params, ParamKeys.TRANSACTION_ID);
    }

    /** user_id */
    public static void T(Uri uri, Map<ParamKeys, String> params) {
        read(uri, params, ParamKeys.USER_ID);
    }

    /** The message for a required parameter that the link lacks. */
    public static String y(ParamKeys key) {
        return key.getValue() + " is required";
    }

    private static void read(Uri uri, Map<ParamKeys, String> params, ParamKeys key) {
        String value = uri.getQueryParameter(key.getValue());
        if (value == null || value.trim().isEmpty()) {
            throw new InvalidParamException(y(key));
        }
        params.put(key, value);
    }

    /** The Authorization header value of the signed-in session: its access token as a bearer token. */
    public static String m() {
        return "Bearer " + SessionManager2.getAccessToken();
    }
}
