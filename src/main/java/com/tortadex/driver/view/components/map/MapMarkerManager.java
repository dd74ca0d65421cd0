/*
 * Builds a pair of marker bitmaps for a map point, a normal icon and a selected icon, and stamps
 * the point's order text in the middle of each. generateMarkerIcons loads each base icon through
 * loadMarkerBitmap and copies it into a mutable bitmap. It then draws the text with
 * writeTextOnBitmap. The singleton holds no fields, so INSTANCE can be shared across calls.
 */
package com.tortadex.driver.view.components.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Pair;

import androidx.core.content.ContextCompat;
import androidx.work.impl.model.f;

import com.tortadex.driver.R;
import com.tortadex.driver.model.MapComponentLocalizable;
import com.tortadex.driver.util.ViewUtils;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.ui.font.Font;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * Responsible for generating the map markers.
 */
public final class MapMarkerManager {
    public static final MapMarkerManager INSTANCE = new MapMarkerManager();

    private MapMarkerManager() {
    }

    public final Pair<Bitmap, Bitmap> generateMarkerIcons(final Context context, final MapComponentLocalizable rowDataDTO) {
        final String markerOrder = rowDataDTO.getMarkerOrder();
        final Resources resources = context.getResources();
        final int textSize = resources.getDimensionPixelSize(R.dimen.melidriver_map_marker_text_size);
        final int markerSelectedTextSize = resources.getDimensionPixelSize(R.dimen.melidriver_map_marker_selected_text_size);
        final Bitmap bmTemp = this.loadMarkerBitmap(context, rowDataDTO.getMarkerIconId());
        // The loaded bitmap is copied into a mutable ARGB_8888 bitmap because a Canvas can draw
        // only into mutable bitmaps; the loaded bitmap itself is left untouched.
        final Bitmap bm = bmTemp.copy(Bitmap.Config.ARGB_8888, true);
        // A null order leaves both icons as plain pins with no text.
        if (null != markerOrder) {
            // The center pixel decides the text color. In ARGB, -1 is opaque white, so a pin whose
            // center is white gets the white-pin text color resource, and any other center gets
            // white text.
            final int pixel = bm.getPixel(bm.getWidth() / 2, bm.getHeight() / 2);
            final int color = pixel == -1 ? ContextCompat.getColor(context, R.color.melidriver_text_color_white_pin_map) : -1;
            INSTANCE.writeTextOnBitmap(context, bm, markerOrder, color, textSize /* text size */);
        }

        // generating selected icon
        final Bitmap bmTempSelected =
                this.loadMarkerBitmap(context, rowDataDTO.getMarkerSelectedIconId());
        final Bitmap bmSelected = bmTempSelected.copy(Bitmap.Config.ARGB_8888, true);
        if (null != markerOrder) {
            // Uses the same color choice as the normal icon, but draws with the selected text
            // size.
            final int pixel = bmSelected.getPixel(bmSelected.getWidth() / 2, bmSelected.getHeight() / 2);
            final int color = pixel == -1 ? ContextCompat.getColor(context, R.color.melidriver_text_color_white_pin_map) : -1;
            MapMarkerManager markerManager = INSTANCE;
            markerManager.writeTextOnBitmap(context, bmSelected, markerOrder, color, markerSelectedTextSize);
        }

        return new Pair<>(bm, bmSelected);
    }

    private Bitmap loadMarkerBitmap(final Context context, final String markerIconId) {
        final int markerIcon = ViewUtils.getImageResId(context, markerIconId);
        int resService = markerIcon;
        // A resolved id of zero or less falls back to the maps_pin_center drawable.
        if (resService <= 0) {
            resService = R.drawable.maps_pin_center;
        }
        try {
            Bitmap bmTemp = f.m(context, resService);
            return bmTemp;
        } catch (Resources.NotFoundException e) {
            String resourcesName = "resource name: " + markerIconId;
            CrashTracker.notifyWithMetadata("MapMarkerManager", resourcesName, new TrackableException("Error loading Marker", e));
            Bitmap bmTemp = f.m(context, R.drawable.maps_pin_center);
            return bmTemp;
        }
    }

    /**
     * Draws onto bm in place and returns the same bitmap. Center alignment places the horizontal
     * middle of the text at the x position, and the y position is the text baseline, so for a 60
     * by 80 bitmap the text is drawn at (30, 40) and its glyphs sit above the vertical middle.
     */
    private Bitmap writeTextOnBitmap(final Context context, final Bitmap bm, final String text, final int textColor, final float textSize) {
        // The bold typeface is loaded from assets on every call.
        final Typeface typeface = TypefaceUtils.load(context.getAssets(), Font.BOLD.getFontPath());
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        final Rect textRect = new Rect();
        final int start = 0;
        final int end = text.length();
        paint.getTextBounds(text, start, end, textRect);
        final Canvas canvas = new Canvas(bm);
        final int xPos = canvas.getWidth() / 2;
        final int yPos = canvas.getHeight() / 2;
        canvas.drawText(text, xPos, yPos, paint);
        return bm;
    }
}
