/*
 * Dialog showing the remedy_fragment_rrn_dialog layout with a cancel and an accept button. Each
 * button is wired to an RrnDialogClickListener that carries this fragment and mode 0 or 1. The
 * DialogListener comes from the constructor. When it is absent, onViewCreated looks it up among
 * the host activity's behaviours before wiring the buttons.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.os.Bundle;
import android.view.View;

import com.tortadex.driver.R;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.remedy.core.activities.DebugModeBehaviour;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.ui.widgets.DismissableDialog;

public final class RrnDialogFragment extends DismissableDialog {
    public DialogListener listener;

    public RrnDialogFragment(DialogListener dialogListener) {
        LandingUtils.checkParameterNotNull(dialogListener, "listener");
        this.listener = dialogListener;
    }

    /**
     * The fragment manager's constructor, for the dialog that it shows again when the screen is
     * re-created: the listener is then the new screen's debug behaviour.
     */
    public RrnDialogFragment() {
    }

    @Override
    public final int getContentView() {
        return R.layout.remedy_fragment_rrn_dialog;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        LandingUtils.checkParameterNotNull(view, "view");
        if (listener == null) {
            // This lookup requires the host to be a BehaviourActivity whose DebugModeBehaviour
            // implements DialogListener. Otherwise a cast fails here.
            listener = (DialogListener) ((BehaviourActivity) getActivity()).getBehaviourCollection().findBehaviour(DebugModeBehaviour.class);
        }
        View view2 = getView();
        AndesButton andesButton = (AndesButton) (view2 == null ? null : view2.findViewById(R.id.rr_cancel_button));
        // Mode 0 goes to cancel and mode 1 to accept; RrnDialogClickListener reads the mode to
        // decide its action.
        andesButton.setOnClickListener(new RrnDialogClickListener(this, 0));
        View view3 = getView();
        AndesButton andesButton2 = (AndesButton) (view3 != null ? view3.findViewById(R.id.rr_accept_button) : null);
        andesButton2.setOnClickListener(new RrnDialogClickListener(this, 1));
    }
}
