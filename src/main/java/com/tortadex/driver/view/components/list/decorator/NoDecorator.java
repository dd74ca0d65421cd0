/*
 * Supplies the "none" decoration: its draw-over pass only checks its three arguments for null and
 * paints nothing.
 */
package com.tortadex.driver.view.components.list.decorator;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class NoDecorator extends RecyclerView.ItemDecoration {

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LandingUtils.checkParameterNotNull(c, "c");
        LandingUtils.checkParameterNotNull(parent, "parent");
        LandingUtils.checkParameterNotNull(state, "state");
    }

}
