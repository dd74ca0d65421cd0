/*
 * Draws a square tile from the size enum's dp value, as an oval or with rounded corners, with an
 * image view and a centred text view stacked inside it. Each setter stores its value and then
 * calls update. update rebuilds the background and recolours and resizes the content from all the
 * current fields together, so the setters may be called in any order. setAssetType chooses which
 * child shows content. An async image replaces its placeholder only if the asset type has not
 * changed while it loaded.
 */
package com.quanerex.android.andesui.thumbnail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.color.AndesColor;
import com.quanerex.android.andesui.thumbnail.assetType.AndesThumbnailAssetType;
import com.quanerex.android.andesui.thumbnail.assetType.DrawableAssetType;
import com.quanerex.android.andesui.thumbnail.assetType.ImageAssetType;
import com.quanerex.android.andesui.thumbnail.assetType.AsyncImageAssetType;
import com.quanerex.android.andesui.thumbnail.assetType.TextAssetType;
import com.quanerex.android.andesui.thumbnail.hierarchy.AndesThumbnailHierarchy;
import com.quanerex.android.andesui.thumbnail.shape.ThumbnailShape;
import com.quanerex.android.andesui.thumbnail.size.AndesThumbnailSize;
import com.quanerex.android.andesui.thumbnail.state.AndesThumbnailState;

/**
 * A round (or square-cornered) tile that shows an image, an icon or text on its accent colour.
 */
public class AndesThumbnail extends FrameLayout {
    private final ImageView imageView;
    private final TextView textView;
    private AndesThumbnailAssetType assetType;
    private AndesThumbnailHierarchy hierarchy = AndesThumbnailHierarchy.DEFAULT;
    private AndesThumbnailSize size = AndesThumbnailSize.SIZE_48;
    private AndesColor accentColor = new AndesColor(R.color.andes_accent_color_500);
    private AndesThumbnailState state = AndesThumbnailState.ENABLED;
    /**
     * update compares this value by identity: this one draws an oval, and any other shape gets
     * rounded corners.
     */
    private ThumbnailShape shape = ThumbnailShape.Companion;

    public AndesThumbnail(Context context) {
        this(context, null);
    }

    public AndesThumbnail(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Clips the children to the background's outline, so a cropped image takes the oval or
        // rounded shape.
        setClipToOutline(true);
        // The layout params are still null here, so this first pass sets only the minimum size.
        update();
    }

    public Drawable getImage() {
        return imageView.getDrawable();
    }

    /**
     * Swaps the drawable without changing assetType or calling update, so a tint left from a
     * DrawableAssetType stays on the new image.
     */
    public void setImage(Drawable image) {
        imageView.setImageDrawable(image);
    }

    public AndesThumbnailAssetType getAssetType() {
        return assetType;
    }

    public void setAssetType(AndesThumbnailAssetType assetType) {
        this.assetType = assetType;
        // Cleared for every asset type, null included, so old text never shows over a new image.
        textView.setText(null);
        if (assetType instanceof TextAssetType) {
            imageView.setImageDrawable(null);
            textView.setText(((TextAssetType) assetType).text);
        } else if (assetType instanceof ImageAssetType) {
            // Photos are cropped to fill the tile, while icons below are only scaled to fit inside
            // it.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageDrawable(((ImageAssetType) assetType).image);
        } else if (assetType instanceof DrawableAssetType) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // IconAssetType extends DrawableAssetType, so it takes this branch and, in update,
            // gets the content tint.
            imageView.setImageDrawable(((DrawableAssetType) assetType).icon);
        } else if (assetType instanceof AsyncImageAssetType) {
            final AsyncImageAssetType async = (AsyncImageAssetType) assetType;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageDrawable(async.placeholder);
            async.load(drawable -> {
                // The identity check drops a load that ends after a later setAssetType call, so a
                // slow image cannot overwrite a newer asset.
                if (this.assetType == async) {
                    imageView.setImageDrawable(drawable);
                }
                // The callback is a Kotlin function returning Unit, so the Java lambda must return
                // Unit's instance.
                return kotlin.Unit.INSTANCE;
            });
        }
        // Runs last so that the tint choice sees the new asset type.
        update();
    }

    public void setHierarchy(AndesThumbnailHierarchy hierarchy) {
        this.hierarchy = hierarchy;
        update();
    }

    public void setSize(AndesThumbnailSize size) {
        this.size = size;
        update();
    }

    public void setAccentColor(AndesColor accentColor) {
        this.accentColor = accentColor;
        update();
    }

    public void setState(AndesThumbnailState state) {
        this.state = state;
        update();
    }

    public void setThumbnailShape(ThumbnailShape shape) {
        this.shape = shape;
        update();
    }

    /** LOUD fills with the accent colour and shows white content; DEFAULT tints a light fill. */
    private void update() {
        Context context = getContext();
        int accent = accentColor.colorInt(context);
        boolean loud = hierarchy == AndesThumbnailHierarchy.LOUD;
        GradientDrawable background = new GradientDrawable();
        // For example, 48 dp at density 2.0 gives 96 px, which yields a 12 px corner radius and
        // 38.4 px text.
        int side = Math.round(size.dp * getResources().getDisplayMetrics().density);
        if (shape == ThumbnailShape.Companion) {
            background.setShape(GradientDrawable.OVAL);
        } else {
            background.setCornerRadius(side / 8f);
        }
        // DEFAULT keeps the accent's RGB at alpha 26 of 255, about 10% opacity.
        background.setColor(loud ? accent : Color.argb(26, Color.red(accent), Color.green(accent), Color.blue(accent)));
        setBackground(background);
        int content = loud ? Color.WHITE : accent;
        textView.setTextColor(content);
        textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, side * 0.4f);
        if (assetType instanceof DrawableAssetType) {
            // Only drawable icons take the content colour; photos and placeholders keep their own
            // colours.
            imageView.setColorFilter(content);
        } else {
            imageView.clearColorFilter();
        }
        setMinimumWidth(side);
        setMinimumHeight(side);
        // A view with no parent yet has no layout params, so only the minimum size applies then.
        if (getLayoutParams() != null) {
            getLayoutParams().width = side;
            getLayoutParams().height = side;
        }
        // Every state except ENABLED disables this view.
        setEnabled(state == AndesThumbnailState.ENABLED);
    }
}
