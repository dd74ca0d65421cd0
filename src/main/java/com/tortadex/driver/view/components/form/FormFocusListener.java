/*
 * Routes focus changes back to FormComponentLayout by kind: 0 goes to the handler that moves focus
 * into the edit text, and any other value goes to the handler that validates on focus loss.
 */
package com.tortadex.driver.view.components.form;

import android.view.View;

public final class FormFocusListener implements View.OnFocusChangeListener {
    public final FormComponentLayout layout;

    public final int kind;

    public FormFocusListener(FormComponentLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                FormComponentLayout.handleInitViewFocus(layout, v, hasFocus);
                return;
            default:
                FormComponentLayout.handleConfigureFocus(layout, v, hasFocus);
                return;
        }
    }
}
