/*
 * A single listener class serves two kinds of clickable data on a text field wrapper. clickType 0
 * treats the stored object as TextData and runs its onClicked events; any other value treats it as
 * ButtonData and runs its onClick events. Events are run through the wrapper's flox, and a null
 * event list makes the click do nothing.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import android.view.View;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.ButtonData;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.TextData;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

public final class FloxClickListener implements View.OnClickListener {
    // 0 handles a TextData click, anything else a ButtonData click
    public final int clickType;
    public final Object data;
    public final AndesTextFieldFloxWrapper wrapper;

    public FloxClickListener(Object obj, AndesTextFieldFloxWrapper andesTextFieldFloxWrapper, int i) {
        this.clickType = i;
        this.data = obj;
        this.wrapper = andesTextFieldFloxWrapper;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                // The cast assumes a TextData was passed together with clickType 0. A mismatched
                // pair fails with a ClassCastException only when the view is clicked.
                TextData textData = (TextData) this.data;
                AndesTextFieldFloxWrapper andesTextFieldFloxWrapper = this.wrapper;
                int i = AndesTextFieldFloxWrapper.DEFAULT_VALUE;
                LandingUtils.checkNotNullParameter(andesTextFieldFloxWrapper, "this$0");
                List onClicked = textData.getOnClicked();
                if (onClicked != null) {
                    com.quanerex.android.addresses.core.framework.flox.bricks.builders.FloxEventsKt.performEvents(onClicked, andesTextFieldFloxWrapper.getFlox());
                    return;
                }
                return;
            default:
                // Every non-zero clickType needs a ButtonData as the stored object, or this cast
                // fails on click.
                ButtonData buttonData = (ButtonData) this.data;
                AndesTextFieldFloxWrapper andesTextFieldFloxWrapper2 = this.wrapper;
                int i2 = AndesTextFieldFloxWrapper.DEFAULT_VALUE;
                LandingUtils.checkNotNullParameter(andesTextFieldFloxWrapper2, "this$0");
                List onClick = buttonData.getOnClick();
                if (onClick != null) {
                    com.quanerex.android.addresses.core.framework.flox.bricks.builders.FloxEventsKt.performEvents(onClick, andesTextFieldFloxWrapper2.getFlox());
                    return;
                }
                return;
        }
    }
}
