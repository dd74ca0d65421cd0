/*
 * Receives the result of a Fresco image fetch for a logo URL and pushes it into a LogoWidget. When
 * a result is finished, it takes the static bitmap if there is one, passes it to showBitmap and
 * then releases the reference. On failure it tells the widget's presenter. showBitmap encodes the
 * bitmap as JPEG Base64 into the widget's model, rounds the drawee view into a circle and then
 * calls onBitmapReady, so widget.logoModel and widget.presenter must be set before the fetch
 * completes.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.AbstractDataSource;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;

import java.io.ByteArrayOutputStream;

public final class LogoBitmapSubscriber extends BaseDataSubscriber {

    public final LogoWidget widget;
    public final Uri uri;
    public final RoundingParams hierarchy;

    public LogoBitmapSubscriber(final LogoWidget widget, final Uri uri, final RoundingParams hierarchy) {
        this.widget = widget;
        this.uri = uri;
        this.hierarchy = hierarchy;
    }

    @Override
    public final void onNewResultImpl(final DataSource dataSource) {
        AbstractDataSource dataSource2 = (AbstractDataSource) dataSource;
        // Intermediate results are skipped, so only the final result reaches the widget.
        if (dataSource2.isFinished()) {
            CloseableReference result = (CloseableReference) dataSource2.getResult();
            Bitmap bitmap = null;
            // A null result or a non-static image leaves bitmap null, and showBitmap treats that
            // as missing.
            if (result != null && result.get() instanceof CloseableStaticBitmap) {
                bitmap = ((CloseableStaticBitmap) result.get()).getUnderlyingBitmap();
            }
            try {
                showBitmap(bitmap);
            } finally {
                // Closing in finally returns the reference to the pipeline even if showBitmap
                // throws, so the bitmap must not be kept past this call.
                CloseableReference.closeSafely(result);
            }
        }
    }

    @Override
    public final void onFailureImpl(final DataSource dataSource) {
        widget.presenter.onLogoLoadFailed();
    }

    public final void showBitmap(final Bitmap bitmap) {
        // A missing bitmap only hides the round view. Neither onBitmapReady nor the presenter is
        // called.
        if (bitmap == null) {
            widget.logoImage.setVisibility(View.GONE);
        } else {
            widget.urlLogoImage.setImageURI(uri);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 100, the same encoding that onBitmapReady uses.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            String encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            widget.logoModel.base64Image = encodedImage;
            // The rounding params arrive from LogoWidget with a corner radius of 5 and are
            // switched to a full circle before they are applied.
            hierarchy.setRoundAsCircle(true);
            widget.logoLinear.setVisibility(View.VISIBLE);
            widget.urlLogoImage.getHierarchy().setRoundingParams(hierarchy);
            // onBitmapReady fills size and clears loading, and the presenter runs after it.
            widget.onBitmapReady(bitmap);
            widget.presenter.onLogoLoaded();
        }
    }
}
