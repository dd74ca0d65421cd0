/*
 * Asks the user for the microphone, Bluetooth and notification permissions defined in
 * DefinedPermissions, and suspends the page call until an answer arrives. execute refuses the call
 * when the action is disabled or any request is in progress, and succeeds at once when all
 * permissions are already granted. Otherwise it makes a fresh deferred, sets the shared flag and
 * subscribes to PERMISSIONS_RESULT on Dispatcher2. It then has PermissionManager show the prompt
 * and waits on the deferred. onEvent maps the results back to DefinedPermissions, tracks each one,
 * completes the deferred, then unsubscribes and clears the flag.
 */
package com.quanerex.android.cx.support.yoshi.meliphone;

import android.content.Context;
import android.os.Bundle;

import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.cx.support.yoshi.common.meliphone.track.domain.TrackSender;
import com.quanerex.android.cx.support.yoshi.meliphone.tracker.domain.VoipTracker;
import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;



import com.quanerex.android.mobile_permissions.permissions.Permission;
import com.quanerex.android.mobile_permissions.permissions.PermissionBase;
import com.quanerex.android.mobile_permissions.permissions.PermissionManager;
import com.quanerex.android.mobile_permissions.permissions.extensions.PermissionExtensions;
import com.quanerex.android.mobile_permissions.permissions.models.ExplanatoryModal;
import com.quanerex.android.mobile_permissions.permissions.models.ForcedModal;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

public final class RequestPermissionsAction implements PageNativeAction, Subscriber {

    /**
     * Held weakly so this action does not keep the context alive; execute reads it again on each
     * call.
     */
    public final WeakReference contextRef;
    public final boolean enabled;
    /**
     * Replaced by each execute call that passes the early checks; execute waits on it and onEvent
     * completes it.
     */
    public CompletableDeferred completableDeferred;
    /**
     * This flag is static, so it blocks a second request from any instance, not just this one. It
     * is cleared at the end of onEvent, or in execute when no context is left to show the prompt.
     */
    public static boolean requestInProgress;
    /**
     * Name under which the page invokes this action.
     */
    public final String actionName = "meliphone_request_permissions";
    public final ActionFlags actionCategory = ActionFlags.FLAG_TWO;
    public final VoipTracker tracker;

