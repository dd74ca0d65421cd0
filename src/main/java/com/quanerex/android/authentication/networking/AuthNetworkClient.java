/*
 * Sends raw JSON byte bodies through Retrofit and returns the HTTP status code together with the
 * response bytes. Each request builds a fresh AuthRequestService rooted at the URL's scheme and
 * host. It runs the call synchronously with execute and reads the success body or the error body.
 * Any exception along the way, including one from parsing the URL, is rethrown as
 * NetworkingException.
 */
package com.quanerex.android.authentication.networking;

import com.datadog.android.core.internal.persistence.file.batch.e;
import com.quanerex.android.authentication.NetworkingException;
import com.quanerex.android.restclient.RestClient;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public final class AuthNetworkClient {

    public final AuthRequestService createService(String baseUrl) {
        HttpUrl parsedUrl = HttpUrl.get(baseUrl);
        return RestClient.builder(parsedUrl.scheme() + "://" + parsedUrl.host())
                .create(AuthRequestService.class);
    }

    public final byte[] readResponseBytes(Response response) throws IOException {
        // Failed responses still return bytes, taken from the error body, so callers must check
        // the status code to tell success from failure.
        if (response.isSuccessful()) {
            ResponseBody body = (ResponseBody) response.body();
            return body.bytes();
        } else {
            ResponseBody errorBody = response.errorBody();
            return errorBody.bytes();
        }
    }

    public final e requestToken(byte[] body) {
        try {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body);
            Response response = createService("https://api.shop.example/oauth/token").postJson("https://api.shop.example/oauth/token", requestBody).execute();
            return new e(response.code(), readResponseBytes(response));
        } catch (Exception cause) {
            throw new NetworkingException(cause);
        }
    }

    public final e postJsonTo(String url, byte[] body) {
        try {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body);
            Response response = createService(url).putJson(url, requestBody).execute();
            return new e(response.code(), readResponseBytes(response));
        } catch (Exception cause) {
            throw new NetworkingException(cause);
        }
    }
}
