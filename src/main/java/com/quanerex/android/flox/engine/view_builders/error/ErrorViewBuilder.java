/*
 * Turns an error brick into a full-size ErrorView in two steps: createContainerView, also reached
 * through createView, makes an empty view, and bindView fills it from the brick's ErrorBrickData
 * using the Flox's current context.
 */
package com.quanerex.android.flox.engine.view_builders.error;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quanerex.android.flox.engine.view_builders.FloxActionClickListener;
import com.quanerex.android.flox.utils.FloxResources;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.Action;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.error.ErrorBrickData;
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder;
import com.quanerex.android.ui.widgets.ErrorView;

public final class ErrorViewBuilder implements BrickViewBuilder {
    @Override
    public final View createContainerView(Flox flox) {
        ErrorView errorView = new ErrorView(flox.getCurrentContext());
        errorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        return errorView;
    }

    @Override
    public final void bindView(Flox flox, View containerView, FloxBrick model) {
        ErrorView errorView = (ErrorView) containerView;
        ErrorBrickData data = (ErrorBrickData) model.getData();

        // With no data the view keeps whatever it already shows; nothing is cleared.
        if (data != null) {
            Context ctx = flox.getCurrentContext();
            // The image name is resolved to a drawable resource id at bind time, using the current
            // context.
            errorView.setImage(FloxResources.getDrawableId(data.getImageName(), ctx));
            errorView.setTitle(data.getTitle());
            errorView.setSubtitle(data.getSubtitle());

            Action action = data.getAction();
            // A button appears only when the data carries an action; clicking it hands that action
            // to a FloxActionClickListener bound to this Flox.
            if (action != null) {
                errorView.setButton(action.getText(), new FloxActionClickListener(flox, action));
            }
        }
    }

    @Override
    public final View createView(Flox flox, FloxBrick model) {
        return createContainerView(flox);
    }
}
