/*
 * A FrameLayout that inflates a layout holding a MapView and a separate clickable view, and looks
 * up both of them. Every constructor runs init, so both fields are set before any other method is
 * called. Click listeners go to the clickable view. The lifecycle methods forward to the MapView,
 * which needs its host to relay them from onCreate through onDestroy before it renders and frees
 * its resources.
 */
package com.tortadex.driver.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.tortadex.driver.R;

public class ClickableMapView extends FrameLayout {

    private View clickableView;
    private MapView mapView;

    public ClickableMapView(final Context context) {
        super(context);
        init(context);
    }

    public ClickableMapView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public ClickableMapView(final Context context, final AttributeSet attributeSet, final int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        init(context);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        // Replaces the frame's own click handling: the listener is attached only to the clickable
        // child.
        clickableView.setOnClickListener(listener);
    }

    public void linkMapAsync(final OnMapReadyCallback onMapReadyCallback) {
        // The callback receives the map once it is ready, on the main thread.
        mapView.getMapAsync(onMapReadyCallback);
    }

    public void onCreate(final Bundle onCreateBundle) {
        mapView.onCreate(onCreateBundle);
    }

    public void onStart() {
        mapView.onStart();
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onSaveInstanceState(final Bundle saveInstanceBundle) {
        mapView.onSaveInstanceState(saveInstanceBundle);
    }

    public void onStop() {
        mapView.onStop();
    }

    public void onLowMemory() {
        mapView.onLowMemory();
    }

    public void onDestroy() {
        mapView.onDestroy();
    }

    private void init(final Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot set to true, inflate returns this frame itself, so the lookups below
        // search the children that were just added.
        final View inflaterView = inflater.inflate(R.layout.melidriver_clickeable_map_view, this, true);

        // Both ids must exist in the layout. A missing one leaves its field null, and later calls
        // on it throw NullPointerException.
        mapView = inflaterView.findViewById(R.id.map);
        clickableView = inflaterView.findViewById(R.id.mapClickable);
    }
}
