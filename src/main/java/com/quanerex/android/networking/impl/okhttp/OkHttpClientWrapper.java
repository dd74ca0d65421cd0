/*
 * Adapts the app's own request and response types to OkHttp. call turns a request into an OkHttp
 * Request, runs it through Firebase Performance's OkHttp wrapper, and turns the OkHttp response
 * into a Response holding the body text, status code and headers. All configuration lives in the
 * single client field, and every setter replaces that field with a rebuilt copy, so settings
 * applied earlier carry forward. A request that carries a per-request configuration runs on a
 * temporary client derived from that field, leaving the field unchanged. Inside call, a
 * SocketException surfaces as NoNetworkException and any other exception as RequestException.
 */
package com.quanerex.android.networking.impl.okhttp;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.networking.CookieStore;
import com.quanerex.android.networking.Header;
import com.quanerex.android.networking.HttpManager;
import com.quanerex.android.networking.MultipartBody;
import com.quanerex.android.networking.Response;
import com.quanerex.android.networking.common.HttpClient;
import com.quanerex.android.networking.exception.DozeModeException;
import com.quanerex.android.networking.exception.NoNetworkException;
import com.quanerex.android.networking.exception.RequestException;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.TlsVersion;

@SuppressFBWarnings(justification = "We want those particular exceptions", value = {
        "EXS_EXCEPTION_SOFTENING_NO_CHECKED",
        "EXS_EXCEPTION_SOFTENING_NO_CONSTRAINTS"})
@Deprecated
public class OkHttpClientWrapper implements HttpClient{

    // Every POST without multipart parts and every PUT sends its body bytes with this JSON content
    // type.
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    // Every multipart file part is labelled image/png, whatever the file's actual type.
    private static final MediaType MEDIA_TYPE_IMAGE_PNG = MediaType.parse("image/png");
    // Milliseconds in one hour (3,600,000), held as a double so the timezone offset divides into
    // fractional hours instead of truncating.
    private static final double DIVIDER = TimeUnit.HOURS.toMillis(1);

    // Public, and reassigned by the constructor and each setter; OkHttpClient instances are
    // immutable, so changing a setting means building a new one through newBuilder.
    public OkHttpClient client;

    public OkHttpClientWrapper() {
        client = new OkHttpClient();
        // The default client is rebuilt with its response cache explicitly set to none.
        client = client.newBuilder()
                .cache(null)
                .build();
    }

