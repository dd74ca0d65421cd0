/*
 * Builds a full-size spinner view for loading bricks and styles it from LoadingBrickData. It falls
 * back to a translucent white background and the LARGE size when the data, its color or its size
 * is missing. createView returns the unbound container, so all styling happens in bindView.
 */
package com.quanerex.android.flox.engine.view_builders.loading;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.loading.LoadingBrickData;
import com.quanerex.android.flox.engine.flox_models.loading.SpinnerSize;
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder;
import com.quanerex.android.ui.widgets.MeliSpinner;

public final class LoadingViewBuilder implements BrickViewBuilder {
    @Override
    public final View createContainerView(Flox flox) {
        MeliSpinner meliSpinner = new MeliSpinner(flox.getCurrentContext());
        // Being clickable, the spinner consumes taps over its whole area, so views beneath it
        // don't react while it is shown.
        meliSpinner.setClickable(true);
        meliSpinner.setLayoutParams(
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return meliSpinner;
    }

    @Override
    public final void bindView(Flox flox, View containerView, FloxBrick model) {
        MeliSpinner meliSpinner = (MeliSpinner) containerView;
        LoadingBrickData data = (LoadingBrickData) model.getData();
        if (data == null) {
            // Without data no text is set; only the default background and size are applied.
            meliSpinner.setBackgroundColor(
                ContextCompat.getColor(flox.getCurrentContext(), R.color.flox_transluscent_white));
            meliSpinner.setSize(SpinnerSize.LARGE.getValue());
        } else {
            // A non-empty color string goes to Color.parseColor, which accepts forms such as
            // #RRGGBB or #AARRGGBB and throws IllegalArgumentException on anything it cannot
            // parse.
            meliSpinner.setBackgroundColor(TextUtils.isEmpty(data.getBackgroundColor())
                                                       ? ContextCompat.getColor(flox.getCurrentContext(),
                                                                                R.color.flox_transluscent_white)
                                                       : Color.parseColor(data.getBackgroundColor()));
            // A missing spinner size falls back to LARGE, the same size used when there is no data
            // at all.
            meliSpinner.setSize(
                (data.getSpinnerSize() == null ? SpinnerSize.LARGE : data.getSpinnerSize()).getValue());
            meliSpinner.setText(data.getText());
        }
    }

    @Override
    public final View createView(Flox flox, FloxBrick model) {
        return createContainerView(flox);
    }
}
