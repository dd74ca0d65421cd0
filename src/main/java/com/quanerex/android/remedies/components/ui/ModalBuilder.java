package com.quanerex.android.remedies.components.ui;

import android.content.Context;

import com.quanerex.android.andesui.modal.common.c;
import com.quanerex.android.andesui.modal.common.contentvariation.AndesModalCardContentVariation;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ModalBuilder {

    public String description;
    public ButtonAction buttonAction;
    public String title;

    /**
     * Returns null when title and description are both null or empty. A modal with only one of
     * them is still built.
     */
    public final com.quanerex.android.andesui.modal.card.dialogfragment.a build$remedies_mercadolibreRelease(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        String str = this.title;
        // str is reused for the description, so the early return needs both texts missing.
        if ((str == null || str.length() == 0) && ((str = this.description) == null || str.length() == 0)) {
            return null;
        }
        c modalContent = new c(this.title, this.description, null, null, null, 28);
        com.quanerex.android.andesui.modal.card.builder.b modalCardBuilder = new com.quanerex.android.andesui.modal.card.builder.b(modalContent);
        modalCardBuilder.b(AndesModalCardContentVariation.NONE);
        modalCardBuilder.f = false;
        modalCardBuilder.h = false;
        modalCardBuilder.a = true;

        ButtonAction button = this.buttonAction;
        if (button != null) {
            // Without a ButtonAction the modal gets no button group.
            modalCardBuilder.b_2 = new ModalButtonGroupProvider(context, button);
        }

        return modalCardBuilder.a();
    }
}
