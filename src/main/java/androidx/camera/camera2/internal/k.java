/*
 * Runs one deferred action chosen by a task number, so one Runnable class can carry camera, emoji
 * loading, consent, crash and performance reporting, download, networking, picture-saving and
 * tracing work onto whatever executor or handler posts it. The constructor stores three untyped
 * arguments and the number, and run() switches on the number and casts each argument to the type
 * that branch expects. The creator must therefore pass the arguments in the order the chosen
 * branch reads them, or run() fails with a ClassCastException. Case 26 builds a second instance
 * with number 27, which falls to the default branch and combines two results into a third. Any
 * throwable from a branch, checked or unchecked, leaves run() unwrapped through rethrowUnchecked.
 */
package androidx.camera.camera2.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.camera.core.CameraControl$OperationCanceledException;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.recyclerview.widget.RecyclerView;

import com.datadog.android.ndk.internal.NdkCrashHandler$ReportTarget;
import com.datadog.android.privacy.TrackingConsent;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.quanerex.android.andesui.pagination.AndesPagination;
import com.quanerex.android.andesui.pagination.PagerAttacher;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.data_privacy_helper.libdataprivacy.models.GeoLocations;
import com.quanerex.android.devices_sdk.devices.DeviceUidManager;
import com.quanerex.android.liveness_detection.liveness.activities.LivenessRunnable;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.permission.PermissionAction;
import com.quanerex.android.permission.dataprivacy.DataPrivacyChecker;
import com.quanerex.android.permission.dataprivacy.DataPrivacyPermissionFlow;
import com.quanerex.android.permission.permissions.PermissionValidator;
import com.quanerex.android.registration.core.view.RegistrationScreen;
import com.quanerex.android.registration.core.view.hints.Hint;
import com.quanerex.android.remedies.activities.CustomCameraActivity;
import com.quanerex.android.remedies.events.UploadEvent$Type;
import com.quanerex.android.remedies.models.APIResult;
import com.quanerex.android.remedies.models.dto.CustomCameraModel;
import com.quanerex.android.remedies.presenters.CustomCameraPresenter;
import com.quanerex.android.remedies.services.UploadService;
import com.quanerex.android.remedies.utils.PictureUtils;
import com.quanerex.android.remedies.views.CustomCameraView;
import com.quanerex.android.restclient.adapter.bus.EventBus;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;
import com.quanerex.android.restclient.adapter.bus.internal.ExecutorCallback;
import com.quanerex.android.on.demand.resources.internal.streamer.DownloadCallback;
import com.quanerex.android.on.demand.resources.internal.streamer.ResourceStreamer;
import com.quanerex.android.uicomponents.mvp.MvpFragment;
import com.quanerex.android.scanner.base.camera.CameraXController;
import com.quanerex.android.remedies.frameprocessor.objectdetection.modeldownloader.ModelDownloader;
import com.quanerex.android.remedies.wrappers.CustomCameraController;
import com.quanerex.notificationcenter.mvp.model.NotifDto;
import com.quanerex.notificationcenter.mvp.presenter.NotificationCenterPresenter;
import com.quanerex.notificationcenter.mvp.view.NotifCenterFragment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Runnable that runs one of several deferred tasks: {@code a_3} selects the task and
 * {@code b_2}, {@code c_2} and {@code d} hold its arguments.
 */
public final class k implements Runnable {
    /**
     * First argument, cast in run() to whatever the chosen branch expects. In most branches it is
     * the object whose state or method the task works on, such as a presenter, downloader or
     * callback. In cases 6, 17, 21 and the default branch it is a plain value or action instead.
     */
    public final Object b_2;
    /**
     * Second argument. It may be null where the branch allows it: case 3 checks it for null before
     * use, and case 13 passes it straight to the consumer.
     */
    public final Object c_2;
    /**
     * Third argument. In case 21 it is a Throwable that may be null, because String.valueOf turns
     * a null into the text "null".
     */
    public final Object d;
    /**
     * Selects the branch of run(). Values 0 through 26 each have their own case, and every other
     * value, including the 27 that case 26 creates, runs the default branch.
     */
    public final int a_3;

    /**
     * The task number is the last parameter but the fourth field, so calls read as new k(first,
     * second, third, number). For example, case 26 calls new k(resultCode, shutdown, flushResult,
     * 27).
     */
    public k(Object first, Object second, Object third, int taskId) {
        this.a_3 = taskId;
        this.b_2 = first;
        this.c_2 = second;
        this.d = third;
    }

