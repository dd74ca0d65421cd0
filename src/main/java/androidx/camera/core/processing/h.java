/*
 * Bundles three captured objects and an integer selector into one object that serves as a callback
 * for several unrelated call sites: camera capture and preview, event storage and scheduling,
 * remote config activation, web view messaging, permission prompts and performer chaining. Each
 * interface method casts the three fields to the types its own call site supplied, so an instance
 * only works with the method that matches how it was built. Methods a, apply_2, execute and d
 * branch on the selector, while the rest ignore it. In execute_2 a new instance with selector 5,
 * whose apply_2 inserts one event, is built and handed to the event store.
 */
package androidx.camera.core.processing;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Build;
import android.util.Base64;
import android.util.Pair;
import android.util.Size;

import androidx.camera.camera2.internal.c0;
import androidx.camera.camera2.internal.f0;
import androidx.camera.camera2.internal.m0;
import androidx.camera.core.impl.l0;
import androidx.camera.core.impl.n0;
import androidx.camera.core.impl.o;
import androidx.camera.core.impl.p;
import androidx.camera.core.impl.utils.s;
import androidx.camera.core.w1;
import androidx.camera.core.x1;
import androidx.camera.view.PreviewView;
import androidx.camera.view.v;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;
import com.google.android.datatransport.runtime.n;
import com.google.android.datatransport.runtime.q;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.t;
import com.tortadex.driver.R;
import com.quanerex.android.action.bar.behavior.internal.TypedHolder;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.performers.PerformerCallback;
import com.quanerex.android.flox.engine.performers.execute_event_sync.ExecuteEventSyncPerformer;
import com.quanerex.android.flox.engine.performers.execute_events.ExecuteEventsPerformer;
import com.quanerex.android.mlwebkit.webkitcomponent.ComponentCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.RequestHeaders;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.utils.ComponentAction;
import com.quanerex.android.permission.PermissionCallback;
import com.quanerex.android.permission.dataprivacy.LoadingIndicator;
import com.quanerex.android.permission.dataprivacy.PermissionsConfig;
import com.quanerex.android.permission.permissions.PrivacyPermissionChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Callback shared by several call sites; the last constructor argument selects which behaviour runs.
 */
