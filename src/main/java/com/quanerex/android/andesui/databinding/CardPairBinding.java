/*
 * Groups two CardViews and two FrameLayouts as one binding, with the first card as the root view.
 */
package com.quanerex.android.andesui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardPairBinding implements ViewBinding {
    public final CardView firstCard;
    public final CardView secondCard;
    public final FrameLayout frame1;
    public final FrameLayout frame2;

    public CardPairBinding(CardView cardView, CardView cardView2, FrameLayout frameLayout, FrameLayout frameLayout2) {
        this.firstCard = cardView;
        this.secondCard = cardView2;
        this.frame1 = frameLayout;
        this.frame2 = frameLayout2;
    }

    /**
     * secondCard and both frames are reachable only through their fields, not through getRoot.
     */
    @Override
    public final View getRoot() {
        return this.firstCard;
    }
}
