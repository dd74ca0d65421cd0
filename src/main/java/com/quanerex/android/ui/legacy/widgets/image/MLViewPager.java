/*
 * Image pager that stops intercepting swipes while the current page's zoomable image is zoomed in
 * beyond a recorded baseline. The current page's ImageFragment is found through imagePager's
 * fragment manager by a tag built from this pager's id and the current position, so imagePager
 * must be set before touch events arrive. Setting interceptEnabled to false turns off interception
 * entirely.
 */
package com.quanerex.android.ui.legacy.widgets.image;

import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import unnamed.CameraOptionsHelper;

@Deprecated
class MLViewPager extends ViewPager {
    public MLImagePager imagePager;
    public boolean interceptEnabled = true;
    /**
     * Baseline scale per position, recorded the first time the page is seen with a drawable
     * loaded.
     */
    public SparseArray lastScales = new SparseArray();

    public MLViewPager(Context context) {
        super(context);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (this.interceptEnabled) {
            int currentItem = getCurrentItem();
            ImageFragment fragment = (ImageFragment) this.imagePager.getFragmentManager()
                    .G(CameraOptionsHelper.createStringBuilder("android:switcher:").append(getId()).append(":").append(currentItem).toString());
            // Paging is blocked while the current image is zoomed in beyond its initial scale
            boolean zoomed = false;
            if (fragment != null) {
                MLImageView mLImageView = fragment.imageView;
                if (mLImageView instanceof ZoomableDraweeView) {
                    ZoomableDraweeView zoomableDraweeView = (ZoomableDraweeView) mLImageView;
                    // The first look only stores the baseline; later events count as zoomed when
                    // the scale exceeds it by more than 0.25, e.g. baseline 1.0 and current 1.3.
                    if (this.lastScales.get(currentItem) == null) {
                        if (zoomableDraweeView.getDrawable() != null) {
                            this.lastScales.put(currentItem, Float.valueOf(zoomableDraweeView.zoomController.getScaleFactor()));
                        }
                    } else if (zoomableDraweeView.zoomController.getScaleFactor() - ((Float) this.lastScales.get(currentItem)).floatValue() > 0.25f) {
                        zoomed = true;
                    }
                }
            }
            if (!zoomed) {
                try {
                    return super.onInterceptTouchEvent(motionEvent);
                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException from the base class is printed and treated as
                    // not intercepting.
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return false;
    }
}
