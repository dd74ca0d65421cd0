/*
 * Declares an empty final class with no fields or methods.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.cardWithThumbnails.data;

public final class CardWithThumbnailsDataMarkerB {}
