/*
 * Card state showing the point's current option as a single row with an action link. s builds the
 * row only when the point has at least one option. It sets the action text, whose taps go to the
 * card's onClick, and fills the selectable text with a spannable. With two or more options it
 * appends a chevron and makes the row open OptionsCardState. k opens the same list under the same
 * more-than-one rule, a map click collapses the card, a page change is ignored, and g reports the
 * defaulted size event. b reads the views that s stored to describe the row.
 */
package com.quanerex.android.maps.views.cards.selectable;

import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tortadex.android.maps.views.cards.selectable.ChevronImageSpan;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.moneyamount.AndesMoneyAmount;
import com.quanerex.android.maps.views.cards.CardSizeChangedEvent;
import com.quanerex.android.ui.font.Font;
import unnamed.CameraOptionsHelper;

import java.lang.ref.WeakReference;

public class SelectionCardState extends CardState {

    /**
     * These four fields are set only in s, and only when options exist; b uses them without null
     * checks.
     */
    public AndesMoneyAmount tertiaryAmountView;
    public AndesMoneyAmount secondaryAmountView;
    public TextView selectableTextView;
    public TextView actionView;

    public SelectionCardState( final MapItemSelectableCardView cardView, final SelectableCardMapPoint point )
    {
        super( cardView, point );
    }

    @Override
    public void g() {
        q(new CardSizeChangedEvent.CardSizeDefaultedEvent());
    }

    @Override
    public void k() {
        MapItemSelectableCardView view = (MapItemSelectableCardView) ((WeakReference) b_2).get();
        // Opening the list needs more than one option, the same rule that shows the chevron in s;
        // with one option or none the call does nothing.
        if (view != null && ((SelectableCardMapPoint) c).getOptions().options.size() > 1) {
            view.setState(new OptionsCardState(view, (SelectableCardMapPoint) c));
        }
    }

    @Override
    public void h() {
        // nothing to be done
    }

    @Override
    public void l() {
        MapItemSelectableCardView view = (MapItemSelectableCardView) ((WeakReference) b_2).get();
        if (view != null) {
            view.setState(new CollapsedCardState(view, (SelectableCardMapPoint) c));
        }
    }

    @Override
    public DebugStringBuilder b( final DebugStringBuilder debugStringBuilder, final Object actionListener )
    {
        final String selectableText = selectableTextView.getText().toString();
        // Each amount is added to the debug text, after two spaces, only when its view is visible.
        final CharSequence secondaryAmount = secondaryAmountView.getVisibility() == View.VISIBLE ?
            CameraOptionsHelper.createStringBuilder("  ").append((Object) secondaryAmountView.q(R.color.ui_meli_blue)).toString() :
            "";
        final CharSequence tertiaryAmount = tertiaryAmountView.getVisibility() == View.VISIBLE ?
            CameraOptionsHelper.createStringBuilder("  ").append((Object) tertiaryAmountView.q(R.color.ui_meli_blue)).toString() :
            "";

        debugStringBuilder.addLine("selectable_text", selectableText + secondaryAmount + tertiaryAmount);
        // The listener is printed through string concatenation, which gives "null" when none is
        // set.
        debugStringBuilder.addLine("selectable_action", actionView.getText() + " -> " + actionListener);

        return debugStringBuilder;
    }

