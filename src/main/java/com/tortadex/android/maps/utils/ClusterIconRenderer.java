/*
 * Draws the map's cluster and pin markers. Each cluster gets a round count badge whose bitmap is
 * cached per bucket. Each single item gets its own pin bitmap, is resized by MarkerIconAnimator
 * when its selection flips, and bounces into place the first time it is shown.
 * onClusterItemRendered and updateMarker both go through applyIcon, which shares the captured pin
 * sizes and the shownItems list across calls. shouldRenderAsCluster decides which path a cluster
 * takes.
 */
package com.tortadex.android.maps.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.google.maps.android.ui.SquareTextView;
import com.tortadex.android.maps.animation.MarkerIconAnimator;
import com.tortadex.android.maps.model.MapClusterItem;
import com.tortadex.driver.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Set;

public final class ClusterIconRenderer extends DefaultClusterRenderer {

    /**
     * Keyed by getBucket(cluster), so clusters in the same bucket share one descriptor and label;
     * both cluster callbacks fill it, and no shown code clears it.
     */
    public final SparseArray iconCache = new SparseArray();

    /**
     * When false, shouldRenderAsCluster rejects every cluster, so all items are drawn as single
     * pins; it starts false.
     */
    public boolean animateClusters;

    /**
     * Enables the selection resize in applyIcon, which only happens for items that supply a pin
     * bitmap.
     */
    public boolean animateSelection;

    /**
     * A cluster is drawn as one only with strictly more items than this: with 3, a group of 4
     * clusters and a group of 3 does not; the constructor overwrites the default.
     */
    public int minClusterSize = 3;

    public int animationDuration = 250;

    /**
     * Held weakly so the renderer does not keep the context alive; get() may return null, and that
     * null is passed on to getPinIcon unchanged.
     */
    public final WeakReference contextRef;
    public final IconGenerator iconGenerator;

    /**
     * Filled by onClustersChanged: items of clusters drawn as clusters are added, items of the
     * others are removed.
     */
    public final LinkedList pendingItems;
    /**
     * Items that already got a marker; membership (by equals) decides whether applyIcon plays the
     * drop-in bounce, and nothing shown ever removes entries.
     */
    public final ArrayList shownItems;

    /**
     * Sizes of the first selected and first unselected pin bitmaps seen; zero means not captured
     * yet, and once set they are not replaced.
     */
    public int selectedHeight = 0;
    public int selectedWidth = 0;
    public int normalHeight = 0;
    public int normalWidth = 0;

