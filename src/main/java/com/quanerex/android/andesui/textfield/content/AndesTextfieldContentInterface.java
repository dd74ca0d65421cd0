/*
 * Defines what every side content of a text field supplies: a view from component, left and right
 * margins that may depend on the state, a top margin and a vertical bias. applyConstraints gives a
 * view ConstraintLayout params tied to the parent's top and bottom. It sets the bias by calling
 * the subclass's verticalBias, and the subclasses call it from component.
 */
package com.quanerex.android.andesui.textfield.content;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanerex.android.andesui.textfield.state.AndesTextfieldStateInterface;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public abstract class AndesTextfieldContentInterface {
    public final View applyConstraints(View view, int width, int height) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, height);
        Context context = view.getContext();
        LandingUtils.checkNotNullValue(context, "context");
        // With both edges tied to the parent, this bias alone sets the vertical position: 0.5
        // centers the view and 0 pins it to the top.
        layoutParams.verticalBias = verticalBias(context);
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        view.setLayoutParams(layoutParams);
        return view;
    }

    // Always applies a match-parent width and wrap-content height, whatever is passed.
    public static View applyConstraintsDefault(AndesTextfieldContentInterface andesTextfieldContentInterface, View view, int width, int height, int defaultsMask, Object marker) {
        andesTextfieldContentInterface.applyConstraints(view, -1, -2);
        return view;
    }

    public abstract int getLeftMargin(Context context, AndesTextfieldStateInterface andesTextfieldStateInterface);

    public abstract View component(Context context);

    public abstract int getRightMargin(Context context, AndesTextfieldStateInterface andesTextfieldStateInterface);

    /**
     * Does nothing by default; the icon content overrides it to store the description.
     */
    public void setContentDescription(Context context, String description) {
    }

    public abstract int topMargin(Context context);

    public abstract float verticalBias(Context context);
}
