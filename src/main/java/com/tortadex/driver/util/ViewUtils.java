/*
 * Static helpers that screens call to tint the toolbar back arrow, to show or hide text and image
 * views depending on whether their value is empty, to move views between parents, to set margins,
 * and to resolve images either from bundled drawables or through the RemoteResources library.
 * Images follow one naming rule: a name such as "truck" becomes "melidriver_truck_dynamic", which
 * is looked up first among local drawables and otherwise fetched remotely. A cache version, read
 * and written through DriverSharedPreferences, decides when remote images are marked as updated.
 * The class keeps no state of its own beyond constants.
 */
package com.tortadex.driver.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortadex.driver.R;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.on.demand.resources.core.RemoteResources;
import com.quanerex.android.on.demand.resources.core.listener.ResourceListener;
import com.quanerex.android.on.demand.resources.internal.action.UpdatedResourcesAction;

import java.util.List;

import okio.Source;

/**
 *<p>
 * Helper para la manipulación de la vista.
 * </p>
 */
@Keep
public final class ViewUtils {

    private ViewUtils() {
        // Throwing here also blocks instantiation through reflection, not just through ordinary
        // calls.
        throw new AssertionError("This class must not be instantiated");
    }

    /**
     * Prefix for the resource name in the crash metadata sent when a remote image fails to load.
     */
    private static final String RESOURCE_NAME_ERROR = "Resource name: ";
    /**
     * Prepended to Integer.toHexString output so Color.parseColor accepts it, for example
     * 0xFFFF0000 becoming "#ffff0000".
     */
    private static final String NUMERAL_SYMBOL = "#";

    /**
     * Tints the back arrow with a color resource. SRC_IN keeps the arrow's shape and replaces its
     * pixels with the given color.
     */
    public static void addArrowWithColor(final int resArrowColor,
                                         final Context context,
                                         final ActionBar activity) {
        final Drawable upArrow = context.getResources().getDrawable(R.drawable.melidriver_appbar_back_arrow);
        upArrow.setColorFilter(ContextCompat.getColor(context, resArrowColor), PorterDuff.Mode.SRC_IN);
        activity.setHomeAsUpIndicator(upArrow);
    }

