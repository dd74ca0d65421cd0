/*
 * Runs one deferred task chosen by taskType against target, which the caller must supply as the
 * type that branch casts to; a mismatched pair throws ClassCastException from run. The object
 * holds no state beyond these two values, so each instance performs one fixed task each time it is
 * run. The branches cover several tasks. One loads a worker delegate named in input data, checks
 * its constraints and starts it. Others deliver a stored result or error to listener lists, save a
 * string deque to SharedPreferences, build an app-start trace with three subtraces, and make view,
 * dialog and activity adjustments. Codes outside 0 to 28 fall through to the last branch.
 */
package androidx.work.impl.workers

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.camera.camera2.internal.g
import androidx.camera.camera2.internal.q1
import androidx.camera.view.w
import androidx.work.impl.WorkManagerImpl
import androidx.work.q
import com.airbnb.lottie.b0
import com.bugsnag.android.AnrPlugin
import com.bugsnag.android.LaunchCrashTracker
import com.bugsnag.android.internal.dag.DependencyModule
import com.bugsnag.android.ndk.NativeBridge
import com.datadog.android.rum.internal.domain.scope.o
import com.google.android.datatransport.runtime.scheduling.jobscheduling.j
import com.google.android.datatransport.runtime.scheduling.persistence.k
import com.google.firebase.messaging.d0
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Constants
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.i0
import com.tortadex.android.components.ui.component.drawable_map.DrawableMapLayout
import com.tortadex.android.components.ui.modal.AbstractComponentDialog
import com.tortadex.driver.R
import com.tortadex.driver.step.list.view.ListViewDelegate
import com.tortadex.driver.step.scanner.model.ScannedEvent
import com.tortadex.driver.view.components.form.FormComponentLayout
import com.tortadex.driver.view.components.progressbar.DeliveryProgressComponent
import com.tortadex.driver.view.components.scanner.HandheldComponentLayout
import com.quanerex.android.addresses.core.presentation.view.core.FloxFragment
import com.quanerex.android.addresses.core.presentation.widgets.extensions.ViewExtensions
import com.quanerex.android.andesui.databinding.AndesModalContentBinding
import com.quanerex.android.andesui.databinding.AndesModalScrollBinding
import com.quanerex.android.andesui.modal.card.adapter.AndesModalCardViewHolder
import com.quanerex.android.andesui.modal.card.dialogfragment.AndesModalCardContentDialogFragment
import com.quanerex.android.andesui.modal.card.dialogfragment.AndesModalCardScrollDialogFragment
import com.quanerex.android.andesui.modal.views.AndesModalHeaderTypeComponent
import com.quanerex.android.andesui.textview.AndesTextView
import com.quanerex.android.barcode.behaviour.BarcodeScannerBehaviour
import com.quanerex.android.data_privacy_helper.libdataprivacy.ui.LoadingOverlayHelper
import com.quanerex.android.dynamic.utils.DynamicFeatureConfigurator
import com.quanerex.android.hub.ui.activity.feedback.HubFeedbackCongratsActivity
import com.quanerex.android.liveness_detection.liveness.activities.BaseLivenessActivity
import java.util.ArrayDeque
import java.util.ArrayList

/**
 * Runs one of several posted tasks on [target], selected by [taskType].
 */
