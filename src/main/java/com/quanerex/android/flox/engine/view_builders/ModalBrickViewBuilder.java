/*
 * Builds a modal's content by inflating the flox_modal_content_view layout with the current
 * context and no parent. Binding then appends one built view per child brick, in list order.
 */
package com.quanerex.android.flox.engine.view_builders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortadex.driver.R;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;

import java.util.List;

public final class ModalBrickViewBuilder implements BrickViewBuilder {

    @Override
    public final View createView(Flox flox, FloxBrick brick) {
        return createContainerView(flox);
    }

    @Override
    public final View createContainerView(Flox flox) {
        return (ViewGroup) LayoutInflater
                .from(flox.getCurrentContext())
                .inflate(R.layout.flox_modal_content_view, null);
    }

    @Override
    public final void bindView(Flox flox, View view, FloxBrick brick) {
        ViewGroup container = (ViewGroup) view;
        // A brick with no child list leaves the container as inflated. Children are added after
        // any views the container already holds.
        if(brick.getBricks() != null) {
            for (FloxBrick containedBrick : (List<FloxBrick>) brick.getBricks()) {
                container.addView(flox.buildBrick(containedBrick));
            }
        }
    }
}
