/*
 * Expanded card state that lists every option of the point so that one can be picked. s inflates
 * an options container with a title row and one row per option, each followed by a divider. It
 * records each row's text and amount views in three parallel lists and marks the row equal to the
 * current selection. Tapping the title or a row returns to SelectionCardState; a row first stores
 * its option as the point's selection. A page change returns to the default state, a map click
 * collapses the card, j returns to selection, and g reports the expanded size event.
 */
package com.quanerex.android.maps.views.cards.selectable;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.moneyamount.AndesMoneyAmount;
import com.quanerex.android.maps.views.cards.CardSizeChangedEvent;
import unnamed.CameraOptionsHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class OptionsCardState extends CardState
{
    /**
     * Set in s; b reads it without a null check, so b needs s to have run first.
     */
    public TextView optionsTitleView;
    /**
     * These three lists get one entry per option in the same loop pass, so index i refers to the
     * same row in each.
     */
    public final ArrayList optionPrimaryViews;
    public final ArrayList optionSecondaryViews;
    public final ArrayList optionAmountViews;

    public OptionsCardState( final MapItemSelectableCardView cardView, final SelectableCardMapPoint point )
    {
        super( cardView, point );
        optionPrimaryViews = new ArrayList();
        optionSecondaryViews = new ArrayList();
        optionAmountViews = new ArrayList();
    }

    @Override
    public void g()
    {
        q( new CardSizeChangedEvent.CardSizeExpandedEvent() );
    }

    @Override
    public void h()
    {
        // The card is held weakly; if it has been collected, the state change is skipped.
        MapItemSelectableCardView view = (MapItemSelectableCardView) ((WeakReference) b_2).get();
        if (view != null ) {
            view.setState( new DefaultCardState(view, (SelectableCardMapPoint) c ) );
        }
    }

    @Override
    public void j()
    {
        MapItemSelectableCardView view = (MapItemSelectableCardView) ((WeakReference) b_2).get();
        if (view != null ) {
            view.setState( new SelectionCardState(view, (SelectableCardMapPoint) c ) );
        }
    }

    @Override
    public void l() {
        MapItemSelectableCardView view = (MapItemSelectableCardView) ((WeakReference) b_2).get();
        if (view != null ) {
            view.setState( new CollapsedCardState(view, (SelectableCardMapPoint) c ) );
        }
    }

    @Override
    public DebugStringBuilder b( final DebugStringBuilder debugStringBuilder, final Object actionListener )
    {
        // Each option line is keyed by "option_" and the index shifted by one, so the first row
        // gets 1.
        debugStringBuilder.addLine("options_title", optionsTitleView.getText().toString());
        for (int i = 0; i < this.optionPrimaryViews.size(); i++) {
            final CharSequence prefix = CameraOptionsHelper.createStringBuilder("option_").append(i + 1).toString();

            // When the secondary list is empty, the line pairs the primary text with a value taken
            // from the amount view at index i; otherwise it pairs it with the secondary text at i.
            if (this.optionSecondaryViews.isEmpty()) {
                final CharSequence description = String.format(
                    "%1$s -> %2$s",
                    ((TextView) this.optionPrimaryViews.get(i)).getText().toString(),
                    ((AndesMoneyAmount) this.optionAmountViews.get(i)).q(R.color.ui_meli_blue));
                debugStringBuilder.addLine(prefix, description );
            } else {
                final CharSequence description = String.format(
                    "%1$s -> %2$s",
                    ((TextView) this.optionPrimaryViews.get(i)).getText().toString(),
                    ((TextView) this.optionSecondaryViews.get(i)).getText().toString());
                debugStringBuilder.addLine(prefix, description );
            }
        }
        return debugStringBuilder;
    }

    @Override
    public void s( final ViewGroup container )
    {
        // The card is dereferenced without a null check, so s expects it to still exist, as it
        // does when setState on that same card triggers this call.
        final MapItemSelectableCardView cardView = (MapItemSelectableCardView) ((WeakReference) b_2).get();
        final LayoutInflater inflater = LayoutInflater.from( cardView.getContext() );

        // Inflated against the card only to get layout params, not attached; the root is handed on
        // together with the container at the end.
        final View rootView = inflater.inflate(R.layout.maps_item_selectable_card_options_container_view, cardView, false);

        final ViewGroup containerOptions = rootView.findViewById(R.id.map_card_selectable_options_container);

        final SelectableCardMapPoint mapPoint = (SelectableCardMapPoint) this.c;

        optionsTitleView = rootView.findViewById(R.id.map_card_option_container_title);
        optionsTitleView.setText("");
        // A title tap goes back to the selection state of this point.
        optionsTitleView.setOnClickListener(view -> cardView.setState(new SelectionCardState(cardView, mapPoint)));

        // The same options list drives the rows here and the contains check inside each click
        // handler.
        final ArrayList<SelectableOption> options = ((SelectableCardMapPoint) this.c).getOptions().options;
        for (final SelectableOption option : options) {
            final SelectableCardMapPoint cardPoint = (SelectableCardMapPoint) this.c;

            // Each row is inflated against the options container for its layout params and is
            // added explicitly below.
            final View optionView = inflater.inflate(R.layout.maps_item_selectable_card_options_view, containerOptions, false);

            final TextView optionPrimaryTextView = optionView.findViewById(R.id.map_card_option_primary);
            optionPrimaryTextView.setText("");

            final AndesMoneyAmount optionSecondaryAndesMoneyAmountView = (AndesMoneyAmount) optionView.findViewById(R.id.map_card_option_secondary_andes_money_amount);
            final AndesMoneyAmount optionTertiaryAndesMoneyAmountView = (AndesMoneyAmount) optionView.findViewById(R.id.map_card_option_tertiary_andes_money_amount);

            final TextView optionSecondaryTextView = optionView.findViewById(R.id.map_card_option_secondary);
            final TextView optionTertiaryTextView = optionView.findViewById(R.id.map_card_option_tertiary);

            optionSecondaryTextView.setText("");
            optionSecondaryAndesMoneyAmountView.setVisibility(View.GONE);

            if (TextUtils.isEmpty("")) {
                optionTertiaryTextView.setVisibility(View.GONE);
            } else {
                final Spannable optionText = new SpannableStringBuilder().append("");
                optionText.setSpan(new StrikethroughSpan(), 0, optionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                optionTertiaryTextView.setText(optionText);
                optionTertiaryTextView.setVisibility(View.VISIBLE);
            }
            optionTertiaryAndesMoneyAmountView.setVisibility(View.GONE);

            // The row goes in before its divider, so the container alternates row and divider and
            // ends with a divider after the last row.
            containerOptions.addView(optionView);

            // A tap selects the option, if it belongs to this point, and goes back to the selection
            // state, which re-renders the card either way.
            optionView.setOnClickListener(view -> {
                // contains compares with SelectableOption.equals, so a row whose option matches no
                // current entry leaves the stored selection untouched.
                if (cardPoint.getOptions().options.contains(option)) {
                    cardPoint.getOptions().selectedOption = option;
                }
                cardView.setState(new SelectionCardState(cardView, cardPoint));
            });
            // These adds run once per row, in option order, which keeps the three lists aligned
            // with the option indexes.
            this.optionPrimaryViews.add(optionPrimaryTextView);
            this.optionAmountViews.add(optionSecondaryAndesMoneyAmountView);
            this.optionSecondaryViews.add(optionSecondaryTextView);

            // With no prior choice, getSelectedOption stores the first option, so the first row
            // shows as selected; equality is by value over four fields, so several equal options
            // would all be marked.
            optionView.setSelected(cardPoint.getSelectedOption().equals(option));

            containerOptions.addView(inflater.inflate(R.layout.maps_item_selectable_divisor, containerOptions, false));
        }
        t(container, rootView);
    }
}
