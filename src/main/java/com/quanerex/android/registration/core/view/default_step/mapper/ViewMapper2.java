package com.quanerex.android.registration.core.view.default_step.mapper;

import android.content.Context;
import android.view.View;

import com.quanerex.android.registration.core.model.Component;

/**
 * Interface to create {@link View} for a {@link Component}.
 */
public interface ViewMapper2 {

    /**
     * Creates the view for {@link Component}.
     * @param context associated with this view.
     * @param component representation for this view.
     * @return a view representing the given component.
     */
    View createView(Context context, Component component);
}
