/*
 * Creates OkHttp calls whose requests carry tags. Before each call it takes one pending set of
 * annotations stored in counts under the request's method and URL, adds them to the shared tag map
 * by type, and then copies every tag onto a rebuilt request that it hands to the delegate factory.
 */
package com.quanerex.android.restclient.call;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.annotation.Annotation;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public final class TaggingCallFactory implements Call.Factory {

    public final Call.Factory delegate;
    /**
     * Shared by all calls and never cleared here, so a stored tag stays on every later request
     * until an annotation of the same type replaces it.
     */
    public final Map tags;
    /**
     * Maps a request key to an entry holding a remaining use count and the annotation array to
     * apply.
     */
    public final ConcurrentHashMap counts;

    public TaggingCallFactory(final Call.Factory delegate, final Map tags) {
        this.delegate = delegate;
        this.tags = tags;
        this.counts = new ConcurrentHashMap();
    }

    @Override
    public final Call newCall(final Request request) {
        final ConcurrentHashMap counts = this.counts;
        final String key = this.keyOf(request);
        final Object polled;
        // Takes one pending use of the annotations stored for this key, keeping the rest for later calls.
        synchronized (counts) {
            // For example, an entry with count 3 is put back with count 2, and one with count 1 is
            // dropped. Either way its array is used once for this call.
            final Map.Entry entry = (Map.Entry) counts.remove(key);
            if (entry == null) {
                polled = null;
            } else {
                if (((Integer) entry.getKey()).intValue() > 1) {
                    counts.put(key,
                            new AbstractMap.SimpleImmutableEntry<>(Integer.valueOf(((Integer) entry.getKey()).intValue()
                                    - 1), entry.getValue()));
                }
                polled = entry.getValue();
            }
        }
        final Annotation[] annotations = (Annotation[]) polled;
        if (annotations != null && annotations.length > 0) {
            for (int index = 0; index < annotations.length; ++index) {
                final Annotation annotation = annotations[index];
                // Keyed by annotationType, so a later annotation of the same type overwrites an
                // earlier one.
                this.tags.put(annotation.annotationType(), annotation);
            }
        }

        Request.Builder requestBuilder = request.newBuilder();
        final Iterator iterator = this.tags.entrySet().iterator();

        while (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry) iterator.next();
            final Class tagType = (Class) entry.getKey();
            final Object tagValue = entry.getValue();
            requestBuilder = requestBuilder.tag(tagType, tagValue);
        }

        final Request newRequest = requestBuilder.build();
        return this.delegate.newCall(newRequest);
    }

    public final String keyOf(final Request request) {
        // A GET gives "GET$" followed by the full URL, query included, so requests that differ
        // only in headers or body share a key.
        String key = request.method() + '$' + request.url();
        return key;
    }
}
