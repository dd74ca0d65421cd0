package com.tortadex.android.maps.views.cards.selectable;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tortadex.android.maps.views.MapView;
import com.tortadex.android.maps.views.cards.CardSizeChangedEvent;

import java.lang.ref.WeakReference;

/**
 * Base of the card presenters a MapItemSelectableCardView binds. b_2 holds the card view weakly and
 * c the card's point. Each presenter fills the card content in s, announces its card size in g and
 * reacts to page changes (h), taps (i), downward and upward flings (j, k), map clicks (l) and clicks
 * on the card's own pin (m).
 */
public abstract class CardPresenter {

    public final Object b_2;
    public final Object c;

    public CardPresenter(final MapItemSelectableCardView view, final SelectableCardMapPoint point) {
        this.b_2 = new WeakReference<>(view);
        this.c = point;
    }

    public abstract void s(ViewGroup contentView);

    public abstract void g();

    public abstract PropertyStringBuilder a(PropertyStringBuilder builder, Object listener);

    public void h() {
    }

    public void i() {
    }

    public void j() {
    }

    public void k() {
    }

    public void l() {
    }

    public void m() {
    }

    /**
     * Hands the size event to the MapView that holds the card, which resizes the cards carousel,
     * the shadow and the visible region.
     */
    public final void p(final CardSizeChangedEvent event) {
        final MapItemSelectableCardView view = (MapItemSelectableCardView) ((WeakReference) b_2).get();
        ViewParent parent = view != null ? view.getParent() : null;
        while (parent != null && !(parent instanceof MapView)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((MapView) parent).onEvent(event);
        }
    }

    /**
     * Replaces the card content with the presenter's view.
     */
    public final void t(final ViewGroup contentView, final View view) {
        contentView.removeAllViews();
        contentView.addView(view);
    }
}
