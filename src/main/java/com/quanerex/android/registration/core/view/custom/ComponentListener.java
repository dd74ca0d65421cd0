package com.quanerex.android.registration.core.view.custom;

import com.quanerex.android.registration.core.model.Component;

/**
 * Callback that receives the screen id together with the component that changed.
 */
public interface ComponentListener {

    /**
     * Called when a component changes.
     *
     * @param screenId  id of the changed component
     * @param component component changed
     */
    void onComponentChanged(String screenId, Component component);
}
