/*
 * Builds the left optional button by running the variant-5 DefaultViewFactory. It then swaps the
 * button's full-width params for wrap-content ones and sets paddings from dimension resources.
 */
package com.quanerex.android.registration.core.view.default_step.mapper;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tortadex.driver.R;
import com.quanerex.android.registration.core.model.BaseDataComponent;
import com.quanerex.android.registration.core.model.Component;

public final class LeftOptionalButtonViewFactory extends DefaultViewFactory {
    @Override
    public final View buildView(Context context, Component component, BaseDataComponent baseDataComponent) {
        // The parent's params are replaced, so the margins are worked out again for the new
        // wrap-content params.
        Button button = (Button) super.buildView(context, component, baseDataComponent);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        applyButtonMargins(context, layoutParams, component);
        button.setLayoutParams(layoutParams);
        button.setPadding((int) context.getResources().getDimension(R.dimen.registration_left_button_left_padding), (int) context.getResources().getDimension(R.dimen.registration_button_top_padding), (int) context.getResources().getDimension(R.dimen.registration_left_button_right_padding), (int) context.getResources().getDimension(R.dimen.registration_button_bottom_padding));
        return button;
    }

    public LeftOptionalButtonViewFactory() {
        super(5);
    }

    @Override
    public final View createView(Context context, Component component) {
        // Delegates unchanged; variant 5 in createView calls buildView, which resolves to the
        // override above.
        return super.createView(context, component);
    }
}
