/*
 * Routes search-related button taps to MapView by the action code given at construction. Code 0
 * saves the target and refreshes results, 1 opens the search dialog, and any other value saves the
 * target and clears the query.
 */
package com.quanerex.android.maps.views;

import android.view.View;

import com.quanerex.android.maps.SearchInterface;
import com.quanerex.android.maps.utils.MapGeometry;

public final class SearchButtonClickListener implements View.OnClickListener
{
    public final MapView mapView;
    public final int action;

    @Override
    public final void onClick(View view)
    {
        switch (this.action)
        {
            case 0:
                this.mapView.saveLastTarget();
                this.mapView.getSearchInterface().refreshResults();
                return;
            case 1:
                this.mapView.showSearchDialog();
                return;
            // Any code other than 0 or 1 lands here, for example 2 or -1.
            default:
                this.mapView.saveLastTarget();
                SearchInterface searchInterface = this.mapView.getSearchInterface();
                MapGeometry.getVisibleRegion(this.mapView.map);
                searchInterface.clearQuery();
                return;
        }
    }

    public SearchButtonClickListener(MapView m, int i)
    {
        this.action = i;
        this.mapView = m;
    }
}
