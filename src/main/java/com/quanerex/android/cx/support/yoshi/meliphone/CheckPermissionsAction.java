/*
 * Handles the "meliphone_check_permissions" page action. It replies success only when the
 * permission manager reports as granted the mobile permission mapped from every constant of
 * DefinedPermissions. The context is held weakly, so a released context gives the "Permissions not
 * granted" error instead of a check. When the enabled flag is false, the action replies with a
 * disabled error and checks nothing.
 */
package com.quanerex.android.cx.support.yoshi.meliphone;

import android.content.Context;

import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;



import com.quanerex.android.mobile_permissions.permissions.Permission;
import com.quanerex.android.mobile_permissions.permissions.PermissionBase;
import com.quanerex.android.mobile_permissions.permissions.PermissionManager;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

public final class CheckPermissionsAction implements PageNativeAction {
    /**
     * The name and category are set once in the constructor and returned by getAction and
     * getCategory.
     */
    public final String actionName;
    public final ActionFlags actionType;
    /**
     * Held weakly and read on every execute call. A cleared reference is treated as permissions
     * not granted.
     */
    public final WeakReference<Context> contextRef;
    public final boolean enabled;

    public CheckPermissionsAction(WeakReference<Context> weakReference, boolean enabled) {
        this.contextRef = weakReference;
        this.enabled = enabled;
        this.actionName = "meliphone_check_permissions";
        this.actionType = ActionFlags.FLAG_TWO;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public String getAction() {
        return this.actionName;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public ActionFlags getCategory() {
        return this.actionType;
    }

    @Override // com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
    public Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation continuation) {
        JsResult jsResult;
        PermissionBase permission;
        if (!this.enabled) {
            jsResult = JsResult.Companion.error("Meliphone is disabled");
        } else {
            // This checks only the reference itself. The context it points to may still be null.
            LandingUtils.checkParameterNotNull(this.contextRef, "weakReference");
            Boolean bool = null;
            Context context = this.contextRef.get();
            if (context != null) {
                PermissionManager permissionManager = new PermissionManager(context);
                DefinedPermissions[] values = DefinedPermissions.values();
                LandingUtils.checkParameterNotNull(values, "allPermissions");
                // The array starts empty and grows by one slot for each constant, keeping the
                // enum's declaration order: record audio, Bluetooth connect, post notifications.
                // Three constants give an array of length three after three copies.
                PermissionBase[] permissionBaseArr = new PermissionBase[0];
                for (DefinedPermissions definedPermissions : values) {
                    switch (definedPermissions) {
                        case MICROPHONE_PERMISSIONS:
                            permission = Permission.RecordAudio.INSTANCE;
                            break;
                        case BLUETOOTH_PERMISSIONS:
                            permission = Permission.BluetoothConnect.INSTANCE;
                            break;
                        case NOTIFICATIONS_PERMISSIONS:
                            permission = Permission.PostNotifications.INSTANCE;
                            break;
                        default:
                            // None of the three current constants reaches this branch. A new
                            // constant added without its own case here throws at runtime.
                            throw new NoWhenBranchMatchedException();
                    }
                    int length = permissionBaseArr.length;
                    PermissionBase[] grownArr = new PermissionBase[(length + 1)];
                    System.arraycopy(permissionBaseArr, 0, grownArr, 0, length);
                    grownArr[length] = permission;
                    permissionBaseArr = grownArr;
                }
                // Arrays.copyOf hands hasPermissions a copy, so permissionBaseArr itself is never
                // passed on.
                bool = permissionManager.hasPermissions(Arrays.copyOf(permissionBaseArr, permissionBaseArr.length));
            }
            // Only Boolean.TRUE counts as granted. A null result, which means there was no
            // context, and FALSE both lead to the error reply.
            if (LandingUtils.equalsNullSafe(bool, Boolean.TRUE)) {
                jsResult = JsResult.Companion.success();
            } else {
                jsResult = JsResult.Companion.error("Permissions not granted");
            }
        }
        return jsResult;
    }
}
