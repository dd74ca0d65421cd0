/*
 * A vertical card view for one SelectableCardMapPoint. It shows a title, one text line per
 * additional info entry, and a content area filled by the current CardPresenter. bindPresenter
 * swaps presenters: the new one fills contentView at once and runs its g() on a later turn of the
 * message loop. While attached, the view listens on maps_topic and forwards page changes, map
 * clicks and clicks on its own selected pin to the presenter, which may bind a different
 * presenter. Clicks routed to this view as listener, such as the selectable presenter's action, go
 * to the action listener with the card's point.
 */
package com.tortadex.android.maps.views.cards.selectable;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.data_dispatcher.core.Subscriber;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;
import com.tortadex.android.maps.MapCardItemActionListener;
import com.tortadex.android.maps.views.MapView;
import com.tortadex.driver.R;

import java.util.ArrayList;

/**
 * Mapa Card selecionável.
 */
public class MapItemSelectableCardView extends LinearLayout implements View.OnClickListener,
        Subscriber {

    public TextView titleView;
    public ViewGroup contentView;
    /**
     * Kept so toString can list the info lines; setCardPoint appends to it.
     */
    public final ArrayList<TextView> additionalInfoViews = new ArrayList<>();

    @Nullable public MapCardItemActionListener actionListener;
    @Nullable public SelectableCardMapPoint cardPoint;
    public CardPresenter presenter;

    public MapItemSelectableCardView(Context context) {
        super(context);
        initViews();
    }

    public MapItemSelectableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MapItemSelectableCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called from every constructor, so the inflated layout and the title and content references
     * exist before setCardPoint or any presenter uses them.
     */
    public final void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        setFocusable(true);
        setClickable(true);
        inflate(getContext(), R.layout.maps_item_selectable_card_view, this);
        titleView = findViewById(R.id.maps_card_title);
        contentView = findViewById(R.id.maps_card_content);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ui_meli_white));
    }


    public final void setActionListener(@Nullable final MapCardItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Shows the point's title and additional info lines, then binds the default presenter, which
     * fills the content from the point's options.
     */
    public final void setCardPoint(@NonNull final SelectableCardMapPoint cardPoint) {
        this.cardPoint = cardPoint;
        titleView.setText(cardPoint.getTitle());
        for (final CharSequence info : cardPoint.getAdditionalInfo()) {
            final TextView infoView = new TextView(getContext());
            infoView.setText(info);
            // Each line is inserted just before contentView. With two entries the second lands
            // after the first, because contentView's index has grown by one, so the lines keep
            // their order between title and content. Calling setCardPoint again adds the new lines
            // beside the existing ones.
            addView(infoView, indexOfChild(contentView));
            additionalInfoViews.add(infoView);
        }
        // A new default presenter is built on every call; any previous presenter is replaced.
        bindPresenter(new DefaultCardPresenter(this, cardPoint));
    }

    public final void bindPresenter(CardPresenter presenter) {
        // The field is set before s() runs, and the posted lambda reads the field only when it
        // executes. If bindPresenter runs twice before the loop turns, both posted calls reach the
        // second presenter.
        this.presenter = presenter;
        presenter.s(contentView);
        post(() -> this.presenter.g());
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing only while attached, and unsubscribing before the super call on detach,
        // keeps a detached card from reacting to maps events.
        DispatcherRegistry.INSTANCE.subscribe("maps_topic", this);
    }

    @Override
    public final void onDetachedFromWindow() {
        DispatcherRegistry.INSTANCE.unsubscribe("maps_topic", this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onEvent(@NonNull final Bundle data) {
        // Each event type is read from its own key. Only the first non-null one, checked in the
        // order page change, map click, pin click, is passed on.
        final MapView.CardsPageChangedEvent cardsPageChangedEvent = (MapView.CardsPageChangedEvent) data.getSerializable("maps_cards_page_action_changed");
        final MapView.MapClickedEvent mapClickedEvent = (MapView.MapClickedEvent) data.getSerializable("maps_action_click");
        final MapView.SelectedPinClickedEvent selectedPinClickedEvent = (MapView.SelectedPinClickedEvent) data.getSerializable("maps_selected_pin_action_click");
        if (cardsPageChangedEvent != null) {
            presenter.h();
        } else if (mapClickedEvent != null) {
            presenter.l();
        } else if (selectedPinClickedEvent != null) {
            // A pin click is handled only by the card whose point matches the event; other cards
            // ignore it.
            if (selectedPinClickedEvent.isSamePoint(cardPoint)) {
                presenter.m();
            }
        }
    }

    @Override
    public final void onClick(final View v) {
        actionListener.onCardClick(cardPoint);
    }

    @Nullable
    @Override
    public String toString() {
        final PropertyStringBuilder builder = new PropertyStringBuilder();
        builder.lines.add("-- MapItemSelectableCardView --");
        builder.addLine("title", titleView.getText().toString());
        for (final TextView additionalInfoView : additionalInfoViews) {
            builder.addLine("additional_info", additionalInfoView.getText().toString());
        }
        builder.lines.add("--------------------------------");
        // The presenter appends its own lines after the closing rule and receives the action
        // listener so it can print it.
        return TextUtils.join("\n", presenter.a(builder, actionListener).lines);
    }

    @Override
    public final ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public final Class engineClass() {
        return EventDispatcher.class;
    }
}
