/*
 * Packs many small deferred tasks into one Runnable: the constructor stores a kind selector and
 * two untyped operands, and run() switches on kind, casts the operands to the types that branch
 * expects and carries it out. The branches cover camera control completion, dropping session
 * callbacks, feeding capture results to listeners until they report done, marking a use case
 * inactive, releasing surfaces, passing images through a processing pipeline and updating preview
 * view state. The casts happen only when run() executes, so a kind paired with operands of the
 * wrong types is only noticed then, as a ClassCastException.
 */
package androidx.camera.camera2.internal;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.CameraInternal$State;
import androidx.camera.core.impl.SessionConfig$SessionError;
import androidx.camera.view.PreviewView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

// Runs one of several small tasks, chosen by kind, on the two captured values.
public final class j implements Runnable {
    /**
     * Selects the branch in run(). Values without their own case, such as 17, 18, 20 or 24, fall
     * through to default, which treats the operands as a texture view implementation and a surface
     * request.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Operands come first and kind last. Nothing is checked here, so an unknown or mismatched kind
     * shows up only when run() reaches its branch.
     */
    public j(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                p cameraControl = (p) this.first;
                androidx.concurrent.futures.h completer = (androidx.concurrent.futures.h) this.second;
                // The value is read once, before the task built on the next line exists, and that
                // task captures it as it is now.
                long sessionTime = cameraControl.t();
                com.facebook.appevents.aam.b.I(com.facebook.share.internal.k0.i(new h(cameraControl, sessionTime, 0)), completer);
                return;
            case 1:
                p controlImpl = (p) this.first;
                androidx.camera.core.impl.i sessionCallback = (androidx.camera.core.impl.i) this.second;
                // Callback registrations are kept in two containers of this holder: a set and a
                // map keyed by the callback. Both must drop the callback, or one of them would
                // still reference it.
                m callbackSet = controlImpl.w;
                ((Set) callbackSet.b_2).remove(sessionCallback);
                ((Map) callbackSet.c).remove(sessionCallback);
                return;
            case 2:
                ((androidx.camera.core.impl.i) this.first).c((androidx.camera.core.impl.j) this.second);
                return;
            case 3:
                ((androidx.camera.core.impl.i) this.first).b((androidx.camera.core.impl.k) this.second);
                return;
            case 4:
                n resultListeners = (n) this.first;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.second;
                int unusedValue = n.d;
                resultListeners.getClass();
                // Listeners whose a(result) returns true are collected during the loop and removed
                // only after it, because removing from the set while iterating it would throw
                // ConcurrentModificationException. Example: with three listeners where only one
                // returns true, that one is dropped and the other two stay to see the next result.
                HashSet finishedListeners = new HashSet();
                for (o listener : (Set<o>) resultListeners.b) {
                    if (listener.a(totalCaptureResult)) {
                        finishedListeners.add(listener);
                    }
                }
                // removeAll is skipped when no listener finished. In both cases the branch ends
                // here.
                if (!finishedListeners.isEmpty()) {
                    ((Set) resultListeners.b).removeAll(finishedListeners);
                    return;
                }
                return;
            case 5:
                c0 camera = (c0) this.first;
                String useCaseId = (String) this.second;
                camera.getClass();
                // The message embeds the id, so use case id "preview" gives "Use case preview
                // INACTIVE". The id is then passed to a_3.g before x() runs.
                camera.f("Use case " + useCaseId + " INACTIVE");
                camera.a_3.g(useCaseId);
                camera.x();
                return;
            case 6:
                androidx.camera.core.impl.z0 errorListener = (androidx.camera.core.impl.z0) this.first;
                SessionConfig$SessionError sessionError = SessionConfig$SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET;
                errorListener.a();
                return;
            case 7:
                ((Surface) this.first).release();
                ((SurfaceTexture) this.second).release();
                return;
            case 8:
                androidx.camera.core.c analysisListener = (androidx.camera.core.c) this.first;
                ((androidx.camera.core.impl.i0) this.second).b(analysisListener);
                return;
            case 9:
                androidx.camera.core.t pipeline = (androidx.camera.core.t) this.first;
                androidx.camera.core.w0 image = (androidx.camera.core.w0) this.second;
                boolean closed = false;
                // The closed flag is read under the pipeline's lock h, so the check sees the value
                // other threads set under that lock. The image is forwarded only while the
                // pipeline is not closed.
                synchronized (pipeline.h) {
                    closed = pipeline.i;
                }
                if (!closed) {
                    Size size = new Size(image.getWidth(), image.getHeight());
                    pipeline.g.getClass();
                    // The tag key is the first key the bundle yields, and the tag value is looked
                    // up by that key. The bundle must therefore hold at least one key, or next()
                    // throws NoSuchElementException.
                    String tagKey = (String) pipeline.g.a().b().iterator().next();
                    int tagValue = ((Integer) pipeline.g.a().a(tagKey)).intValue();
                    androidx.camera.core.n1 settableImage = new androidx.camera.core.n1(image, size, pipeline.g);
                    // g is cleared once the wrapping image holds it. A later run that finds g
                    // still null fails at the getClass() check above.
                    pipeline.g = null;
                    androidx.camera.core.p1 tagBundle = new androidx.camera.core.p1(Collections.singletonList(Integer.valueOf(tagValue)), tagKey);
                    tagBundle.c(settableImage);
                    // A failure from the downstream call is caught, so the flag reset and e() call
                    // below still happen.
                    try {
                        pipeline.b_2.d(tagBundle);
                    } catch (Exception e) {
                        e.getMessage();
                        com.datadog.android.log.internal.logger.b.u("CaptureProcessorPipeline");
                    }
                }
                // The busy flag j is cleared under the same lock whether or not the image was
                // forwarded, and e() then runs outside the lock.
                synchronized (pipeline.h) {
                    pipeline.j = false;
                }
                pipeline.e();
                return;
            case 10:
                androidx.camera.core.m1 firstImage = (androidx.camera.core.m1) this.first;
                androidx.camera.core.m1 secondImage = (androidx.camera.core.m1) this.second;
                androidx.camera.core.d0 defaultConfig = androidx.camera.core.f0.p;
                // a() is always called on the first image. The second image is optional and is
                // handled only when it is non-null.
                firstImage.a();
                if (secondImage != null) {
                    secondImage.a();
                }
                return;
            case 11:
                androidx.camera.core.z0 imagePipelineListener = (androidx.camera.core.z0) this.first;
                ((androidx.camera.core.impl.i0) this.second).b(imagePipelineListener);
                return;
            case 12:
                androidx.camera.core.e1 surfaceProvider = (androidx.camera.core.e1) this.first;
                androidx.camera.core.x1 surfaceRequest = (androidx.camera.core.x1) this.second;
                androidx.camera.core.d1 previewDefaults = androidx.camera.core.f1.s_2;
                surfaceProvider.a(surfaceRequest);
                return;
            case 13:
                androidx.camera.core.j1 closeTask = (androidx.camera.core.j1) this.first;
                androidx.concurrent.futures.h closeCompleter = (androidx.concurrent.futures.h) this.second;
                closeTask.a();
                // A null completer is allowed: the close task still runs and only the completion
                // is skipped. Otherwise the completer is completed with null as its value.
                if (closeCompleter != null) {
                    closeCompleter.b(null);
                    return;
                }
                return;
            case 14:
                androidx.camera.core.g1 readerListenerOwner = (androidx.camera.core.g1) this.first;
                ((androidx.camera.core.impl.i0) this.second).b(readerListenerOwner.b_2);
                return;
            case 15:
                g captureRequest = (g) this.first;
                Throwable failure = (Exception) this.second;
                failure.getMessage();
                failure.getCause();
                unnamed.CameraOptionsHelper.requireNull(captureRequest.b_2);
                androidx.camera.core.r0 captureDefaults = androidx.camera.core.t0.E;
                com.datadog.android.log.internal.logger.b.u("ImageCapture");
                throw null;
            case 16:
                com.facebook.appevents.n processor = (com.facebook.appevents.n) this.first;
                androidx.camera.core.imagecapture.a request = (androidx.camera.core.imagecapture.a) this.second;
                processor.getClass();
                request.getClass();
                try {
                    throw null;
                } catch (RuntimeException error) {
                    ImageCaptureException captureException = new ImageCaptureException(0, "Processing failed.", error);
                    ScheduledExecutorService mainExecutor = com.google.android.play.core.appupdate.c.w();
                    ((androidx.camera.core.impl.utils.executor.d) mainExecutor).execute(new j(null, captureException, 19));
                    return;
                }
            case 19:
                unnamed.CameraOptionsHelper.requireNull(this.first);
                throw null;
            case 21:
                androidx.camera.core.impl.y deferrableSurface = (androidx.camera.core.impl.y) this.first;
                Size ignoredSize = androidx.camera.core.impl.y.i;
                deferrableSurface.getClass();
                try {
                    // get() blocks until the surface's termination future finishes. Only after it
                    // succeeds are the shared static counters updated and f() called.
                    deferrableSurface.e_2.get();
                    androidx.camera.core.impl.y.l.decrementAndGet();
                    androidx.camera.core.impl.y.k.get();
                    deferrableSurface.f();
                    return;
                } catch (Exception error) {
                    // If the future failed, the surface state is read under a_3's lock. An
                    // IllegalArgumentException is then thrown that wraps the cause and reports the
                    // closed flag and use count.
                    deferrableSurface.toString();
                    com.datadog.android.log.internal.logger.b.u("DeferrableSurface");
                    synchronized (deferrableSurface.a_3) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, Boolean.valueOf(deferrableSurface.c_2), Integer.valueOf(deferrableSurface.b_2)), error);
                    }
                }
            case 22:
                androidx.camera.core.impl.n0 observable = (androidx.camera.core.impl.n0) this.first;
                androidx.camera.core.impl.l0 observer = (androidx.camera.core.impl.l0) this.second;
                ((androidx.lifecycle.MutableLiveData) observable.b_2).j(observer);
                return;
            case 23:
                androidx.camera.core.impl.l0 observerWrapper = (androidx.camera.core.impl.l0) this.first;
                androidx.camera.core.impl.m0 stateValue = (androidx.camera.core.impl.m0) this.second;
                // The wrapper's active flag is checked first, so state delivered after the wrapper
                // was deactivated is dropped.
                if (observerWrapper.a.get()) {
                    stateValue.getClass();
                    androidx.camera.core.impl.r0 stateObserver = observerWrapper.b;
                    Object state = stateValue.a_3;
                    androidx.camera.view.e streamStateObserver = (androidx.camera.view.e) stateObserver;
                    streamStateObserver.getClass();
                    // The CLOSING, CLOSED, RELEASING and RELEASED states all set the IDLE stream
                    // state. If a start was pending (f set), its future is cancelled without
                    // interrupting and cleared, so it cannot complete later.
                    if (state == CameraInternal$State.CLOSING || state == CameraInternal$State.CLOSED || state == CameraInternal$State.RELEASING || state == CameraInternal$State.RELEASED) {
                        streamStateObserver.a(PreviewView.StreamState.IDLE);
                        if (streamStateObserver.f) {
                            streamStateObserver.f = false;
                            Future pendingFuture = streamStateObserver.e;
                            if (pendingFuture != null) {
                                pendingFuture.cancel(false);
                                streamStateObserver.e = null;
                            }
                        }
                    } else if ((state == CameraInternal$State.OPENING || state == CameraInternal$State.OPEN || state == CameraInternal$State.PENDING_OPEN) && !streamStateObserver.f) {
                        androidx.camera.core.impl.o cameraInfo = streamStateObserver.a;
                        streamStateObserver.a(PreviewView.StreamState.IDLE);
                        ArrayList callbacks = new ArrayList();
                        // The chain is stored in e so the closing branch can cancel it. The same
                        // callbacks list is given to the first step and to the final handler, and
                        // every step runs on the same executor.
                        com.facebook.appevents.aam.b.k(streamStateObserver.e = (androidx.camera.core.impl.utils.futures.e) com.facebook.appevents.aam.b.Q(androidx.camera.core.impl.utils.futures.e.b(com.facebook.share.internal.k0.i(new androidx.camera.core.processing.h(streamStateObserver, cameraInfo, callbacks, 1))).d(new g(streamStateObserver, 3), com.google.android.play.core.appupdate.c.g()), new androidx.camera.core.impl.utils.futures.f(new b2(streamStateObserver, 4)), com.google.android.play.core.appupdate.c.g()), new androidx.work.impl.model.v(streamStateObserver, callbacks, cameraInfo, 6), com.google.android.play.core.appupdate.c.g());
                        streamStateObserver.f = true;
                    }
                }
                return;
            case 25:
                unnamed.CameraOptionsHelper.requireNull(this.first);
                throw null;
            case 26:
                unnamed.CameraOptionsHelper.requireNull(this.first);
                throw null;
            case 27:
                androidx.camera.view.i viewImpl = (androidx.camera.view.i) this.first;
                androidx.camera.core.x1 pendingRequest = (androidx.camera.core.x1) this.second;
                viewImpl.a_3.n.a(pendingRequest);
                return;
            case 28:
                androidx.camera.view.v surfaceViewImpl = (androidx.camera.view.v) this.first;
                androidx.camera.core.x1 newRequest = (androidx.camera.core.x1) this.second;
                androidx.camera.view.u surfaceCallback = surfaceViewImpl.f;
                // A request still held from before gets d() before it is replaced, so the callback
                // holds at most one request at a time.
                androidx.camera.core.x1 previousRequest = surfaceCallback.b_2;
                if (previousRequest != null) {
                    previousRequest.toString();
                    com.datadog.android.log.internal.logger.b.u("SurfaceViewImpl");
                    surfaceCallback.b_2.d();
                }
                surfaceCallback.b_2 = newRequest;
                Size resolution = newRequest.b_2;
                surfaceCallback.a = resolution;
                // The resolution comes from the new request and the d flag is reset. If a() then
                // returns false, the holder's fixed size is set to that resolution, so a 1920x1080
                // request fixes the buffer at 1920x1080.
                surfaceCallback.d = false;
                if (!surfaceCallback.a()) {
                    com.datadog.android.log.internal.logger.b.u("SurfaceViewImpl");
                    surfaceCallback.e.e.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                    return;
                }
                return;
            default:
                androidx.camera.view.y textureViewImpl = (androidx.camera.view.y) this.first;
                androidx.camera.core.x1 releasedRequest = (androidx.camera.core.x1) this.second;
                androidx.camera.core.x1 currentRequest = textureViewImpl.h;
                // The request fields are cleared only when the released request is the one
                // currently held, compared by identity, so a late release of an older request
                // leaves the current one intact. The frame update l is handled in either case.
                if (currentRequest != null && currentRequest == releasedRequest) {
                    textureViewImpl.h = null;
                    textureViewImpl.g = null;
                }
                androidx.camera.core.processing.h frameUpdate = textureViewImpl.l;
                if (frameUpdate != null) {
                    frameUpdate.b();
                    textureViewImpl.l = null;
                    return;
                }
                return;
        }
    }
}
