/*
 * Turns vertical flings and single taps on a card into calls on the CardPresenter stored in
 * target. A fling counts only when its start and end points are more than flingThreshold pixels
 * apart vertically: an upward fling calls k() and any other calls j(). A single tap calls i().
 */
package com.tortadex.android.maps.views.cards.selectable;

import android.view.GestureDetector;
import android.view.MotionEvent;


public final class CardGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int flingThreshold;
    public final Object target;
    public final int kind;

    public CardGestureListener(final Object target, final int flingThreshold, final int kind) {
        this.kind = kind;
        this.target = target;
        this.flingThreshold = flingThreshold;
    }

    @Override
    public boolean onDown(final MotionEvent e) {
        // Returning true from onDown lets GestureDetector go on to report the fling or tap that
        // follows in the same gesture.
        return true;
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        switch (kind) {
            case 0:
                final CardPresenter optionsRenderer = (CardPresenter) target;
                // Both events are null-checked before use. With flingThreshold 50, a move from
                // y=400 to y=320 covers 80 px and triggers a call, while a 30 px move triggers
                // nothing but is still consumed by the true return.
                if (e1 != null && e2 != null && Math.abs(e1.getY() - e2.getY()) > flingThreshold) {
                    // A negative velocityY means the finger moved up the screen.
                    if (velocityY < 0) {
                        optionsRenderer.k();
                    } else {
                        optionsRenderer.j();
                    }
                }
                return true;
            default:
                final CardPresenter collapsedCardPresenter = (CardPresenter) target;
                if (e1 != null && e2 != null && Math.abs(e1.getY() - e2.getY()) > flingThreshold) {
                    if (velocityY < 0) {
                        collapsedCardPresenter.k();
                    } else {
                        collapsedCardPresenter.j();
                    }
                }
                return true;
        }
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        switch (kind) {
            case 0:
                ((CardPresenter) target).i();
                return true;
            default:
                ((CardPresenter) target).i();
                return true;
        }
    }
}
