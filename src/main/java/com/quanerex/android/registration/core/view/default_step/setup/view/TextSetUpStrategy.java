/*
 * Puts a text component's message into its view; the view is cast to TextView, so this strategy
 * only fits text views.
 */
package com.quanerex.android.registration.core.view.default_step.setup.view;

import android.view.View;
import android.widget.TextView;

import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.model.Instance;
import com.quanerex.android.registration.core.view.default_step.StepDelegate;

/**
 * A text component (title, subtitle, custom text): shows its first instance's message.
 */
public final class TextSetUpStrategy implements ViewSetUpStrategy {

    @Override
    public void setUp(final View view, final Component component, final StepDelegate delegate) {
        final Instance instance = component.getFirstInstance();
        // A component without a first instance, or an instance without data, leaves the view's
        // current text as it was.
        if (instance != null && instance.getData() != null) {
            ((TextView) view).setText((CharSequence) instance.getData().get("message"));
        }
    }
}
