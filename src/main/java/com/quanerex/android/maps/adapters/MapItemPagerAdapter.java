/*
 * Builds the pages of a ViewPager from the points of a MapPointAdapter, and the itemType fixed at
 * construction decides how every page is built. Type 3 builds a selectable card from a
 * SelectableCardMapPoint, type 2 takes a view from the ViewProvider, and type 1 gives zero pages.
 * Any other type throws as soon as a page is requested. instantiateItem adds each view to the
 * container and returns the view itself as the page key, which destroyItem removes and
 * isViewFromObject matches by identity. The public actionListener and viewProvider only affect
 * pages built after they are set.
 */
package com.quanerex.android.maps.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.tortadex.driver.R;
import com.quanerex.android.maps.MapCardItemActionListener;
import com.quanerex.android.maps.MapPoint;
import com.quanerex.android.maps.MapPointAdapter;
import com.quanerex.android.maps.providers.ViewProvider;
import com.quanerex.android.maps.views.cards.selectable.DefaultCardState;
import com.quanerex.android.maps.views.cards.selectable.MapItemSelectableCardView;
import com.quanerex.android.maps.views.cards.selectable.SelectableCardMapPoint;

import unnamed.CameraOptionsHelper;

import java.util.ArrayList;

public final class MapItemPagerAdapter extends PagerAdapter {
    /**
     * Read each time a type 3 card is built; when it is null the card gets a NoActionListener, and
     * changing it later leaves existing cards as they are.
     */
    public MapCardItemActionListener actionListener;
    /**
     * Needed only for itemType 2; instantiateItem throws IllegalArgumentException if it is still
     * null when a page is built.
     */
    public ViewProvider viewProvider;
    /**
     * 1 gives no pages, 2 gives provider views and 3 gives selectable cards; any other value makes
     * instantiateItem throw.
     */
    public final int itemType;
    public final MapPointAdapter mapPoints;

    public MapItemPagerAdapter(final MapPointAdapter mapPoints, final int itemType) {
        this.mapPoints = mapPoints;
        this.itemType = itemType;
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The object is the view that instantiateItem returned, so it can be removed from the
        // container directly.
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // Type 1 reports zero pages, so ViewPager never asks instantiateItem for one.
        return itemType == 1 ? 0 : mapPoints.getCount();
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        final MapPoint mapPoint = mapPoints.getMapPoint(position);
        final Context context = container.getContext();
        final int i = itemType;
        View view = null;
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    final MapItemSelectableCardView mapItemSelectableCardView = new MapItemSelectableCardView(context);
                    view = mapItemSelectableCardView;
                    MapCardItemActionListener actionListener;
                    if ((actionListener = MapItemPagerAdapter.this.actionListener) == null) {
                        actionListener = new MapCardItemActionListener.NoActionListener();
                    }
                    mapItemSelectableCardView.actionListener = actionListener;

                    Class<SelectableCardMapPoint> clazz = SelectableCardMapPoint.class;
                    // The runtime class is checked first, so a point of the wrong kind fails with
                    // a message naming the expected class rather than with a bare
                    // ClassCastException at the cast below.
                    if (!clazz.isAssignableFrom(mapPoint.getClass())) {
                        final StringBuilder w2 = CameraOptionsHelper.createStringBuilder("mapPoint must be instance of ");
                        w2.append(clazz.getName());
                        throw new IllegalArgumentException(w2.toString());
                    }
                    final SelectableCardMapPoint selectablePoint = mapItemSelectableCardView.point = (SelectableCardMapPoint) mapPoint;
                    mapItemSelectableCardView.titleView.setText(selectablePoint.getTitle());
                    final SelectableCardMapPoint cardPoint = mapItemSelectableCardView.point;
                    // Rows already present are removed from both the layout and the list before
                    // rebuilding, so rows are never doubled.
                    for (TextView infoView : (ArrayList<TextView>) mapItemSelectableCardView.additionalInfoViews) {
                        mapItemSelectableCardView.removeView(infoView);
                    }
                    mapItemSelectableCardView.additionalInfoViews.clear();
                    // Additional info rows are placed right below the title
                    final int titleIndex = mapItemSelectableCardView.indexOfChild(mapItemSelectableCardView.titleView);
                    final LayoutInflater inflater = LayoutInflater.from(view.getContext());
                    // Rows keep the order of getAdditionalInfo: with the title at child index 1,
                    // rows 0, 1 and 2 go to child indexes 2, 3 and 4.
                    for (int index = 0; index < cardPoint.getAdditionalInfo().size(); index++) {
                        final TextView infoView = (TextView) inflater.inflate(R.layout.maps_item_selectable_card_additional_info_view,
                                mapItemSelectableCardView, false);
                        infoView.setText(cardPoint.getAdditionalInfo().get(index));
                        mapItemSelectableCardView.additionalInfoViews.add(infoView);
                        mapItemSelectableCardView.addView(infoView, titleIndex + index + 1);
                    }
                    mapItemSelectableCardView.setState(new DefaultCardState(mapItemSelectableCardView, cardPoint));
                } else {
                    final StringBuilder w2 = CameraOptionsHelper.createStringBuilder("Unknown map items type = ");
                    w2.append(itemType);
                    throw new IllegalArgumentException(w2.toString());
                }
            } else {
                final ViewProvider viewProvider = MapItemPagerAdapter.this.viewProvider;
                if (viewProvider == null) {
                    throw new IllegalArgumentException("customViewProvider is null, did you forget to call setCustomViewProvider(CustomViewProvider)?");
                }
                // provideView takes no position, so the page's content is not tied to the position
                // asked for; position appears only in the error message.
                view = viewProvider.provideView();
                if (view == null) {
                    throw new NullPointerException(CameraOptionsHelper.concat(
                            "The provided card view is null, did you returned a null value for CustomViewProvider#getViewAt(",
                            position, ")?"));
                }
            }
            // Index 0 inserts the page before the container's existing children.
            container.addView(view, 0);
            // The tag is the point's hashCode boxed as an Integer, so a page can be matched back
            // to its point by that value.
            view.setTag(Integer.valueOf(mapPoint.hashCode()));
        } else {
            // Not reached through ViewPager while getCount returns 0 for type 1; a direct call
            // logs and returns null without adding any view.
            com.google.maps.android.clustering.c.p("Using DEFAULT itemType where you shouldn't");
        }
        return view;
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object object) {
        // Identity comparison works because the key from instantiateItem is the page view itself.
        return view == object;
    }
}