    public ClusterIconRenderer(Context context, GoogleMap map, ClusterManager clusterManager, int minClusterSize) {
        super(context, map, clusterManager);

        this.contextRef = new WeakReference(context);
        this.pendingItems = new LinkedList();
        // pendingItems is still empty here, so the initial capacity is 0.
        this.shownItems = new ArrayList(pendingItems.size());

        this.iconGenerator = new IconGenerator(context);
        View textView = new SquareTextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // IconGenerator looks up the view with id amu_text to put the text from makeIcon into, so
        // without this id the count would not appear in the badge.
        textView.setId(R.id.amu_text);

        int padding = context.getResources().getDimensionPixelSize(R.dimen.maps_font_size_xxsmall);
        textView.setPadding(padding, padding, padding, padding);

        this.iconGenerator.setContentView(textView);
        this.iconGenerator.setTextAppearance(R.style.maps_cluster_text);


        ShapeDrawable strokeDrawable = new ShapeDrawable(new OvalShape());
        strokeDrawable.getPaint().setColor(ContextCompat.getColor(context, R.color.ui_meli_white));

        ShapeDrawable backgroundDrawable = new ShapeDrawable(new OvalShape());
        backgroundDrawable.getPaint().setColor(ContextCompat.getColor(context, R.color.ui_meli_blue));

        // The white oval is layer 1, drawn on top and inset by strokeWidth on every side, so the
        // result is a white disc inside a blue ring strokeWidth pixels wide.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, strokeDrawable});
        int strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.maps_cluster_stroke);
        layerDrawable.setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth);

        this.iconGenerator.setBackground(layerDrawable);

        this.minClusterSize = minClusterSize;
    }


    @Override
    public void onClustersChanged(Set newClusters) {
        super.onClustersChanged(newClusters);

        LinkedList noClusterItems = this.pendingItems;

        // Items may be added more than once because LinkedList allows duplicates; removeAll drops
        // every copy.
        for (Cluster cluster : (Set<Cluster>) newClusters) {
            if (shouldRenderAsCluster(cluster)) {
                noClusterItems.addAll(cluster.getItems());
            } else {
                noClusterItems.removeAll(cluster.getItems());
            }
        }
    }

    @Override
    public BitmapDescriptor getDescriptorForCluster(Cluster cluster) {
        // Lazily builds and caches the badge for the cluster's bucket; on a miss the label comes
        // from getClusterText(bucket), not from the exact cluster size.
        int bucket = getBucket(cluster);
        BitmapDescriptor descriptor = (BitmapDescriptor) this.iconCache.get(bucket);

        if (null == descriptor) {
            descriptor = BitmapDescriptorFactory.fromBitmap(this.iconGenerator.makeIcon(getClusterText(bucket)));
            this.iconCache.put(bucket, descriptor);
        }

        return descriptor;
    }

    @Override
    public void onBeforeClusterRendered(Cluster cluster, MarkerOptions markerOptions) {
        // Uses the same cache and key as getDescriptorForCluster, so a badge made by either method
        // is reused by the other.
        int bucket = getBucket(cluster);
        BitmapDescriptor descriptor = (BitmapDescriptor) this.iconCache.get(bucket);

        if (null == descriptor) {
            descriptor = BitmapDescriptorFactory.fromBitmap(this.iconGenerator.makeIcon(getClusterText(bucket)));
            this.iconCache.put(bucket, descriptor);
        }

        // Clusters sit at 3, between unselected pins at 2 and selected pins at 4.
        markerOptions.zIndex(3.0f);
        markerOptions.icon(descriptor);
    }


    @Override
    public void onClusterItemRendered(ClusterItem clusterItem, Marker marker) {
        applyIcon((MapClusterItem) clusterItem, marker);
    }

    /**
     * Re-applies the icon of the item's marker, if the item currently has one.
     */
    public void updateMarker(MapClusterItem mapClusterItem) {
        Marker marker = getMarker(mapClusterItem);

        if (null != marker) {
            applyIcon(mapClusterItem, marker);
        }
    }

    /**
     * Sets the pin's icon, z-order and anchor: it animates a size change when selection flips, and
     * it plays the bounce only for an item's first marker.
     */
    public void applyIcon(MapClusterItem mapClusterItem, Marker marker) {
        BitmapDescriptor bitmapDescriptor;

        Bitmap pinIcon = mapClusterItem.getPinIcon((Context) this.contextRef.get());

        if (null == pinIcon) {
            // Items without a pin bitmap fall back to the library's default marker and never take
            // the resize path.
            bitmapDescriptor = BitmapDescriptorFactory.defaultMarker();
        } else {
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(pinIcon);
        }

        float zIndex = mapClusterItem.selected ? 4.0F : 2.0F;

        marker.setZIndex(zIndex);

        if (animateSelection && null != pinIcon) {
            // The tag records the selection state last applied; an untagged marker counts as
            // unselected, so a marker that is tagged false and now selected gets animate = true.
            boolean wasSelected = null != marker.getTag() && (boolean) marker.getTag();
            boolean animate = !(mapClusterItem.selected == wasSelected);

            // Stored before any animation so the next call compares against this state.
            marker.setTag(mapClusterItem.selected);

            if (mapClusterItem.selected) {
                // Each state's size comes from the first pin applied in that state. Until both a
                // selected and an unselected pin have been seen, the check below fails and the
                // icon is set directly.
                if (0 == this.selectedHeight && 0 == this.selectedWidth) {
                    this.selectedHeight = pinIcon.getHeight();
                    this.selectedWidth = pinIcon.getWidth();
                }
            } else if (0 == this.normalHeight && 0 == this.normalWidth) {
                this.normalHeight = pinIcon.getHeight();
                this.normalWidth = pinIcon.getWidth();
            }

            if (normalWidth > 0
                    && normalHeight > 0
                    && selectedWidth > 0
                    && selectedHeight > 0
                    && animate) {

                // The animator gets the bitmap and both size pairs in place of a direct setIcon on
                // this branch.
                new MarkerIconAnimator(0).animateMarkerIcon(marker, pinIcon,
                        normalWidth, normalHeight,
                        selectedWidth, selectedHeight, animationDuration
                );
            } else {
                marker.setIcon(bitmapDescriptor);
            }
        } else {
            marker.setIcon(bitmapDescriptor);
        }

        // Markers shown for the first time drop in with a bounce
        if (this.shownItems.contains(mapClusterItem)) {
            // Bottom-centre anchor puts the pin's tip on its position.
            marker.setAnchor(0.5f, 1.0f);
        } else {
            this.shownItems.add(mapClusterItem);
            // A vertical anchor of 2.0 lifts the pin one icon height above its point. The animator
            // runs 1 to 0, so the anchor falls from 2.0 to 1.0 over 1000 ms after a 100 ms delay,
            // and BounceInterpolator makes it rebound at the bottom.
            marker.setAnchor(0.5f, 2.0f);
            final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);

            valueAnimator.setInterpolator(new BounceInterpolator());
            valueAnimator.setDuration(1000);
            valueAnimator.setStartDelay(100);
            valueAnimator.addUpdateListener(animation -> marker.setAnchor(0.5f, 1.0f + (float) animation.getAnimatedValue()));
            valueAnimator.start();
        }
    }

    @Override
    public boolean shouldRenderAsCluster(Cluster cluster) {
        // Example: animateClusters true and minClusterSize 3 give true for size 4 and false for
        // size 3.
        return this.animateClusters && cluster.getSize() > minClusterSize;
    }
}
