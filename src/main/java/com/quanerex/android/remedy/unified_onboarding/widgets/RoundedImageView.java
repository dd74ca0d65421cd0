/*
 * An image view that paints a gray background, draws its image, and then clears everything outside
 * a circle so the image looks round. The circle path is rebuilt whenever the view's size changes,
 * and until the first size change the image is drawn without clipping.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.tortadex.driver.R;

public class RoundedImageView extends AppCompatImageView {

    public Path clipPath;
    public final Paint maskPaint;

    public RoundedImageView(final Context context) {
        this(context, null);
    }

    public RoundedImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // A software layer gives the view its own bitmap, so the CLEAR paint below erases this
        // view's pixels to transparent.
        ViewCompat.setLayerType(this, LAYER_TYPE_SOFTWARE, null);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR mode ignores the paint colour: anything drawn with this paint turns the covered
        // pixels transparent.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        maskPaint.setColor(context.getResources().getColor(android.R.color.white));
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        canvas.drawColor(ContextCompat.getColor(getContext(), R.color.andes_gray_040));
        super.onDraw(canvas);
        // clipPath stays null until onSizeChanged first runs with a changed size.
        if (clipPath != null) {
            canvas.drawPath(clipPath, maskPaint);
        }
    }

    @Override
    public final void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        if (newWidth != oldWidth || newHeight != oldHeight) {
            clipPath = new Path();
            // Integer division runs before the cast, so a 101x80 view gives a center of (50, 40)
            // and a radius of 50, which is the larger half.
            float centerX = (float) (newWidth / 2);
            float centerY = (float) (newHeight / 2);
            float maxSize = Math.max(centerX, centerY);
            clipPath.addCircle(centerX, centerY, maxSize, Path.Direction.CW);
            // INVERSE_WINDING makes the path cover everything outside the circle, which is the
            // area the clear paint erases.
            clipPath.setFillType(Path.FillType.INVERSE_WINDING);
        }
    }
}