    /**
     * Runs exactly one branch and returns. No branch stores a result on this object, and all
     * fields are final, so posting the same instance twice repeats the same work with the same
     * arguments.
     */
    @Override
    public final void run() {
        // The try spans the whole switch, so checked exceptions can reach the rethrow below
        // without declaring them on run(). Examples are the IOException from closing streams in
        // cases 19 and 20 and the exceptions thrown by Future.get in case 24.
        try {
        // Used only by case 19. It stays null unless that branch reaches decodeBitmap, and the
        // null check later in that branch relies on this starting value.
        Bitmap bitmap = null;
        switch (this.a_3) {
            case 0:
                p cameraControl = (p) this.b_2;
                Executor executor = (Executor) this.c_2;
                androidx.camera.core.impl.i captureCallback = (androidx.camera.core.impl.i) this.d;
                // The capture callback is added to the set held in callbacks.b_2 and also mapped
                // to its executor in callbacks.c, so every registered callback has an executor
                // recorded beside it. Registering the same callback again leaves one set entry and
                // replaces its executor in the map.
                m callbacks = cameraControl.w;
                ((Set) callbacks.b_2).add(captureCallback);
                ((Map) callbacks.c).put(captureCallback, executor);
                return;
            case 1:
                w2 zoomControl = (w2) this.b_2;
                androidx.concurrent.futures.h completer = (androidx.concurrent.futures.h) this.c_2;
                androidx.camera.core.i2 zoomState = (androidx.camera.core.i2) this.d;
                // When zoomControl.f is true, the new zoom state is applied, its a() value is
                // passed with the completer to zoomControl.e.e, and zoomControl.a_3.t() runs
                // afterwards. When f is false, the else branch fails the completer instead.
                if (zoomControl.f) {
                    zoomControl.b(zoomState);
                    zoomControl.e.e(zoomState.a(), completer);
                    zoomControl.a_3.t();
                } else {
                    // The write of 1.0f and the read-back of the state happen under one lock on
                    // zoomControl.c. Other code holding that lock therefore cannot change the
                    // value between the two steps, and the published state matches what was
                    // written.
                    synchronized (zoomControl.c) {
                        zoomControl.c.b(1.0f);
                        zoomState = androidx.camera.core.internal.a.b(zoomControl.c);
                    }
                    zoomControl.b(zoomState);
                    // The zoom state is published before the completer is failed. Anyone observing
                    // the state sees the reset value by the time the caller receives the
                    // exception.
                    completer.d(new CameraControl$OperationCanceledException("Camera is not active."));
                }
                return;
            case 2:
                androidx.camera.camera2.internal.compat.l sessionCompat = (androidx.camera.camera2.internal.compat.l) this.b_2;
                // Passes the stored session and surface to compat.b.a together with
                // sessionCompat.a.
                androidx.camera.camera2.internal.compat.b.a(sessionCompat.a, (CameraCaptureSession) this.c_2, (Surface) this.d);
                return;
            case 3:
                androidx.camera.core.impl.n0 liveDataObservable = (androidx.camera.core.impl.n0) this.b_2;
                androidx.camera.core.impl.l0 previousState = (androidx.camera.core.impl.l0) this.c_2;
                androidx.camera.core.impl.l0 newState = (androidx.camera.core.impl.l0) this.d;
                // The previous state is handed to j only when one exists, and always before the
                // new state goes to g, so the two calls reach the LiveData in that order.
                if (previousState != null) {
                    ((androidx.lifecycle.MutableLiveData) liveDataObservable.b_2).j(previousState);
                }
                ((androidx.lifecycle.MutableLiveData) liveDataObservable.b_2).g(newState);
                return;
            case 4:
                androidx.emoji2.text.n emojiLoader = (androidx.emoji2.text.n) this.b_2;
                com.google.android.play.core.integrity.b0 loaderCallback = (com.google.android.play.core.integrity.b0) this.c_2;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.d;
                // Checks emojiLoader before anything else, so a null loader fails here, ahead of
                // any config lookup.
                Objects.requireNonNull(emojiLoader);
                try {
                    androidx.emoji2.text.h emojiConfig = DefaultEmojiCompatConfig.create((Context) emojiLoader.a);
                    // A missing config is turned into a RuntimeException. The catch below passes
                    // it to loaderCallback.c and shuts the executor down, the same as any other
                    // failure in this block.
                    if (emojiConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.t metadataLoader = (androidx.emoji2.text.t) emojiConfig.a;
                    // Sets the executor field f under the lock on metadataLoader.d, so other code
                    // that synchronizes on d sees either the old executor or this one, never a
                    // partial update.
                    synchronized (metadataLoader.d) {
                        metadataLoader.f = threadPoolExecutor;
                    }
                    // Loading starts only after the executor is set. The m object wraps both the
                    // callback and the executor so the result can be reported through them.
                    emojiConfig.a.a(new androidx.emoji2.text.m(loaderCallback, threadPoolExecutor));
                    return;
                } catch (Throwable error) {
                    loaderCallback.c(error);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 5:
                androidx.room.s queryCallback = (androidx.room.s) this.b_2;
                String sql = (String) this.c_2;
                List inputArguments = (List) this.d;
                // The three arguments are checked by their parameter names before
                // queryCallback.a.a() is called.
                LandingUtils.checkParameterNotNull(queryCallback, "this$0");
                LandingUtils.checkParameterNotNull(sql, "$sql");
                LandingUtils.checkParameterNotNull(inputArguments, "$inputArguments");
                queryCallback.a.a();
                return;
            case 6:
                TrackingConsent previousConsent = (TrackingConsent) this.b_2;
                TrackingConsent newConsent = (TrackingConsent) this.c_2;
                com.datadog.android.core.internal.persistence.c consentStorage = (com.datadog.android.core.internal.persistence.c) this.d;
                LandingUtils.checkParameterNotNull(previousConsent, "$previousConsent");
                LandingUtils.checkParameterNotNull(newConsent, "$newConsent");
                LandingUtils.checkParameterNotNull(consentStorage, "this$0");
                // Only a change away from PENDING is handled here. From any other previous
                // consent, the branch returns straight away.
                if (previousConsent == TrackingConsent.PENDING) {
                    switch (newConsent) {
                        case GRANTED:
                            // For GRANTED, both strategies are fetched from consentStorage and
                            // checked: the pending one by requireNonNull, and the granted one by
                            // name as targetStrategy.
                            com.datadog.android.core.persistence.c pendingStrategy = consentStorage.c();
                            com.datadog.android.core.persistence.c grantedStrategy = consentStorage.b();
                            Objects.requireNonNull((com.datadog.android.core.persistence.a) pendingStrategy);
                            LandingUtils.checkParameterNotNull(grantedStrategy, "targetStrategy");
                            return;
                        case NOT_GRANTED:
                            Objects.requireNonNull(consentStorage.c());
                            return;
                        default:
                            return;
                    }
                }
                return;
            case 7:
             // Hands the handler, the feature and the report target to ndk.internal.b.a in that
             // order.
             com.datadog.android.ndk.internal.b.a((com.datadog.android.ndk.internal.b) this.b_2,
                     (com.datadog.android.api.feature.d) this.c_2, (NdkCrashHandler$ReportTarget) this.d);
             return;
            case 8:
                com.google.firebase.messaging.h messagingService = (com.google.firebase.messaging.h) this.b_2;
                Intent intent = (Intent) this.c_2;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.d;
                int messagingFlags = com.google.firebase.messaging.h.a_3;
                Objects.requireNonNull(messagingService);
                // The finally block completes the task with a null result even when handleIntent
                // throws. Anyone waiting on taskCompletionSource is therefore released, while the
                // exception still leaves run().
                try {
                    messagingService.handleIntent(intent);
                    return;
                } finally {
                    taskCompletionSource.setResult(null);
                }
            case 9:
                // Passes the session manager, context and session object to SessionManager.b.
                SessionManager.b((SessionManager) this.b_2, (Context) this.c_2, (com.google.firebase.perf.session.a) this.d);
                return;
            case 10:
                com.google.firebase.perf.transport.g transportManager = (com.google.firebase.perf.transport.g) this.b_2;
                com.google.firebase.perf.v1.i0 traceMetric = (com.google.firebase.perf.v1.i0) this.c_2;
                ApplicationProcessState processState = (ApplicationProcessState) this.d;
                com.google.firebase.perf.logging.a logger = com.google.firebase.perf.transport.g.r;
                // A null transportManager ends in throw null, which the JVM raises as a
                // NullPointerException. Otherwise a new metric builder is filled and handed on
                // together with the process state.
                if (transportManager != null) {
                    // A fresh builder comes from z.y() and j() is called on it first. The trace
                    // metric is then stored into the builder's b message through z.u before
                    // transportManager.e receives the builder.
                    com.google.firebase.perf.v1.y metricBuilder = com.google.firebase.perf.v1.z.y();
                    metricBuilder.j();
                    com.google.firebase.perf.v1.z.u((com.google.firebase.perf.v1.z) metricBuilder.b, traceMetric);
                    transportManager.e(metricBuilder, processState);
                    return;
                }
                throw null;
            case 11:
                com.google.firebase.perf.transport.g transportManager2 = (com.google.firebase.perf.transport.g) this.b_2;
                com.google.firebase.perf.v1.w networkMetric = (com.google.firebase.perf.v1.w) this.c_2;
                ApplicationProcessState processState2 = (ApplicationProcessState) this.d;
                com.google.firebase.perf.logging.a logger2 = com.google.firebase.perf.transport.g.r;
                if (transportManager2 != null) {
                    // Same steps as case 10, but the network metric is stored through z.v instead
                    // of z.u.
                    com.google.firebase.perf.v1.y metricBuilder2 = com.google.firebase.perf.v1.z.y();
                    metricBuilder2.j();
                    com.google.firebase.perf.v1.z.v((com.google.firebase.perf.v1.z) metricBuilder2.b, networkMetric);
                    transportManager2.e(metricBuilder2, processState2);
                    return;
                }
                throw null;
            case 12:
                com.google.firebase.perf.transport.g transportManager3 = (com.google.firebase.perf.transport.g) this.b_2;
                com.google.firebase.perf.v1.s gaugeMetric = (com.google.firebase.perf.v1.s) this.c_2;
                ApplicationProcessState processState3 = (ApplicationProcessState) this.d;
                com.google.firebase.perf.logging.a logger3 = com.google.firebase.perf.transport.g.r;
                if (transportManager3 != null) {
                    // Same steps as case 10, but the gauge metric is stored through z.t.
                    com.google.firebase.perf.v1.y metricBuilder3 = com.google.firebase.perf.v1.z.y();
                    metricBuilder3.j();
                    com.google.firebase.perf.v1.z.t((com.google.firebase.perf.v1.z) metricBuilder3.b, gaugeMetric);
                    transportManager3.e(metricBuilder3, processState3);
                    return;
                }
                throw null;
            case 13:
                BiConsumer biConsumer = (BiConsumer) this.b_2;
                String key = (String) this.c_2;
                com.google.firebase.remoteconfig.internal.d configContainer = (com.google.firebase.remoteconfig.internal.d) this.d;
                Pattern pattern = com.google.firebase.remoteconfig.internal.g.e;
                // Hands the key and the config container to the consumer unchanged, on whatever
                // thread runs this task.
                biConsumer.accept(key, configContainer);
                return;
            case 14:
                AndesPagination andesPagination = (AndesPagination) this.b_2;
                RecyclerView recyclerView = (RecyclerView) this.c_2;
                PagerAttacher attacher = (PagerAttacher) this.d;
                int paginationFlags = AndesPagination.STABILITY_FLAGS;
                LandingUtils.checkParameterNotNull(andesPagination, "this$0");
                LandingUtils.checkParameterNotNull(recyclerView, "$pager");
                LandingUtils.checkParameterNotNull(attacher, "$attacher");
                // currentPage is set to -1 before attachPager runs. attachPager therefore starts
                // from -1 rather than from the page index left by an earlier pager.
                andesPagination.currentPage = -1;
                andesPagination.attachPager(recyclerView, attacher);
                return;
            case 15:
                // Passes the manager, context and uid string to DeviceUidManager.storeUid.
                DeviceUidManager.storeUid((DeviceUidManager) this.b_2, (Context) this.c_2, (String) this.d);
                return;
            case 16:
                DownloadCallback downloadCallback = (DownloadCallback) this.b_2;
                retrofit2.Response downloadResponse = (retrofit2.Response) this.c_2;
                retrofit2.Call downloadCall = (retrofit2.Call) this.d;
                ExecutorService executorService = DownloadCallback.EXECUTOR;
                Objects.requireNonNull(downloadCallback);
                try {
                    // The body stream is written into the cache under resourceName and then read
                    // back from the cache. The read result is posted to the main looper together
                    // with the listener found for downloadCall, so the listener runs on the main
                    // thread. If write or read throws, nothing is posted.
                    downloadCallback.cache.write(downloadCallback.resourceName, ((ResponseBody) downloadResponse.b).source());
                    new Handler(Looper.getMainLooper()).post(new com.github.barteksc.pdfviewer.f(ResourceStreamer.listenerFor(downloadCall),
                            downloadCallback.cache.read(downloadCallback.resourceName)));
                    return;
                } catch (Exception e) {
                    com.facebook.internal.q0 errorReport = new com.facebook.internal.q0(e.getMessage()).e(downloadResponse);
                    errorReport.d(downloadCallback.resourceName);
                    if (e instanceof IOException) {
                        errorReport.b_2 = false;
                    }
                    errorReport.e = e;
                    errorReport.p();
                    downloadCallback.onError(downloadCall, e);
                    return;
                }
            case 17:
                PermissionAction grantedAction = (PermissionAction) this.b_2;
                PermissionAction deniedAction = (PermissionAction) this.c_2;
                DataPrivacyPermissionFlow permissionFlow = (DataPrivacyPermissionFlow) this.d;
                PermissionValidator validator = DataPrivacyChecker.validator;
                Objects.requireNonNull(validator);
                // The check runs on the shared validator with GeoLocations(true), and exactly one
                // of the two actions runs. In both cases the flow's handler then posts a
                // LivenessRunnable with code 5 to run after 100 milliseconds.
                if (validator.privacyHelper.isAllowed(new GeoLocations(true))) {
                    grantedAction.execute();
                } else {
                    deniedAction.execute();
                }
                permissionFlow.handler.postDelayed(new LivenessRunnable(permissionFlow, 5), 100);
                return;
            case 18:
                RegistrationScreen registrationScreen = (RegistrationScreen) this.b_2;
                Hint hint = (Hint) this.c_2;
                PendingIntent pendingIntent = (PendingIntent) this.d;
                int registrationFlags = RegistrationScreen.STABILITY_FLAGS;
                // Passes the picked hint and its PendingIntent to the screen.
                registrationScreen.onHintPicked(hint, pendingIntent);
                return;
            case 19:
                CustomCameraActivity customCameraActivity = (CustomCameraActivity) this.b_2;
                byte[] imageBytes = (byte[]) this.c_2;
                com.otaliastudios.cameraview.size.b size = (com.otaliastudios.cameraview.size.b) this.d;
                int activityFlags = CustomCameraActivity.STABILITY_FLAGS;
                LandingUtils.checkParameterNotNull(customCameraActivity, "this$0");
                // The presenter and the device rotation are read when the task runs, so a rotation
                // change that happens after posting is the one used.
                CustomCameraPresenter customCameraPresenter = (CustomCameraPresenter) customCameraActivity.presenterHolder.presenter;
                int deviceRotation = customCameraActivity.deviceRotation;
                Objects.requireNonNull(customCameraPresenter);
                LandingUtils.checkParameterNotNull(imageBytes, "jpegBytes");
                LandingUtils.checkParameterNotNull(size, "size");
                // With no view attached, the branch does nothing and reports no error.
                if (customCameraPresenter.getView() != null) {
                    File outFile;
                    CustomCameraView view = (CustomCameraView) customCameraPresenter.getView();
                    if (view != null) {
                        outFile = ((CustomCameraActivity) view).createPictureFile();
                    } else {
                        outFile = null;
                    }
                    // A null file from createPictureFile, or a missing view, skips to
                    // onPictureError with "creating_temporal_file".
                    if (outFile != null) {
                        try {
                            // The raw JPEG bytes are written first, and the finally block closes
                            // the stream even when write or flush fails. An IOException here, or
                            // in any later step of this try, goes to the catch below. That catch
                            // reports "getting_bitmap_from_uri" and does not call onPictureError.
                            OutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(outFile));
                            try {
                                bufferedOutputStream.write(imageBytes);
                                bufferedOutputStream.flush();
                            } finally {
                                bufferedOutputStream.close();
                            }
                            Uri fromFile = Uri.fromFile(outFile);
                            LandingUtils.checkNotNullValue(fromFile, "fromFile(outFile)");
                            // EXIF data is read from the file just written, before it is
                            // re-encoded below, so it comes from the camera's own JPEG.
                            customCameraPresenter.exifData = customCameraPresenter.readExifData(fromFile);
                            CustomCameraView view2 = (CustomCameraView) customCameraPresenter.getView();
                            CustomCameraController cameraController;
                            boolean hasValidations;
                            // hasValidations is true only when the view, its camera controller and
                            // controller.hasValidations() are all present and true. Any missing
                            // link makes it false.
                            if (view2 != null && (cameraController = ((CustomCameraActivity) view2).cameraController) != null
                                    && cameraController.hasValidations()) {
                                hasValidations = true;
                            } else {
                                hasValidations = false;
                            }
                            if (hasValidations) {
                                Map exifData = customCameraPresenter.exifData;
                                CustomCameraView view3 = (CustomCameraView) customCameraPresenter.getView();
                                CustomCameraController cameraController2;
                                JSONObject validations;
                                if (view3 != null && (cameraController2 = ((CustomCameraActivity) view3).cameraController) != null) {
                                    validations = cameraController2.getConfiguration().validations;
                                } else {
                                    validations = null;
                                }
                                // When the view or its controller is gone, validations is null and
                                // String.valueOf stores the text "null".
                                exifData.put("validations", String.valueOf(validations));
                            }
                            // Width and height come from size, and the weight is the file length
                            // in kilobytes by integer division. For example, 2,560,000 bytes is
                            // stored as "2500".
                            customCameraPresenter.exifData.put("original_image_width", String.valueOf(size.a));
                            customCameraPresenter.exifData.put("original_image_height", String.valueOf(size.b));
                            customCameraPresenter.exifData.put("original_image_weight", String.valueOf(outFile.length() / 1024));
                            HashMap hashMap = customCameraPresenter.exifData;
                            Integer exifOrientation;
                            // A missing Orientation entry gives 1. A present one is parsed with
                            // Integer.valueOf, which throws NumberFormatException for text that is
                            // not a decimal integer.
                            if (hashMap.get("Orientation") != null) {
                                Object orientationValue = hashMap.get("Orientation");
                                LandingUtils.checkNotNull(orientationValue);
                                exifOrientation = Integer.valueOf((String) orientationValue);
                            } else {
                                exifOrientation = Integer.valueOf(1);
                            }
                            int rotation;
                            if (hashMap.get("Orientation") != null) {
                                LandingUtils.checkNotNullValue(exifOrientation, "exifOrientation");
                                int intValue = exifOrientation.intValue();
                                // EXIF orientation 1, 3, 6 and 8 map to 0, 180, 90 and 270
                                // degrees, and any other value maps to 0. For example, Orientation
                                // "6" gives a rotation of 90.
                                if (intValue == 1) {
                                    rotation = 0;
                                } else if (intValue == 3) {
                                    rotation = 180;
                                } else if (intValue == 6) {
                                    rotation = 90;
                                } else if (intValue == 8) {
                                    rotation = 270;
                                } else {
                                    rotation = 0;
                                }
                            } else {
                                rotation = 0;
                            }
                            // Without an EXIF rotation, the device rotation decides how the picture is turned.
                            int pictureRotation;
                            // Traced case by case: with rotation 0, deviceRotation 90 gives 0, 180
                            // gives 270, 270 gives 180, and any other non-zero value keeps 0. When
                            // rotation is non-zero, or deviceRotation is 0, pictureRotation is 90.
                            if (rotation == 0 && deviceRotation != 0) {
                                if (deviceRotation == 90) {
                                    pictureRotation = 0;
                                } else if (deviceRotation == 180) {
                                    pictureRotation = 270;
                                } else if (deviceRotation == 270) {
                                    pictureRotation = 180;
                                } else {
                                    pictureRotation = rotation;
                                }
                            } else {
                                pictureRotation = 90;
                            }
                            CustomCameraView view4 = (CustomCameraView) customCameraPresenter.getView();
                            if (view4 != null) {
                                Uri outUri = Uri.fromFile(outFile);
                                LandingUtils.checkNotNullValue(outUri, "fromFile(outFile)");
                                int quality = customCameraPresenter.getPictureQuality();
                                // A configured max size of 0 is replaced by 1000. getMaxSize() is
                                // read a second time only when it is non-zero.
                                int maxSize = ((CustomCameraModel) customCameraPresenter.getModel()).getCameraConfig().getMaxSize() != 0
                                        ? ((CustomCameraModel) customCameraPresenter.getModel()).getCameraConfig().getMaxSize() : 1000;
                                // decodeBitmap runs only while a view is attached. Without one,
                                // bitmap stays null and the branch reports
                                // "null_bitmap_from_camera_view".
                                bitmap = PictureUtils.INSTANCE.decodeBitmap(outUri, (CustomCameraActivity) view4, quality, maxSize);
                            }
                            if (bitmap != null) {
                                // saveBitmap writes the rotated, recompressed image back over the
                                // same outFile. Only when it returns true is pictureUri set and
                                // onPictureSaved called; otherwise the branch reports
                                // "saving_bitmap_picture".
                                if (PictureUtils.INSTANCE.saveBitmap(bitmap, outFile, customCameraPresenter.getCompressFormat(), pictureRotation,
                                        customCameraPresenter.getPictureQuality())) {
                                    customCameraPresenter.pictureUri = Uri.fromFile(outFile);
                                    CustomCameraView view5 = (CustomCameraView) customCameraPresenter.getView();
                                    if (view5 != null) {
                                        ((CustomCameraActivity) view5).onPictureSaved();
                                        return;
                                    }
                                    return;
                                }
                                customCameraPresenter.onPictureError("saving_bitmap_picture");
                                return;
                            }
                            customCameraPresenter.onPictureError("null_bitmap_from_camera_view");
                            return;
                        } catch (IOException ioException) {
                            // The file may already exist and hold partial data at this point. The
                            // exception goes only to CrashTracker, and pictureUri is left
                            // unchanged.
                            CrashTracker.notifyException(new TrackableException("getting_bitmap_from_uri", ioException));
                            return;
                        }
                    }
                    customCameraPresenter.onPictureError("creating_temporal_file");
                    return;
                }
                return;
            case 20:
                ModelDownloader modelDownloader = (ModelDownloader) this.b_2;
                String modelName = (String) this.c_2;
                retrofit2.Response modelResponse = (retrofit2.Response) this.d;
                LandingUtils.checkParameterNotNull(modelDownloader, "this$0");
                LandingUtils.checkParameterNotNull(modelResponse, "$response");
                // The start time is recorded before the body is read, so it covers the whole copy
                // to disk.
                modelDownloader.downloadStartTime = System.currentTimeMillis();
                ResponseBody responseBody = (ResponseBody) modelResponse.b;
                File modelFile;
                // A null body is tracked under download_model together with the model name.
                // modelFile stays null, which leads to the error callback below.
                if (responseBody == null) {
                    modelDownloader.tracker.trackError("download_model", "ResponseBody == null: " + modelName);
                    modelFile = null;
                } else {
                    InputStream inputStream = null;
                    OutputStream fileOutputStream = null;
                    try {
                        // The body is copied into a new .tflite file in 4096-byte chunks until
                        // read returns -1, then flushed. For example, a 10,000-byte body may
                        // arrive as reads of 4096, 4096 and 1808 bytes.
                        modelFile = PictureUtils.INSTANCE.createFile(modelDownloader.context, ".tflite");
                        byte[] buffer = new byte[4096];
                        inputStream = responseBody.byteStream();
                        fileOutputStream = new FileOutputStream(modelFile);
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                fileOutputStream.flush();
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                    } catch (Exception exception) {
                        CrashTracker.notifyException(new TrackableException("save_ml_model", exception));
                        modelDownloader.tracker.trackError("save_ml_model",
                                exception.getClass() + ": " + exception.getMessage() + " - " + modelName);
                        modelFile = null;
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    }
                }
                // On success the result is tracked first and then callbackFunction receives the
                // file. On failure errorCallbackFunction runs first, followed by
                // trackResult(false) and a second save_ml_model error. Either callback missing
                // goes to throwUninitialized with its name.
                if (modelFile != null) {
                    modelDownloader.trackResult(true, modelName);
                    Function1 onModelReady = modelDownloader.callbackFunction;
                    if (onModelReady == null) {
                        LandingUtils.throwUninitialized("callbackFunction");
                        throw null;
                    }
                    onModelReady.invoke(modelFile);
                } else {
                    Function0 onModelError = modelDownloader.errorCallbackFunction;
                    if (onModelError == null) {
                        LandingUtils.throwUninitialized("errorCallbackFunction");
                        throw null;
                    }
                    onModelError.invoke();
                    modelDownloader.trackResult(false, modelName);
                    modelDownloader.tracker.trackError("save_ml_model", modelName);
                }
                return;
            case 21:
                UploadEvent$Type eventType = (UploadEvent$Type) this.b_2;
                APIResult apiResult = (APIResult) this.c_2;
                Throwable uploadError = (Throwable) this.d;
                io.reactivex.internal.operators.observable.b uploadEvents = UploadService.uploadEvents;
                LandingUtils.checkParameterNotNull(eventType, "$eventType");
                // The event type, the API result and the error text travel in one Bundle published
                // under "upload_image_finish". A null error is sent as the text "null".
                Bundle bundle = new Bundle();
                bundle.putCharSequence("upload_image_event_type", eventType.toString());
                bundle.putParcelable("upload_image_data", apiResult);
                bundle.putString("upload_image_error_data", String.valueOf(uploadError));
                Dispatcher2.publish("upload_image_finish", bundle);
                return;
            case 22:
                ExecutorCallback executorCallback = (ExecutorCallback) this.b_2;
                retrofit2.Response callResponse = (retrofit2.Response) this.c_2;
                retrofit2.Call call = (retrofit2.Call) this.d;
                Objects.requireNonNull(executorCallback);
                // Both paths post to the same bus, with a tag built from call.request() and the
                // callback executor. When callResponse.e() is true the response object is posted
                // itself. Otherwise a RequestException wraps a raw response rebuilt from
                // callResponse.a_3 with callResponse.c as its body.
                if (callResponse.e()) {
                    EventBus.post(callResponse, executorCallback.bus, executorCallback.createRequestTag(call.request()),
                            executorCallback.callbackExecutor);
                } else {
                    Response errorResponse = callResponse.a_3.newBuilder().body(callResponse.c).build();
                    EventBus.post(new RequestException(errorResponse), executorCallback.bus,
                            executorCallback.createRequestTag(call.request()), executorCallback.callbackExecutor);
                }
                return;
            case 23:
                ExecutorCallback failedCallback = (ExecutorCallback) this.b_2;
                retrofit2.Call failedCall = (retrofit2.Call) this.c_2;
                Throwable failure = (Throwable) this.d;
                Objects.requireNonNull(failedCallback);
                // The request is read once and used for both the RequestException and the tag, so
                // both describe the same request as the failure.
                Request request = failedCall.request();
                EventBus.post(new RequestException(request, failure), failedCallback.bus,
                        failedCallback.createRequestTag(request), failedCallback.callbackExecutor);
                return;
            case 24:
                CameraXController cameraXController = (CameraXController) this.b_2;
                Future cameraProviderFuture = (com.google.common.util.concurrent.a) this.c_2;
                androidx.lifecycle.LifecycleOwner lifecycleOwner = (androidx.lifecycle.LifecycleOwner) this.d;
                LandingUtils.checkParameterNotNull(cameraXController, "this$0");
                LandingUtils.checkParameterNotNull(cameraProviderFuture, "$cameraProviderFuture");
                LandingUtils.checkParameterNotNull(lifecycleOwner, "$lifecycleOwner");
                // Future.get blocks until the provider future finishes. Its checked
                // InterruptedException or ExecutionException leaves run() through the outer
                // rethrow, and a null provider skips binding.
                cameraXController.cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
                ProcessCameraProvider processCameraProvider = cameraXController.cameraProvider;
                if (processCameraProvider != null) {
                    cameraXController.bindUseCases(processCameraProvider, lifecycleOwner);
                    return;
                }
                return;
            case 25:
                MvpFragment notifCenterFragment = (NotifCenterFragment) this.b_2;
                AtomicBoolean isSwipping = (AtomicBoolean) this.c_2;
                NotifDto notifDto = (NotifDto) this.d;
                int fragmentFlags = NotifCenterFragment.STABILITY_FLAGS;
                Objects.requireNonNull(notifCenterFragment);
                // The flag is read when the task runs, not when it was posted. confirmSwipe is
                // called only while the flag is false.
                if (!isSwipping.get()) {
                    ((NotificationCenterPresenter) notifCenterFragment.getPresenter()).confirmSwipe(notifDto);
                    return;
                }
                return;
            case 26:
                io.opentelemetry.sdk.trace.export.a spanProcessor = (io.opentelemetry.sdk.trace.export.a) this.b_2;
                io.opentelemetry.sdk.common.c resultCode = (io.opentelemetry.sdk.common.c) this.c_2;
                io.opentelemetry.sdk.common.c flushResult = (io.opentelemetry.sdk.common.c) this.d;
                // m is cleared before d.shutdown() is called. The new instance with number 27
                // passes resultCode, the shutdown result and flushResult as the default branch's
                // first, second and combined results, and it is handed to shutdown.f.
                spanProcessor.m = false;
                io.opentelemetry.sdk.common.c shutdown = spanProcessor.d.shutdown();
                shutdown.f(new k(resultCode, shutdown, flushResult, 27));
                return;
            default:
                io.opentelemetry.sdk.common.c firstResult = (io.opentelemetry.sdk.common.c) this.b_2;
                io.opentelemetry.sdk.common.c secondResult = (io.opentelemetry.sdk.common.c) this.c_2;
                io.opentelemetry.sdk.common.c combinedResult = (io.opentelemetry.sdk.common.c) this.d;
                int processorFlags = io.opentelemetry.sdk.trace.export.a.o;
                // combinedResult.e() is called only when b() is true on both firstResult and
                // secondResult. If either is false, combinedResult.a() is called instead.
                if (firstResult.b() && secondResult.b()) {
                    combinedResult.e();
                } else {
                    combinedResult.a();
                }
                return;
        }
        } catch (Throwable throwable) {
            // Checked exceptions from the tasks are passed on unchanged.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Because T is erased, the cast to T is never checked at run time and the original throwable
     * is thrown as it is, even a checked exception. The RuntimeException return type lets callers
     * write throw rethrowUnchecked(...), but the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
