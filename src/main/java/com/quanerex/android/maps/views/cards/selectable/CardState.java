package com.quanerex.android.maps.views.cards.selectable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.maps.views.cards.CardSizeChangedEvent;

import java.lang.ref.WeakReference;

/**
 * Base of the states a MapItemSelectableCardView shows. b_2 holds the card view weakly and c the
 * card's point. Each state fills the card content in s, announces its card size in g and reacts to
 * page changes (h), taps (i), downward and upward flings (j, k), map clicks (l) and clicks on the
 * card's own pin (m).
 */
public abstract class CardState {

    public final Object b_2;
    public final Object c;

    public CardState(final MapItemSelectableCardView cardView, final SelectableCardMapPoint point) {
        this.b_2 = new WeakReference<>(cardView);
        this.c = point;
    }

    public abstract void s(ViewGroup container);

    public abstract void g();

    public abstract DebugStringBuilder b(DebugStringBuilder debugStringBuilder, Object actionListener);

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
     * Announces the card size on both map buses, where the MapView resizes the cards carousel,
     * the shadow and the visible region.
     */
    public final void q(final CardSizeChangedEvent event) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("maps_card_size_action_changed", event);
        DispatcherRegistry.helper.publish("maps_topic", bundle);
        de.greenrobot.event.EventBus.getDefault().post(event);
    }

    /**
     * Replaces the card content with the state's view.
     */
    public final void t(final ViewGroup container, final View view) {
        container.removeAllViews();
        container.addView(view);
    }
}
