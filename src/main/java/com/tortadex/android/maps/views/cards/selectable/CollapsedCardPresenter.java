/*
 * Presenter for a card at collapsed size. It posts a collapsed size event, adds no content, and
 * hands the card back to another presenter on interaction. Taps, upward flings and a click on this
 * card's own selected pin rebind a SelectableCardPresenter, while a cards page change rebinds
 * DefaultCardPresenter. Each rebind reads the card view from the weak reference in b_2 and is
 * skipped once that view is gone.
 */
package com.tortadex.android.maps.views.cards.selectable;

import android.view.ViewGroup;

import com.tortadex.android.maps.views.cards.CardSizeChangedEvent;

import java.lang.ref.WeakReference;

public final class CollapsedCardPresenter extends CardPresenter {

    public CollapsedCardPresenter(final MapItemSelectableCardView view, final SelectableCardMapPoint point) {
        super(view, point);
    }

    @Override
    public final void g() {
        p(new CardSizeChangedEvent.CardSizeCollapsedEvent());
    }

    @Override
    public final void s(final ViewGroup contentView) {
        // No-op
    }

    @Override
    public final void i() {
        rebindPresenter();
    }

    @Override
    public final void k() {
        rebindPresenter();
    }

    @Override
    public final void h() {
        final MapItemSelectableCardView view = (MapItemSelectableCardView) ((WeakReference) b_2).get();
        if (view != null) {
            view.bindPresenter(new DefaultCardPresenter(view, (SelectableCardMapPoint) c));
        }
    }

    @Override
    public final void m() {
        rebindPresenter();
    }

    public final void rebindPresenter() {
        final MapItemSelectableCardView view = (MapItemSelectableCardView) ((WeakReference) b_2).get();
        if (view != null) {
            view.bindPresenter(new SelectableCardPresenter(view, (SelectableCardMapPoint) c));
        }
    }

    @Override
    public final PropertyStringBuilder a(final PropertyStringBuilder stringBuilder, final Object listener) {
        // Adds nothing to the card's toString output, because this presenter builds no selection
        // views.
        return stringBuilder;
    }

}
