/*
 * Click handler shared by several map buttons, with the action code fixed at construction. Action
 * 0 saves the camera target and refreshes search results. Action 1 opens the search dialog. Any
 * other value saves the target and clears the search query.
 */
package com.tortadex.android.maps.views;

import android.view.View;

import com.quanerex.android.maps.utils.MapGeometry;
import com.tortadex.android.maps.SearchInterface;

public final class ButtonClickListener implements View.OnClickListener {

    public final int action;
    public final MapView mapView;


    public ButtonClickListener(MapView mapView, int action) {
        this.action = action;
        this.mapView = mapView;
    }

    @Override
    public void onClick(View v) {
        // Any code other than 0 or 1 takes the default branch.
        switch (action) {
            case 0:
                this.mapView.saveLastTarget();
                this.mapView.searchInterface.refreshResults();
                return;

            case 1:
                this.mapView.showSearchDialog();
                return;

            default: {
                this.mapView.saveLastTarget();

                SearchInterface searchInterface = this.mapView.searchInterface;
                MapGeometry.getVisibleRegion(mapView.map);
                searchInterface.clearQuery();

                return;
            }
        }
    }
}
