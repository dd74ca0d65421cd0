package com.quanerex.android.andesui.badge;

import android.graphics.drawable.Drawable;

import com.quanerex.android.andesui.badge.orientation.AndesBadgeIconOrientation;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * A pill's icon and the side of the text it stands on. The icon is given as a drawable, or as a
 * loader (a suspending function) that the pill runs when the icon is set; contentDescription
 * describes it.
 */
public final class AndesBadgePillIcon {
    public final AndesBadgeIconOrientation orientation;
    public final Drawable icon;
    public final Function1<Continuation<? super Drawable>, Object> loader;
    public final String contentDescription;

    public AndesBadgePillIcon(AndesBadgeIconOrientation orientation, Drawable icon) {
        this(orientation, null, icon, null, 0);
    }

    /** The last argument only marks the arguments left to their defaults. */
    public AndesBadgePillIcon(AndesBadgeIconOrientation orientation, Function1<Continuation<? super Drawable>, Object> loader, Drawable icon,
        String contentDescription, int defaults) {
        this.orientation = orientation;
        this.loader = loader;
        this.icon = icon;
        this.contentDescription = contentDescription;
    }
}
