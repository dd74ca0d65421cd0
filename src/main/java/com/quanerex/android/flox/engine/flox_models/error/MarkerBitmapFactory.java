package com.quanerex.android.flox.engine.flox_models.error;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.work.impl.model.f;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.driver.R;

/**
 * Map point markers drawn as bitmaps: the marker role of the merged MarkerBitmapUtils, whose other
 * roles (preference and theme attributes) serve other screens.
 */
public final class MarkerBitmapFactory {

    private MarkerBitmapFactory() {
    }

    /**
     * Inflates the marker layout, sets the badge icon and an optional sub-icon, and optionally
     * draws text on the icon bitmap. It then renders the whole view into a new ARGB_8888 bitmap at
     * its preferred size. textColor, yPercent and xPercent may be null.
     */
    public static Bitmap createMarkerBitmap(Context context, String iconName, String subIconName, String text, float textSize, String textColor, Integer yPercent, Integer xPercent) {
        View marker = LayoutInflater.from(context).inflate(R.layout.components_markers_map_with_point, null);
        ImageView iconView = marker.findViewById(R.id.components_markers_map__with_points_badge);
        ImageView subIconView = marker.findViewById(R.id.components_markers_map__with_points_badge_icon);
        int iconResId = ViewExtensions.getDrawableId(context, iconName);
        // Uses the default pin when no icon resource was found.
        Bitmap iconBitmap = f.m(context, iconResId <= 0 ? R.drawable.components_map_pin_unselected_default_dynamic : iconResId);
        LandingUtils.checkNotNull(iconBitmap);
        iconView.setImageBitmap(iconBitmap);
        // A null or empty sub-icon name hides the sub-icon view.
        if (subIconName == null || subIconName.length() == 0) {
            ViewExtensions.hide(subIconView);
        } else {
            subIconView.setImageResource(ViewExtensions.getDrawableId(context, subIconName));
            ViewExtensions.show(subIconView);
        }
        if (text != null) {
            // Without textColor the text is opaque white.
            int color = textColor != null ? Color.parseColor(textColor) : Color.WHITE;
            Typeface typeface = ResourcesCompat.getFont(context, R.font.andes_font_semibold);
            Paint textPaint = new Paint();
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(color);
            textPaint.setTypeface(typeface);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setAntiAlias(true);
            // Paint text size is in pixels, so textSize is not scaled by density.
            textPaint.setTextSize(textSize);
            // Positions are percentages of the icon bitmap size; a null percent counts as 0.
            Canvas canvas = new Canvas(iconBitmap);
            float x = canvas.getWidth() / 100f * (xPercent != null ? xPercent : 0);
            float y = canvas.getHeight() / 100f * (yPercent != null ? yPercent : 0);
            canvas.drawText(text, x, y, textPaint);
        }
        // UNSPECIFIED specs give the view its preferred size; measure and layout run before draw.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        marker.measure(unspecified, unspecified);
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
        Bitmap markerBitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        marker.draw(new Canvas(markerBitmap));
        return markerBitmap;
    }
}
