/*
 * Captures one target and three operands, so one object can act as any of four callback
 * interfaces, with each method casting the fields to the types it needs. The methods run a raw
 * SQLite query and turn the cursor into a result, send a native request message to a web view
 * component, open a camera capture session while registering its completer, and finish a remote
 * config fetch once the installation ID and token tasks are done. Only the method matching the
 * types given at construction works; any other fails as soon as its casts run.
 */
package androidx.camera.camera2.internal;

import android.database.sqlite.SQLiteDatabase;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.impl.DeferrableSurface$SurfaceClosedException;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.utils.Task2;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Holds four captured values for whichever of the implemented callbacks is invoked.
public final class j2 implements androidx.concurrent.futures.i, com.google.android.datatransport.runtime.scheduling.persistence.h, Continuation, Task2 {
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;

    public j2(Object target, Object first, Object second, Object third) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // com.google.android.datatransport.runtime.scheduling.persistence.h
    public final Object apply_2(Object database) {
        com.google.android.datatransport.runtime.scheduling.persistence.k store = (com.google.android.datatransport.runtime.scheduling.persistence.k) this.target;
        String query = (String) this.first;
        Map map = (Map) this.second;
        com.google.firebase.messaging.t collector = (com.google.firebase.messaging.t) this.third;
        com.google.android.datatransport.b encoding = com.google.android.datatransport.runtime.scheduling.persistence.k.f;
        store.getClass();
        // The query runs with no bind arguments, so any values must already be in the query text.
        // The cursor is handed to a row reader built from the store, the map and the collector.
        return (com.google.android.datatransport.runtime.firebase.transport.a) com.google.android.datatransport.runtime.scheduling.persistence.k.o(((SQLiteDatabase) database).rawQuery(query, new String[0]), new androidx.camera.core.processing.h(store, map, collector, 8));
    }

    @Override // com.quanerex.android.mlwebkit.webkitcomponent.utils.Task2
    public final void execute() {
        WebViewComponent webViewComponent = (WebViewComponent) this.target;
        String method = (String) this.first;
        Object args = this.second;
        ResultCallback resultCallback = (ResultCallback) this.third;
        int defaultIndex = WebViewComponent.DEFAULT_INDEX;
        webViewComponent.getClass();
        // The message always holds message_type "native_request" and the method name, and holds
        // args only when they are non-null. So method "close" with null args sends a two-entry
        // map.
        HashMap map = new HashMap();
        map.put("message_type", "native_request");
        map.put("method", method);
        if (args != null) {
            map.put("args", args);
        }
        webViewComponent.sendToJavascript(map, resultCallback);
    }

    @Override // androidx.concurrent.futures.i
    public final Object f(androidx.concurrent.futures.h completer) throws CameraAccessExceptionCompat, DeferrableSurface$SurfaceClosedException {
        l2 session = (l2) this.target;
        List surfaces = (List) this.first;
        androidx.camera.camera2.internal.compat.m cameraDevice = (androidx.camera.camera2.internal.compat.m) this.second;
        androidx.camera.camera2.internal.compat.params.p sessionConfiguration = (androidx.camera.camera2.internal.compat.params.p) this.third;
        synchronized (session.a_3) {
            // Everything here runs under the session's lock a_3. The guard requires i to still be
            // null, so a second call on the same session is rejected, and the completer is stored
            // before the configuration is passed to the device.
            session.p(surfaces);
            com.facebook.soloader.nativeloader.a.j(session.i == null, "The openCaptureSessionCompleter can only set once!");
            session.i = completer;
            ((com.google.mlkit.common.internal.model.a) cameraDevice.a).g(sessionConfiguration);
        }
        // The returned string only labels the operation and is not a result.
        return "openCaptureSession[session=" + session + "]";
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.f fetchHandler = (com.google.firebase.remoteconfig.internal.f) this.target;
        Task installationIdTask = (Task) this.first;
        Task installationTokenTask = (Task) this.second;
        Date fetchTime = (Date) this.third;
        int[] backoffIntervals = com.google.firebase.remoteconfig.internal.f.k;
        fetchHandler.getClass();
        Task resultTask;
        // The ID task is checked before the token task, so when both have failed the error reports
        // the installation ID failure.
        if (!installationIdTask.isSuccessful()) {
            resultTask = Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", installationIdTask.getException()));
        } else if (!installationTokenTask.isSuccessful()) {
            resultTask = Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", installationTokenTask.getException()));
        } else {
            String installationId = (String) installationIdTask.getResult();
            String installationToken = ((com.google.firebase.installations.a) installationTokenTask.getResult()).a_3;
            try {
                com.google.firebase.remoteconfig.internal.e fetchResponse = fetchHandler.a(installationId, installationToken, fetchTime);
                // A response whose a field is nonzero is returned as is. When it is 0, the
                // response's b value is passed to fetchHandler.f.c, and the returned task
                // completes through a continuation on executor c. A FirebaseRemoteConfigException
                // from the fetch becomes a failed task instead of being thrown.
                resultTask = fetchResponse.a != 0 ? Tasks.forResult(fetchResponse) : fetchHandler.f.c(fetchResponse.b).onSuccessTask(fetchHandler.c, new g(fetchResponse, 27));
            } catch (FirebaseRemoteConfigException exception) {
                resultTask = Tasks.forException(exception);
            }
        }
        return resultTask;
    }
}
