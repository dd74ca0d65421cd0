package androidx.work.impl.model;

import android.content.Context;
import android.graphics.Typeface;
import androidx.core.content.res.ResourcesCompat;

/**
 * A merged class under the optimiser's name (nothing here is WorkManager code). Written so far:
 * {@code r}, which hands on to ResourcesCompat.getFont; the app's own members (C, D, E, I, J, L,
 * N, b, d, g, h, i, j, k, m, p, s, u, w, x) are still to be added by their owners.
 */
public final class f {

    public static Typeface r(Context context, int fontId) {
        return ResourcesCompat.getFont(context, fontId);
    }
}
