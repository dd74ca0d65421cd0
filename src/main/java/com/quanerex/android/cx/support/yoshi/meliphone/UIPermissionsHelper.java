/*
 * Gives callers the explanatory and forced permission modals for a context, passing both requests
 * to the shared Settings instance after a null check on the context.
 */
package com.quanerex.android.cx.support.yoshi.meliphone;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mobile_permissions.permissions.models.ExplanatoryModal;
import com.quanerex.android.mobile_permissions.permissions.models.ForcedModal;

public final class UIPermissionsHelper {
    public final ExplanatoryModal getExplanatoryModal(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return Settings.INSTANCE.configureExplanatoryModal(context);
    }

    public final ForcedModal getForcedModal(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return Settings.INSTANCE.configureForcedModal(context);
    }
}