    public static void addArrowWithColor(final String textColor,
                                         final Context context,
                                         final ActionBar activity) {
        final Drawable upArrow = context.getResources().getDrawable(R.drawable.melidriver_appbar_back_arrow);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one missing the leading '#'.
        upArrow.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.SRC_IN);
        activity.setHomeAsUpIndicator(upArrow);
    }

    /**
     * Returns null when no icon name is given. A tint is applied only when a color string is also
     * present; SRC_ATOP draws the color over the icon's opaque pixels.
     */
    public static Drawable getBackIcon(final Context context, final String backIcon, final String backColor) {
        final Drawable drawable = getBackIcon(context, backIcon);
        if (drawable != null && !TextUtils.isEmpty(backColor)) {
            drawable.setColorFilter(Color.parseColor(backColor), PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }

    private static Drawable getBackIcon(final Context context, final String backIcon) {
        if (TextUtils.isEmpty(backIcon)) {
            return null;
        }
        final int backRes;
        // Only "close" selects the cancel icon; "arrow" and any other non-empty name fall back to
        // the back arrow.
        switch(backIcon) {
            case "arrow":
                backRes = R.drawable.melidriver_appbar_back_arrow;
                break;
            case "close":
                backRes = R.drawable.melidriver_ic_navigation_cancel;
                break;
            default:
                backRes = R.drawable.melidriver_appbar_back_arrow;
                break;
        }
        return ContextCompat.getDrawable(context, backRes);
    }

    /**
     * Returns -1 for an empty name. Otherwise it returns what getIdentifier gives for
     * "melidriver_<name>_dynamic" in this package, which is 0 when no such drawable exists, so
     * callers treat only positive values as found.
     */
    public static int getImageResId(final Context context, final String resourceName) {
        int imageResId;
        if (TextUtils.isEmpty(resourceName)) {
            imageResId = -1;
        } else {
            final String nameFormatted = String.format("melidriver_%s_dynamic", resourceName);
            imageResId = context.getResources().getIdentifier(nameFormatted, "drawable", context.getPackageName());
        }
        return imageResId;
    }

    /**
     * Checks only the bottom edge against the display height. For example, a bottom of 1900 on a
     * 1920-pixel screen counts as visible, while 1950 does not; the top and sides are not checked.
     */
    public static boolean isViewVisibleInScreen(final Activity activity, final View view) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        Rect rctView = new Rect();
        view.getGlobalVisibleRect(rctView);
        return (rctView.bottom <= screenHeight);
    }

    /**
     * Does nothing for a view that has no parent.
     */
    public static void removeView(final View view) {
        final ViewGroup parent = getParent(view);
        if (parent != null) {
            parent.removeView(view);
        }
    }

    /**
     * The index is read before removal so that newView takes currentView's slot. newView is
     * detached from any parent it has first, because addView refuses a child that already has a
     * parent.
     */
    public static void replaceView(final View currentView, final View newView) {
        final ViewGroup parent = getParent(currentView);
        // If currentView is not attached, nothing is swapped and newView is left where it is.
        if (parent == null) {
            return;
        }
        final int index = parent.indexOfChild(currentView);
        removeView(currentView);
        removeView(newView);
        parent.addView(newView, index);
    }

    public static ViewGroup getParent(final View view) {
        // null when the view is detached; the cast assumes any parent is a ViewGroup.
        return (ViewGroup) view.getParent();
    }

    /**
     * An empty or null message hides the view; otherwise the message is parsed as HTML markup
     * before it is shown.
     */
    public static void setHtmlText(final TextView textView, final String msj) {
        if (TextUtils.isEmpty(msj)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(Html.fromHtml(msj));
        }
    }

    /**
     * The names are passed to the library as given; they are not expanded to the
     * "melidriver_..._dynamic" form that setImageById uses.
     */
    public static void preLoadImages(final List<String> identifiers) {
        RemoteResources.createImageBuilder().withNames(identifiers).fetch();
    }

    /**
     * An empty name hides the view. Otherwise the view is made visible, and a bundled drawable is
     * used when getImageResId finds one. If not, the same formatted name is fetched remotely into
     * the view.
     */
    public static void setImageById(final ImageView imageView, final String resourceName) {
        if (TextUtils.isEmpty(resourceName)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            final int imageResId = getImageResId(imageView.getContext(), resourceName);
            if (imageResId > 0) {
                imageView.setImageResource(imageResId);
            } else {
                final String nameFormatted = String.format("melidriver_%s_dynamic", resourceName);
                RemoteResources.createImageBuilder().withName(nameFormatted).withListener(new ResourceListener() {
                    @Override
                    public void onResourceFetch(final String resourceName, final Source source) {
                        // No hay operaciones para loggear
                    }

                    // On a failed fetch the view, which was already made visible, is hidden again,
                    // and the failure is reported with the resource name as metadata.
                    @Override
                    public void onFailure(final String resourceName, final Throwable throwable) {
                        imageView.setVisibility(View.GONE);
                        CrashTracker.notifyWithMetadata("LOAD_IMAGE",
                                RESOURCE_NAME_ERROR + resourceName,
                                new TrackableException("There was an error loading the image", throwable));
                    }
                }).into(imageView);
            }
        }
    }

    /**
     * A negative stored value means no version has been saved yet, so the incoming one is simply
     * recorded without invalidating anything. After that, a different timestamp queues an
     * UpdatedResourcesAction for the library's two storage keys and then saves the new value. For
     * example, stored 100 and incoming 200 queues the action and stores 200, while incoming 100
     * does nothing.
     */
    public static void updateImageCacheIfNeeded(final Context context, final long updatedAt) {
        long currentUpdatedAt = DriverSharedPreferences.getImagesCacheVersion(context);
        if (currentUpdatedAt < 0) {
            // No hay version de cache guardada.
            DriverSharedPreferences.saveImagesCacheVersion(context, updatedAt);
        } else {
            if (updatedAt != currentUpdatedAt) {
                RemoteResources.pipeline.addAction(new UpdatedResourcesAction(
                        "com.quanerex.android.on.demand.resources.kvs.storage#on_demand_updated_at",
                        "com.quanerex.android.on.demand.resources.kvs.storage#on_demand_cache_expires_on"));
                DriverSharedPreferences.saveImagesCacheVersion(context, updatedAt);
            }
        }
    }

    /**
     * Same hide-when-empty rule as setHtmlText, but the value is shown as plain text.
     */
    public static void setText(final TextView textView, final String value) {
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(value);
        }
    }

    /**
     * Sets margins only for RelativeLayout, LinearLayout, ConstraintLayout and FrameLayout params;
     * any other type is left unchanged. Only the params object is modified; this method does not
     * ask the view to lay itself out again.
     */
    public static void setMargins(final ViewGroup.LayoutParams layoutParams, final int left, final int top,
                                final int right, final int bottom) {
        if (layoutParams instanceof  RelativeLayout.LayoutParams) {
            final RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
            relativeLayoutParams.setMargins(left, top, right, bottom);
        } else if (layoutParams instanceof  LinearLayout.LayoutParams) {
            final LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            linearLayoutParams.setMargins(left, top, right, bottom);
        } else if (layoutParams instanceof  ConstraintLayout.LayoutParams) {
            final ConstraintLayout.LayoutParams appBarLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
            appBarLayoutParams.setMargins(left, top, right, bottom);
        } else if (layoutParams instanceof  FrameLayout.LayoutParams) {
            final FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
            frameLayoutParams.setMargins(left, top, right, bottom);
        }
    }

    /**
     * Método para cambiar el color de la flecha de la toolbar según esté expandida o colapsada.
     * Los colores por default se encuentran en colors.xml
     * @param appBarLayout la toolbar
     * @param activity Actividad que contiene la toolbar
     * @param collapsingToolbar Objeto de toolbar colapsada
     * @param context Contexto de la application
     */
    public static void swipeArrowColorToolbar(final AppBarLayout appBarLayout,
                                               final ActionBar activity,
                                               final CollapsingToolbarLayout collapsingToolbar,
                                               final Context context) {
        // Resource colors are turned into "#AARRGGBB" strings so they fit the string-based
        // overload; an opaque red resource becomes "#ffff0000".
        swipeArrowColorToolbar(appBarLayout, activity, collapsingToolbar, context,
                NUMERAL_SYMBOL + Integer.toHexString(ContextCompat.getColor(context, R.color.melidriver_arrow_expanded)),
                NUMERAL_SYMBOL + Integer.toHexString(ContextCompat.getColor(context, R.color.melidriver_arrow_collapsed)));
    }

    /**
     * Método para cambiar el color de la flecha de la toolbar según su estado (expandida o colapsada).
     * @param appBarLayout la toolbar
     * @param activity Actividad que contiene la toolbar
     * @param collapsingToolbar Objeto de toolbar colapsada
     * @param context Contexto de la application
     * @param expandedToolbarColor Cadena de código de color hexadecimal para ARGB que necesita comenzar con un #. Ejemplo: #FF0000 para rojo.
     * @param collapsedToolbarColor Cadena de código de color hexadecimal para ARGB que necesita comenzar con un #. Ejemplo: #FF0000 para rojo.
     */

    public static void swipeArrowColorToolbar(final AppBarLayout appBarLayout,
                                               final ActionBar activity,
                                               final CollapsingToolbarLayout collapsingToolbar,
                                               final Context context,
                                               final String expandedToolbarColor,
                                               final String collapsedToolbarColor) {
        // A single drawable instance is re-tinted and set again on every offset callback, so it
        // always reflects the latest state.
        final Drawable upArrow = context.getResources().getDrawable(R.drawable.melidriver_appbar_back_arrow);
        activity.setDisplayHomeAsUpEnabled(true);
        // Every call registers another listener on the AppBarLayout; the listener keeps references
        // to the action bar, the toolbar and the drawable.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            // For example, a height of 600 with verticalOffset -450 gives 150. The collapsed color
            // applies while that sum is below twice the minimum height; otherwise the expanded
            // color is used. Both color strings are parsed on every callback, so an invalid one
            // throws here rather than at setup.
            if((collapsingToolbar.getHeight() + verticalOffset) <
                    (ViewCompat.getMinimumHeight(collapsingToolbar) * 2)) {
                upArrow.setColorFilter(Color.parseColor(collapsedToolbarColor), PorterDuff.Mode.SRC_IN);
                activity.setHomeAsUpIndicator(upArrow);
            } else {
                upArrow.setColorFilter(Color.parseColor(expandedToolbarColor), PorterDuff.Mode.SRC_IN);
                activity.setHomeAsUpIndicator(upArrow);
            }
        });
    }

}
