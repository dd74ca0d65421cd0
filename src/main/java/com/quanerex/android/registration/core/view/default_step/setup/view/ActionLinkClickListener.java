/*
 * Clickable text span without underline that, on click, applies an ActionStrategy to a stored view
 * and step delegate, taking the component from the holder's data field.
 */
package com.quanerex.android.registration.core.view.default_step.setup.view;

import android.view.View;

import com.tortadex.android.rtt.storage.dao.LocationDao;
import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.view.custom.NoUnderlineClickableSpan;
import com.quanerex.android.registration.core.view.default_step.StepDelegate;
import com.quanerex.android.registration.core.view.default_step.setup.action.ActionStrategy;

public final class ActionLinkClickListener extends NoUnderlineClickableSpan {

    public final LocationDao holder;
    public final ActionStrategy actionStrategy;
    public final View view;
    public final StepDelegate stepDelegate;

    public ActionLinkClickListener(final LocationDao holder, final ActionStrategy actionStrategy, final View view,
        final StepDelegate stepDelegate) {

        this.holder = holder;
        this.actionStrategy = actionStrategy;
        this.view = view;
        this.stepDelegate = stepDelegate;
    }

    @Override
    public void onClick(final View widget) {
        // The clicked widget is ignored; the action works on the view given at construction, and
        // holder.data is cast to Component, so any other type throws ClassCastException.
        actionStrategy.apply(view, (Component) holder.data, stepDelegate);
    }
}
