/*
 * Sizes and colours one separator line inside a list row. The constructor looks up the separator
 * child view once. Each onBind then colours that view from the style's background colour string,
 * if there is one. It sets the height from a spacing dimension picked by the style size, or from a
 * default dimension when no size is given. The width is set to match the parent on every bind.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.SeparatorComponentData;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import org.jetbrains.annotations.NotNull;

public final class SeparatorListViewHolder extends ListViewHolder<SeparatorComponentData> {

    @NotNull private final View view;
    @NotNull private final View separatorView;

    public SeparatorListViewHolder(@NotNull View view) {
        super(view);

        LandingUtils.checkParameterNotNull(view, "view");
        this.view = view;
        // The separator child is found by id and null-checked before it is stored, so later binds
        // use the stored reference.
        final View separatorView = view.findViewById(R.id.flux_components_separator);
        LandingUtils.checkNotNullValue(separatorView, "view.findViewById(R.id.flux_components_separator)");
        this.separatorView = separatorView;
    }

    @NotNull
    public Class<SeparatorComponentData> getDataClass() {
        return SeparatorComponentData.class;
    }

    @Override
    public void onBind(@NotNull String id, @NotNull SeparatorComponentData data, @NotNull EventTriggerListener eventListener, boolean forceUpdate) {

        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(eventListener, "eventListener");

        // The colour is applied only when both the style and its colour string are present;
        // otherwise the view keeps its current background. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (data.getStyle() != null && data.getStyle().getBackgroundColor() != null) {
            separatorView.setBackgroundColor(Color.parseColor(data.getStyle().getBackgroundColor()));
        }
        float height;
        // The style size is mapped to a dimension resource id, and getDimension returns that
        // dimension in pixels as a float.
        if(data.getStyle() != null && data.getStyle().getSize() != null) {
            height = view.getContext().getResources().getDimension(ComponentLayoutUtils.getSpacingDimenRes(data.getStyle().getSize()));
        }else{
            height = view.getContext().getResources().getDimension(R.dimen.components_separator_height_default);
        }
        ViewGroup.LayoutParams params = separatorView.getLayoutParams();
        // The cast drops any fraction, so a height of 1.5 pixels becomes 1.
        params.height = (int) height;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The changed params are set back on the view so the new height and width take effect.
        separatorView.setLayoutParams(params);
    }

    @NotNull
    public final View getView() {
        return view;
    }

}
