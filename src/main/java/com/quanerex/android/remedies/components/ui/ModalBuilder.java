/*
 * Turns a title, a description and an optional ButtonAction into a dismissible card modal
 * fragment. It returns null when there is no text to show.
 */
package com.quanerex.android.remedies.components.ui;

import android.content.Context;

import com.quanerex.android.andesui.modal.card.builder.ModalCardBuilder;
import com.quanerex.android.andesui.modal.card.dialogfragment.ModalCardDialogFragment;
import com.quanerex.android.andesui.modal.common.ModalContent;
import com.quanerex.android.andesui.modal.common.contentvariation.AndesModalCardContentVariation;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ModalBuilder {

    public String description;
    public ButtonAction buttonAction;
    public String title;

    public final ModalCardDialogFragment build$remedies_mercadolibreRelease(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        String str = this.title;
        // Returns null only when both title and description are null or empty; one non-empty text
        // is enough, and the other is passed on as it is, possibly null.
        if ((str == null || str.length() == 0) && ((str = this.description) == null || str.length() == 0)) {
            return null;
        }
        ModalContent modalContent = new ModalContent(this.title, this.description);
        ModalCardBuilder modalCardBuilder = new ModalCardBuilder(modalContent);
        modalCardBuilder.contentVariation(AndesModalCardContentVariation.NONE);
        modalCardBuilder.fixedButtonGroup = false;
        modalCardBuilder.headerFixed = false;
        modalCardBuilder.dismissible = true;

        ButtonAction button = this.buttonAction;
        if (button != null) {
            // With no button action, no button group provider is set on the card builder.
            modalCardBuilder.buttonGroupCreator = new ModalButtonGroupProvider(context, button);
        }

        return modalCardBuilder.build();
    }
}