    @Override
    public final Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation continuation) {
        if (!this.enabled) {
            JsResult.Companion companion = JsResult.Companion;
            return companion.error("Meliphone is disabled");
        } else if (requestInProgress) {
            JsResult.Companion companion2 = JsResult.Companion;
            return companion2.error("Already permissions request in progress");
        } else if (LandingUtils.equalsNullSafe(DefinedPermissions.allGranted(this.contextRef), Boolean.TRUE)) {
            JsResult.Companion companion3 = JsResult.Companion;
            return companion3.success();
        } else {
            // Created before subscribing, so an event that reaches onEvent after this point finds
            // a deferred to complete.
            this.completableDeferred = CompletableDeferredKt.CompletableDeferred((Job) null);
            requestInProgress = true;
            // Subscribing before the prompt starts lets a result dispatched during
            // requestPermissions reach onEvent.
            Dispatcher2.register2("PERMISSIONS_RESULT", this);
            WeakReference weakReference = this.contextRef;
            LandingUtils.checkParameterNotNull(weakReference, "weakReference");
            Context context = (Context) weakReference.get();
            if (context != null) {
                PermissionManager permissionManager = new PermissionManager(context);
                // All three constants are turned into PermissionBase values, and a copy of that
                // array is passed as the varargs.
                PermissionBase[] values = DefinedPermissions.toPermissions(DefinedPermissions.values());
                if (!permissionManager.hasPermissions(Arrays.copyOf(values, values.length))) {
                    // Each modal comes from its own UIPermissionsHelper built on the same context,
                    // and both are handed to the manager with the permissions.
                    ExplanatoryModal explanatoryModal = new UIPermissionsHelper().getExplanatoryModal(context);
                    ForcedModal forcedModal = new UIPermissionsHelper().getForcedModal(context);
                    PermissionBase[] values2 = DefinedPermissions.toPermissions(DefinedPermissions.values());
                    permissionManager.requestPermissions(explanatoryModal, forcedModal, null, Arrays.copyOf(values2, values2.length));
                }
            } else {
                // With no context the prompt can't be shown, so the subscription and the flag are
                // undone here; otherwise every later call would be refused as already in progress.
                Dispatcher2.unregister("PERMISSIONS_RESULT", this);
                requestInProgress = false;
                return JsResult.Companion.error("Context is no longer available");
            }
            // Suspends until onEvent completes the deferred with success or "Permissions not
            // granted".
            return getCompletableDeferred().await(continuation);
        }
    }

    public RequestPermissionsAction(WeakReference weakReference, boolean enabled) {
        this.contextRef = weakReference;
        this.enabled = enabled;
        this.tracker = new VoipTracker(new TrackSender());
    }

    // Receives the permission results dispatched under PERMISSIONS_RESULT and completes the pending request.
    @Override
    public void onEvent(Bundle bundle) {
        LandingUtils.checkParameterNotNull(bundle, "bundle");
        // Only BluetoothConnect, PostNotifications and RecordAudio are mapped back; other
        // permissions are dropped. For example, {RecordAudio: true, PostNotifications: false}
        // becomes {MICROPHONE_PERMISSIONS: true, NOTIFICATIONS_PERMISSIONS: false}.
        Map results = PermissionExtensions.toPermissionResults(bundle);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry next : (Set<Map.Entry>) results.entrySet()) {
            PermissionBase permission = (PermissionBase) next.getKey();
            boolean booleanValue = ((Boolean) next.getValue()).booleanValue();
            if (LandingUtils.equalsNullSafe(permission, Permission.BluetoothConnect.INSTANCE)) {
                linkedHashMap.put(DefinedPermissions.BLUETOOTH_PERMISSIONS, Boolean.valueOf(booleanValue));
            } else if (LandingUtils.equalsNullSafe(permission, Permission.PostNotifications.INSTANCE)) {
                linkedHashMap.put(DefinedPermissions.NOTIFICATIONS_PERMISSIONS, Boolean.valueOf(booleanValue));
            } else if (LandingUtils.equalsNullSafe(permission, Permission.RecordAudio.INSTANCE)) {
                linkedHashMap.put(DefinedPermissions.MICROPHONE_PERMISSIONS, Boolean.valueOf(booleanValue));
            }
        }
        // Each mapped permission is tracked under its enum name, as a success when granted and as
        // an error otherwise.
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            boolean granted = ((Boolean) entry.getValue()).booleanValue();
            if (granted) {
                tracker.trackSuccess(((DefinedPermissions) entry.getKey()).name());
            } else if (!granted) {
                tracker.trackError(((DefinedPermissions) entry.getKey()).name(), null);
            }
        }
        Set<Map.Entry> entrySet = linkedHashMap.entrySet();
        boolean allGranted = true;
        // The entry set is always a Collection, so this is only a non-empty check; an empty map
        // skips the loop and leaves allGranted true, so a result naming none of the three
        // permissions counts as success.
        if (!(entrySet instanceof Collection) || !entrySet.isEmpty()) {
            Iterator it = entrySet.iterator();
            while (it.hasNext()) {
                if (!((Boolean) ((Map.Entry) it.next()).getValue()).booleanValue()) {
                    allGranted = false;
                    break;
                }
            }
        }
        if (allGranted) {
            tracker.trackInfo("permissions", "all_permissions_granted");
            getCompletableDeferred().complete(JsResult.Companion.success());
        } else {
            getCompletableDeferred().complete(JsResult.Companion.error("Permissions not granted"));
        }
        // Unsubscribing and clearing the shared flag come after the deferred is completed, so a
        // new execute call can start once this one has its answer.
        Dispatcher2.unregister("PERMISSIONS_RESULT", this);
        requestInProgress = false;
    }

    /**
     * Throws through throwUninitialized when no execute call has created a deferred yet, for
     * example when an event arrives before any request.
     */
    public final CompletableDeferred getCompletableDeferred() {
        CompletableDeferred deferred = this.completableDeferred;
        if (deferred == null) {
            LandingUtils.throwUninitialized("completableDeferred");
            throw null;
        }
        return deferred;
    }

    @Override
    public final Class engineClass() {
        // Tells Dispatcher2 which engine delivers PERMISSIONS_RESULT events to this subscriber.
        return ThreadedDispatchEngine.class;
    }

    @Override
    public final ThreadMode threadMode() {
        // Together with engineClass, tells Dispatcher2 how to run onEvent for this subscriber.
        return ThreadMode.CALLER;
    }

    @Override
    public final ActionFlags getCategory() {
        return this.actionCategory;
    }

    @Override
    public final String getAction() {
        return this.actionName;
    }
}
