package com.tortadex.android.components.ui.modal;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * The close button of an AbstractComponentDialog (the dialog role of the merged
 * drawable_map.ClickAction, kind 1).
 */
public final class DialogCloseClickListener implements View.OnClickListener {
    private final AbstractComponentDialog componentDialog;

    public DialogCloseClickListener(AbstractComponentDialog componentDialog) {
        this.componentDialog = componentDialog;
    }

    @Override
    public void onClick(View view) {
        LandingUtils.checkParameterNotNull(componentDialog, "this$0");
        // The dismissed flag keeps a second tap from dismissing the dialog again.
        if (!componentDialog.dismissed) {
            componentDialog.dismiss();
        }
    }
}
