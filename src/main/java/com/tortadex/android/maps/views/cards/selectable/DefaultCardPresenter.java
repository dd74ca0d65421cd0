/*
 * Behaves like SelectableCardPresenter but posts CardSizeDefaultEvent, which leaves the map alone.
 */
package com.tortadex.android.maps.views.cards.selectable;

import com.tortadex.android.maps.views.cards.CardSizeChangedEvent;

public final class DefaultCardPresenter extends SelectableCardPresenter {

    public DefaultCardPresenter(final MapItemSelectableCardView view, final SelectableCardMapPoint point) {
        super(view, point);
    }

    @Override
    public final void g() {
        p(new CardSizeChangedEvent.CardSizeDefaultEvent());
    }

}
