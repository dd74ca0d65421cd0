/*
 * Row tap handler that SelectionCardState installs when there are two or more options. Each tap
 * opens a new OptionsCardState for the point held in the given state's c field, without checking
 * the option count again.
 */
package com.quanerex.android.maps.views.cards.selectable;

import android.view.View;

public final class SelectionClickListener implements View.OnClickListener
{
    public final SelectionCardState state;
    public final MapItemSelectableCardView cardView;

    public SelectionClickListener(
        final SelectionCardState state,
        final MapItemSelectableCardView cardView)
    {
        this.state = state;
        this.cardView = cardView;
    }

    @Override
    public void onClick( final View view )
    {
        cardView.setState( new OptionsCardState( cardView, (SelectableCardMapPoint) state.c ) );
    }
}
