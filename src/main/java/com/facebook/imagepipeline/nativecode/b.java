package com.facebook.imagepipeline.nativecode;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * A merged class under the optimiser's name (nothing here is Fresco code). Written so far:
 * {@code t}, which hands on to AppCompatResources.getDrawable. {@code p(view, id)} is
 * ViewBindings.findChildViewById and waits for the viewbinding library; the app's own members
 * (a, n, o, i) are still to be added by their owners.
 */
public final class b {

    public static Drawable t(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }

    /** The hand-made view bindings' lookup: the view with this id among the root's descendants (not the root). */
    public static android.view.View p(android.view.View rootView, int id) {
        if (!(rootView instanceof android.view.ViewGroup)) {
            return null;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) rootView;
        for (int index = 0; index < group.getChildCount(); index++) {
            android.view.View found = group.getChildAt(index).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
