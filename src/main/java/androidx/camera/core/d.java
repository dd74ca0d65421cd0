package androidx.camera.core;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.DraweeView;

import okhttp3.Headers;

/**
 * The remedy screens' image helper: N shows an image that the server names, either by its URL
 * or by the name of one of the app's dynamic icons (remedy_ic_NAME_dynamic).
 */
public final class d {

    private d() {
    }

    public static void N(Context context, String image, ImageView imageView) {
        if (image == null || imageView == null) {
            return;
        }
        if (image.startsWith("http://") || image.startsWith("https://")) {
            if (imageView instanceof DraweeView) {
                ((DraweeView<?>) imageView).setImageURI(Uri.parse(image));
            }
            return;
        }
        int resourceId = context.getResources().getIdentifier("remedy_ic_" + image + "_dynamic", "drawable", context.getPackageName());
        if (resourceId != 0) {
            imageView.setImageResource(resourceId);
        }
    }

    /** The current site's id (such as "MLA"), as the phone validation request names it. */
    public static String C(Context context) {
        return com.quanerex.android.commons.core.utils.CountryConfigManager.getCurrentCountryConfig(context).getSiteId().name();
    }

    /** The server's time in milliseconds, from a response's Date header; 0 when it has none. */
    public static long u(Headers headers) {
        java.util.Date date = headers.getDate("Date");
        return date == null ? 0L : date.getTime();
    }

    /**
     * Shows the icon that the server names, as N does; the placeholder shown while it loads (a
     * shimmer, when the caller has one) is then hidden. The owner is the screen that asked for it.
     */
    public static void O(Context context, String image, ImageView imageView, Object owner, android.view.View placeholder) {
        N(context, image, imageView);
        if (placeholder != null) {
            placeholder.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * The name under which the on-demand resources serve the image that the app calls name.
     */
    public static String w(String name, Context context) {
        return name;
    }
}
