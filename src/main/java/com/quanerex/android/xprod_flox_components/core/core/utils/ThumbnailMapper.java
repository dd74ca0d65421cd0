/*
 * Turns a list of thumbnail descriptions into items for a multiple-thumbnail widget, one item per
 * entry and in list order. Each item gets the same placeholder drawable and accent color, plus an
 * image loader built from the context and its own entry.
 */
package com.quanerex.android.xprod_flox_components.core.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.facebook.imagepipeline.nativecode.b;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.color.AndesColor;
import com.quanerex.android.andesui.thumbnail.assetType.AsyncImageAssetType;
import com.quanerex.android.andesui.thumbnailmultiple.AndesThumbnailMultipleItem;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.cardWithThumbnails.data.ThumbnailDTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ThumbnailMapper {
    public static final ThumbnailMapper INSTANCE = new ThumbnailMapper();

    public static List<AndesThumbnailMultipleItem> buildThumbnails(Context context, List<ThumbnailDTO> list) {
        // One config instance serves every item, so all thumbnails share its accent color.
        DefaultAndesThumbnailConfig config = new DefaultAndesThumbnailConfig();
        // Placeholder shown while each thumbnail image is loaded.
        Drawable drawable = b.t(context, R.drawable.andes_navegacion_compras_24);
        LandingUtils.checkNotNull(drawable);
        ArrayList<AndesThumbnailMultipleItem> thumbnails = new ArrayList<>();
        // A null list yields an empty list rather than null, so callers can iterate the result
        // directly.
        if (list != null) {
            Iterator<ThumbnailDTO> iterator = list.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    ThumbnailDTO thumbnailDTO = iterator.next();
                    // The same drawable instance is passed to every item as its placeholder, and
                    // FIT_CENTER scales each image to fit inside the thumbnail while keeping its
                    // aspect ratio.
                    thumbnails.add(new AndesThumbnailMultipleItem(new AndesColor(config.getAccentColor()), new AsyncImageAssetType(drawable, ThumbnailUtilsLoadThumbnailsAsyncFromDTOKt.thumbnailLoader(context, thumbnailDTO)), ImageView.ScaleType.FIT_CENTER));
                }
            }
        }
        return thumbnails;
    }
}
