/*
 * Click listener tied to a FooterItemViewHolder that reports checkbox clicks to it; the int given
 * at construction picks whether a click only notifies or flips the checkbox first.
 */
package com.quanerex.android.remedy.adapters;

import android.view.View;

import com.quanerex.android.andesui.checkbox.AndesCheckbox;
import com.quanerex.android.andesui.checkbox.status.AndesCheckboxStatus;

public final class CheckboxClickListener implements View.OnClickListener {
    public final int kind;
    public final FooterItemViewHolder owner;

    public CheckboxClickListener(FooterItemViewHolder footerItemViewHolder, int i) {
        this.kind = i;
        this.owner = footerItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 only notifies the owner; any other kind flips the status before the owner is
        // called: UNSELECTED becomes SELECTED, and every other status becomes UNSELECTED. The
        // owner's view must be an AndesCheckbox.
        switch (this.kind) {
            case 0:
                this.owner.onCheckboxChanged();
                return;
            default:
                // Toggles the checkbox before notifying
                AndesCheckbox checkbox = (AndesCheckbox) this.owner.view;
                AndesCheckboxStatus status = checkbox.getStatus();
                AndesCheckboxStatus unselected = AndesCheckboxStatus.UNSELECTED;
                checkbox.setStatus(status == unselected ? AndesCheckboxStatus.SELECTED : unselected);
                this.owner.onCheckboxChanged();
                return;
        }
    }
}
