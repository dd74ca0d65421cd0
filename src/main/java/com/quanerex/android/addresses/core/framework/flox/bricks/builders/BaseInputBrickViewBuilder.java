/*
 * Declares the builder contract for text-input bricks, tying the wrapper widget T to its data type
 * U, which must be both StyleData and BaseInputBrickData; implementers create that widget through
 * buildInput.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders;

import android.content.Context;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.BaseInputBrickData;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.StyleData;
import com.quanerex.android.addresses.core.presentation.widgets.AndesTextInputFloxWrapper;
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder;

public interface BaseInputBrickViewBuilder<T extends AndesTextInputFloxWrapper<?, U>, U extends StyleData & BaseInputBrickData> extends BrickViewBinder, BrickViewBuilder {
    T buildInput(Context context);
}
