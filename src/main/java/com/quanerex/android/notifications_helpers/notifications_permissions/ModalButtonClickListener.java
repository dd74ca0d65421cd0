/*
 * Click handler for the two buttons of the notification-permission modal, with buttonType fixed at
 * construction to pick the branch. On accept, default mode builds a project/context option map and
 * asks PermissionManager to show the permission request, recover mode opens app settings and
 * dismisses the modal, and any other mode does neither. Both branches track the click with the
 * modal context when a model exists, and the deny branch then dismisses the modal.
 */
package com.quanerex.android.notifications_helpers.notifications_permissions;

import android.view.View;

import com.quanerex.android.andesui.modal.common.ModalInterface;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mobile_permissions.permissions.enums.OptionType;
import com.quanerex.android.mobile_permissions.permissions.extensions.PermissionExtensions;
import com.quanerex.android.notifications_helpers.notifications_permissions.models.PermissionsModal;
import com.quanerex.android.notifications_helpers.typed_modal.models.TypedModal;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ModalButtonClickListener implements View.OnClickListener {
    // 0 handles the accept button, any other value the deny button
    public final int buttonType;
    public final ModalViewBuilder modalBuilder;
    public final ModalInterface modalInterface;

    @Override
    public final void onClick(View view) {
        // Only 0 means accept, so 1, -1 or any other value all take the deny branch.
        switch (this.buttonType) {
            case 0: {
                ModalViewBuilder viewBuilder = this.modalBuilder;
                ModalInterface modalInterface = this.modalInterface;
                LandingUtils.checkParameterNotNull(viewBuilder, "this$0");
                LandingUtils.checkParameterNotNull(modalInterface, "$modalInterface");
                // The compare is null-safe, so a null mode matches neither branch and the accept
                // click only tracks.
                if (LandingUtils.equalsNullSafe(viewBuilder.permissionsMode, "default")) {
                    Pair[] pairArr = new Pair[2];
                    OptionType optionType = OptionType.PROJECT;
                    pairArr[0] = new Pair(optionType, "notifications-helpers-android");
                    optionType = OptionType.CONTEXT;
                    String str;
                    PermissionsModal modalModel = viewBuilder.modalModel;
                    // A missing model or missing context gives an empty string, so the map never
                    // holds a null value.
                    if (modalModel == null
                            || (str = ((TypedModal) modalModel).modalContext) == null) {
                        str = "";
                    }
                    pairArr[1] = new Pair(optionType, str);
                    Pair[] elements = pairArr;
                    // The map has two entries: PROJECT with the fixed project name and CONTEXT
                    // with the modal context.
                    Map map = MapsKt.mapOf(elements);
                    // The builder is passed as the activity, so ModalViewBuilder must be a
                    // ComponentActivity. Default mode leaves the modal open here.
                    new PermissionManager().showPermissionRequest(viewBuilder, map);
                } else if (LandingUtils.equalsNullSafe(viewBuilder.permissionsMode, "recover")) {
                    PermissionExtensions.openAppSettings(viewBuilder);
                    modalInterface.dismiss();
                }
                PermissionsModal modalModel2 = viewBuilder.modalModel;
                if (modalModel2 != null) {
                    // Tracked after the mode's action, with accept as the action name and the
                    // current mode.
                    NotificationsPermissionsTracker.trackAction("modal", ((TypedModal) modalModel2).modalContext, "accept", viewBuilder.permissionsMode);
                }
                return;
            }
            default: {
                ModalViewBuilder viewBuilder = this.modalBuilder;
                ModalInterface modalInterface = this.modalInterface;
                LandingUtils.checkParameterNotNull(viewBuilder, "this$0");
                LandingUtils.checkParameterNotNull(modalInterface, "$modalInterface");
                PermissionsModal modalModel = viewBuilder.modalModel;
                if (modalModel != null) {
                    NotificationsPermissionsTracker.trackAction("modal", ((TypedModal) modalModel).modalContext, "deny", viewBuilder.permissionsMode);
                }
                // The modal is dismissed after tracking, whatever the mode.
                modalInterface.dismiss();
                return;
            }
        }
    }

    /**
     * Only stores the builder, modal and button type; nothing runs until onClick.
     */
    public ModalButtonClickListener(ModalViewBuilder modalViewBuilder, ModalInterface modalInterface, int buttonType) {
        this.buttonType = buttonType;
        this.modalBuilder = modalViewBuilder;
        this.modalInterface = modalInterface;
    }
}
