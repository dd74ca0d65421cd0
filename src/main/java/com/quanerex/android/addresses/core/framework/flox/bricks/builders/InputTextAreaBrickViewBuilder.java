/*
 * Builds and binds text-area bricks registered for the input_text_area key with TextAreaData.
 * Every hook casts the view to AndesTextAreaFloxWrapper and the data to TextAreaData, then
 * forwards to the same static helpers as the text-field builder. Unlike that builder, it applies
 * no data defaults before binding.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders;

import android.content.Context;
import android.view.View;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.TextAreaData;
import com.quanerex.android.addresses.core.framework.flox.core.FloxDataKeysArg;
import com.quanerex.android.addresses.core.presentation.widgets.AndesTextAreaFloxWrapper;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@FloxDataKeysArg(
    dataType = TextAreaData.class,
    keys = {"input_text_area"}
)
public final class InputTextAreaBrickViewBuilder implements BaseInputBrickViewBuilder<AndesTextAreaFloxWrapper, TextAreaData> {

    @Override
    public final void onUpdate(Flox flox, View view, Object base, Object partial) {
        com.google.firebase.a.v(this, flox, (AndesTextAreaFloxWrapper) view, (TextAreaData) base, (TextAreaData) partial);
    }

    @Override
    public final void onBeforeBind(Flox flox, View view, Object data) {
        // The data goes to the shared pre-bind step unchanged; no field is defaulted here.
        com.google.firebase.a.c(this, flox, (AndesTextAreaFloxWrapper) view, (TextAreaData) data);
    }

    @Override
    public final void onBind(Flox flox, View view, Object data) {
        com.google.firebase.a.u(this, flox, (AndesTextAreaFloxWrapper) view, (TextAreaData) data);
    }

    @Override
    public final void bindView(Flox flox, View view, FloxBrick brick) {
        com.google.firebase.a.d(this, flox, (AndesTextAreaFloxWrapper) view, brick);
    }

    @Override
    public AndesTextAreaFloxWrapper buildInput(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");

        // Builds the widget with no attribute set and a default style attribute of 0.
        return new AndesTextAreaFloxWrapper(context, null, 0);
    }

    @Override
    public final View createView(Flox flox, FloxBrick brick) {
        // The brick argument is ignored, so both create methods build the same view from Flox
        // alone.
        return (AndesTextAreaFloxWrapper) com.google.firebase.a.e(this, flox);
    }

    @Override
    public final View createContainerView(Flox flox) {
        return (AndesTextAreaFloxWrapper) com.google.firebase.a.e(this, flox);
    }
}
