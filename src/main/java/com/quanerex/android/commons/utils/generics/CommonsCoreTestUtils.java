/*
 * Its static init takes a Context and wraps it only in a WeakReference.
 */
package com.quanerex.android.commons.utils.generics;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class CommonsCoreTestUtils {

    public static void init(final Context context) {
        new WeakReference<>(context);
    }


}
