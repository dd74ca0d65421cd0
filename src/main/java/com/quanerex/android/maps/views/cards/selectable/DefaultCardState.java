/*
 * Selection state whose rendering and transitions are all inherited unchanged; only g differs,
 * reporting the default size event, which leaves the map's camera and visible region alone.
 */
package com.quanerex.android.maps.views.cards.selectable;

import com.quanerex.android.maps.views.cards.CardSizeChangedEvent;

public final class DefaultCardState extends SelectionCardState
{
    public DefaultCardState( final MapItemSelectableCardView cardView,
                             final SelectableCardMapPoint point )
    {
        super( cardView, point );
    }

    @Override
    public void g()
    {
        q( new CardSizeChangedEvent.CardSizeDefaultEvent() );
    }
}
