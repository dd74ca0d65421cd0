package com.quanerex.android.shippingtrackingbar.model;

/**
 * Creates the view of each type of segment. Every segment's accept casts it to
 * ShippingTrackingBarRenderer.
 */
public interface ShippingTrackingVisitor {

    void addBarSegment(ShippingTrackingBarDto segment);

    void addCircleSegment(ShippingTrackingCircleDto segment);

    void addDotSegment(ShippingTrackingDotDto segment);
}
