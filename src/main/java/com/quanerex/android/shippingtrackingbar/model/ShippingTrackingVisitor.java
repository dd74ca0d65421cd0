package com.quanerex.android.shippingtrackingbar.model;

/**
 * Declares no methods. Every segment's accept casts it to ShippingTrackingBarRenderer.
 */
public interface ShippingTrackingVisitor {
}
