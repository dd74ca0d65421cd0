/*
 * Forwards each activity lifecycle callback and back press to the notification handler of the Flox
 * bound to the host activity. Every callback funnels into postLifecycleNotification, which looks
 * up the Flox in the registry by the renderizable's Flox id, posts a one-entry map keyed by the
 * event name, and leaves a crash-tracking breadcrumb.
 */
package com.quanerex.android.flox.engine.behaviours;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.FloxRegistry;
import com.quanerex.android.flox.engine.NotificationHandler;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers some Lifecycle events by sending them to the {@link NotificationHandler}.
 */
public final class FloxLifecycleBehaviour extends Behaviour {

    /**
     * Source of both the Flox id used for the registry lookup and the container brick id attached
     * to every notification and breadcrumb.
     */
    public final FloxRenderizable floxRenderizable;

    public FloxLifecycleBehaviour(FloxRenderizable floxRenderizable) {
        super();
        LandingUtils.checkParameterNotNull(floxRenderizable, "floxRenderizable");
        this.floxRenderizable = floxRenderizable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        postLifecycleNotification("on_create");
    }

    @Override
    public void onRestart() {
        postLifecycleNotification("on_restart");
    }

    @Override
    public void onStart() {
        postLifecycleNotification("on_start");
    }

    @Override
    public void onResume() {
        postLifecycleNotification("on_resume");
    }

    @Override
    public void onPause() {
        postLifecycleNotification("on_pause");
    }

    @Override
    public void onStop() {
        postLifecycleNotification("on_stop");
    }

    @Override
    public void onDestroy() {
        postLifecycleNotification("on_destroy");
    }

    @Override
    public boolean onBackPressed() {
        postLifecycleNotification("on_back_pressed");
        // Returns the base result, so posting the notification never changes whether the back
        // press is consumed.
        return super.onBackPressed();
    }

    /**
     * For container "root", onPause builds {"on_pause": {"lifecycle_notification_brick_id":
     * "root"}}. When the activity, Flox or handler is null nothing is posted, but the breadcrumb
     * "on_pause containerBrickId: root" is still left.
     */
    public void postLifecycleNotification(String type) {
        AppCompatActivity activity = getActivity();
        if (activity != null) {
            String floxId = floxRenderizable.getFloxId();
            // A null Flox id is looked up as the empty string.
            final Flox flox = FloxRegistry.getFloxForContext(floxId == null ? "" : floxId, activity);
            final Map<String, Object> notification = new HashMap<>();
            final Map<String, Object> data = new HashMap<>();
            data.put("lifecycle_notification_brick_id", floxRenderizable.getContainerBrickId());
            notification.put(type, data);
            if (flox != null) {
                final NotificationHandler notificationHandler = flox.getNotificationHandler();
                if (notificationHandler != null) {
                    notificationHandler.post(notification);
                }
            }
        }
        CrashTracker.leaveBreadcrumb(type + " containerBrickId: " + floxRenderizable.getContainerBrickId());
    }

}
