/*
 * Picasso transformation that crops a bitmap to its centred square and paints that square inside a
 * circle on a new transparent bitmap. It recycles each input bitmap it no longer needs.
 */
package com.quanerex.android.portable_widget.ui.components.avatar.transforms;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * offsetX and offsetY are overwritten by every transform call, so the key leaves them out.
 */
public final class CircleBitmapTransform implements com.squareup.picasso.Transformation {
    public int offsetX;
    public int offsetY;

    @Override
    public final String key() {
        return "circle()";
    }

    // Crops the source to a centred square and draws it as a circle.
    @Override
    public final Bitmap transform(Bitmap source) {
        LandingUtils.checkParameterNotNull(source, "source");
        // The square's side is the shorter edge, so a 300x200 source gives size 200, offsetX 50
        // and offsetY 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        this.offsetX = (source.getWidth() - size) / 2;
        this.offsetY = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, this.offsetX, this.offsetY, size, size);
        // createBitmap can return the source itself when the crop covers all of it, and recycling
        // it then would free pixels that are still drawn below.
        if (squared != source) {
            source.recycle();
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float radius = ((float) size) / 2.0f;
        canvas.drawCircle(radius, radius, radius, paint);
        // The circle is already drawn into bitmap, so the square copy is no longer needed.
        squared.recycle();
        LandingUtils.checkNotNullValue(bitmap, "bitmap");
        return bitmap;
    }
}
