/*
 * Runs the wrapper's focusInAction when the view gains focus and its focusOutAction when it loses
 * focus. Both fields are read at each change, so a later assignment takes effect, and a null
 * action makes that change do nothing.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function0;

public final class TextInputFocusListener implements View.OnFocusChangeListener {
    public final AndesTextInputFloxWrapper wrapper;

    public TextInputFocusListener(AndesTextInputFloxWrapper andesTextInputFloxWrapper) {
        this.wrapper = andesTextInputFloxWrapper;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        AndesTextInputFloxWrapper andesTextInputFloxWrapper = this.wrapper;
        LandingUtils.checkNotNullParameter(andesTextInputFloxWrapper, "this$0");
        Function0 function0 = z ? andesTextInputFloxWrapper.focusInAction : andesTextInputFloxWrapper.focusOutAction;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
