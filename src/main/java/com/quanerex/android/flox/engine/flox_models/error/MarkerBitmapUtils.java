/*
 * Static helpers for drawing map markers and for theming. createMarkerBitmap inflates a marker
 * layout and puts an icon bitmap in its badge. It then shows or hides a sub-icon, paints optional
 * text onto the icon bitmap, and renders the whole view into a new ARGB_8888 bitmap.
 * wrapWithOverlayTheme returns a context carrying a theme overlay, plus any theme set on the view,
 * when one is configured. The public int arrays are attribute lists for obtainStyledAttributes,
 * and the non-final static fields are mutable, process-wide state.
 */
package com.quanerex.android.flox.engine.flox_models.error;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.work.impl.model.f;

import com.facetec.sdk.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.uicomponents.toolbar.ToolbarStyle;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;

public abstract class MarkerBitmapUtils {
    /**
     * Each array is an index table: a TypedArray read with it is indexed by position in the array,
     * so reordering the entries changes what every index returns.
     */
    public static final int[] selectableItemAttrs = {android.R.attr.selectableItemBackground, R.attr.selectableItemBackground};
    public static final int[] preferenceSummaryAttrs = {android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, com.tortadex.driver.R.attr.disableDependentsState, com.tortadex.driver.R.attr.summaryOff, com.tortadex.driver.R.attr.summaryOn};
    public static final int[] dialogPreferenceAttrs = {android.R.attr.dialogTitle, android.R.attr.dialogMessage, android.R.attr.dialogIcon, android.R.attr.positiveButtonText, android.R.attr.negativeButtonText, android.R.attr.dialogLayout, com.tortadex.driver.R.attr.dialogIcon, com.tortadex.driver.R.attr.dialogLayout, com.tortadex.driver.R.attr.dialogMessage, com.tortadex.driver.R.attr.dialogTitle, com.tortadex.driver.R.attr.negativeButtonText, com.tortadex.driver.R.attr.positiveButtonText};
    public static final int[] useSimpleSummaryAttrs = {com.tortadex.driver.R.attr.useSimpleSummaryProvider};
    public static final int[] listPreferenceAttrs = {android.R.attr.entries, android.R.attr.entryValues, com.tortadex.driver.R.attr.entries, com.tortadex.driver.R.attr.entryValues, com.tortadex.driver.R.attr.useSimpleSummaryProvider};
    public static final int[] entryPreferenceAttrs = {android.R.attr.entries, android.R.attr.entryValues, com.tortadex.driver.R.attr.entries, com.tortadex.driver.R.attr.entryValues};
    public static final int[] preferenceAttrs = {android.R.attr.icon, android.R.attr.persistent, android.R.attr.enabled, android.R.attr.layout, android.R.attr.title, android.R.attr.selectable, android.R.attr.key, android.R.attr.summary, android.R.attr.order, android.R.attr.widgetLayout, android.R.attr.dependency, android.R.attr.defaultValue, android.R.attr.shouldDisableView, android.R.attr.fragment, android.R.attr.singleLineTitle, android.R.attr.iconSpaceReserved, com.tortadex.driver.R.attr.allowDividerAbove, com.tortadex.driver.R.attr.allowDividerBelow, com.tortadex.driver.R.attr.defaultValue, com.tortadex.driver.R.attr.dependency, com.tortadex.driver.R.attr.enableCopying, com.tortadex.driver.R.attr.enabled, com.tortadex.driver.R.attr.fragment, R.attr.icon, com.tortadex.driver.R.attr.iconSpaceReserved, com.tortadex.driver.R.attr.isPreferenceVisible, com.tortadex.driver.R.attr.key, R.attr.layout, com.tortadex.driver.R.attr.order, com.tortadex.driver.R.attr.persistent, com.tortadex.driver.R.attr.selectable, com.tortadex.driver.R.attr.shouldDisableView, com.tortadex.driver.R.attr.singleLineTitle, com.tortadex.driver.R.attr.summary, R.attr.title, com.tortadex.driver.R.attr.widgetLayout};
    public static final int[] preferenceCategoryAttrs = {android.R.attr.layout, android.R.attr.divider, android.R.attr.dividerHeight, com.tortadex.driver.R.attr.allowDividerAfterLastItem};
    public static final int[] expandablePreferenceAttrs = {android.R.attr.orderingFromXml, com.tortadex.driver.R.attr.initialExpandedChildrenCount, com.tortadex.driver.R.attr.orderingFromXml};
    public static final int[] maxSizeAttrs = {android.R.attr.maxWidth, android.R.attr.maxHeight, R.attr.maxHeight, R.attr.maxWidth};
    public static final int[] seekBarAttrs = {android.R.attr.layout, android.R.attr.max, com.tortadex.driver.R.attr.adjustable, com.tortadex.driver.R.attr.min, com.tortadex.driver.R.attr.seekBarIncrement, com.tortadex.driver.R.attr.showSeekBarValue, com.tortadex.driver.R.attr.updatesContinuously};
    public static final int[] switchPreferenceAttrs = {android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff, com.tortadex.driver.R.attr.disableDependentsState, com.tortadex.driver.R.attr.summaryOff, com.tortadex.driver.R.attr.summaryOn, com.tortadex.driver.R.attr.switchTextOff, com.tortadex.driver.R.attr.switchTextOn};
    public static final int[] twoStatePreferenceAttrs = {android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff, com.tortadex.driver.R.attr.disableDependentsState, com.tortadex.driver.R.attr.summaryOff, com.tortadex.driver.R.attr.summaryOn, com.tortadex.driver.R.attr.switchTextOff, com.tortadex.driver.R.attr.switchTextOn};
    /**
     * Public and non-final, so any caller can replace the factory, and readers get whatever
     * instance was assigned last.
     */
    public static ToolbarStyle markerFactory = new com.facebook.appevents.ondeviceprocessing.e();
    public static boolean isInitialized;
    public static final int[] materialThemeOverlayAttrs = {R.attr.materialThemeOverlay};
    /**
     * Index 0 is the platform theme attribute and index 1 the library one; wrapWithOverlayTheme
     * prefers index 0.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static Typeface regularTypeface;
    public static Typeface boldTypeface;

    /**
     * Builds the marker off-screen and returns a bitmap at the layout's preferred size. textSize
     * is in pixels, as Paint.setTextSize takes it. xPercent and yPercent place the text as
     * percentages of the icon bitmap's width and height, with null read as 0.
     */
    public static final Bitmap createMarkerBitmap(Context context, String iconName, String subIconName, String text, float textSize, String textColor, Integer yPercent, Integer xPercent) {
        String str = textColor;
        // With a null parent the root gets no parent layout params and is never attached, so only
        // the measure pass below sizes it.
        View marker = LayoutInflater.from(context).inflate(com.tortadex.driver.R.layout.components_markers_map_with_point, null);
        ImageView iconView = (ImageView) marker.findViewById(com.tortadex.driver.R.id.components_markers_map__with_points_badge);
        ImageView subIconView = (ImageView) marker.findViewById(com.tortadex.driver.R.id.components_markers_map__with_points_badge_icon);
        int iconResId = ViewExtensions.getResourceId(context, iconName);
        // Uses the default pin when no icon resource was found.
        Bitmap iconBitmap = f.m(context, iconResId <= 0 ? com.tortadex.driver.R.drawable.components_map_pin_unselected_default_dynamic : iconResId);
        LandingUtils.checkNotNull(iconBitmap);
        // The text is drawn onto this same bitmap object later, so the ImageView shows it without
        // being set again.
        iconView.setImageBitmap(iconBitmap);
        if (subIconName == null || subIconName.length() == 0) {
            LandingUtils.checkNotNullValue(subIconView, "subIconView");
            ViewExtensions.hide(subIconView);
        } else {
            subIconView.setImageResource(ViewExtensions.getResourceId(context, subIconName));
            ViewExtensions.show(subIconView);
        }
        // Text is optional; when it is null, textColor, textSize and both percents are ignored and
        // the icon is left as it is.
        if (text != null) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on anything else. A null color falls back to -1, which as
            // an ARGB int is 0xFFFFFFFF, opaque white.
            int color = str != null ? Color.parseColor(str) : -1;
            Typeface boldTypeface2 = ResourcesCompat.getFont(context, com.tortadex.driver.R.font.andes_font_semibold);
            Paint textPaint = new Paint();
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(color);
            textPaint.setTypeface(boldTypeface2);
            // With CENTER alignment the x given to drawText is the horizontal middle of the text,
            // while y stays the baseline.
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(textSize);
            // Canvas needs a mutable bitmap and throws IllegalStateException otherwise, so the
            // icon bitmap must be mutable.
            Canvas canvas = new Canvas(iconBitmap);
            // Example: an 80 px wide, 100 px high icon with xPercent 50 and yPercent 60 gives x =
            // 80 / 100 * 50 = 40 and baseline y = 60. With both null, the text is centred on x 0
            // with its baseline at y 0, so the glyphs sit above the top edge.
            double da = (double) (xPercent != null ? xPercent.intValue() : 0);
            double x = (((double) canvas.getWidth()) / 100.0d) * da;
            double db = (double) (yPercent != null ? yPercent.intValue() : 0);
            canvas.drawText(text, (float) x, (float) ((((double) canvas.getHeight()) / 100.0d) * db), textPaint);
        }
        // UNSPECIFIED lets the view takes its preferred size. Measure and layout must run
        // before draw, or the view has no size.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        marker.measure(widthSpec, heightSpec);
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
        // createBitmap throws IllegalArgumentException when the measured width or height is 0, so
        // the layout must report a nonzero preferred size.
        Bitmap markerBitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        LandingUtils.checkNotNullValue(markerBitmap, "createBitmap(markerView.\u2026 Bitmap.Config.ARGB_8888)");
        marker.draw(new Canvas(markerBitmap));
        return markerBitmap;
    }

    /**
     * Returns the context unchanged when no overlay is configured or the same overlay is already
     * applied. Otherwise it returns a new wrapper around the context, with the view's own theme
     * attribute, if any, applied over the overlay.
     */
    public static Context wrapWithOverlayTheme(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        // Values are looked up in the attribute set first, then in the style named by defStyleAttr
        // in the theme, then in defStyleRes; getResourceId gives 0 when none of them sets the
        // attribute.
        TypedArray overlayArray = context.obtainStyledAttributes(set, materialThemeOverlayAttrs, defStyleAttr, defStyleRes);
        int themeOverlayId = overlayArray.getResourceId(0, 0);
        // The array is recycled before the early return, so it is released on every path and never
        // read afterwards.
        overlayArray.recycle();
        // Wrapping is skipped when the context is already of this wrapper type and its field a
        // equals this overlay id, so repeated calls with the same id return the context as it is.
        boolean alreadyWrapped = (context instanceof androidx.appcompat.view.e) && ((androidx.appcompat.view.e) context).a == themeOverlayId;
        if (themeOverlayId == 0 || alreadyWrapped) {
            return context;
        }
        androidx.appcompat.view.e wrappedContext = new androidx.appcompat.view.e(context, themeOverlayId);
        TypedArray themeArray = context.obtainStyledAttributes(set, themeAttrs);
        int value = themeArray.getResourceId(0, 0);
        int values = themeArray.getResourceId(1, 0);
        themeArray.recycle();
        // The platform attribute wins, and the library one is used only when the platform one
        // resolves to 0. Example: platform 0 and library id T apply T; both 0 apply nothing.
        if (value == 0) {
            value = values;
        }
        if (value != 0) {
            // Passing true as force lets this style's values replace those the overlay has already
            // set.
            wrappedContext.getTheme().applyStyle(value, true);
        }
        return wrappedContext;
    }
}
