/*
 * Card state with no content of its own: it adds nothing to the container, adds no debug lines,
 * and reports the collapsed size event. A page change leads to DefaultCardState, while the i, k
 * and m hooks all lead to SelectionCardState. Each transition reads the card through a weak
 * reference and does nothing if the card is gone.
 */
package com.quanerex.android.maps.views.cards.selectable;

import android.view.ViewGroup;

import com.quanerex.android.maps.views.cards.CardSizeChangedEvent;

import java.lang.ref.WeakReference;

public final class CollapsedCardState extends CardState {

    public CollapsedCardState( final MapItemSelectableCardView cardView, final SelectableCardMapPoint point )
    {
        super( cardView, point );
    }

    @Override
    public void g()
    {
        q( new CardSizeChangedEvent.CardSizeCollapsedEvent() );
    }

    @Override
    public DebugStringBuilder b( final DebugStringBuilder debugStringBuilder, final Object actionListener )
    {
        return debugStringBuilder;
    }

    /**
     * A page change goes to the default state, which renders like the selection state and differs
     * only in the size event it reports.
     */
    @Override
    public void h() {
        MapItemSelectableCardView view = (MapItemSelectableCardView) ((WeakReference) b_2).get();
        if (view != null) {
            view.setState(new DefaultCardState(view, (SelectableCardMapPoint) c));
        }
    }

    @Override
    public void i() { showSelectionState(); }

    @Override
    public void k() { showSelectionState(); }

    @Override
    public void m() { showSelectionState(); }

    @Override
    public void s( final ViewGroup container )
    {
        // no view to be added to the view hierarchy
    }

    /**
     * Shared target of the i, k and m hooks; the same point is carried into the new state.
     */
    public void showSelectionState() {
        MapItemSelectableCardView view = (MapItemSelectableCardView) ((WeakReference) b_2).get();
        if (view != null) {
            view.setState(new SelectionCardState(view, (SelectableCardMapPoint) c));
        }
    }
}
