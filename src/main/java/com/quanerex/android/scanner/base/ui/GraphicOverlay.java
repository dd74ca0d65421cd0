package com.quanerex.android.scanner.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A View which renders a series of custom graphics to be overlaid on top of an associated preview
 * (i.e., the camera preview). The creator can add graphics objects and clear them.
 */
public class GraphicOverlay extends View {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Guards the graphics list and the image size. onDraw holds it for the whole draw pass.
     */
    public final Object lock = new Object();
    public int imageWidth;
    public int imageHeight;
    public float scale = 1f;
    public float offsetX;
    public float offsetY;
    public final ArrayList<OverlayGraphic> graphics = new ArrayList<>();
    public boolean needsUpdate = true;

    public GraphicOverlay(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        // A new view size invalidates the scale and offsets, so the next draw recomputes them.
        addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            needsUpdate = true;
            postInvalidate();
        });
    }

    public final void addGraphic(OverlayGraphic graphic) {
        synchronized (this.lock) {
            this.graphics.add(graphic);
        }
    }

    public final void clear() {
        synchronized (this.lock) {
            this.graphics.clear();
        }
        postInvalidate();
    }

    public final void setImageSize(int w, int h) {
        // Negative sizes are ignored. Zero is stored, but updateTransform skips until both sides
        // are positive.
        if (w < 0 || h < 0) return;
        synchronized (this.lock) {
            imageWidth = w;
            imageHeight = h;
            needsUpdate = true;
        }
        postInvalidate();
    }

    /**
     * Recomputes the scale and offsets that map image coordinates onto the view, filling the view
     * and centering the part of the image that overflows it.
     */
    public final void updateTransform() {
        if (!needsUpdate || imageWidth <= 0 || imageHeight <= 0) return;

        float viewAspect = (float) getWidth() / getHeight();
        float imageAspect = (float) imageWidth / imageHeight;

        offsetX = 0f;
        offsetY = 0f;

        // The image is scaled to fill the view and the overflow is split evenly. For a 1080x1920
        // view and a 480x640 image, scale = 1920/640 = 3 and offsetX = (1440 - 1080)/2 = 180.
        if (viewAspect > imageAspect) {
            scale = (float) getWidth() / imageWidth;
            offsetY = ((getWidth() / imageAspect) - getHeight()) / 2;
        } else {
            scale = (float) getHeight() / imageHeight;
            offsetX = ((getHeight() * imageAspect) - getWidth()) / 2;
        }

        // Cleared only after a full computation, so a skipped call retries on the next draw.
        needsUpdate = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (this.lock) {
            // Runs under the lock so a concurrent setImageSize cannot change the size
            // mid-computation.
            updateTransform();
            final Iterator iterator = this.graphics.iterator();
            while (iterator.hasNext()) {
                ((OverlayGraphic) iterator.next()).draw(canvas);
            }
        }
    }
}
