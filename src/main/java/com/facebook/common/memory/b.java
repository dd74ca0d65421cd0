package com.facebook.common.memory;

import com.quanerex.android.metrics.TraceAttributes;

/**
 * A merged holder: the notification center's placeholders (the empty-list text and image and the
 * empty thumbnail, which the application sets at start), and the attributes of a trace that
 * records nothing.
 */
public class b implements TraceAttributes {

    /** The placeholders the notification center reads. */
    public static final b j = new b();

    /** String resource of the text shown when the list is empty. */
    public static int k;

    /** Drawable resource of the image shown when the list is empty. */
    public static int l;

    /** Drawable resource of a thumbnail that has no picture. */
    public static int m;

    @Override
    public void setAttribute(String key, String value) {
    }
}
