/*
 * Supplies Google Maps info windows for drawable map points by filling one inflated view with the
 * data of the point whose id equals the marker's tag. The constructor inflates the layout once and
 * caches its child views. getInfoWindow and getInfoContents both rebind that same view through
 * bindMarker and return it. Every marker therefore shares a single view instance whose contents
 * reflect the last marker bound. The point list is fixed at construction and searched in order on
 * each bind.
 */
package com.tortadex.android.components.ui.component.drawable_map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.delta_components.model.component.DrawableMapPoint;
import com.tortadex.delta_components.model.component.InfoPoint;
import com.tortadex.delta_components.model.component.StyleableText;
import com.tortadex.driver.R;

import java.lang.ref.WeakReference;
import java.util.List;

public final class DrawableMapInfoAdapter implements GoogleMap.InfoWindowAdapter {
    public final TextView additionalView;
    /**
     * Holds the last bound marker weakly, so the adapter alone does not keep a removed marker
     * reachable. It is replaced on every bind.
     */
    public WeakReference<Marker> markerRef;
    public final TextView addressView;
    public final View infoView;
    public final TextView locationView;
    public final TextView deliveryTagView;
    public final TextView badgeView;
    /**
     * Searched in order on each bind. The first point with a matching id wins, so later points
     * that repeat an id are never shown.
     */
    public final List<DrawableMapPoint> points;
    public final ImageView closeView;
    public final TextView referenceView;

    public DrawableMapInfoAdapter(Context context, List<DrawableMapPoint> points) {
        LandingUtils.checkParameterNotNull(points, "points");
        this.points = points;

        // Inflated with a null parent, so the layout params of the XML root are not applied to the
        // returned view.
        View infoView = LayoutInflater.from(context)
                .inflate(R.layout.components_drawable_marker_info, null);

        LandingUtils.checkNotNullValue(infoView,
                "from(mContext).inflate(R\u2026awable_marker_info, null)");
        this.infoView = infoView;

        this.addressView = infoView.findViewById(R.id.components_drawable_marker_info_address);
        this.additionalView = infoView.findViewById(R.id.components_drawable_marker_info_additional);
        this.locationView = infoView.findViewById(R.id.components_drawable_marker_info_location);
        this.referenceView = infoView.findViewById(R.id.components_drawable_marker_info_references);
        this.deliveryTagView = infoView.findViewById(R.id.components_drawable_marker_info_delivery_tag);
        this.badgeView = infoView.findViewById(R.id.components_drawable_marker_info_badge);
        this.closeView = infoView.findViewById(R.id.components_drawable_marker_info_close);
    }

    /**
     * When no point matches, the views keep whatever the previous bind left and only the close
     * listener is replaced.
     */
    public final void bindMarker(Marker marker) {
        this.markerRef = new WeakReference<>(marker);

        // Finds the point whose id matches the marker tag
        DrawableMapPoint matchingPoint = null;
        for (DrawableMapPoint point : points) {
            if (LandingUtils.equalsNullSafe(point.getId(), marker.getTag())) {
                matchingPoint = point;
                break;
            }
        }
        DrawableMapPoint point = matchingPoint;

        if (point != null) {
            View infoView = this.infoView;
            // Tags derive from the point id, for example id "p7" gives "p7_info" and "p7_badge". A
            // null id concatenates as "null_info".
            infoView.setTag(point.getId() + "_info");
            TextView badgeTextView = this.badgeView;
            badgeTextView.setTag(point.getId() + "_badge");
            TextView addressTextView = this.addressView;
            LandingUtils.checkNotNullValue(addressTextView, "addressTextView");
            InfoPoint info = point.getInfo();
            // The address is applied even when info is null, with null passed to applyTextStyle,
            // so a matched point always restyles the address view.
            ViewStyler.applyTextStyle(addressTextView, info != null ? info.getAddress() : null);

            // All four optional rows are hidden first and each reappears only if its text is
            // present. This keeps rows from a previously bound marker from lingering on the shared
            // view.
            this.additionalView.setVisibility(View.GONE);
            this.locationView.setVisibility(View.GONE);
            this.referenceView.setVisibility(View.GONE);
            this.deliveryTagView.setVisibility(View.GONE);
            InfoPoint info2 = point.getInfo();
            if (info2 != null) {
                StyleableText addressAdditional = info2.getAddressAdditional();
                if (addressAdditional != null) {
                    this.additionalView.setVisibility(View.VISIBLE);
                    TextView additionalTextView = this.additionalView;
                    LandingUtils.checkNotNullValue(additionalTextView, "additionalTextView");
                    ViewStyler.applyTextStyle(additionalTextView, addressAdditional);
                }
            }

            InfoPoint info3 = point.getInfo();
            if (info3 != null) {
                StyleableText location = info3.getLocation();
                if (location != null) {
                    this.locationView.setVisibility(View.VISIBLE);
                    TextView locationTextView = this.locationView;
                    LandingUtils.checkNotNullValue(locationTextView, "locationTextView");
                    ViewStyler.applyTextStyle(locationTextView, location);
                }
            }

            InfoPoint info4 = point.getInfo();
            if (info4 != null) {
                StyleableText references = info4.getReferences();
                if (references != null) {
                    this.referenceView.setVisibility(View.VISIBLE);
                    TextView referenceTextView = this.referenceView;
                    LandingUtils.checkNotNullValue(referenceTextView, "referenceTextView");
                    ViewStyler.applyTextStyle(referenceTextView, references);
                }
            }

            InfoPoint info5 = point.getInfo();
            if (info5 != null) {
                StyleableText deliveryTag = info5.getDeliveryTag();
                if (deliveryTag != null) {
                    this.deliveryTagView.setVisibility(View.VISIBLE);
                    TextView deliveryTagTextView = this.deliveryTagView;
                    LandingUtils.checkNotNullValue(deliveryTagTextView, "deliveryTagTextView");
                    ViewStyler.applyTextStyle(deliveryTagTextView, deliveryTag);
                }
            }

            TextView badgeText = this.badgeView;
            String sequenceId = point.getSequenceId();
            // A missing sequence id blanks the badge instead of leaving the previous marker's
            // number in place.
            badgeText.setText(sequenceId != null ? sequenceId : "");
        }

        // This runs even with no match, so close always hides the window of the marker just bound.
        this.closeView.setOnClickListener(new MarkerInfoCloseClickListener(marker));
    }

    @Override
    public final View getInfoContents(Marker marker) {
        LandingUtils.checkParameterNotNull(marker, "p0");
        bindMarker(marker);
        return this.infoView;
    }

    /**
     * This returns the same populated view as getInfoContents. Because the result is non-null,
     * Maps uses it as the whole window and does not fall back to getInfoContents.
     */
    @Override
    public final View getInfoWindow(Marker marker) {
        LandingUtils.checkParameterNotNull(marker, "p0");
        bindMarker(marker);
        return this.infoView;
    }
}
