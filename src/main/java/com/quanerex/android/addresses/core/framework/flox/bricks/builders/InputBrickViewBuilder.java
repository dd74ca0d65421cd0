/*
 * Builds and binds text-field bricks, which the FloxDataKeysArg annotation registers for the
 * input_text and input_addresses keys with TextFieldData as their data. The interface is used raw,
 * so each hook receives a plain View and Object and casts them to AndesTextFieldFloxWrapper and
 * TextFieldData before forwarding to static helpers. A view or data of any other type fails with
 * ClassCastException. onBeforeBind is the only hook with logic of its own: it defaults the
 * double-spacing flag before the shared pre-bind step.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders;

import android.content.Context;
import android.view.View;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.TextFieldData;
import com.quanerex.android.addresses.core.framework.flox.core.FloxDataKeysArg;
import com.quanerex.android.addresses.core.presentation.widgets.AndesTextFieldFloxWrapper;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@FloxDataKeysArg(
    dataType = TextFieldData.class,
    keys = {"input_text", "input_addresses"}
)
public final class InputBrickViewBuilder implements BaseInputBrickViewBuilder {

    @Override
    public final void onUpdate(Flox flox, View view, Object base, Object partial) {
        com.google.firebase.a.v(this, flox, (AndesTextFieldFloxWrapper) view, (TextFieldData) base, (TextFieldData) partial);
    }

    @Override
    public final void onBeforeBind(Flox flox, View viewBound, Object dataBound) {
        AndesTextFieldFloxWrapper view = (AndesTextFieldFloxWrapper) viewBound;
        TextFieldData data = (TextFieldData) dataBound;
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(view, "view");

        // The data object is not null-checked, unlike flox and view, so null data throws here. A
        // missing flag becomes TRUE and an explicit value is kept (null becomes TRUE, FALSE stays
        // FALSE). Because the data is changed in place, the default remains on it after this bind.
        Boolean avoidDoubleSpacing = data.getAvoidDoubleSpacing();
        data.setAvoidDoubleSpacing(avoidDoubleSpacing != null ? avoidDoubleSpacing : Boolean.TRUE);
        com.google.firebase.a.c(this, flox, view, data);
    }

    @Override
    public final void onBind(Flox flox, View view, Object data) {
        com.google.firebase.a.u(this, flox, (AndesTextFieldFloxWrapper) view, (TextFieldData) data);
    }

    @Override
    public final void bindView(Flox flox, View view, FloxBrick brick) {
        com.google.firebase.a.d(this, flox, (AndesTextFieldFloxWrapper) view, brick);
    }

    @Override
    public AndesTextFieldFloxWrapper buildInput(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");

        // Builds the widget with no attribute set and a default style attribute of 0.
        return new AndesTextFieldFloxWrapper(context, null, 0);
    }

    @Override
    public final View createView(Flox flox, FloxBrick brick) {
        // The brick argument is ignored, so createView and createContainerView produce the same
        // kind of view from Flox alone.
        return (AndesTextFieldFloxWrapper) com.google.firebase.a.e(this, flox);
    }

    @Override
    public final View createContainerView(Flox flox) {
        return (AndesTextFieldFloxWrapper) com.google.firebase.a.e(this, flox);
    }
}
