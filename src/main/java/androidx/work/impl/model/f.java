package androidx.work.impl.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MenuItem;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.Date;

/**
 * A merged class under the optimiser's name (nothing here is WorkManager code). Written:
 * {@code r}, which hands on to ResourcesCompat.getFont, {@code x}, the days between two dates, and {@code m}, a drawable
 * resource drawn into a bitmap, {@code D}, is-null-or-empty, {@code C}, its opposite, and {@code d}, the check mark of a single-choice menu, {@code j}, density-independent pixels to pixels, {@code J}, a view and its children enabled or not; {@code s}, a back stack entry's fragment; {@code p}, the hub's contextual parameters as tracking data; the app's own members (E, I, L, N, b, g, h, i, k, u, w) are still to be
 * added by their owners.
 */
public final class f {

    /**
     * Enables or disables a view and, for a group, every view inside it.
     */
    public static void J(android.view.View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                J(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * The pixel size of {@code dp} density-independent pixels on this context's display.
     */
    public static int j(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


    /**
     * Moves the check mark of a single-choice menu from the previous item to the chosen one.
     */
    public static void d(MenuItem previous, MenuItem chosen) {
        if (previous != null) {
            previous.setChecked(false);
        }
        if (chosen != null) {
            chosen.setChecked(true);
        }
    }

    /**
     * True when the text is null or empty.
     */
    public static boolean D(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * True when the text is neither null nor empty.
     */
    public static boolean C(CharSequence text) {
        return !D(text);
    }

    public static Typeface r(Context context, int fontId) {
        return ResourcesCompat.getFont(context, fontId);
    }

    /**
     * The drawable resource drawn at its own size into a new mutable bitmap (the markers draw text
     * on it); null when the drawable is missing or has no size.
     */
    public static Bitmap m(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Days from {@code from} to {@code to}, with the fraction: 36 hours later gives 1.5. */
    public static double x(Date from, Date to) {
        return (to.getTime() - from.getTime()) / 86_400_000.0;
    }

    /**
     * The fragment of the back stack entry at {@code index} (a negative index counts from the top:
     * -1 is the last entry), found by the entry's name, which is its fragment's tag; null when the
     * stack holds no such entry.
     */
    public static androidx.fragment.app.Fragment s(androidx.fragment.app.FragmentManager fragmentManager, int index) {
        int count = fragmentManager.getBackStackEntryCount();
        int position = index < 0 ? count + index : index;
        if (position < 0 || position >= count) {
            return null;
        }
        return fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(position).getName());
    }

    /**
     * The hub's contextual parameters as tracking data: invitation_id and invitation_flow, each
     * only when it is set.
     */
    public static java.util.Map<String, String> p(com.quanerex.android.hub.data.model.ContextualParameters parameters) {
        java.util.Map<String, String> data = new java.util.LinkedHashMap<>();
        if (parameters.getInvitationId() != null) {
            data.put("invitation_id", parameters.getInvitationId());
        }
        if (parameters.getInvitationFlow() != null) {
            data.put("invitation_flow", parameters.getInvitationFlow());
        }
        return data;
    }
}
