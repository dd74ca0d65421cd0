/*
 * Shows a single location on an embedded map with gestures disabled, for an onboarding step backed
 * by a UserMapModel. setData stores the model, configures the map and then calls updateLocation.
 * updateLocation either pins the point and writes it back into the model or, when no pin is
 * wanted, only recenters the camera later through MoveToLocationTask. show and hide toggle the
 * inner MapView rather than this layout, and getOutputValue returns the same model.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.map_widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tortadex.driver.R;
import com.quanerex.android.maps.MapPoint;
import com.quanerex.android.maps.views.MapView;
import com.quanerex.android.remedy.challenges.activities.ChallengeActivity;
import com.quanerex.android.remedy.unified_onboarding.challenges.store.model.UserMapModel;
import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable;
import com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget;

import java.util.LinkedList;

public class MapWidget extends FrameLayout implements OnboardingWidget {
    public MapView mapView;
    public UserMapModel model;
    public UserMapPointAdapter pointAdapter;

    public MapWidget(Context context) {
        this(context, null);
    }

    public MapWidget(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MapWidget(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        inflate(getContext(), R.layout.remedy_widget_ou_map, this);
        this.mapView = (MapView) findViewById(R.id.mapView);
    }

    public final void updateLocation(double d, double d2, boolean z) {
        LinkedList linkedList;
        // Without a pin, the model and adapter stay untouched. The camera moves after 2500 ms on
        // the calling thread's looper, and only if the map is ready by then.
        if (!z) {
            new Handler().postDelayed(new MoveToLocationTask(this, d, d2), 2500L);
            return;
        }
        MapPoint mapPoint = new MapPoint(d, d2);
        this.model.setLatitude(d);
        this.model.setLongitude(d2);
        UserMapPointAdapter mapPointAdapter = this.pointAdapter;
        // The first pinned call creates the adapter and attaches it to the map; later calls reuse
        // it, so the map keeps a single adapter.
        if (mapPointAdapter == null) {
            linkedList = new LinkedList();
            linkedList.add(mapPoint);
            UserMapPointAdapter mapPointAdapter2 = new UserMapPointAdapter(linkedList);
            this.pointAdapter = mapPointAdapter2;
            this.mapView.setMapPointAdapter(mapPointAdapter2);
        } else {
            // Clearing before adding leaves exactly one point, the newest, in the list. The cast
            // requires the list to be the LinkedList created above.
            mapPointAdapter.points.clear();
            mapPointAdapter.mapPoint = mapPoint;
            linkedList = (LinkedList) mapPointAdapter.points;
            linkedList.add(mapPoint);
        }
        this.mapView.notifyDataSetChanged();
    }

    @Override // com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget
    public final void disable() {
    }

    @Override // com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget
    public final void enable() {
    }

    @Override // com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget
    public final void hide() {
        this.mapView.setVisibility(View.GONE);
    }

    @Override // com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget
    public final boolean isValid() {
        return true;
    }

    @Override // com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget
    public final void show() {
        this.mapView.setVisibility(View.VISIBLE);
    }

    @Override // com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget
    public final void showError(String str) {
    }

    @Override // com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget
    public OutputIdentifiable getOutputValue() {
        return this.model;
    }

    public void setData(Object obj) {
        setData((UserMapModel) obj);
    }

    public void setData(UserMapModel userMapModel) {
        this.model = userMapModel;
        // getContext() must be a ChallengeActivity, or the cast throws before any map setup.
        this.mapView.enablePinSelectedAnimation(true).disableMapGesturesInteraction().setSelectPinByDefault(true).hideCards().hideSearchBar().setDisableCards(true).setZoom(19.0f).init(((ChallengeActivity) getContext()).getSupportFragmentManager());
        // model is assigned before this call because updateLocation writes the coordinates into it
        // when the pin is shown.
        updateLocation(userMapModel.getLatitude(), userMapModel.getLongitude(), userMapModel.isShowPin());
    }
}
