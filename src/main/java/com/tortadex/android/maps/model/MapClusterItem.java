/*
 * Adapts a MapPoint to the clustering library's ClusterItem. The position is built once from the
 * point's latitude and longitude, the title comes from the point, and the pin bitmap depends on
 * the mutable selected flag.
 */
package com.tortadex.android.maps.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.tortadex.android.maps.MapPoint;

public class MapClusterItem implements ClusterItem {

  public final MapPoint point;
  public final int index;

  /**
   * Set only in the constructor here, so later changes to the point's coordinates do not update
   * it.
   */
  public LatLng position;
  public boolean selected;

  public MapClusterItem(MapPoint point, int index) {
    this.position = new LatLng(point.getLatitude(), point.getLongitude());
    this.point = point;
    this.index = index;
  }

  @Override
  public final LatLng getPosition() {
    return position;
  }

  public final String getTitle() {
    return point.getTitle();
  }

  @Override
  public String getSnippet() {
    return null;
  }

  public Bitmap getPinIcon(Context context) {
    return point.getPinIcon(context, selected);
  }
}