public final class h implements w1, androidx.concurrent.futures.i,
        com.google.android.datatransport.runtime.synchronization.a,
        com.google.android.datatransport.runtime.scheduling.persistence.h, Continuation,
        PerformerCallback, ComponentAction, PermissionCallback {
    /**
     * First captured value, usually the main target of the behaviour: a performer, event store,
     * web view component, remote config object, loading indicator, scheduler or preview listener.
     * Method f never reads it.
     */
    public final Object b_2;
    /**
     * Selector. In a, 10 picks the synchronous performer and anything else the events performer.
     * In apply_2, 5, 6 and 7 pick a branch and any other value falls to the dropped-event metrics
     * branch. In execute, 12 picks the token URL load. In d, 0 picks the surface rotation path.
     */
    public final int a_3;
    /**
     * Second captured value. Its type depends entirely on the method invoked, so a mismatched
     * construction fails with ClassCastException at the first cast.
     */
    public final Object c_2;
    /**
     * Third captured value, cast per method in the same way as the second.
     */
    public final Object d_2;

    /**
     * Stores the arguments without any checks, so a null value only fails later, when a method
     * dereferences that field.
     */
    public h(Object first, Object second, Object third, int kind) {
        this.a_3 = kind;
        this.b_2 = first;
        this.c_2 = second;
        this.d_2 = third;
    }

    @Override
    public final void a() {
        // Selector 10 asks the synchronous performer for its next event. Any other value treats
        // the first field as an ExecuteEventsPerformer and calls performNext. Both paths pass the
        // same flow object and callback onward to continue the chain.
        int kind = this.a_3;
        if (kind == 10) {
            ExecuteEventSyncPerformer performer = (ExecuteEventSyncPerformer) this.b_2;
            Flox flox = (Flox) this.c_2;
            PerformerCallback performerCallback = (PerformerCallback) this.d_2;
            performer.performNextEvent(flox, performerCallback);
            return;
        }
        ExecuteEventsPerformer eventsPerformer = (ExecuteEventsPerformer) this.b_2;
        Flox eventsFlox = (Flox) this.c_2;
        PerformerCallback eventsCallback = (PerformerCallback) this.d_2;
        eventsPerformer.performNext(eventsFlox, eventsCallback);
    }

    @Override
    public final Object f(androidx.concurrent.futures.h completer) {
        o cameraInfo = (o) this.c_2;
        List callbacks = (List) this.d_2;
        androidx.camera.view.d captureCallback = new androidx.camera.view.d(completer, cameraInfo);
        // The listener goes into the caller's list before registration, so it is in that list even
        // when registration is deferred below.
        callbacks.add(captureCallback);
        Executor executor = com.google.android.play.core.appupdate.c.g();
        f0 cameraInfoImpl = (f0) cameraInfo;
        Object lock = cameraInfoImpl.c_2;
        // The null check on the control and the queue-or-dispatch step share one lock, so no other
        // thread can change the control between the check and the action.
        synchronized (lock) {
            androidx.camera.camera2.internal.p control = cameraInfoImpl.d;
            if (control == null) {
                // No camera control yet: keep the callback until one is attached.
                if (cameraInfoImpl.h == null) {
                    cameraInfoImpl.h = new ArrayList<>();
                }
                // Each pending entry pairs the listener with the executor it is meant to run on.
                cameraInfoImpl.h.add(new Pair(captureCallback, executor));
            } else {
                // With a control present, registration is posted to the control's own executor
                // rather than done inline on this thread.
                control.b_2.execute(new androidx.camera.camera2.internal.k(control, executor, captureCallback, 0));
            }
        }
        return "waitForCaptureResult";
    }

    @Override
    public final Object apply_2(Object arg) {
        // Runs one database step chosen by the selector. Case 5 inserts an event and returns its
        // row id, 6 runs a cleanup, 7 turns cursor rows into event objects, and the default builds
        // dropped-event metrics.
        switch (this.a_3) {
            case 5: {
                com.google.android.datatransport.runtime.scheduling.persistence.k store = (com.google.android.datatransport.runtime.scheduling.persistence.k) this.b_2;
                com.google.android.datatransport.runtime.i event = (com.google.android.datatransport.runtime.i) this.c_2;
                q transportContext = (q) this.d_2;
                SQLiteDatabase db = (SQLiteDatabase) arg;
                com.google.android.datatransport.b defaultEncoding = com.google.android.datatransport.runtime.scheduling.persistence.k.f;
                // Database size is page_count times page_size. For example, 2,000 pages of 4,096
                // bytes is 8,192,000 bytes, which is then compared with the store's configured
                // limit.
                long pageCount = store.a().compileStatement("PRAGMA page_count").simpleQueryForLong();
                // The event is dropped when the database has reached its size limit.
                if (store.a().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount >= store.d.a_3) {
                    // Records one dropped event with reason CACHE_FULL and the event's transport
                    // name, then returns -1 instead of a row id so no rows are written.
                    store.g(1L, LogEventDropped$Reason.CACHE_FULL, event.a_3);
                    return -1L;
                }
                // Reuses an existing transport context row. Otherwise it inserts one with
                // next_request_ms 0 and Base64 extras when extras exist, and uses the new row id.
                Long existingContextId = store.d(db, transportContext);
                long contextId;
                if (existingContextId != null) {
                    contextId = existingContextId;
                } else {
                    ContentValues contentValues = new ContentValues();
                    com.google.android.datatransport.runtime.k context = (com.google.android.datatransport.runtime.k) transportContext;
                    contentValues.put("backend_name", context.a);
                    contentValues.put("priority", Integer.valueOf(com.google.android.datatransport.runtime.util.a.a(context.c)));
                    contentValues.put("next_request_ms", (Integer) 0);
                    byte[] extras = context.b;
                    if (extras != null) {
                        contentValues.put("extras", Base64.encodeToString(extras, Base64.DEFAULT));
                    }
                    contextId = db.insert("transport_contexts", null, contentValues);
                }
                // Payloads no longer than the configured blob size are stored inline in the events
                // row. Longer ones get an empty inline payload and are split further below.
                int maxBlobSize = store.d.e;
                byte[] payload = event.c.b;
                boolean inline = payload.length <= maxBlobSize;
                ContentValues eventValues = new ContentValues();
                eventValues.put("context_id", Long.valueOf(contextId));
                eventValues.put("transport_name", event.a_3);
                eventValues.put("timestamp_ms", Long.valueOf(event.d));
                eventValues.put("uptime_ms", Long.valueOf(event.e));
                eventValues.put("payload_encoding", event.c.a_3.a_3);
                eventValues.put("code", event.b);
                eventValues.put("num_attempts", (Integer) 0);
                eventValues.put("inline", Boolean.valueOf(inline));
                // Non-inline rows store an empty byte array rather than null, so the payload
                // column still holds a value.
                eventValues.put("payload", inline ? payload : new byte[0]);
                long eventId = db.insert("events", null, eventValues);
                if (!inline) {
                    // Payloads above the inline limit are stored in numbered chunks.
                    int chunkCount = (int) Math.ceil((double) payload.length / maxBlobSize);
                    for (int sequence = 1; sequence <= chunkCount; sequence++) {
                        // Math.min clamps the end index, so the last chunk holds only the
                        // remaining bytes.
                        byte[] chunk = Arrays.copyOfRange(payload, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, payload.length));
                        ContentValues chunkValues = new ContentValues();
                        chunkValues.put("event_id", Long.valueOf(eventId));
                        chunkValues.put("sequence_num", Integer.valueOf(sequence));
                        chunkValues.put("bytes", chunk);
                        db.insert("event_payloads", null, chunkValues);
                    }
                }
                // Each metadata entry becomes its own event_metadata row, keyed by the new event
                // id.
                for (Object item : Collections.unmodifiableMap(event.f).entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    ContentValues metadataValues = new ContentValues();
                    metadataValues.put("event_id", Long.valueOf(eventId));
                    metadataValues.put("name", (String) entry.getKey());
                    metadataValues.put("value", (String) entry.getValue());
                    db.insert("event_metadata", null, metadataValues);
                }
                // Returns the events row id. execute_2 compares this value with 1.
                return eventId;
            }
            case 6: {
                com.google.android.datatransport.runtime.scheduling.persistence.k store = (com.google.android.datatransport.runtime.scheduling.persistence.k) this.b_2;
                String updateStatement = (String) this.c_2;
                String selectQuery = (String) this.d_2;
                SQLiteDatabase db = (SQLiteDatabase) arg;
                com.google.android.datatransport.b defaultEncoding = com.google.android.datatransport.runtime.scheduling.persistence.k.f;
                // Order matters here. The update statement runs first, then the select query's
                // cursor goes to a handler bound to the store, and only afterwards are events with
                // 16 or more attempts deleted.
                db.compileStatement(updateStatement).execute();
                com.google.android.datatransport.runtime.scheduling.persistence.k.o(db.rawQuery(selectQuery, null),
                        new com.google.android.datatransport.runtime.scheduling.persistence.f(store, 2));
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            }
            case 7: {
                com.google.android.datatransport.runtime.scheduling.persistence.k store = (com.google.android.datatransport.runtime.scheduling.persistence.k) this.b_2;
                List events = (List) this.c_2;
                q transportContext = (q) this.d_2;
                Cursor cursor = (Cursor) arg;
                com.google.android.datatransport.b defaultEncoding = com.google.android.datatransport.runtime.scheduling.persistence.k.f;
                // Columns are read by fixed position: 0 is the id, 4 the encoding name, 5 the
                // inline bytes, 6 a nullable integer and 7 the inline flag. Any query feeding this
                // branch must select its columns in that order.
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    com.google.android.datatransport.runtime.h builder = com.google.android.datatransport.runtime.i.a();
                    builder.g(cursor.getString(1));
                    builder.f(cursor.getLong(2));
                    builder.h(cursor.getLong(3));
                    if (inline) {
                        String encoding = cursor.getString(4);
                        // A null encoding column falls back to the store's default encoding.
                        builder.c = new n(encoding == null
                                ? com.google.android.datatransport.runtime.scheduling.persistence.k.f
                                : new com.google.android.datatransport.b(encoding), cursor.getBlob(5));
                    } else {
                        String encoding = cursor.getString(4);
                        builder.c = new n(encoding == null
                                ? com.google.android.datatransport.runtime.scheduling.persistence.k.f
                                : new com.google.android.datatransport.b(encoding),
                                (byte[]) com.google.android.datatransport.runtime.scheduling.persistence.k.o(store.a()
                                        .query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                                                new String[]{String.valueOf(eventId)}, null, null, "sequence_num"), m0.s));
                    }
                    // Column 6 is applied only when it is not SQL NULL. Otherwise the builder's
                    // value stays unset.
                    if (!cursor.isNull(6)) {
                        builder.b = Integer.valueOf(cursor.getInt(6));
                    }
                    // Each event is added to the caller's list with its row id and the supplied
                    // transport context. The branch itself returns null.
                    events.add(new com.google.android.datatransport.runtime.scheduling.persistence.b(eventId, transportContext, builder.c()));
                }
                return null;
            }
            default: {
                com.google.android.datatransport.runtime.scheduling.persistence.k store = (com.google.android.datatransport.runtime.scheduling.persistence.k) this.b_2;
                Map droppedBySource = (Map) this.c_2;
                t metrics = (t) this.d_2;
                Cursor cursor = (Cursor) arg;
                com.google.android.datatransport.b defaultEncoding = com.google.android.datatransport.runtime.scheduling.persistence.k.f;
                // Each row carries a log source, a numeric reason and a count. Rows are grouped by
                // source.
                while (cursor.moveToNext()) {
                    String logSource = cursor.getString(0);
                    int reasonNumber = cursor.getInt(1);
                    LogEventDropped$Reason reason = LogEventDropped$Reason.REASON_UNKNOWN;
                    // The reason number is matched against each known reason in turn. A number
                    // that matches none is logged and kept as REASON_UNKNOWN rather than skipped.
                    if (reasonNumber != reason.getNumber()) {
                        if (reasonNumber == LogEventDropped$Reason.MESSAGE_TOO_OLD.getNumber()) {
                            reason = LogEventDropped$Reason.MESSAGE_TOO_OLD;
                        } else if (reasonNumber == LogEventDropped$Reason.CACHE_FULL.getNumber()) {
                            reason = LogEventDropped$Reason.CACHE_FULL;
                        } else if (reasonNumber == LogEventDropped$Reason.PAYLOAD_TOO_BIG.getNumber()) {
                            reason = LogEventDropped$Reason.PAYLOAD_TOO_BIG;
                        } else if (reasonNumber == LogEventDropped$Reason.MAX_RETRIES_REACHED.getNumber()) {
                            reason = LogEventDropped$Reason.MAX_RETRIES_REACHED;
                        } else if (reasonNumber == LogEventDropped$Reason.INVALID_PAYLOD.getNumber()) {
                            reason = LogEventDropped$Reason.INVALID_PAYLOD;
                        } else if (reasonNumber == LogEventDropped$Reason.SERVER_ERROR.getNumber()) {
                            reason = LogEventDropped$Reason.SERVER_ERROR;
                        } else {
                            com.google.android.play.core.splitinstall.q.j("SQLiteEventStore",
                                    "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                    Integer.valueOf(reasonNumber));
                        }
                    }
                    long droppedCount = cursor.getLong(2);
                    // The list for a source is created at its first row, so later rows with the
                    // same source add to that one list.
                    if (!droppedBySource.containsKey(logSource)) {
                        droppedBySource.put(logSource, new ArrayList<>());
                    }
                    List droppedList = (List) droppedBySource.get(logSource);
                    int ignored = com.google.android.datatransport.runtime.firebase.transport.c.c;
                    droppedList.add(new com.google.android.datatransport.runtime.firebase.transport.c(droppedCount, reason));
                }
                // Each source's list is wrapped as unmodifiable and appended to the metrics
                // object's list, one entry per source.
                for (Map.Entry entry : (Set<Map.Entry>) droppedBySource.entrySet()) {
                    int ignored = com.google.android.datatransport.runtime.firebase.transport.d.c;
                    new ArrayList<>();
                    String key = (String) entry.getKey();
                    List value = (List) entry.getValue();
                    ((List) metrics.c).add(new com.google.android.datatransport.runtime.firebase.transport.d(key,
                            Collections.unmodifiableList(value)));
                }
                // The store clock's current reading goes into the object passed to the store, and
                // that call's result fills the metrics window field.
                long now = ((com.google.android.datatransport.runtime.time.b) store.b).a();
                metrics.b_2 = (com.google.android.datatransport.runtime.firebase.transport.f) store.e(
                        new com.google.android.datatransport.runtime.scheduling.persistence.e(now, 0));
                int ignoredStorage = com.google.android.datatransport.runtime.firebase.transport.b.b;
                TypedHolder storageHolder = new TypedHolder(10);
                long pageCount = store.a().compileStatement("PRAGMA page_count").simpleQueryForLong();
                // Storage figures reuse the same page_count times page_size calculation as the
                // insert path. The size is paired with a maximum read from a static configuration
                // object.
                long databaseSize = store.a().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                long maxDatabaseSize = com.google.android.datatransport.runtime.scheduling.persistence.a.f.a_3;
                storageHolder.value = new com.google.android.datatransport.runtime.firebase.transport.e(databaseSize, maxDatabaseSize);
                metrics.d_2 = new com.google.android.datatransport.runtime.firebase.transport.b(
                        (com.google.android.datatransport.runtime.firebase.transport.e) storageHolder.value);
                metrics.a_3 = (String) store.e.get();
                // Returns the built metrics object, unlike cases 6 and 7, which return null.
                return metrics.b();
            }
        }
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.c remoteConfig = (com.google.firebase.remoteconfig.c) this.b_2;
        Task fetchedTask = (Task) this.c_2;
        Task activatedTask = (Task) this.d_2;
        // Resolves to FALSE without activating when the fetch failed or returned no result.
        if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
            return Tasks.forResult(Boolean.FALSE);
        }
        com.google.firebase.remoteconfig.internal.d fetched = (com.google.firebase.remoteconfig.internal.d) fetchedTask.getResult();
        if (activatedTask.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.d activated = (com.google.firebase.remoteconfig.internal.d) activatedTask.getResult();
            // Also resolves to FALSE when an activated result exists and its c field equals the
            // fetched one. A failed activated task, or a null activated result, lets activation go
            // ahead.
            if (!(activated == null || !fetched.c.equals(activated.c))) {
                return Tasks.forResult(Boolean.FALSE);
            }
        }
        // Otherwise the fetched config is passed on, and the continuation runs on the remote
        // config object's executor.
        return remoteConfig.d.c(fetched).continueWith(remoteConfig.b_2, new com.google.firebase.remoteconfig.a(remoteConfig));
    }

    @Override
    public final void c() {
        LoadingIndicator loadingIndicator = (LoadingIndicator) this.b_2;
        PermissionCallback callback = (PermissionCallback) this.c_2;
        PermissionCallback callbackDenied = (PermissionCallback) this.d_2;
        PrivacyPermissionChecker privacyPermission = PermissionsConfig.permissions;
        // The loading indicator is shown on the calling thread. A new thread then takes both
        // callbacks and the indicator, so the follow-up work stays off the caller's thread.
        loadingIndicator.showLoading();
        new Thread(new androidx.camera.camera2.internal.k(callback, callbackDenied, loadingIndicator, 17)).start();
    }

    @Override
    public final void execute() {
        int kind = this.a_3;
        // With selector 12, the Authorization header is set to a Bearer token, or removed when the
        // token is null, before loading. A null token therefore never leaves a stale header from
        // an earlier load.
        if (kind == 12) {
            WebViewComponent component = (WebViewComponent) this.b_2;
            String finalToken = (String) this.c_2;
            String url = (String) this.d_2;
            RequestHeaders requestHeaders = component.headers;
            if (finalToken == null) {
                requestHeaders.headers.remove("Authorization");
            } else {
                requestHeaders.headers.put("Authorization", "Bearer " + finalToken);
            }
            component.webView.loadUrl(url, component.headers.headers);
            return;
        }
        WebViewComponent component = (WebViewComponent) this.b_2;
        String action = (String) this.c_2;
        Map message = (Map) this.d_2;
        int defaultIndex = WebViewComponent.DEFAULT_INDEX;
        // Other selectors treat the third field as a message map from the page and dispatch on the
        // action string. Unknown actions do nothing.
        switch (action) {
            case "js_request":
                // Requests are dropped silently when no delegate is set.
                if (component.delegate != null) {
                    String methodName = (String) message.get("method");
                    Object args = message.get("args");
                    // A request without args never reaches the delegate. An error map with cause
                    // validation_error and the formatted message is sent back for that same
                    // message.
                    if (args == null) {
                        String text = component.getContext()
                                .getString(R.string.webkit_component_method_args_null_error, methodName);
                        Throwable error = new IllegalArgumentException(text);
                        HashMap errorInfo = i.w("cause", "validation_error");
                        errorInfo.put("info", error.getMessage());
                        component.sendCallbackResult(message, null, errorInfo);
                    } else {
                        // The delegate gets a callback bound to this component and message, so its
                        // reply goes back to the original request.
                        component.delegate.handleMethod(component, methodName, args, new ComponentCallback(component, message));
                    }
                }
                break;
            case "js_multi_request":
                if (component.delegate != null) {
                    // Multi-step requests start at index 0, with an empty result list and the args
                    // list taken from the message.
                    component.executeMultiStep(new ArrayList<>(), (List) message.get("args"), message, 0);
                }
                break;
            case "connect":
                // connect marks the component as connected and keeps two strings from
                // args.js_invocation, then replies with the device model.
                component.connected = true;
                component.lastTitle = (String) ((Map) ((Map) message.get("args")).get("js_invocation")).get("call_script");
                component.jsTemplate = (String) ((Map) ((Map) message.get("args")).get("js_invocation"))
                        .get("call_placeholder");
                HashMap deviceInfo = new HashMap<>();
                deviceInfo.put("model", Build.MODEL);
                component.sendCallbackResult(message, deviceInfo, null);
                break;
            case "js_execution_result":
                String callbackId = (String) ((Map) message.get("args")).get("callback_msg");
                // The callback is removed from the pending map as it is looked up. A second result
                // for the same id then finds nothing and is ignored.
                ResultCallback callback = (ResultCallback) component.callbacks.remove(callbackId);
                if (callback != null) {
                    Object result = ((Map) message.get("args")).get("result");
                    Object error = ((Map) message.get("args")).get("error");
                    HashMap errorInfo = null;
                    // A non-null error is wrapped with code webview_error. Otherwise onResult
                    // receives null as its error argument.
                    if (error != null) {
                        errorInfo = new HashMap<>();
                        errorInfo.put("code", "webview_error");
                        errorInfo.put("data", error);
                    }
                    callback.onResult(result, errorInfo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final Object execute_2() {
        com.google.android.datatransport.runtime.scheduling.a scheduler = (com.google.android.datatransport.runtime.scheduling.a) this.b_2;
        q transportContext = (q) this.c_2;
        com.google.android.datatransport.runtime.i event = (com.google.android.datatransport.runtime.i) this.d_2;
        // Logs the event, stores it through the scheduler's event store using a selector-5
        // instance, then passes the transport context to the scheduler's first collaborator with
        // arguments 1 and false.
        com.google.android.datatransport.runtime.scheduling.persistence.k store = (com.google.android.datatransport.runtime.scheduling.persistence.k) scheduler.d;
        Object[] logArgs = new Object[3];
        com.google.android.datatransport.runtime.k context = (com.google.android.datatransport.runtime.k) transportContext;
        logArgs[0] = context.c;
        logArgs[1] = event.a_3;
        logArgs[2] = context.a;
        com.google.android.play.core.splitinstall.q.k("SQLiteEventStore",
                "Storing event with priority=%s, name=%s for destination %s", logArgs);
        // The null check runs only when the insert returned a row id of at least 1. Scheduling
        // below runs whatever the insert returned, including -1 for a full cache.
        if ((Long) store.e(new h(store, event, transportContext, 5)) >= 1L) {
            Objects.requireNonNull(transportContext, "Null transportContext");
        }
        ((com.google.android.datatransport.runtime.scheduling.jobscheduling.d) scheduler.a).a(transportContext, 1, false);
        return null;
    }

    public final void b() {
        androidx.camera.view.i listener = (androidx.camera.view.i) this.b_2;
        androidx.camera.view.e observer = (androidx.camera.view.e) this.c_2;
        p camera = (p) this.d_2;
        // IDLE is reported only if this observer is still the current one, so an observer that was
        // already replaced does not overwrite its successor's state.
        if (listener.a_3.f.compareAndSet(observer, null)) {
            observer.a(PreviewView.StreamState.IDLE);
        }
        Future future = observer.e;
        if (future != null) {
            // cancel(false) does not interrupt a running task. Clearing the field afterwards keeps
            // a second detach from cancelling it again.
            future.cancel(false);
            observer.e = null;
        }
        n0 observable = ((c0) camera).f_2;
        // The observer is removed under the observable's lock. The removed entry is marked
        // inactive at once, and the rest of its teardown is posted to an executor.
        synchronized (observable.a) {
            l0 removed = (l0) observable.a.remove(observer);
            if (removed != null) {
                removed.a.set(false);
                ScheduledExecutorService executor = com.google.android.play.core.appupdate.c.w();
                androidx.camera.camera2.internal.j removal = new androidx.camera.camera2.internal.j(observable, removed, 22);
                ((androidx.camera.core.impl.utils.executor.d) executor).execute(removal);
            }
        }
    }

    public final void d(androidx.camera.core.i info) {
        int kind = this.a_3;
        if (kind == 0) {
            f inputSurface = (f) this.b_2;
            e inputEdge = (e) this.c_2;
            e outputEdge = (e) this.d_2;
            // Rotation is info's b minus the input surface's b, negated when the input edge's q is
            // set. For example, 270 and 90 give 180, or -180 with q set, before s.e is applied.
            int rotationDegrees = info.b - inputSurface.b;
            if (inputEdge.q) {
                rotationDegrees = -rotationDegrees;
            }
            int normalizedRotation = s.e(rotationDegrees);
            com.facebook.soloader.nativeloader.a.h();
            // The output edge is updated, and its request notified, only when the value changed,
            // so repeated identical updates send nothing.
            if (outputEdge.s != normalizedRotation) {
                outputEdge.s = normalizedRotation;
                x1 request = outputEdge.w;
                if (request != null) {
                    Rect cropRect = outputEdge.p;
                    // The request receives a new info object holding the edge's crop rect, the new
                    // rotation and -1 as the third value.
                    request.c(new androidx.camera.core.i(cropRect, normalizedRotation, -1));
                }
            }
            return;
        }
        // Other selectors copy the transformation info into the preview transform and then decide
        // the view's d_2 flag.
        androidx.camera.view.i listener = (androidx.camera.view.i) this.b_2;
        p camera = (p) this.c_2;
        x1 surfaceRequest = (x1) this.d_2;
        Objects.toString(info);
        com.datadog.android.log.internal.logger.b.u("PreviewView");
        Integer lensFacing = ((c0) camera).j.a();
        // A null lens-facing value leaves the front-camera flag true. Only a non-null value other
        // than 0 clears it.
        boolean isFrontCamera = true;
        if (lensFacing == null) {
            com.datadog.android.log.internal.logger.b.u("PreviewView");
        } else if (lensFacing.intValue() != 0) {
            isFrontCamera = false;
        }
        androidx.camera.view.g transform = listener.a_3.c;
        Size resolution = surfaceRequest.b_2;
        Objects.requireNonNull(transform);
        Objects.toString(info);
        Objects.toString(resolution);
        com.datadog.android.log.internal.logger.b.u("PreviewTransform");
        // The transform takes all three info values, the surface request's resolution and the
        // front-camera flag before the view is recomputed.
        transform.b_2 = info.a_3;
        transform.c_2 = info.b;
        int targetRotation = transform.d = info.c;
        transform.a_3 = resolution;
        transform.e = isFrontCamera;
        // A third value of -1 always sets d_2 to true. Otherwise d_2 is true only when the view's
        // implementation is an instance of v.
        if (targetRotation != -1) {
            PreviewView previewView = listener.a_3;
            androidx.camera.view.n implementation = previewView.b_2;
            if (implementation == null || !(implementation instanceof v)) {
                previewView.d_2 = false;
            } else {
                listener.a_3.d_2 = true;
            }
        } else {
            listener.a_3.d_2 = true;
        }
        // Both view updates run after every transform field is set, so they work from the new
        // values.
        listener.a_3.c();
        listener.a_3.b();
    }
}
