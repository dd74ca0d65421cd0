/*
 * Routes clicks from a KycTextField's accessory views to that field's AccessoryListener, with kind
 * choosing the action. Kind 0 reads the clicked checkbox, stores the result in the field's
 * lastChecked and reports it through onSelectionChanged. Every other kind reports onClear. When
 * the field has no listener, a click does nothing further, although kind 0 still updates
 * lastChecked.
 */
package com.quanerex.android.remedy.widgets;

import android.view.View;

import com.quanerex.android.andesui.checkbox.AndesCheckbox;
import com.quanerex.android.andesui.checkbox.status.AndesCheckboxStatus;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class KycTextFieldClickListener implements View.OnClickListener {
    public final int kind;
    public final KycTextField textField;

    public KycTextFieldClickListener(KycTextField kycTextField, int i) {
        this.kind = i;
        this.textField = kycTextField;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                KycTextField owner = this.textField;
                // Read only to make sure KycTextField is initialized
                int i = KycTextField.initialState;
                LandingUtils.checkParameterNotNull(owner, "this$0");
                LandingUtils.checkParameterNotNull(view, "view");
                // The clicked view must be an AndesCheckbox or this cast throws; any status other
                // than SELECTED counts as unchecked.
                owner.lastChecked = ((AndesCheckbox) view).getStatus() == AndesCheckboxStatus.SELECTED;
                // The listener is read after lastChecked is stored, so a listener that reads the
                // field sees the new state.
                AccessoryListener accesoryListener = owner.getAccesoryListener();
                if (accesoryListener != null) {
                    accesoryListener.onSelectionChanged(owner.lastChecked);
                    return;
                }
                return;
            }
            case 1: {
                KycTextField owner = this.textField;
                int i = KycTextField.initialState;
                LandingUtils.checkParameterNotNull(owner, "this$0");
                AccessoryListener accesoryListener = owner.getAccesoryListener();
                if (accesoryListener != null) {
                    accesoryListener.onClear();
                    return;
                }
                return;
            }
            // Any kind other than 0 and 1 behaves exactly like kind 1.
            default: {
                KycTextField owner = this.textField;
                int i = KycTextField.initialState;
                LandingUtils.checkParameterNotNull(owner, "this$0");
                AccessoryListener accesoryListener = owner.getAccesoryListener();
                if (accesoryListener != null) {
                    accesoryListener.onClear();
                    return;
                }
                return;
            }
        }
    }
}
