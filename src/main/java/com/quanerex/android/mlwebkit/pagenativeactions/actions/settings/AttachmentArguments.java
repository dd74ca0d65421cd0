/*
 * Wraps an argument map and exposes a boolean 'attachment' value through a MapValueDelegate
 * created with false as its default. The getter asks the delegate for the value, passing this
 * instance and the single KProperty entry built in the static block.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.settings;

import com.quanerex.android.mlwebkit.core.action.MapValueDelegate;

import com.google.maps.android.clustering.c;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KProperty;

/**
 * Arguments holding the 'attachment' flag.
 */
public final class AttachmentArguments {

    // region properties
    private final MapValueDelegate attachment;

    @SuppressWarnings("VisibleForTests")
    public AttachmentArguments(final ReadOnlyMap args) {
        LandingUtils.checkParameterNotNull(args, "args");
        attachment = args.withDefault(false, null);
    }

    public final boolean getAttachment() {
        // Reads index 0 of properties, the only entry the static block creates.
        return attachment.<Boolean>getValue(this, properties[0]);
    }
    // endregion

    // region companion
    public static final KProperty[] properties;

    static {
        properties = new KProperty[1];
        // Describes 'attachment' with its boolean getter signature; getAttachment relies on it
        // sitting at index 0.
        properties[0] = c.l(
                AttachmentArguments.class,
                "attachment",
                "getAttachment()Z",
                0);
    }
    // endregion
}
