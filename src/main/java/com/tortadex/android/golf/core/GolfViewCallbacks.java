/*
 * Callbacks a view offers to flow logic for tracking requests and events, toggling loading,
 * checking readiness, refreshing, dismissing and showing a dialog.
 */
package com.tortadex.android.golf.core;

import com.tortadex.delta_components.model.event.step.RequestEvent;

import java.util.Map;

public interface GolfViewCallbacks {

    void trackRequest(RequestEvent event, Map<Object, ? extends Object> trackers);

    void setLoading(boolean loading);

    boolean isReady();

    void updateView();

    void dismiss();

    void trackEvent(String name, Map<Object, ? extends Object> properties);

    void showDialog(String title, String subtitle, Map<Object, ? extends Object> properties);
}
