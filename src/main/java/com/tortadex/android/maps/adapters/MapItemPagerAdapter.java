/*
 * Supplies pages for a ViewPager by turning each point from mapPointSource into a card view. The
 * fixed itemType picks the kind of page: type 3 builds a selectable card bound to the point, type
 * 2 takes a view from customViewProvider, and type 1 yields no pages. The pager calls getCount,
 * then instantiateItem for each position it needs, matches pages back to their keys through
 * isViewFromObject and removes them in destroyItem. clickListener and customViewProvider are plain
 * fields read when a page is built, so they must be set before pages are created.
 */
package com.tortadex.android.maps.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tortadex.android.maps.MapCardItemActionListener;
import com.tortadex.android.maps.MapPoint;
import com.tortadex.android.maps.MapPointSource;
import com.tortadex.android.maps.providers.MapViewProvider;
import com.tortadex.android.maps.views.cards.selectable.MapItemSelectableCardView;
import com.tortadex.android.maps.views.cards.selectable.SelectableCardMapPoint;

/**
 * Pager adapter for map item cards
 */
public final class MapItemPagerAdapter extends PagerAdapter {

    /**
     * Read on every getCount and instantiateItem call, so its item count and the point at each
     * position decide the pages.
     */
    public final MapPointSource mapPointSource;
    /**
     * Fixed for the adapter's life; any value other than 1, 2 or 3 makes instantiateItem throw.
     */
    public final int itemType;
    /**
     * May stay null, in which case selectable cards get a NoActionListener; cards already built
     * keep the listener they were given.
     */
    public MapCardItemActionListener clickListener;
    /**
     * Needed only for item type 2; if it is null there, instantiateItem throws.
     */
    public MapViewProvider customViewProvider;

    // region Constructors

    public MapItemPagerAdapter(@NonNull MapPointSource mapPointSource, int defaultItemType) {
        this.mapPointSource = mapPointSource;
        itemType = defaultItemType;
    }

    // endregion

    // region Overrides

    @Override
    public int getCount() {
        // item type 1 is the default type, which shows no cards
        return itemType == 1 ? 0 : mapPointSource.getItemsCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough to match a page to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        final MapPoint point = mapPointSource.getMapPointAt(position);
        final View view;
        final Context context = container.getContext();
        switch (itemType) {
            case 1: // default item type
                com.google.maps.android.clustering.c.p("Using DEFAULT itemType where you shouldn't");
                // Returns null without adding a view; getCount reports zero pages for type 1, so
                // the pager does not normally ask for one.
                return null;
            case 3: // selectable card
                final MapItemSelectableCardView mapItemsCardView = new MapItemSelectableCardView(context);
                mapItemsCardView.setActionListener(
                    clickListener
                        ==
                        null ? new MapCardItemActionListener.NoActionListener() : clickListener);
                view = mapItemsCardView;
                // The card view is built before this check, but the throw comes before addView, so
                // the container is left unchanged when the point has the wrong type.
                if (SelectableCardMapPoint.class.isAssignableFrom(point.getClass())) {
                    final SelectableCardMapPoint cardPoint = (SelectableCardMapPoint) point;
                    mapItemsCardView.setCardPoint(cardPoint);
                } else {
                    throw new IllegalArgumentException("mapPoint must be instance of "
                        + SelectableCardMapPoint.class.getName());
                }
                break;
            case 2: // view from the custom view provider
                if (customViewProvider == null) {
                    throw new IllegalArgumentException(
                        "customViewProvider is null, did you forget to call setCustomViewProvider(CustomViewProvider)?");
                }

                view = customViewProvider.getView();
                if (view == null) {
                    throw new NullPointerException("The provided card view is null, did you returned a null value for "
                        + "CustomViewProvider#getViewAt(" + position + ")?");
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown map items type = " + itemType);
        }
        container.addView(view, 0);
        // The tag is the point's hash code, so points that are equal by equals give their pages
        // the same tag.
        view.setTag(point.hashCode());
        return view;
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
        // object is the view that instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }

    // endregion
}
