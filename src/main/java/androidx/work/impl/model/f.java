package androidx.work.impl.model;

import android.content.Context;
import android.graphics.Typeface;
import androidx.core.content.res.ResourcesCompat;

import java.util.Date;

/**
 * A merged class under the optimiser's name (nothing here is WorkManager code). Written so far:
 * {@code r}, which hands on to ResourcesCompat.getFont, and {@code x}, the days between two dates; the app's own members (C, D, E, I, J, L,
 * N, b, d, g, h, i, j, k, m, p, s, u, w) are still to be added by their owners.
 */
public final class f {

    public static Typeface r(Context context, int fontId) {
        return ResourcesCompat.getFont(context, fontId);
    }

    /** Days from {@code from} to {@code to}, with the fraction: 36 hours later gives 1.5. */
    public static double x(Date from, Date to) {
        return (to.getTime() - from.getTime()) / 86_400_000.0;
    }
}
