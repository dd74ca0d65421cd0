/*
 * Packs a target object, an argument and an integer selector into one Runnable so that small
 * deferred actions can be handed to executors and handlers without a class for each. The
 * constructor captures the three values, and run() switches on the selector. Each branch casts b_2
 * and c_2 to the types that branch expects, so an id paired with the wrong payload fails with
 * ClassCastException. Most branches forward the argument to a method of the target. Others post
 * delayed work, complete or cancel futures and tasks, or build a telemetry map. Ids with no case,
 * including 26, fall through to the default branch.
 */
package androidx.camera.view;

import android.app.Activity;
import android.app.ApplicationExitInfo;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.camera.camera2.internal.m0;
import androidx.constraintlayout.motion.widget.d0;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.g0;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.datadog.android.api.InternalLogger$Level;
import com.datadog.android.api.InternalLogger$Target;
import com.datadog.android.rum.internal.RumFeature;
import com.datadog.android.rum.internal.utils.ComponentPredicateExtKt$runIfValid$1;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.perf.config.DeviceCacheManager;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Future;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class w implements Runnable {
    /**
     * Selects the branch of run(); it is fixed at construction, so each instance always performs
     * the same action.
     */
    public final int a_3;
    /**
     * The receiver of the action. Its runtime type must match what the branch chosen by a_3 casts
     * it to.
     */
    public final Object b_2;
    /**
     * The payload handed to the receiver. Its required type also depends on a_3.
     */
    public final Object c_2;

    public w(Object target, Object argument, int taskId) {
        this.a_3 = taskId;
        this.b_2 = target;
        this.c_2 = argument;
    }

    /**
     * Delivers a provider to the components object while holding its monitor. If the target's list
     * b is still null, the provider itself is queued in list a. Otherwise the provider is resolved
     * with get() right away and its value is added to b.
     */
    private final void a() {
        com.google.firebase.components.p target = (com.google.firebase.components.p) this.b_2;
        com.google.firebase.inject.a argument = (com.google.firebase.inject.a) this.c_2;
        int ignored = com.google.firebase.components.j.U;
        synchronized (target) {
            if (target.b == null) {
                target.a.add(argument);
            } else {
                target.b.add(argument.get());
            }
        }
    }

    // Runs the task selected by the id given at construction.
    @Override
    public final void run() {
        int taskId = this.a_3;
        // Read only by case 15, where it supplies the true value for
        // use_persistence_strategy_factory.
        boolean enabled = true;
        // Loop counter for the second loop of case 1. It starts at 0 because each instance runs
        // one branch per call.
        int index = 0;
        switch (taskId) {
            case 0:
                {
                    l target = (l) this.b_2;
                    ((SurfaceTexture) this.c_2).getTimestamp();
                    target.a();
                    return;
                }
            case 1:
                {
                    d0 target = (d0) this.b_2;
                    View[] argument = (View[]) this.c_2;
                    // An id of -1 means no tag key is configured, so tagging is skipped. Otherwise
                    // every view is stamped with the current System.nanoTime() under key p_2.
                    if (target.p_2 != -1) {
                        for (View view : argument) {
                            view.setTag(target.p_2, Long.valueOf(System.nanoTime()));
                        }
                    }
                    // Clears the tag stored under key q on every view by setting it to null, again
                    // only when q is not -1.
                    if (target.q != -1) {
                        int length = argument.length;
                        for (; index < length; index++) {
                            argument[index].setTag(target.q, null);
                        }
                    }
                    return;
                }
            case 2:
                ((com.facebook.internal.i) this.b_2).q((Typeface) this.c_2);
                return;
            case 3:
                {
                    androidx.fragment.app.strictmode.b target = (androidx.fragment.app.strictmode.b) this.b_2;
                    Violation argument = (Violation) this.c_2;
                    androidx.fragment.app.strictmode.c defaultInstance = androidx.fragment.app.strictmode.c.a;
                    // Passes each captured value to LandingUtils.k together with its parameter
                    // name; the same pattern recurs in later cases.
                    LandingUtils.k(target, "$policy");
                    LandingUtils.k(argument, "$violation");
                    target.b_2.a();
                    return;
                }
            case 4:
                {
                    String target = (String) this.b_2;
                    Violation argument = (Violation) this.c_2;
                    androidx.fragment.app.strictmode.c defaultInstance = androidx.fragment.app.strictmode.c.a;
                    LandingUtils.k(argument, "$violation");
                    LandingUtils.B("Policy violation with PENALTY_DEATH in ", target);
                    // Rethrows the violation out of run(), so it propagates on whatever thread is
                    // executing this task.
                    throw argument;
                }
            case 5:
                {
                    androidx.lifecycle.h target = (androidx.lifecycle.h) this.b_2;
                    Runnable argument = (Runnable) this.c_2;
                    LandingUtils.k(target, "this$0");
                    LandingUtils.k(argument, "$runnable");
                    target.c(argument);
                    return;
                }
            case 6:
                {
                    ProfileInstallerInitializer target = (ProfileInstallerInitializer) this.b_2;
                    Context argument = (Context) this.c_2;
                    Objects.requireNonNull(target);
                    // From API 28 (P) the handler comes from androidx.profileinstaller.g.a on the
                    // main looper; earlier releases use a plain main-looper Handler.
                    Handler handler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                            ? androidx.profileinstaller.g.a(Looper.getMainLooper())
                            : new Handler(Looper.getMainLooper());
                    // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999. Adding 5000 gives a
                    // delay between 5000 and 5999 ms; a draw of 250, for example, posts the task
                    // after 5250 ms.
                    int nextInt = new Random().nextInt(Math.max(1000, 1));
                    handler.postDelayed(new androidx.profileinstaller.d(argument, 0), nextInt + 5000);
                    return;
                }
            case 7:
                {
                    androidx.room.p target = (androidx.room.p) this.b_2;
                    String[] argument = (String[]) this.c_2;
                    int version = androidx.room.o.b_2;
                    LandingUtils.k(target, "this$0");
                    LandingUtils.k(argument, "$tables");
                    androidx.room.l tracker = target.b_2;
                    // Works on a copy of the table names so that later changes to the caller's
                    // array do not reach the tracker.
                    String[] tablesCopy = Arrays.copyOf(argument, argument.length);
                    Objects.requireNonNull(tracker);
                    LandingUtils.k(tablesCopy, "tables");
                    // Walks the tracker's observer map while holding its lock, and returns once
                    // the iterator reports no further entries.
                    synchronized (tracker.j) {
                        Iterator iterator = tracker.j.iterator();
                        while (true) {
                            androidx.arch.core.internal.e observerIterator = (androidx.arch.core.internal.e) iterator;
                            if (!observerIterator.hasNext()) {
                                return;
                            }
                            Map.Entry entry = (Map.Entry) observerIterator.next();
                            LandingUtils.j(entry, "(observer, wrapper)");
                            androidx.room.n key = (androidx.room.n) entry.getKey();
                            androidx.room.k value = (androidx.room.k) entry.getValue();
                            Objects.requireNonNull(key);
                        }
                    }
                }
            case 8:
                {
                    Runnable target = (Runnable) this.b_2;
                    g0 argument = (g0) this.c_2;
                    LandingUtils.k(target, "$command");
                    LandingUtils.k(argument, "this$0");
                    // The finally block makes argument.a() run even when the command throws; the
                    // exception still propagates after it.
                    try {
                        target.run();
                    } finally {
                        argument.a();
                    }
                    return;
                }
            case 9:
                {
                    androidx.window.layout.s target = (androidx.window.layout.s) this.b_2;
                    androidx.window.layout.y argument = (androidx.window.layout.y) this.c_2;
                    LandingUtils.k(target, "this$0");
                    LandingUtils.k(argument, "$newLayoutInfo");
                    target.c.accept(argument);
                    return;
                }
            case 10:
                {
                    androidx.work.impl.y target = (androidx.work.impl.y) this.b_2;
                    Future argument = (com.google.common.util.concurrent.a) this.c_2;
                    // Cancels the future with interruption only when the target's q_2.a_3 state is
                    // an instance of futures.a; otherwise nothing happens.
                    if (target.q_2.a_3 instanceof androidx.work.impl.utils.futures.a) {
                        argument.cancel(true);
                    }
                    return;
                }
            case 11:
                {
                    Iterable target = (List) this.b_2;
                    androidx.work.impl.constraints.trackers.f argument = (androidx.work.impl.constraints.trackers.f) this.c_2;
                    LandingUtils.k(target, "$listenersList");
                    LandingUtils.k(argument, "this$0");
                    for (androidx.work.impl.constraints.controllers.b controller : (Iterable<androidx.work.impl.constraints.controllers.b>) target) {
                        // Copies the tracker's current value e_2 into each controller's d_2, then
                        // calls d with the controller's e and that value, in list order.
                        Object previous = controller.d_2 = argument.e_2;
                        controller.d(controller.e, previous);
                    }
                    return;
                }
            case 12:
                {
                    androidx.work.impl.utils.s target = (androidx.work.impl.utils.s) this.b_2;
                    androidx.work.impl.utils.futures.i argument = (androidx.work.impl.utils.futures.i) this.c_2;
                    // If the target's future state is not a futures.a instance, the result future
                    // is chained to getForegroundInfoAsync(). Otherwise the result future is
                    // cancelled instead.
                    if (!(target.a.a_3 instanceof androidx.work.impl.utils.futures.a)) {
                        argument.l(target.d.getForegroundInfoAsync());
                    } else {
                        argument.cancel(true);
                    }
                    return;
                }
            case 13:
                {
                    ConstraintTrackingWorker target = (ConstraintTrackingWorker) this.b_2;
                    com.google.common.util.concurrent.a argument = (com.google.common.util.concurrent.a) this.c_2;
                    LandingUtils.k(target, "this$0");
                    LandingUtils.k(argument, "$innerFuture");
                    // Holds the worker's lock b_2 so that the flag c and the future d are read and
                    // changed together.
                    synchronized (target.b_2) {
                        // When flag c is set, the outer future goes to workers.b.b rather than
                        // being linked to the inner future.
                        if (target.c) {
                            androidx.work.impl.utils.futures.i future = target.d;
                            LandingUtils.j(future, "future");
                            androidx.work.impl.workers.b.b(future);
                        } else {
                            target.d.l(argument);
                        }
                    }
                    return;
                }
            case 14:
                com.datadog.android.core.internal.b.a((com.datadog.android.core.internal.b) this.b_2,
                        (Context) this.c_2);
                return;
            case 15:
                {
                    com.datadog.android.core.internal.d target = (com.datadog.android.core.internal.d) this.b_2;
                    com.datadog.android.core.configuration.d argument = (com.datadog.android.core.configuration.d) this.c_2;
                    com.datadog.android.core.configuration.e config = com.datadog.android.core.internal.d.l;
                    LandingUtils.k(target, "this$0");
                    LandingUtils.k(argument, "$configuration");
                    // Telemetry is built only when a feature registered under "rum" is found; a
                    // null lookup skips the whole step.
                    com.datadog.android.api.feature.c feature = target.m("rum");
                    if (feature != null) {
                        // Eight entries describe the configuration. Each flag entry is true
                        // exactly when the matching configuration object is non-null; for
                        // instance, a non-null f reports use_proxy as true.
                        Pair[] pairs = new Pair[8];
                        pairs[0] = new Pair<>("type", "telemetry_configuration");
                        Boolean trackErrors = argument.f;
                        pairs[1] = new Pair<>("track_errors", trackErrors);
                        Long batchSize = argument.a.d.getWindowDurationMs$dd_sdk_android_core_release();
                        pairs[2] = new Pair<>("batch_size", batchSize);
                        Long batchUploadFrequency = argument.a.e.getBaseStepMs$dd_sdk_android_core_release();
                        pairs[3] = new Pair<>("batch_upload_frequency", batchUploadFrequency);
                        Boolean useProxy = argument.a.f != null;
                        pairs[4] = new Pair<>("use_proxy", useProxy);
                        Boolean useLocalEncryption = argument.a.h != null;
                        pairs[5] = new Pair<>("use_local_encryption", useLocalEncryption);
                        Integer batchProcessingLevel = argument.a.j.getMaxBatchesPerUploadJob();
                        pairs[6] = new Pair<>("batch_processing_level", batchProcessingLevel);
                        Boolean usePersistenceStrategyFactory = argument.a.k == null ? false : enabled;
                        pairs[7] = new Pair<>("use_persistence_strategy_factory", usePersistenceStrategyFactory);
                        Map map = kotlin.collections.MapsKt.mapOf(pairs);
                        ((com.datadog.android.core.internal.k) feature).a(map);
                    }
                    return;
                }
            case 16:
                {
                    Function1 target = (Function1) this.b_2;
                    com.datadog.android.core.persistence.c argument = (com.datadog.android.core.persistence.c) this.c_2;
                    LandingUtils.k(target, "$callback");
                    LandingUtils.k(argument, "$strategy");
                    target.invoke(new com.datadog.android.core.internal.persistence.b(argument));
                    return;
                }
            case 17:
                {
                    com.datadog.android.core.internal.persistence.file.advanced.i target = (com.datadog.android.core.internal.persistence.file.advanced.i) this.b_2;
                    Object argument = this.c_2;
                    LandingUtils.k(target, "this$0");
                    LandingUtils.k(argument, "$element");
                    target.a_3.a(argument);
                    return;
                }
            case 18:
                RumFeature.d((RumFeature) this.b_2, (ApplicationExitInfo) this.c_2);
                return;
            case 19:
                {
                    com.datadog.android.rum.internal.monitor.b target = (com.datadog.android.rum.internal.monitor.b) this.b_2;
                    com.datadog.android.rum.internal.domain.scope.e argument = (com.datadog.android.rum.internal.domain.scope.e) this.c_2;
                    int monitorId = com.datadog.android.rum.internal.monitor.b.j;
                    LandingUtils.k(target, "this$0");
                    LandingUtils.k(argument, "$event");
                    // Hands the event to f under f's monitor, then schedules g on handler c after
                    // delay i.
                    synchronized (target.f) {
                        target.f.b(argument, target.b_2);
                    }
                    target.c.postDelayed(target.g, com.datadog.android.rum.internal.monitor.b.i);
                    return;
                }
            case 20:
                {
                    com.datadog.android.rum.internal.tracking.a target = (com.datadog.android.rum.internal.tracking.a) this.b_2;
                    Fragment argument = (Fragment) this.c_2;
                    LandingUtils.k(target, "this$0");
                    LandingUtils.k(argument, "$f");
                    com.datadog.android.rum.tracking.c consumer = target.b_2;
                    com.datadog.android.api.b internalLogger = target.k();
                    // The consumer always receives the fragment first. The second call runs in a
                    // try block, so any Exception it throws is logged at ERROR level to the
                    // MAINTAINER and TELEMETRY targets and is not rethrown.
                    consumer.accept(argument);
                    try {
                        com.facebook.soloader.nativeloader.a.y(target.d_2, argument, null, 2, null);
                    } catch (Exception e) {
                        com.google.android.play.core.splitinstall.q.y(internalLogger, InternalLogger$Level.ERROR,
                                com.facebook.appevents.integrity.a.v(new InternalLogger$Target[]{InternalLogger$Target.MAINTAINER,
                                InternalLogger$Target.TELEMETRY}), ComponentPredicateExtKt$runIfValid$1.INSTANCE, e,
                                false, null, 48, null);
                    }
                    return;
                }
            case 21:
                {
                    com.datadog.android.rum.internal.tracking.f target = (com.datadog.android.rum.internal.tracking.f) this.b_2;
                    android.app.Fragment argument = (android.app.Fragment) this.c_2;
                    int instanceId = com.datadog.android.rum.internal.tracking.f.h_2;
                    LandingUtils.k(target, "this$0");
                    LandingUtils.k(argument, "$f");
                    com.datadog.android.rum.tracking.c consumer = target.b_2;
                    com.datadog.android.api.b internalLogger = target.c();
                    // Same sequence as case 20, but for a platform android.app.Fragment: the
                    // consumer first, then the guarded call, with failures logged at ERROR.
                    consumer.accept(argument);
                    try {
                        com.facebook.soloader.nativeloader.a.y(target.d_2, argument, null, 2, null);
                    } catch (Exception e) {
                        com.google.android.play.core.splitinstall.q.y(internalLogger, InternalLogger$Level.ERROR,
                                com.facebook.appevents.integrity.a.v(new InternalLogger$Target[]{InternalLogger$Target.MAINTAINER,
                                InternalLogger$Target.TELEMETRY}), ComponentPredicateExtKt$runIfValid$1.INSTANCE, e,
                                false, null, 48, null);
                    }
                    return;
                }
            case 22:
                com.datadog.android.rum.tracking.b.i((com.datadog.android.rum.tracking.b) this.b_2, (Activity) this.c_2);
                return;
            case 23:
                {
                    JobService target = (JobInfoSchedulerService) this.b_2;
                    JobParameters argument = (JobParameters) this.c_2;
                    int noOptions = JobInfoSchedulerService.a_3;
                    // Passing false tells the job scheduler that this job should not be
                    // rescheduled.
                    target.jobFinished(argument, false);
                    return;
                }
            case 24:
                {
                    com.google.firebase.components.q target = (com.google.firebase.components.q) this.b_2;
                    com.google.firebase.inject.a argument = (com.google.firebase.inject.a) this.c_2;
                    // Fails unless b still holds the sentinel q.d, which means a provider may be
                    // set only once. The swap that follows runs under the object's monitor.
                    if (target.b != com.google.firebase.components.q.d) {
                        throw new IllegalStateException("provide() can be called only once.");
                    }
                    m0 previous;
                    synchronized (target) {
                        // Takes the previous value out of a and clears a while installing the
                        // provider into b, so the exchange happens under one lock.
                        previous = target.a;
                        target.a = null;
                        target.b = argument;
                    }
                    Objects.requireNonNull(previous);
                    return;
                }
            case 25:
                a();
                return;
            case 27:
                ((com.google.firebase.messaging.i) this.b_2).a((Intent) this.c_2);
                return;
            case 28:
                {
                    com.google.firebase.messaging.p target = (com.google.firebase.messaging.p) this.b_2;
                    TaskCompletionSource argument = (TaskCompletionSource) this.c_2;
                    Objects.requireNonNull(target);
                    try {
                        // The task source always completes: it gets target.a()'s value on success
                        // or the thrown exception on failure.
                        argument.setResult(target.a());
                    } catch (Exception e) {
                        argument.setException(e);
                    }
                    return;
                }
            default:
                {
                    DeviceCacheManager target = (DeviceCacheManager) this.b_2;
                    Context argument = (Context) this.c_2;
                    // Loads the shared preferences lazily, only when none are cached yet and a
                    // non-null Context is supplied. Later runs leave the existing instance in
                    // place.
                    if (target.a_3 == null && argument != null) {
                        target.a_3 = argument.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
                    }
                    return;
                }
        }
    }
}
