package retrofit2;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Retrofit's body helper under its short name: a reads a whole response body into memory.
 */
public final class s {
    public static ResponseBody a(final ResponseBody body) throws IOException {
        return Utils.buffer(body);
    }
}
