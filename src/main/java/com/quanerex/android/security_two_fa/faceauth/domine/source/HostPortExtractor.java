/*
 * Serves two uses, each reading the delegate through a different cast. As a host and port
 * extractor, it reads a request's "host" header and splits it at the first colon into the host
 * text and a numeric port. As a task continuation, it copies one delegate field into another when
 * the task succeeds or a flag is set, then passes the task on unchanged.
 */
package com.quanerex.android.security_two_fa.faceauth.domine.source;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.quanerex.android.security_two_fa.faceauth.networking.FaceAuthNetworking;
import com.otaliastudios.cameraview.engine.orchestrator.e;

import io.opentelemetry.instrumentation.api.instrumenter.http.c;
import io.opentelemetry.instrumentation.api.instrumenter.http.k;
import io.opentelemetry.instrumentation.api.instrumenter.network.internal.a;
import io.opentelemetry.instrumentation.api.instrumenter.network.internal.d;

/**
 * Serves both as a camera task continuation and as an extractor of host and port
 * from a request's "host" header; the delegate's type depends on the use.
 */
public final class HostPortExtractor implements Continuation, a {
    public final Object delegate;

    public HostPortExtractor(Object obj) {
        this.delegate = obj;
    }

    @Override
    public final d c(Object request) {
        // Starts from a fresh d, so when the header is absent the returned object keeps its field
        // defaults.
        d dVar = new d();
        d(dVar, request);
        return dVar;
    }

    @Override
    public final void d(d virtualField, Object request) {
        // The delegate must be a k here; a null result after c.c leaves virtualField untouched.
        String hostHeader = c.c(((k) this.delegate).getHttpRequestHeader(request, "host"));
        if (hostHeader == null) {
            return;
        }
        // For "example.org:8443", a becomes "example.org" and b becomes 8443. For "example.org",
        // only a is set. For "example.org:", a is set and b stays unset.
        int colonIndex = hostHeader.indexOf(':');
        if (colonIndex == -1) {
            virtualField.a = hostHeader;
            return;
        }
        virtualField.a = hostHeader.substring(0, colonIndex);
        int portStart = colonIndex + 1;
        // Skips a trailing colon, which would otherwise pass an empty string to parseInt.
        if (portStart != hostHeader.length()) {
            try {
                virtualField.b = Integer.parseInt(hostHeader.substring(portStart, hostHeader.length()));
            } catch (NumberFormatException unused) {
                // a non-numeric port is left unset
            }
        }
    }

    @Override
    public final Object then(Task task) {
        // The delegate must be an e. The copy runs on success, or on failure when its e flag is
        // true.
        if (task.isSuccessful() || ((e) this.delegate).e) {
            e eVar = (e) this.delegate;
            eVar.f.f = eVar.c_2;
        }
        // Returns the task itself, so later continuations see the same outcome.
        return task;
    }

    /**
     * Stores the networking object as the delegate, like the Object constructor.
     */
    public HostPortExtractor(FaceAuthNetworking networking) {
        this.delegate = networking;
    }
}