    // Builds a multipart/form-data body with one file field per URL-valued part; parts holding any
    // other value type are logged and left out of the body.
    private RequestBody buildMultipartRequest(List<MultipartBody> parts) {
        okhttp3.MultipartBody.Builder multipartRequestBuilder = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
        for (MultipartBody part : parts) {
            // Right now all supported parts are files. However, this won't
            // work right away for other types of parts (e.g. form data type parts)
            if (part.getFieldValue() instanceof URL) {
                URL fileUrl = (URL) part.getFieldValue();
                String filePath;
                try {
                    // The URL's file component is percent-decoded, so an escaped space such as %20
                    // becomes a real space in the path handed to File.
                    filePath = URLDecoder.decode(fileUrl.getFile(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Logger2.errorFormatted(this, "Unable to decode upload file's path URL: %s", e.getMessage());
                    // If UTF-8 decoding is unavailable, the raw, still-encoded path is used.
                    filePath = fileUrl.getFile();
                }
                File file = new File(filePath);
                // The uploaded file name is the last path segment, as returned by File.getName.
                multipartRequestBuilder.addFormDataPart(part.getFieldName(), file.getName(), RequestBody.create(MEDIA_TYPE_IMAGE_PNG, file));
            } else {
                Logger2.errorFormatted(this, "Trying to add a non %s part in a Multipart request: Operation is still unsupported.",
                        URL.class.getSimpleName());
            }
        }
        return multipartRequestBuilder.build();
    }

    private Request convertRequest(com.quanerex.android.networking.Request request) {

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(request.getUrl());

        switch (request.getMethod()) {
            case POST:
                // A POST with neither a body nor parts is only logged; it still goes out with
                // whatever getBodyBytes returns.
                if (request.getBody() == null && request.getParts().isEmpty()) {
                    Logger2.error(getClass().getSimpleName());
                }
                // Parts take precedence: when any are present, the JSON body is not sent at all.
                if (request.getParts().isEmpty()) {
                    requestBuilder.post(RequestBody.create(MEDIA_TYPE_JSON, request.getBodyBytes()));
                } else {
                    requestBuilder.post(buildMultipartRequest(request.getParts()));
                }
                break;
            case PUT:
                requestBuilder.put(RequestBody.create(MEDIA_TYPE_JSON, request.getBodyBytes()));
                break;
            case DELETE:
                requestBuilder.delete();
                break;
            case GET:
                requestBuilder.get();
                break;
            case HEAD:
                requestBuilder.head();
                break;
            default:
                // An unknown method is only logged, and the builder keeps OkHttp's default method,
                // GET.
                Logger2.error(this);
        }

        for (Header header : request.getHeaders()) {
            // addHeader keeps duplicates, so a header name given twice is sent twice.
            requestBuilder.addHeader(header.getName(), header.getValue());
        }

        // Sends the zone's raw UTC offset in hours, which excludes daylight saving; for example,
        // -10,800,000 ms / 3,600,000 gives "-3.0", and a +5:30 zone gives "5.5".
        requestBuilder.addHeader("Timezone", String.valueOf(TimeZone.getDefault().getRawOffset() / DIVIDER));

        return requestBuilder.build();
    }

    // Reads the whole body as a string, which also closes it, and copies the headers by name;
    // where a header repeats, header(name) returns only its last value, so earlier values are
    // dropped.
    private Response convertResponse(okhttp3.Response response) {
        ResponseBody body = response.body();
        try {
            List<Header> headers = new ArrayList<>(response.headers().size());
            for (String name: response.headers().names()) {
                headers.add(new Header(name, response.header(name)));
            }
            return new Response(body.string(), response.code(), headers);
        } catch (IOException e) {
            // A failure while reading the body is rethrown unchecked as RequestException.
            throw new RequestException(e);
        }
    }

    /**
     * Rebuilds the client with a {@link TLSSocketFactory} backed by the default trust manager
     * and restricts the connection specs to TLS 1.2/1.1, compatible TLS and cleartext.
     */
    private void enforceTls() {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = (factory.getTrustManagers());
            // OkHttp's sslSocketFactory needs a single X509TrustManager, so any other shape of
            // default managers is rejected.
            if ((trustManagers.length != 1) || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException(
                        "Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

            client = client.newBuilder()
                    .sslSocketFactory(new TLSSocketFactory(), trustManager)
                    .build();

            // OkHttp tries connection specs in list order: first modern cipher suites limited to
            // TLS 1.2 and 1.1, then compatible TLS, and finally cleartext for plain http URLs.
            ConnectionSpec cs =
                    new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                            .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1)
                            .build();

            List<ConnectionSpec> specs = new ArrayList<>();
            specs.add(cs);
            specs.add(ConnectionSpec.COMPATIBLE_TLS);
            specs.add(ConnectionSpec.CLEARTEXT);
            client = client.newBuilder()
                    .connectionSpecs(specs)
                    .build();

        } catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException e) {
            // Failures while setting up security are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Response call(com.quanerex.android.networking.Request request) {

        try {
            // Checked before any conversion, so no request is built while the device is idle.
            if (HttpManager.getInstance().isDeviceIdle()) {
                throw new DozeModeException();
            }

            /* If we have any custom configuration, build the client with it. */
            com.quanerex.android.networking.Request.PerRequestConfiguration configuration =
                    request.getPerRequestConfiguration();

            // Without a per-request configuration, the shared client runs the call directly.
            if (configuration == null) {
                return convertResponse(FirebasePerfOkHttpClient.execute(client.newCall(convertRequest(request))));
            }

            // The builder starts from the shared client, so the temporary client inherits its
            // cookie jar and current timeouts and overrides only what the configuration sets.
            OkHttpClient.Builder customClientBuilder = client.newBuilder();
            if (configuration.hasCustomConnectionTimeout()) {
                // Custom timeouts are given in milliseconds, unlike the setters below, which take
                // seconds.
                customClientBuilder.connectTimeout(
                        configuration.getCustomConnectionTimeout(), TimeUnit.MILLISECONDS);
            }

            if (configuration.hasCustomReadTimeout()) {
                customClientBuilder.readTimeout(
                        configuration.getCustomReadTimeout(), TimeUnit.MILLISECONDS);

                /* Set the same value for the write timeout. */
                customClientBuilder.writeTimeout(
                        configuration.getCustomReadTimeout(), TimeUnit.MILLISECONDS);
            }

            return convertResponse(FirebasePerfOkHttpClient.execute(
                    customClientBuilder.build().newCall(convertRequest(request))));
        } catch (SocketException e) {
            // A SocketException must be caught before the general Exception clause, which wraps
            // everything else, including conversion errors, in RequestException.
            throw new NoNetworkException(e);
        } catch (Exception e) {
            throw new RequestException(e);
        }
    }

    @Override
    public void setCookieStore(CookieStore cookieStore) {
        // The rebuilt client reads and writes cookies through the given store and keeps all its
        // other settings.
        CookieJarWrapper jar = new CookieJarWrapper(cookieStore);
        client = client.newBuilder().cookieJar(jar.getCookieJar()).build();
    }

    @Override
    public long getConnectTimeout() {
        // The getters convert milliseconds to whole seconds, truncating: a 1,500 ms timeout reads
        // back as 1, and anything under a second reads back as 0.
        return TimeUnit.MILLISECONDS.toSeconds(client.connectTimeoutMillis());
    }

    @Override
    public long getReadTimeout() {
        return TimeUnit.MILLISECONDS.toSeconds(client.readTimeoutMillis());
    }

    @Override
    public long getWriteTimeout() {
        return TimeUnit.MILLISECONDS.toSeconds(client.writeTimeoutMillis());
    }

    @Override
    public void setConnectTimeout(long timeout) {
        // The setters take seconds and rebuild the client; a per-request configuration in call
        // still overrides these values for that one call.
        client = client.newBuilder().connectTimeout(timeout, TimeUnit.SECONDS).build();
    }

    @Override
    public void setReadTimeout(long timeout) {
        client = client.newBuilder().readTimeout(timeout, TimeUnit.SECONDS).build();
    }

    @Override
    public void setWriteTimeout(long timeout) {
        client = client.newBuilder().writeTimeout(timeout, TimeUnit.SECONDS).build();
    }
}