    @Override
    public void s( final ViewGroup container )
    {
        final SelectableOptions selectableOptions = ((SelectableCardMapPoint)c).getOptions();
        // With no options nothing is inflated or added, and the view fields keep their previous
        // values, which are null on a new state.
        if (!selectableOptions.options.isEmpty()) {
            final MapItemSelectableCardView cardView = (MapItemSelectableCardView) ((WeakReference) b_2).get();
            final LayoutInflater layoutInflater = LayoutInflater.from(cardView.getContext());

            // Inflated against the card only to get layout params, not attached; it is handed on
            // together with the container at the end.
            final View optionView = layoutInflater.inflate(R.layout.maps_item_selectable_card_selection_view, cardView, false);
            this.actionView = optionView.findViewById( R.id.map_card_selectable_action );
            this.selectableTextView = optionView.findViewById( R.id.map_card_selectable_text );
            this.secondaryAmountView = optionView.findViewById( R.id.map_card_amount_secondary_text );
            this.tertiaryAmountView = optionView.findViewById( R.id.map_card_amount_tertiary_text );
            final TextView iconChevron = optionView.findViewById( R.id.icon_chevron );
            final LinearLayout containerAmounts = optionView.findViewById( R.id.container_amounts );

            final SelectableOption option = selectableOptions.getSelectedOption();
            final CharSequence actionTitle = ((SelectableCardMapPoint)c).getActionTitle();
            actionView.setText(actionTitle);

            // Taps on the action reach MapItemSelectableCardView.onClick, which reports the card's
            // point to its action listener.
            actionView.setOnClickListener(cardView);
            // A null or empty action title hides the action entirely.
            actionView.setVisibility(TextUtils.isEmpty(actionTitle) ? View.GONE : View.VISIBLE);

            new SpannableStringBuilder();

            final SpannableStringBuilder amount = new SpannableStringBuilder();

            if (TextUtils.isEmpty("")) {
                amount.append("");
            } else {
                amount.append(createLinkText());
            }

            if (!TextUtils.isEmpty("")) {
                amount.append("\n");
                if (TextUtils.isEmpty("")) {
                    amount.append("");
                } else {
                    amount.append(createLinkText());
                }
            }

            amount.append(" ").append(" ");

            if (TextUtils.isEmpty("")) {
                amount.append("");
            } else {
                amount.append(createLinkText());
            }

            // This view and the tertiary one below both end up GONE, so b adds no amount text for
            // a row built here.
            secondaryAmountView.setVisibility(View.GONE);

            final int endSpan = amount.length();

            cardView.getContext();
            final Font fontFamily = Font.SEMI_BOLD;

            final int beginSpan = endSpan;
            amount.setSpan(new StyleSpan( Typeface.BOLD ), beginSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (!TextUtils.isEmpty("")) {
                amount.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(cardView.getContext(), R.color.ui_meli_grey)),
                    endSpan - 2,
                    beginSpan,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                amount.setSpan(
                    new StrikethroughSpan(),
                    endSpan - 2,
                    beginSpan - 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            }
            tertiaryAmountView.setVisibility(View.GONE);

            // Same threshold as k: the chevron and the row tap exist only with at least two
            // options.
            final boolean showArrow = (((SelectableCardMapPoint)c).getOptions().options.size() > 1);
            if (showArrow) {
                final String iconText = "\u00a0\u00a0\u00a0";
                // Three non-breaking spaces are appended at position endSpan; if endSpan is n,
                // they occupy n to n+3, and the chevron below covers only the last one, n+2 to
                // n+3, leaving two spaces of padding before it.
                amount.append(iconText)
                    .setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(cardView.getContext(), R.color.ui_meli_blue)),
                        beginSpan,
                        endSpan,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                amount.setSpan(
                    new ChevronImageSpan( this, cardView.getContext(), 1 ),
                    endSpan + 3 - 1, endSpan + 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The whole row opens the options list; the listener carries this state to reach
                // the point.
                optionView.setOnClickListener(new SelectionClickListener(this, cardView));
            } else {
                // With a single option the row has no tap action.
                optionView.setOnClickListener(null);
            }

            selectableTextView.setClickable(true);
            // LinkMovementMethod lets the text view handle taps on the link spans inside the text.
            selectableTextView.setMovementMethod(LinkMovementMethod.getInstance());
            selectableTextView.setLinksClickable(true);
            // Set last, once every span is in place.
            selectableTextView.setText(amount);

            t(container, optionView);
        }
    }

    public Spanned createLinkText() {
        return Html.fromHtml("".toString().replace("", "<a href=\"\"></a>"));
    }
}
