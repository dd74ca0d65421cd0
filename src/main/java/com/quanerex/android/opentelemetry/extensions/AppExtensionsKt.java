/*
 * Helpers that read the app's own package information through the PackageManager and report
 * whether the app is debuggable.
 */
package com.quanerex.android.opentelemetry.extensions;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function1;

public final class AppExtensionsKt {
    /**
     * Hands the package info, or null if the lookup threw, to attr and normalises its result: a
     * String is returned as is, an Integer or Long becomes its decimal text (a Long 42 gives
     * "42"), and anything else, null included, gives "unknown".
     */
    public static final String getAppAttribute(Context context, Function1<? super PackageInfo, ?> attr) {
        try {
            LandingUtils.checkParameterNotNull(context, "context");
            LandingUtils.checkParameterNotNull(attr, "attr");
            PackageInfo info = null;
            try {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (RuntimeException e) {
                // Package info unavailable: the attribute reader gets null
            }
            Object o = attr.invoke(info);
            return (String) (o instanceof String ? o :
                    (o instanceof Integer ? String.valueOf(((Number) o).intValue()) :
                            (o instanceof Long ? String.valueOf(((Number) o).longValue()) :
                                    "unknown")));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static final boolean isDebug(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // 2 is ApplicationInfo.FLAG_DEBUGGABLE
        return (context.getApplicationInfo().flags & 2) != 0;
    }

    /**
     * Erasure makes the cast unchecked, so any Throwable, checked ones included, propagates
     * unchanged; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
