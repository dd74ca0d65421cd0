/*
 * Button provider that only holds a Context, rejected at construction when null; it adds no other
 * behaviour.
 */
package com.quanerex.android.flox.andes_components.andes_modal.utils.andesButton;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class DefaultButtonProvider implements AndesButtonProvider {
    public final Context context;

    public DefaultButtonProvider(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        this.context = context;
    }
}