class DispatchRunnable(val target: Any, val taskType: Int) : Runnable {
    /**
     * Exactly one branch runs and run returns nothing, so any exception from a cast or a called
     * method goes to whatever executor or handler invoked run.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val constraintTrackingWorker = target as ConstraintTrackingWorker
                // Nothing to do once the future has been cancelled
                if (constraintTrackingWorker.future.a_3 !is androidx.work.impl.utils.futures.a) {
                    // The delegate's class name comes from the worker's own input data under this
                    // key. Each later failure point hands the future to b.a or b.b and stops, so
                    // at most one of those calls happens per run.
                    val className = constraintTrackingWorker.inputData
                        .c("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    q.a()
                    // A missing key and an empty string are treated alike, so "" never reaches the
                    // worker factory.
                    if (className == null || className.isEmpty()) {
                        b.a(constraintTrackingWorker.future)
                    } else {
                        // The delegate is stored on the worker before its null check, so a null
                        // result from workerFactory still overwrites any earlier delegate.
                        constraintTrackingWorker.delegate = constraintTrackingWorker.workerFactory
                            .a(constraintTrackingWorker.applicationContext, className, constraintTrackingWorker.a)
                        if (constraintTrackingWorker.delegate == null) {
                            b.a(constraintTrackingWorker.future)
                        } else {
                            val workManagerImpl = WorkManagerImpl.getInstance(constraintTrackingWorker.applicationContext)
                            // The work spec is looked up by the worker's id string; if none exists
                            // the branch ends without starting the delegate.
                            val workSpec = workManagerImpl.c_2.z().q(constraintTrackingWorker.id.toString())
                            if (workSpec == null) {
                                b.a(constraintTrackingWorker.future)
                            } else {
                                // This object is built from the manager's trackers and the worker
                                // itself, is given the spec through b, and its a(workSpecId)
                                // answer decides between starting the delegate and calling b.b.
                                val constraintsTracker = androidx.work.impl.constraints.c(workManagerImpl.trackers, constraintTrackingWorker)
                                constraintsTracker.b(com.facebook.appevents.integrity.a.u(workSpec))
                                val workSpecId = constraintTrackingWorker.id.toString()
                                if (constraintsTracker.a(workSpecId)) {
                                    try {
                                        // The listener w(worker, innerFuture, 13) is registered to
                                        // run on backgroundExecutor, so whatever it does with
                                        // innerFuture happens off this thread.
                                        val innerFuture = constraintTrackingWorker.delegate!!.startWork()
                                        innerFuture.a(w(constraintTrackingWorker, innerFuture, 13), constraintTrackingWorker.backgroundExecutor)
                                    } catch (throwable: Throwable) {
                                        // Flag c is read under lock b_2, so the choice between b.b
                                        // and b.a uses a value that code holding the same lock
                                        // cannot change mid-decision.
                                        synchronized(constraintTrackingWorker.b_2) {
                                            if (constraintTrackingWorker.c) {
                                                b.b(constraintTrackingWorker.future)
                                            } else {
                                                b.a(constraintTrackingWorker.future)
                                            }
                                        }
                                    }
                                } else {
                                    b.b(constraintTrackingWorker.future)
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val lottieTask = target as b0<Any?>
                // With no stored result in d, nothing is delivered; a value in a goes to listeners
                // in list a, otherwise the exception in b goes to list b.
                val compositionResult = lottieTask.d
                if (compositionResult != null) {
                    val value = compositionResult.a
                    if (value != null) {
                        // The listener list is copied before iterating so a listener that adds or
                        // removes listeners during its call does not cause a
                        // ConcurrentModificationException; the lock on target is held for the
                        // whole loop.
                        synchronized(lottieTask) {
                            for (listener in ArrayList(lottieTask.a)) {
                                listener.a(value)
                            }
                        }
                    } else {
                        val exception = compositionResult.b
                        synchronized(lottieTask) {
                            val arrayList = ArrayList(lottieTask.b)
                            // With no failure listener, a fixed message is logged together with
                            // the exception's stack trace.
                            if (arrayList.isEmpty()) {
                                com.airbnb.lottie.utils.c.c("Lottie encountered an error but no failure listener was added:\n" + Log.getStackTraceString(exception))
                            } else {
                                for (listener in arrayList) {
                                    listener.a(exception)
                                }
                            }
                        }
                    }
                }
            }
            // Cases 2 through 8 each pass target to one method of its own type; only case 8 adds
            // an argument, a newly constructed o.
            2 -> AnrPlugin.b(target as AnrPlugin)
            3 -> LaunchCrashTracker.a(target as LaunchCrashTracker)
            4 -> DependencyModule.a(target as DependencyModule)
            5 -> (target as NativeBridge).refreshSymbolTable()
            6 -> (target as com.datadog.android.core.internal.d).B()
            7 -> com.datadog.android.ndk.internal.b.b(target as com.datadog.android.ndk.internal.b)
            8 -> (target as com.datadog.android.rum.internal.monitor.b).q(o())
            9 -> {
                val scheduler = target as j
                (scheduler.d as k).m(g(scheduler, 22))
            }
            10 -> (target as com.google.firebase.installations.d).a(false)
            11 -> {
                val queue = target as q1
                // The lock is the deque itself, so code that also locks it cannot change the deque
                // while it is being joined into one string.
                synchronized(queue.f) {
                    val edit = (queue.c as SharedPreferences).edit()
                    val key = queue.d as String
                    // Every item, the last included, is followed by separator e; items "x" and "y"
                    // with separator "," give "x,y,", and an empty deque stores an empty string
                    // under key d.
                    val sb = StringBuilder()
                    @Suppress("UNCHECKED_CAST")
                    for (item in queue.f as ArrayDeque<String>) {
                        sb.append(item)
                        sb.append(queue.e)
                    }
                    // commit writes the preferences synchronously on this thread; its boolean
                    // result is not checked.
                    edit.putString(key, sb.toString()).commit()
                }
            }
            12 -> {
                val request = target as d0
                request.a.getAction()
                request.a()
            }
            13 -> {
                val appStartTrace = target as AppStartTrace
                // The parent trace runs from f to i, and the three subtraces follow the chain f to
                // g, g to h, h to i. Each is built with n taking the start object's a and o taking
                // start.b(end).
                val traceBuilder = i0.L()
                traceBuilder.p(Constants.TraceNames.APP_START_TRACE_NAME.toString())
                traceBuilder.n(appStartTrace.f.a)
                traceBuilder.o(appStartTrace.f.b(appStartTrace.i))
                // The capacity of 3 matches the three subtraces added below.
                val subtraces = ArrayList<i0>(3)
                val onCreateBuilder = i0.L()
                onCreateBuilder.p(Constants.TraceNames.ON_CREATE_TRACE_NAME.toString())
                onCreateBuilder.n(appStartTrace.f.a)
                onCreateBuilder.o(appStartTrace.f.b(appStartTrace.g))
                subtraces.add(onCreateBuilder.g() as i0)
                val onStartBuilder = i0.L()
                onStartBuilder.p(Constants.TraceNames.ON_START_TRACE_NAME.toString())
                onStartBuilder.n(appStartTrace.g.a)
                onStartBuilder.o(appStartTrace.g.b(appStartTrace.h))
                subtraces.add(onStartBuilder.g() as i0)
                val onResumeBuilder = i0.L()
                onResumeBuilder.p(Constants.TraceNames.ON_RESUME_TRACE_NAME.toString())
                onResumeBuilder.n(appStartTrace.h.a)
                onResumeBuilder.o(appStartTrace.h.b(appStartTrace.i))
                subtraces.add(onResumeBuilder.g() as i0)
                // j() is called on the builder before each of the two static calls that act on its
                // b: v attaches the subtrace list and x attaches the value from
                // appStartTrace.j.a().
                traceBuilder.j()
                i0.v(traceBuilder.b as i0, subtraces)
                val traceSession = appStartTrace.j.a()
                traceBuilder.j()
                i0.x(traceBuilder.b as i0, traceSession)
                // The finished trace is passed to appStartTrace.b.d tagged with the
                // FOREGROUND_BACKGROUND process state.
                appStartTrace.b.d(traceBuilder.g() as i0, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            14 -> (target as com.google.maps.android.clustering.view.j).sendEmptyMessage(1)
            // Cases 15 to 20 each pass target to one method of its type. Case 20 is the exception:
            // it casts target to ScannedEvent and passes it to a static method of
            // HandheldComponentLayout.
            15 -> DrawableMapLayout.resetFreeHandDrawer(target as DrawableMapLayout)
            16 -> AbstractComponentDialog.updateLayout(target as AbstractComponentDialog)
            17 -> ListViewDelegate.updateListPadding(target as ListViewDelegate)
            18 -> (target as FormComponentLayout).showKeyboard()
            19 -> DeliveryProgressComponent.animateProgressImage(target as DeliveryProgressComponent)
            20 -> HandheldComponentLayout.handleScannedEvent(target as ScannedEvent)
            21 -> {
                val floxFragment = target as FloxFragment
                val bodyData = floxFragment.bodyData
                // Any null among bodyData, focusOnBrick, flox or the found view skips only the
                // focus step; the overlay step below still runs.
                if (bodyData != null) {
                    val focusOnBrick = bodyData.focusOnBrick
                    if (focusOnBrick != null) {
                        val flox = floxFragment.flox
                        val brickView = if (flox != null) androidx.camera.core.impl.utils.executor.h.m(flox, focusOnBrick) else null
                        if (brickView != null) {
                            val context = brickView.context
                            val systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                            (systemService as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                            ViewExtensions.ensureVisible(brickView)
                            brickView.requestFocus()
                        }
                    }
                }
                // Only while this fragment is visible, the fragment returned by f.s for the parent
                // manager and -2 gets the gray overlay; a result that is not a FloxFragment is
                // ignored by the safe cast.
                if (floxFragment.isVisible) {
                    val parentFragmentManager = floxFragment.parentFragmentManager
                    val fragment = androidx.work.impl.model.f.s(parentFragmentManager, -2)
                    if (fragment != null) {
                        val previousFloxFragment = fragment as? FloxFragment
                        previousFloxFragment?.setOverlayVisibility("GRAY_OVERLAY_TAG", true)
                    }
                }
            }
            22 -> {
                val viewHolder = target as AndesModalCardViewHolder
                // The header is set either way: with centeredLineCount 1, a one-line title passes
                // true and a two-line title passes false.
                val lineCount = (viewHolder.binding.title as AndesTextView).lineCount
                (viewHolder.binding.header as AndesModalHeaderTypeComponent).setTextCentered(lineCount == viewHolder.centeredLineCount)
            }
            23 -> {
                val contentDialogFragment = target as AndesModalCardContentDialogFragment
                val binding = contentDialogFragment.binding
                // TextView.getLineCount returns 0 until the text has a layout, so centering
                // happens only once the title is laid out as exactly one line; this branch never
                // passes false, and a null binding skips it.
                if (binding != null && ((binding.content as AndesModalContentBinding).title as AndesTextView).lineCount == 1) {
                    ((binding.content as AndesModalContentBinding).header as AndesModalHeaderTypeComponent).setTextCentered(true)
                }
            }
            24 -> {
                val scrollDialogFragment = target as AndesModalCardScrollDialogFragment
                // Same one-line rule as the content dialog, applied to the scroll layout's title
                // and header.
                if (((scrollDialogFragment.binding!!.content as AndesModalScrollBinding).title as AndesTextView).lineCount == 1) {
                    ((scrollDialogFragment.binding!!.content as AndesModalScrollBinding).header as AndesModalHeaderTypeComponent).setTextCentered(true)
                }
            }
            25 -> {
                target as BarcodeScannerBehaviour
                throw UninitializedPropertyAccessException("lateinit property tensorProvider has not been initialized")
            }
            26 -> {
                val loadingOverlayHelper = target as LoadingOverlayHelper
                // A missing activity or a missing progress container both leave rootView
                // unchanged.
                val activity = loadingOverlayHelper.activityRef.get() as Activity?
                val progressContainer = activity?.findViewById<View>(R.id.data_privacy_progress_container)
                if (progressContainer != null) {
                    loadingOverlayHelper.rootView.removeView(progressContainer)
                }
            }
            27 -> {
                val dynamicFeatureConfigurator = target as DynamicFeatureConfigurator
                // With no backgroundManager, nothing happens at all and loggedIn keeps its
                // previous value.
                if (dynamicFeatureConfigurator.backgroundManager != null) {
                    // loggedIn is set to true before the pending modules are handed to the
                    // installer.
                    dynamicFeatureConfigurator.loggedIn.set(true)
                    val installBackgroundManager = dynamicFeatureConfigurator.backgroundManager
                        ?: throw UninitializedPropertyAccessException("lateinit property backgroundManager has not been initialized")
                    val dynamicCore = installBackgroundManager.dynamicCore
                    val pendingModules = installBackgroundManager.pendingModules
                    // The installer is resolved from dynamicCore, given the pending modules, and
                    // then dynamicCore's disposables are disposed.
                    val installer = dynamicCore.resolveInstaller()
                    installer.installModules(pendingModules)
                    installBackgroundManager.dynamicCore.disposables.dispose()
                }
            }
            28 -> {
                val hubFeedbackCongratsActivity = target as HubFeedbackCongratsActivity
                // setResult runs before finish so that result code 3 is delivered to the calling
                // activity.
                hubFeedbackCongratsActivity.setResult(3)
                hubFeedbackCongratsActivity.overridePendingTransition(R.anim.hub_slide_in_from_right, R.anim.hub_slide_out_to_left)
                hubFeedbackCongratsActivity.finish()
            }
            else -> {
                // Any taskType not matched above, negative codes included, arrives here and
                // requires target to be a BaseLivenessActivity; nothing further runs when
                // findRootView returns null.
                val livenessActivity = target as BaseLivenessActivity
                val rootView = livenessActivity.findRootView()
                if (rootView != null) {
                    com.facebook.appevents.integrity.a.P(rootView as ViewGroup, null, null)
                }
            }
        }
    }
}
