/*
 * OkHttp interceptor that, for GET requests, remembers responses with status 429, 503 or 504 and a
 * usable retry delay, and replays them for that long instead of calling the network. Lookups and
 * inserts go through RetryAfterParser.CACHE, keyed by the full URL string, so all instances share
 * one cache. After each insert the cache is checked against 50 entries and 51200 bytes of reported
 * body length, and going over either limit is reported and followed by eviction.
 */
package com.quanerex.android.restclient.interceptor.retry;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RetryInterceptor implements Interceptor {
    public final RetryAfterParser parser = new RetryAfterParser();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response cached = null;
        // GET responses that asked to retry later are served from the cache until they expire.
        if ("GET".equals(request.method())) {
            String key = request.url().toString();
            ConcurrentHashMap concurrentHashMap = RetryAfterParser.CACHE;
            CachedResponse cachedResponse = (CachedResponse) concurrentHashMap.get(key);
            if (cachedResponse != null) {
                // The comparison is strict, so an entry that expires exactly now is still served;
                // an expired entry is dropped and the request goes to the network.
                if (cachedResponse.expiresAt < System.currentTimeMillis()) {
                    concurrentHashMap.remove(key);
                } else {
                    cached = cachedResponse.toResponse();
                }
            }
        }
        if (cached != null) {
            return cached;
        }
        Response proceed = chain.proceed(request);
        // Other methods, other status codes and a delay of -1 all pass the network response
        // through unchanged.
        boolean z = "GET".equals(request.method())
            && (429 == proceed.code() || 504 == proceed.code() || 503 == proceed.code())
            && parser.parseRetryAfter(proceed) != -1;
        if (!z) {
            return proceed;
        }
        int parseRetryAfter = parser.parseRetryAfter(proceed);
        String key2 = request.url().toString();
        // This reads and closes the body of proceed, so the response returned at the end is
        // rebuilt from the cached copy.
        CachedResponse cachedResponse2 = new CachedResponse(proceed, parseRetryAfter);
        ConcurrentHashMap concurrentHashMap2 = RetryAfterParser.CACHE;
        concurrentHashMap2.put(key2, cachedResponse2);
        boolean limitReached = true;
        // The count includes the entry just added, so the 51st entry triggers the report and
        // eviction.
        if (concurrentHashMap2.size() > 50) {
            TrackableException trackableException = new TrackableException("Retry-After cache entries limit was reached");
            CrashTracker.notifyWithMetadata("cacheEntriesLimit", String.valueOf(50), trackableException);
        } else {
            Iterator it = concurrentHashMap2.values().iterator();
            int i = 0;
            limitReached = false;
            while (it.hasNext()) {
                // Reported contentLength values are summed; three entries of 20000 bytes reach
                // 60000, pass 51200 and stop the loop.
                i += ((CachedResponse) it.next()).contentLength;
                if (i > 51200) {
                    limitReached = true;
                    TrackableException trackableException = new TrackableException("Retry-After cache size limit was reached");
                    CrashTracker.notifyWithMetadata("cacheSizeLimit", String.valueOf(51200), trackableException);
                    break;
                }
            }
        }
        // Evict the entries that expire first until at most 50 remain, always removing at least one.
        if (limitReached) {
            ConcurrentHashMap concurrentHashMap3 = RetryAfterParser.CACHE;
            // Eviction works on a sorted snapshot of the entries; with 51 entries one is removed,
            // while a size overrun with few entries removes only the earliest-expiring one even if
            // the total stays above 51200.
            LinkedList linkedList = new LinkedList(concurrentHashMap3.entrySet());
            int size = linkedList.size();
            Collections.sort(linkedList, Comparator.comparingLong(entry -> ((CachedResponse) ((Map.Entry) entry).getValue()).expiresAt));
            Iterator it2 = linkedList.iterator();
            while (it2.hasNext()) {
                Map.Entry entry = (Map.Entry) it2.next();
                size--;
                ConcurrentHashMap concurrentHashMap4 = RetryAfterParser.CACHE;
                Object key3 = entry.getKey();
                concurrentHashMap4.remove(key3);
                if (size <= 50) {
                    break;
                }
            }
        }
        // The new entry may itself have been evicted, but the local reference still serves this
        // request.
        return cachedResponse2.toResponse();
    }
}
