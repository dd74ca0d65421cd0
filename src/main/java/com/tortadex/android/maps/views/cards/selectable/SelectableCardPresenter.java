/*
 * Presenter for a card that shows the point's selected option and an optional action link. s()
 * inflates the selection layout into the content area only when the point has options. It builds
 * one spanned line of title, subtitle and price pieces; with more than one option the price turns
 * blue and gains a chevron, and clicking it opens SelectableCardOptionsRenderer. An upward fling
 * with several options opens the same renderer, a map click collapses the card, and page changes
 * are ignored. The text and action views are kept so a(...) can describe them in toString.
 */
package com.tortadex.android.maps.views.cards.selectable;

import android.graphics.Typeface;
import android.text.Html;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tortadex.android.maps.views.cards.CardSizeChangedEvent;
import com.tortadex.driver.R;
import com.quanerex.android.ui.font.Font;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

public class SelectableCardPresenter extends CardPresenter {

    /**
     * Both views stay null until s() inflates the selection layout, which happens only when the
     * point has options.
     */
    public TextView textView;
    public TextView actionView;

    public SelectableCardPresenter(final MapItemSelectableCardView mapItemSelectableCardView, final SelectableCardMapPoint cardPoint) {
        super(mapItemSelectableCardView, cardPoint);
    }

    @Override
    public final void s(final ViewGroup contentView) {
        final SelectableCardOptions options = ((SelectableCardMapPoint) this.c).getOptions();
        final List<MapCardOption> mapCardOptions = options.options;

        // With no options nothing is inflated, and the content area is left as it was.
        if (!mapCardOptions.isEmpty()) {
            // The card view from the weak reference in b_2 serves as the inflation parent, which
            // supplies layout params without attaching, and as the action's click listener.
            final MapItemSelectableCardView view = (MapItemSelectableCardView) ((WeakReference) this.b_2).get();
            final View rootView = LayoutInflater.from(view.getContext()).inflate(R.layout.maps_item_selectable_card_selection_view, view, false);
            actionView = rootView.findViewById(R.id.map_card_selectable_action);
            textView = rootView.findViewById(R.id.map_card_selectable_text);
            final MapCardOption selectedOption = options.getSelectedOption();
            final CharSequence actionTitle = ((SelectableCardMapPoint) c).getActionTitle();
            actionView.setText(actionTitle);
            actionView.setOnClickListener(view);
            // The action link is removed from layout entirely when the point's action title is
            // empty.
            actionView.setVisibility(TextUtils.isEmpty(actionTitle) ? View.GONE : View.VISIBLE);
            final SpannableStringBuilder text = buildText(view, rootView, selectedOption);
            textView.setClickable(true);
            // LinkMovementMethod makes the anchors produced by u() respond to taps inside the
            // text.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setLinksClickable(true);
            textView.setText(text);
            t(contentView, rootView);
        }
    }

    @NonNull
    private SpannableStringBuilder buildText(final MapItemSelectableCardView view, final View rootView, final MapCardOption selectedOption) {
        final SpannableStringBuilder text = new SpannableStringBuilder();
        // Throws NullPointerException when no option is selected, before any text is built.
        Objects.requireNonNull(selectedOption);
        final CharSequence title = "";

        // Title
        if (TextUtils.isEmpty(title)) {
            text.append(title);
        } else {
            text.append(u());
        }

        // Subtitle
        final CharSequence subtitle = "";
        if (!TextUtils.isEmpty(subtitle)) {
            if (TextUtils.isEmpty(title)) {
                text.append("\n").append(subtitle);
            } else {
                text.append("\n").append(u());
            }
        }

        // Price
        final CharSequence finalPrice = "";
        final CharSequence regularPrice = "";
        text.append(" ").append(" ");
        // Final price
        final int finalPriceStart = text.length();
        if (TextUtils.isEmpty(finalPrice)) {
            text.append(finalPrice);
        } else {
            text.append(u());
        }
        final int priceStart = text.length();
        view.getContext();
        final Font font = Font.SEMI_BOLD;
        text.setSpan(new StyleSpan(Typeface.BOLD), finalPriceStart, priceStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //Regular Price
        if (!TextUtils.isEmpty(regularPrice)) {
            // The regular-price colour covers the two characters that end at priceStart; with
            // priceStart 12 it spans 10..12.
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.ui_meli_grey)), priceStart - 2, priceStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new StrikethroughSpan(), priceStart - 2, priceStart - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Only with more than one option does the price turn blue, gain a chevron and become
        // clickable. With a single option, any earlier click listener on the root is removed.
        if (((SelectableCardMapPoint) c).getOptions().options.size() > 1) {
            // Non-breaking spaces keep the chevron on the price's line; the last of them is drawn
            // as the ChevronImageSpan placed over the final character.
            text.append("\u00A0\u00A0\u00A0");
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.ui_meli_blue)), finalPriceStart, priceStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ChevronImageSpan(this, view.getContext(), 0), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The click rebinds the view, so the options renderer replaces this presenter and
            // keeps the same point from c.
            rootView.setOnClickListener(v -> view.bindPresenter(new SelectableCardOptionsRenderer(view, (SelectableCardMapPoint) c)));
        } else {
            rootView.setOnClickListener(null);
        }
        return text;
    }

    @Override
    public final void h() {
        // No-op
    }

    @Override
    public final void k() {
        final MapItemSelectableCardView view = (MapItemSelectableCardView) ((WeakReference) this.b_2).get();
        if (view != null) {
            // A fling does nothing with one option or none, since there is no other option to
            // pick.
            if (((SelectableCardMapPoint) c).getOptions().options.size() > 1) {
                view.bindPresenter(new SelectableCardOptionsRenderer(view, (SelectableCardMapPoint) c));
            }
        }
    }

    @Override
    public final void l() {
        final MapItemSelectableCardView view = (MapItemSelectableCardView) ((WeakReference) this.b_2).get();
        if (view != null) {
            // Reached through l(), which the view calls on a map click, so clicking the map
            // collapses the card.
            view.bindPresenter(new CollapsedCardPresenter(view, (SelectableCardMapPoint) c));
        }
    }

    @Override
    public void g() {
        // Posted by bindPresenter after s(). The defaulted event also moves the map to the
        // selected pin, which the event from DefaultCardPresenter skips.
        p(new CardSizeChangedEvent.CardSizeDefaultedEvent());
    }

    @NonNull
    public final Spanned u() {
        final String value = "";
        String data = value.toString();
        final String linkPlaceHolder = "";
        // The placeholder is swapped for an anchor tag, and Html.fromHtml turns the markup into a
        // Spanned whose anchors become tappable links in textView.
        data = data.replace(linkPlaceHolder, "<a href=\"" + "" + "\">" + "</a>");
        return Html.fromHtml(data);
    }

    @Override
    public final PropertyStringBuilder a(final PropertyStringBuilder stringBuilder, final Object listener) {
        // Reads both selection views, so it depends on s() having run with options; the listener
        // is printed as the action's target.
        stringBuilder.addLine("selectable_text", textView.getText().toString());
        stringBuilder.addLine("selectable_action", actionView.getText() + " -> " + listener);
        return stringBuilder;
    }
}
