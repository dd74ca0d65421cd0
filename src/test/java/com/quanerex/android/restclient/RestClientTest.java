/*
 * Checks two behaviours of the clients that RestClient.newBuilder builds: a production base URL
 * ends up at the backend that Backend.start() runs, and a GET answered 429 is replayed from
 * RetryAfterParser.CACHE for the same URL without a new request. Each test starts its own backend.
 * Teardown closes it, empties the static cache and puts back the earlier value of the
 * Backend.PROPERTY system property when there was one.
 */
package com.quanerex.android.restclient;

import static org.junit.Assert.assertEquals;

import backend.Backend;
import com.quanerex.android.restclient.interceptor.retry.RetryAfterParser;

import java.util.Arrays;
import java.util.Collections;

import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The REST client that every API is built with: the backend setting and the Retry-After cache. */
public class RestClientTest {

    public interface ProbeApi {
        @GET("restclient/probe")
        Call<ResponseBody> probe(@Query("n") int n);
    }

    private final String previous = System.getProperty(Backend.PROPERTY);
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stop() {
        backend.close();
        // The cache is static, so without clearing it a 429 stored here would answer the next
        // test's identical URL before that call reaches the backend.
        RetryAfterParser.CACHE.clear();
        if (previous != null) {
            System.setProperty(Backend.PROPERTY, previous);
        }
    }

    private ProbeApi api() {
        return RestClient.newBuilder("https://api.quanerex.com/").create(ProbeApi.class);
    }

    @Test
    public void aProductionBaseUrlReachesTheBackendSetting() throws Exception {
        assertEquals(404, api().probe(1).execute().code());
        assertEquals(Collections.singletonList("GET /restclient/probe?n=1"), backend.requests());
    }

    @Test
    public void aGetAnswered429IsReplayedWithoutTheNetworkUntilItsDelayPasses() throws Exception {
        backend.failWith(429);
        assertEquals(429, api().probe(2).execute().code());
        backend.failWith(0);
        // Same URL: the stored 429 comes back; another URL goes out.
        assertEquals(429, api().probe(2).execute().code());
        assertEquals(404, api().probe(3).execute().code());
        // Only two requests are recorded: the second n=2 call was answered from the cache, while
        // n=3, a different URL, went out.
        assertEquals(Arrays.asList("GET /restclient/probe?n=2", "GET /restclient/probe?n=3"), backend.requests());
    }
}
