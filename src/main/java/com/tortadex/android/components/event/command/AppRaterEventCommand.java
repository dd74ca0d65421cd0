/*
 * Asks the Play in-app review API for a review flow and, once that request finishes, launches the
 * rating dialog on the held activity. execute creates a ReviewManager and calls requestReviewFlow.
 * Its completion listener runs onReviewTaskComplete, which either launches the flow or reports the
 * failed request to CrashTracker. A launch that ends with an exception is reported separately by
 * handleLaunchFailure. The activity is held only weakly, so it is read again at each step, and a
 * step is skipped once the activity has been collected.
 */
package com.tortadex.android.components.event.command;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.maps.android.clustering.c;
import com.tortadex.delta_components.model.event.step.AppRaterEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

import unnamed.CameraOptionsHelper;

public final class AppRaterEventCommand implements StepEventCommand {

    /**
     * Weak so that a pending review task does not keep a finished activity alive; every get() here
     * must be treated as possibly null.
     */
    private final WeakReference<Activity> weakActivity;

    public AppRaterEventCommand(Activity activity) {
        LandingUtils.checkParameterNotNull(activity, "activity");
        weakActivity = new WeakReference(activity);
    }

    private static final void onReviewTaskComplete(final AppRaterEventCommand this$0, final ReviewManager manager, final Task task) {
        ReviewException reviewException;
        LandingUtils.checkParameterNotNull(this$0, "this$0");
        LandingUtils.checkParameterNotNull(manager, "$manager");
        LandingUtils.checkParameterNotNull(task, "task");
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Activity activity = this$0.weakActivity.get();
            // If the activity was collected while the request was pending, no flow is launched and
            // nothing is reported.
            Task flow = activity != null ? manager.launchReviewFlow(activity, reviewInfo) : null;
            if (flow != null) {
                flow.addOnCompleteListener(AppRaterEventCommand::handleLaunchFailure);
                return;
            }
            return;
        }
        Exception exception = task.getException();
        Object error = null;
        // Only a ReviewException carries an error code. Any other failure is reported with both
        // the message and the code written as null.
        if (exception instanceof ReviewException) {
            reviewException = (ReviewException) exception;
        } else {
            reviewException = null;
        }
        CrashTracker.notifyException(new TrackableException("Couldn't show modal app rater: [error: " + (reviewException != null ? reviewException.getMessage() : null) + "][code_error: " + (reviewException != null ? Integer.valueOf(reviewException.getErrorCode()) : error) + "]"));
    }

    /**
     * Listener for the launched flow. Only a task that finished with an exception is reported; a
     * normal finish does nothing.
     */
    private static final void handleLaunchFailure(Task task) {
        LandingUtils.checkParameterNotNull(task, "it");
        Throwable throwable = task.getException();
        if (throwable != null) {
            CrashTracker.notifyException(new TrackableException(CameraOptionsHelper.concatThreeStrings("Error when launch app rating flow: [error: ", throwable.getMessage(), "]")));
        }
    }

    @Override
    public void execute(StepEvent event, Map<String, ?> map) {
        LandingUtils.checkParameterNotNull(event, "event");
        AppRaterEvent appRaterEvent = (AppRaterEvent) event;
        Activity activity = weakActivity.get();
        if (activity == null) {
            c.p("Couldn't show modal app rater: [error: Can´t get context]");
            return;
        }
        ReviewManager reviewManager = ReviewManagerFactory.create(activity);
        LandingUtils.checkNotNullValue(reviewManager, "create(context)");
        Task<ReviewInfo> reviewInfo = reviewManager.requestReviewFlow();
        LandingUtils.checkNotNullValue(reviewInfo, "manager.requestReviewFlow()");
        // The rest runs asynchronously, so execute returns before the review request completes.
        reviewInfo.addOnCompleteListener(task -> onReviewTaskComplete(this, reviewManager, task));
    }

    /**
     * Public entry to the private completion handler, taking the command explicitly, just as the
     * lambda in execute passes this.
     */
    public static void launchReviewFlow(AppRaterEventCommand command, ReviewManager manager, Task task) {
        onReviewTaskComplete(command, manager, task);
    }

    public static void reportReviewLaunchError(Task it) {
        handleLaunchFailure(it);
    }

}
