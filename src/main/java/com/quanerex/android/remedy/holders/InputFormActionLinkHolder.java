/*
 * Holds a row whose item view is itself an InputFormActionLink, exposed as actionLink; a view of
 * another type fails the constructor's cast.
 */
package com.quanerex.android.remedy.holders;

import android.view.View;

import com.quanerex.android.remedy.core.holders.RemedyViewHolder;
import com.quanerex.android.remedy.widgets.InputFormActionLink;

public final class InputFormActionLinkHolder extends RemedyViewHolder {
    public final InputFormActionLink actionLink;

    public InputFormActionLinkHolder(View view) {
        super(view);
        this.actionLink = (InputFormActionLink) view;
    }
}
