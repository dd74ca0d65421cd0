/*
 * View binding for a layout whose root view is the card itself, so the binding exposes that card
 * as its root.
 */
package com.quanerex.android.xprod_flox_components.core.databinding;

import android.view.View;

import com.quanerex.android.andesui.card.AndesCard;

import androidx.viewbinding.ViewBinding;

public final class AndesCardBinding implements ViewBinding {
    public final AndesCard rootView;

    public AndesCardBinding(AndesCard rootView, AndesCard card) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /** The binding of a view that is itself the card. */
    public static AndesCardBinding bind(View view) {
        // The cast throws ClassCastException if the view is not an AndesCard.
        return new AndesCardBinding((AndesCard) view, (AndesCard) view);
    }
}
