/*
 * Builds the expanded options body of a selectable map card and switches the card between
 * presenters. s inflates a titled container with one row and divider per option of the map point,
 * recording each row's text views so that a can later dump them as numbered lines. Clicking the
 * title or a row rebinds the card view to a new SelectableCardPresenter, while h, j and l rebind
 * it to the default, selectable or collapsed presenter. The card view is held through a
 * WeakReference, so those three do nothing once it has been cleared.
 */
package com.tortadex.android.maps.views.cards.selectable;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortadex.android.maps.views.cards.CardSizeChangedEvent;
import com.tortadex.driver.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.CameraOptionsHelper;

public final class SelectableCardOptionsRenderer extends CardPresenter {

    /**
     * Filled together by s, one entry per row, so index i in both lists belongs to the same
     * option; a pairs them by index and needs them equal in length.
     */
    public final ArrayList<TextView> primaryViews;
    public final ArrayList<TextView> secondaryViews;
    /**
     * Null until s runs; a reads it without a check, so a must only be called after s.
     */
    public TextView titleView;

    public SelectableCardOptionsRenderer(final MapItemSelectableCardView cardView, final SelectableCardMapPoint mapPoint) {
        super(cardView, mapPoint);
        this.primaryViews = new ArrayList<>();
        this.secondaryViews = new ArrayList<>();
    }

    @Override
    public final PropertyStringBuilder a(final PropertyStringBuilder builder, final Object cardView) {
        // addLine drops empty values, so a blank title adds no line.
        builder.addLine("options_title", titleView.getText().toString());
        for (int index = 0; index < primaryViews.size(); index++) {
            // The key ends in index + 1, so numbering starts at 1; a row whose texts are A and B
            // gives the value A -> B, and even two blank texts give " -> ", so every row produces
            // a line.
            builder.addLine(
                    CameraOptionsHelper.createStringBuilder("option_").append(index + 1).toString(),
                    String.format("%1$s -> %2$s", primaryViews.get(index).getText().toString(), secondaryViews.get(index).getText().toString())
            );
        }
        return builder;
    }

    @Override
    public final void h() {
        // The card view may already have been collected; in that case nothing is rebound.
        final MapItemSelectableCardView cardView = (MapItemSelectableCardView) ((WeakReference) b_2).get();
        if (cardView != null) {
            cardView.bindPresenter(new DefaultCardPresenter(cardView, (SelectableCardMapPoint) c));
        }
    }

    @Override
    public final void j() {
        final MapItemSelectableCardView cardView = (MapItemSelectableCardView) ((WeakReference) b_2).get();
        if (cardView != null) {
            cardView.bindPresenter(new SelectableCardPresenter(cardView, (SelectableCardMapPoint) c));
        }
    }

    @Override
    public final void l() {
        final MapItemSelectableCardView cardView = (MapItemSelectableCardView) ((WeakReference) b_2).get();
        if (cardView != null) {
            cardView.bindPresenter(new CollapsedCardPresenter(cardView, (SelectableCardMapPoint) c));
        }
    }

    @Override
    public final void s(final ViewGroup cardView) {
        // Unlike h, j and l there is no null check here, so the card view must still be reachable
        // when s runs.
        final MapItemSelectableCardView view = (MapItemSelectableCardView) ((WeakReference) b_2).get();
        final LayoutInflater inflater = LayoutInflater.from(view.getContext());
        // Inflated against the card view only for layout params and not attached; the container is
        // handed to t at the end.
        final View optionsContainer = inflater.inflate(R.layout.maps_item_selectable_card_options_container_view, view, false);
        final LinearLayout optionsContainerLayout = optionsContainer.findViewById(R.id.map_card_selectable_options_container);
        final SelectableCardMapPoint point = (SelectableCardMapPoint) c;

        titleView = optionsContainer.findViewById(R.id.map_card_option_container_title);
        // Fails fast with NullPointerException when the point has no options object, before any
        // row is built.
        Objects.requireNonNull(point.getOptions());
        titleView.setText("");
        titleView.setOnClickListener(v -> view.bindPresenter(new SelectableCardPresenter(view, point)));
        for (final MapCardOption option : ((SelectableCardMapPoint) c).getOptions().options) {
            final SelectableCardMapPoint card = (SelectableCardMapPoint) c;
            final View optionView = inflater.inflate(R.layout.maps_item_selectable_card_options_view, optionsContainerLayout, false);
            final TextView primaryText = optionView.findViewById(R.id.map_card_option_primary);
            Objects.requireNonNull(option);
            primaryText.setText("");

            final TextView secondaryText = optionView.findViewById(R.id.map_card_option_secondary);
            final TextView tertiaryText = optionView.findViewById(R.id.map_card_option_tertiary);
            secondaryText.setText("");

            optionsContainerLayout.addView(optionView);
            optionView.setOnClickListener(v -> selectOption(card, option));
            // Tertiary text is hidden when empty, otherwise shown with a strikethrough spanning
            // its whole length.
            if (TextUtils.isEmpty("")) {
                tertiaryText.setVisibility(View.GONE);
            } else {
                final SpannableStringBuilder baseSpan = new SpannableStringBuilder().append("");
                baseSpan.setSpan(new StrikethroughSpan(), 0, baseSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tertiaryText.setText(baseSpan);
                tertiaryText.setVisibility(View.VISIBLE);
            }

            primaryViews.add(primaryText);
            secondaryViews.add(secondaryText);
            // The row's selected state comes from comparing the point's selected option with this
            // option through MapCardOption.equals.
            optionView.setSelected(card.getSelectedOption().equals(option));

            // A divider follows every row, the last one included.
            optionsContainerLayout.addView(inflater.inflate(R.layout.maps_item_selectable_divisor, optionsContainerLayout, false));
        }

        t(cardView, optionsContainer);
    }

    /**
     * Adopts nextOption only when the list contains it by equals, then rebinds a fresh
     * SelectableCardPresenter either way; there is no null check, so the card view must still be
     * reachable.
     */
    public final void selectOption(final SelectableCardMapPoint card, final MapCardOption nextOption) {
        final SelectableCardOptions leftOver = card.getOptions();
        if (leftOver.options.contains(nextOption)) {
            leftOver.selectedOption = nextOption;
        }
        final MapItemSelectableCardView selectableCardView = (MapItemSelectableCardView) ((WeakReference) b_2).get();
        selectableCardView.bindPresenter(new SelectableCardPresenter(selectableCardView, card));
    }

    @Override
    public final void g() {
        // Hands an expanded-size event to p.
        p(new CardSizeChangedEvent.CardSizeExpandedEvent());
    }
}
