/*
 * Draws map markers for MapClusterItem groups and single pins, on top of the maps utility
 * library's DefaultClusterRenderer. Groups with more than minClusterSize items get a round count
 * badge, built once per size bucket by iconGenerator and kept in iconCache. Single pins take their
 * bitmap from the item and a z-index set by highlight state. They get a size animation when the
 * highlight flips, and a one-time bounce drop on first render, tracked in animatedItems. Icon
 * sizes for the size animation are learned from the first highlighted and the first plain bitmap
 * seen, then kept in the four size fields.
 */
package com.quanerex.android.maps.utils;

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
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.google.maps.android.ui.SquareTextView;
import com.tortadex.android.maps.animation.MarkerIconAnimator;
import com.tortadex.driver.R;
import com.quanerex.android.maps.model.MapClusterItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public final class ClusterIconRenderer extends DefaultClusterRenderer<MapClusterItem>
{
    /**
     * Holds the context weakly, so get() can return null once the context has been collected.
     */
    public final WeakReference contextRef;
    public final IconGenerator iconGenerator;
    /**
     * Filled and trimmed in onClustersChanged from the groups that pass shouldRenderAsCluster.
     */
    public final LinkedList unclusteredItems;
    public int minClusterSize;
    public boolean animateMarkers;
    public boolean clusterEnabled;
    public int animationDuration;
    /**
     * A pair of 0 width and 0 height means the size is not learned yet. updateMarkerIcon sets each
     * pair once, from the first icon of that highlight state.
     */
    public int selectedHeight;
    public int selectedWidth;
    public int defaultHeight;
    public int defaultWidth;
    /**
     * Maps a size bucket to its badge bitmap, so the badge is built once per bucket.
     */
    public final SparseArray iconCache;
    /**
     * Items whose pin has already done its drop animation; later renders only reset the anchor.
     */
    public final ArrayList animatedItems;

    @Override
    public final void onClustersChanged(Set markerWithPositions)
    {
        super.onClustersChanged(markerWithPositions);
        Iterator iterator = markerWithPositions.iterator();

        // After each pass, items of groups that pass shouldRenderAsCluster are added to unclusteredItems and items
        // of every other group are removed.
        while (iterator.hasNext())
        {
            Cluster<MapClusterItem> cluster = (Cluster<MapClusterItem>) iterator.next();
            if (shouldRenderAsCluster(cluster))
            {
                unclusteredItems.addAll(cluster.getItems());
            }
            else
            {
                unclusteredItems.removeAll(cluster.getItems());
            }
        }
    }

    @Override
    public final void onBeforeClusterRendered(Cluster<MapClusterItem> cluster, MarkerOptions markerOptions)
    {
        // Icons are cached by the value of getBucket(cluster), so groups with the same value share one
        // bitmap, built on first use only.
        int bucket = getBucket(cluster);
        BitmapDescriptor descr = (BitmapDescriptor) iconCache.get(bucket);
        if (descr == null)
        {
            descr = BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(getClusterText(bucket)));
            iconCache.put(bucket, descr);
        }

        // Z-index 3 puts group badges above plain pins (2) and below highlighted pins (4).
        markerOptions.zIndex(3.0F);
        markerOptions.icon(descr);
    }

    @Override
    public final void onClusterItemRendered(MapClusterItem clusterItem, Marker marker)
    {
        this.updateMarkerIcon(clusterItem, marker);
    }

    public final void updateMarker(MapClusterItem item)
    {
        // Nothing happens when getMarker returns no marker for the item.
        Marker marker = getMarker(item);
        if (marker != null)
        {
            this.updateMarkerIcon(item, marker);
        }
    }

    public final void updateMarkerIcon(MapClusterItem item, Marker marker)
    {
        // The context passed in can be null if the weak reference has been cleared.
        Bitmap icon = item.getPinIcon((Context) contextRef.get());
        BitmapDescriptor descriptor;
        // With no bitmap, the pin uses the default marker and never takes the size-animation
        // branch, since that needs icon != null.
        if (icon == null)
        {
            descriptor = BitmapDescriptorFactory.defaultMarker();
        }
        else
        {
            descriptor = BitmapDescriptorFactory.fromBitmap(icon);
        }

        // A null or empty title leaves whatever title the marker already has.
        boolean isTitleValid = item.mapPoint.getTitle() != null && item.mapPoint.getTitle().length() != 0;
        if (isTitleValid)
        {
            marker.setTitle(item.mapPoint.getTitle().toString());
        }

        marker.setZIndex(item.highlighted ? 4.0F : 2.0F);
        if (animateMarkers && icon != null)
        {
            // The tag holds the highlight state from the previous call. A missing tag counts as
            // false, so a pin that is highlighted on its first render counts as a state change.
            boolean trackChanges = marker.getTag() != null && (Boolean) marker.getTag();
            boolean stateChange = item.highlighted != trackChanges;
            marker.setTag(item.highlighted);
            if (item.highlighted)
            {
                if (selectedHeight != 0 || selectedWidth != 0)
                {
                    // pass through
                }
                else
                {
                    selectedHeight = icon.getHeight();
                    selectedWidth = icon.getWidth();
                }
            }
            else
            {
                if (defaultHeight != 0 || defaultWidth != 0)
                {
                    // pass through
                }
                else
                {
                    defaultHeight = icon.getHeight();
                    defaultWidth = icon.getWidth();
                }
            }

            // Animation needs all four sizes and a flipped state. Example: the first highlight
            // happens before any plain icon was seen, so defaultWidth is still 0 and the icon is
            // set directly.
            if (defaultWidth <= 0 || defaultHeight <= 0 || selectedWidth <= 0 || selectedHeight <= 0 || !stateChange)
            {
                marker.setIcon(descriptor);
            }
            else
            {
                (new MarkerIconAnimator(1)).animateMarkerIcon(marker, icon, defaultWidth, defaultHeight, selectedWidth, selectedHeight, animationDuration);
            }
        }
        else
        {
            marker.setIcon(descriptor);
        }

        if (animatedItems.contains(item))
        {
            marker.setAnchor(0.5F, 1.0F);
        }
        else
        {
            animatedItems.add(item);
            // An anchor y of 2.0 draws the icon one full height above its point. The animator
            // below runs from 1 to 0, moving the anchor from 2.0 back to 1.0 with a bounce.
            marker.setAnchor(0.5F, 2.0F);
            ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.0F);
            animator.setInterpolator(new BounceInterpolator());
            animator.setDuration(1000L);
            animator.setStartDelay(100L);
            // Drops the pin from the raised anchor back onto its position
            animator.addUpdateListener(animation -> marker.setAnchor(0.5F, 1.0F + (Float) animation.getAnimatedValue()));
            animator.start();
        }
    }

    @Override
    public final boolean shouldRenderAsCluster(Cluster<MapClusterItem> cluster)
    {
        // Clustered only when clustering is on and cluster.getSize() is strictly above minClusterSize;
        // with 3, a value of 4 clusters and 3 does not.
        return this.clusterEnabled && cluster.getSize() > this.minClusterSize;
    }

    /**
     * The default of 3 set below is replaced by clusterSize at the end of the constructor.
     */
    public ClusterIconRenderer(Context context, GoogleMap map, ClusterManager<MapClusterItem> clusterManager, int clusterSize)
    {
        super(context, map, clusterManager);
        iconCache = new SparseArray();
        minClusterSize = 3;
        animationDuration = 250;
        selectedHeight = 0;
        selectedWidth = 0;
        defaultHeight = 0;
        defaultWidth = 0;
        contextRef = new WeakReference(context);
        unclusteredItems = new LinkedList();
        animatedItems = new ArrayList(unclusteredItems.size());
        iconGenerator = new IconGenerator(context);
        View labelView = new SquareTextView(context);
        labelView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This id lets IconGenerator find the view it writes the cluster text into.
        labelView.setId(R.id.amu_text);
        int pixelSize = context.getResources().getDimensionPixelSize(R.dimen.maps_font_size_xxsmall);
        labelView.setPadding(pixelSize, pixelSize, pixelSize, pixelSize);
        iconGenerator.setContentView(labelView);
        iconGenerator.setTextAppearance(R.style.maps_cluster_text);
        ShapeDrawable whiteCircle = new ShapeDrawable(new OvalShape());
        whiteCircle.getPaint().setColor(ContextCompat.getColor(context, R.color.ui_meli_white));
        ShapeDrawable blueCircle = new ShapeDrawable(new OvalShape());
        blueCircle.getPaint().setColor(ContextCompat.getColor(context, R.color.ui_meli_blue));
        // The white oval is layer 1 and sits on top of the blue one.
        LayerDrawable background = new LayerDrawable(new Drawable[]{blueCircle, whiteCircle});
        pixelSize = context.getResources().getDimensionPixelSize(R.dimen.maps_cluster_stroke);
        // Insetting the white oval by the stroke size leaves a blue ring of that width around it.
        background.setLayerInset(1, pixelSize, pixelSize, pixelSize, pixelSize);
        iconGenerator.setBackground(background);
        minClusterSize = clusterSize;
    }
}
