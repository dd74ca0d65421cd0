/*
 * Supplies autocomplete text-input bricks of type "input_autocomplete" with InputAutoCompleteData.
 * Each lifecycle method passes this builder and its arguments to a static helper in
 * com.google.firebase.a, casting the view to AndesAutocompleteTextFieldFloxWrapper. buildInput is
 * the one method that builds the widget directly, as the BaseInputBrickViewBuilder hook.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders;

import android.content.Context;
import android.view.View;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.InputAutoCompleteData;
import com.quanerex.android.addresses.core.framework.flox.core.FloxDataKeysArg;
import com.quanerex.android.addresses.core.presentation.widgets.AndesAutocompleteTextFieldFloxWrapper;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@FloxDataKeysArg(dataType = InputAutoCompleteData.class, keys = {"input_autocomplete"})
public final class InputAutocompleteBrickViewBuilder implements BaseInputBrickViewBuilder {
    @Override
    public final View createContainerView(Flox flox) {
        // createContainerView and createView make the same call with only the Flox, so the brick
        // given to createView does not shape the view; the result is cast, so a.e must return this
        // wrapper type.
        return (AndesAutocompleteTextFieldFloxWrapper) com.google.firebase.a.e(this, flox);
    }

    @Override
    public final void bindView(Flox flox, View view, FloxBrick floxBrick) {
        com.google.firebase.a.d(this, flox, (AndesAutocompleteTextFieldFloxWrapper) view, floxBrick);
    }

    @Override
    public final View createView(Flox flox, FloxBrick floxBrick) {
        return (AndesAutocompleteTextFieldFloxWrapper) com.google.firebase.a.e(this, flox);
    }

    @Override
    public final void onBeforeBind(Flox flox, View view, Object data) {
        com.google.firebase.a.c(this, flox, (AndesAutocompleteTextFieldFloxWrapper) view, (InputAutoCompleteData) data);
    }

    @Override
    public final void onBind(Flox flox, View view, Object data) {
        com.google.firebase.a.u(this, flox, (AndesAutocompleteTextFieldFloxWrapper) view, (InputAutoCompleteData) data);
    }

    @Override
    public final void onUpdate(Flox flox, View view, Object data, Object otherData) {
        // Both the current data and the other data are forwarded, each cast to
        // InputAutoCompleteData.
        com.google.firebase.a.v(this, flox, (AndesAutocompleteTextFieldFloxWrapper) view, (InputAutoCompleteData) data,
                (InputAutoCompleteData) otherData);
    }

    @Override
    public AndesAutocompleteTextFieldFloxWrapper buildInput(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // A null context throws from the check above; the null second argument and 0 are passed to
        // the wrapper as they are.
        return new AndesAutocompleteTextFieldFloxWrapper(context, null, 0);
    }
}
