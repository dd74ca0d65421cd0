/*
 * Builds the two permission prompt models, filling them from the given context's string resources.
 * The explanatory modal and the forced modal each carry a title, a subtitle, an illustration named
 * by key, and accept and deny button texts. Settings holds no state, so its INSTANCE can be shared
 * by any caller.
 */
package com.quanerex.android.cx.support.yoshi.meliphone;

import android.content.Context;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mobile_permissions.permissions.enums.TypeResource;
import com.quanerex.android.mobile_permissions.permissions.models.ExplanatoryModal;
import com.quanerex.android.mobile_permissions.permissions.models.ForcedModal;
import com.quanerex.android.mobile_permissions.permissions.models.Resource;

public final class Settings {
    public static final Settings INSTANCE = new Settings();

    /**
     * The title and subtitle are null-checked after lookup. The two button texts are passed on
     * unchecked.
     */
    public final ExplanatoryModal configureExplanatoryModal(Context ctx) {
        LandingUtils.checkParameterNotNull(ctx, "ctx");
        String title = ctx.getString(R.string.cx_support_yoshi_permissions_title);
        LandingUtils.checkExpressionNotNull(title, "ctx.getString(R.string.c…_yoshi_permissions_title)");
        String subtitle = ctx.getString(R.string.cx_support_yoshi_permissions_subtitle);
        LandingUtils.checkExpressionNotNull(subtitle, "ctx.getString(R.string.c…shi_permissions_subtitle)");
        // The illustration is identified by a string key with the ILLUSTRATION type, not by a
        // resource id.
        return new ExplanatoryModal(title, subtitle, new Resource(TypeResource.ILLUSTRATION, "meliphone_voip_permissions_android"), ctx.getString(R.string.cx_support_yoshi_permissions_accept_button), ctx.getString(R.string.cx_support_yoshi_permissions_denied_button));
    }

    /**
     * Has the same shape as the explanatory modal, but uses the forced set of strings and its own
     * illustration key.
     */
    public final ForcedModal configureForcedModal(Context ctx) {
        LandingUtils.checkParameterNotNull(ctx, "ctx");
        String title = ctx.getString(R.string.cx_support_yoshi_forced_permissions_title);
        LandingUtils.checkExpressionNotNull(title, "ctx.getString(R.string.c…forced_permissions_title)");
        String subtitle = ctx.getString(R.string.cx_support_yoshi_forced_permissions_subtitle);
        LandingUtils.checkExpressionNotNull(subtitle, "ctx.getString(R.string.c…ced_permissions_subtitle)");
        return new ForcedModal(title, subtitle, new Resource(TypeResource.ILLUSTRATION, "meliphone_voip_permissions_forced_android"), ctx.getString(R.string.cx_support_yoshi_forced_permissions_accept_button), ctx.getString(R.string.cx_support_yoshi_forced_permissions_denied_button));
    }
}
