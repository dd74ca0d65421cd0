package com.tortadex.android.maps;

/**
 * The entity to provide information about a collection of {@link MapPoint} entities.
 * It may also provide a reference point, used to center the map.
 */
public abstract class MapPointSource {
    /**
     * This public field is separate from getMapCenter. Nothing in this class ties the two
     * together, so implementations decide which one holds the center.
     */
    public MapPoint mapCenter;

    /**
     * Gets a concrete point collection item.
     *
     * @param position Desired position value.
     * @return MapPoint entity instance.
     */
    public abstract MapPoint getMapPointAt(final int position);

    /**
     * Gets the general center point item.
     *
     * @return MapPoint entity instance.
     */
    public abstract MapPoint getMapCenter();

    /**
     * Gets the total item count in the list.
     *
     * @return Total of items in the list.
     */
    public abstract int getItemsCount();
}
