/*
 * Handles a header brick, which has no view of its own, so both creation methods return null.
 * Binding starts loading the icon resources of the header's actions, and the options menu is
 * invalidated when they report back so the icons can be drawn. If the brick carries LiveData, a
 * HeaderObserver is attached with the activity as lifecycle owner, so each new header value goes
 * through the same icon loading and also updates the stored brick data.
 */
package com.quanerex.android.flox.engine.view_builders;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.HeaderAction;
import com.quanerex.android.flox.engine.flox_models.HeaderBrickData;
import com.quanerex.android.flox.engine.flox_models.StandardHeader;
import com.quanerex.android.flox.engine.performers.FloxResourceListener;
import com.quanerex.android.on.demand.resources.core.RemoteResources;
import com.quanerex.android.on.demand.resources.core.support.ResourceLoader;

import java.util.Iterator;
import java.util.List;

public final class HeaderBrickViewBuilder implements BrickViewBuilder {

    @Override
    public void bindView(Flox flox, View view, FloxBrick brick) {
        HeaderBrickData data = (HeaderBrickData) brick.getData();
        if (data != null) {
            StandardHeader standardHeader = data.getStandardHeader();
            if (standardHeader != null) {
                List actions = standardHeader.getActions();
                if (actions != null) {
                    // Loading only starts when the data, its standard header and the action list
                    // are all present; a null at any level skips it.
                    this.bindActions(actions, flox);
                }
            }
        }

        LiveData liveData = brick.getLiveData();
        if (liveData != null) {
            // The activity is the lifecycle owner, so LiveData stops delivering values to this
            // observer once the activity is destroyed.
            liveData.observe(flox.getActivity(), new HeaderObserver(this, flox, brick));
        }

    }

    public final void bindActions(List actions, Flox flox) {
        Iterator actionsIt = actions.iterator();

        while (actionsIt.hasNext()) {
            List icons = com.facebook.appevents.integrity.a.u(((HeaderAction)actionsIt.next()).getIcon());
            // Each action gets its own loader and its own callback, so every finished load
            // invalidates the activity's options menu separately.
            InvalidateMenuCallback callback = new InvalidateMenuCallback(flox);
            ResourceLoader resourceLoader = RemoteResources.createImageLoader();
            resourceLoader.withResourceListener(new FloxResourceListener(callback));
            resourceLoader.resourceNames.addAll(icons);
            resourceLoader.load();
        }

    }


    @Override
    public View createView(Flox flox, FloxBrick floxBrick) {
        return null;
    }


    @Override
    public View createContainerView(Flox flox) {
        return null;
    }
}
