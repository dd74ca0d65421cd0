/*
 * Vertical card view for a selected map point whose body is drawn by a swappable CardState.
 * setState stores the new state, lets it render into the content container at once, and posts its
 * g hook to run later on the view's message queue. While attached, the view listens on either the
 * data dispatcher's "maps_topic" or the global EventBus. It turns map clicks, page changes and pin
 * clicks into calls on the current state, which may in turn call setState with a successor. Taps
 * on the card's action are forwarded to actionListener with the card's point.
 */
package com.quanerex.android.maps.views.cards.selectable;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.data_dispatcher.core.Subscriber;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;
import com.quanerex.android.maps.MapCardItemActionListener;
import com.quanerex.android.maps.utils.MapEventBus;
import com.quanerex.android.maps.views.MapView;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("squid:S1904")
public class MapItemSelectableCardView extends LinearLayout implements View.OnClickListener, Subscriber
{
    /**
     * Raw list read by toString, which casts every entry to TextView.
     */
    public final ArrayList additionalInfoViews;
    public MapCardItemActionListener actionListener;
    public ViewGroup contentView;
    public SelectableCardMapPoint point;
    public TextView titleView;
    public CardState state;

    public MapItemSelectableCardView(Context context, AttributeSet attrs, int i) {
        super( context, attrs, i );
        this.additionalInfoViews = new ArrayList();
        initViews();
    }

    public MapItemSelectableCardView(Context context) {
        super( context );
        this.additionalInfoViews = new ArrayList();
        initViews();
    }

    /**
     * Called by both constructors after the list exists; the layout must contain maps_card_title
     * and maps_card_content, which later code uses without null checks.
     */
    public final void initViews() {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setFocusable( true );
        this.setClickable( true );

        inflate(getContext(), R.layout.maps_item_selectable_card_view, this);

        titleView = findViewById( R.id.maps_card_title );
        contentView = findViewById( R.id.maps_card_content );
        setBackgroundColor( ContextCompat.getColor(getContext(), R.color.ui_meli_white) );
    }

    public void setState(final CardState cardState)
    {
        state = cardState;
        cardState.s(contentView);
        // The posted lambda reads the state field when it runs, not when it is posted, so two
        // setState calls before it runs make the latest state's g run twice and the earlier
        // state's g not at all.
        post(() -> state.g());
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (MapEventBus.useDataDispatcher()) {
            DispatcherRegistry.DataDispatcher.subscribe( "maps_topic", this );
        } else {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // The bus is chosen again here, so unregistering goes to whichever bus the flag names at
        // detach time.
        if (MapEventBus.useDataDispatcher()) {
            DispatcherRegistry.DataDispatcher.unsubscribe( "maps_topic", this );
        } else {
            de.greenrobot.event.EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Every carousel page change is passed to the state, which decides whether to reset; state
     * must already be set, since it is used without a null check.
     */
    public void onEvent(MapView.CardsPageChangedEvent event) {
        state.h();
    }

    @Override
    public String toString() {
        final DebugStringBuilder debugStringBuilder = new DebugStringBuilder();
        debugStringBuilder.lines.add("-- MapItemSelectableCardView --");
        debugStringBuilder.addLine("title", titleView.getText().toString());

        for (final TextView extraView : (ArrayList<TextView>) additionalInfoViews) {
            debugStringBuilder.addLine("additional_info", extraView.getText().toString());
        }
        debugStringBuilder.lines.add("--------------------------------");

        // The state may append its own lines, and the result is joined with plain newlines rather
        // than the builder's braced format.
        return TextUtils.join("\n", state.b(debugStringBuilder, actionListener).lines);
    }

    public void onEvent(final MapView.MapClickedEvent event) {
        state.l();
    }

    public void onEvent(MapView.SelectedPinClickedEvent event) {
        // Only a click on this card's own pin reaches the state.
        if (event.isSamePoint(point)) {
            state.m();
        }
    }

    @Override
    public void onEvent(Bundle bundle) {
        // A pin-click entry takes precedence; otherwise the map-click and page-change entries are
        // checked separately, so both hooks may fire, in that order.
        Serializable actionClickedEvent = bundle.getSerializable("maps_selected_pin_action_click");
        if (actionClickedEvent instanceof MapView.SelectedPinClickedEvent) {
            onEvent((MapView.SelectedPinClickedEvent) actionClickedEvent);
        } else {
            actionClickedEvent = bundle.getSerializable("maps_action_click");
            if (actionClickedEvent != null ) {
                state.l();
            }
            Serializable cardsPageChangedEvent = bundle.getSerializable("maps_cards_page_action_changed");
            if (cardsPageChangedEvent != null ) {
                state.h();
            }
        }
    }

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public void onClick(final View view) {
        // Reached through the selection state's action view, which uses this card as its click
        // listener; actionListener must be set first because it is called without a null check.
        actionListener.onCardClick(point);
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }
}
