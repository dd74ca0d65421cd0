/*
 * Binds LevelCardListTypeData to a level card made of a colored header, a title, an optional
 * status icon, a go-to text and a list of paragraph rows. The constructor resolves the paragraph
 * container and the header views once. onBind styles the header from the card style and styles the
 * texts, then wires click, long-click and go-to events. It then sizes the paragraph container from
 * the item count and rebuilds one ParagraphRowLayout per paragraph. applyStyle is a helper that
 * tolerates a null style and copies spacing, margins and backgrounds from any component style onto
 * a view.
 */
package com.tortadex.android.loyalty.core.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.loyalty.core.utils.LoyaltyViewUtils;
import com.tortadex.android.loyalty.core.utils.ConfigureClickEventAction;
import com.tortadex.delta_components.model.component.StyleableText;
import com.tortadex.delta_components.model.component.base.BackgroundRoundedBorders;
import com.tortadex.delta_components.model.component.base.ComponentBackground;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.CardRowLevelComponentStyle;
import com.tortadex.loyalty.model.Icon;
import com.tortadex.loyalty.model.LevelCardListTypeData;
import com.tortadex.loyalty.model.ParagraphRowData;

import java.util.Map;

public final class LevelCardListViewHolder extends ListViewHolder {

    /**
     * Zero threshold, used for the icon length and the item count and as the first paragraph
     * index.
     */
    public static final int defaultValue = 0;

    public final View itemView;

    public final LinearLayoutCompat paragraphListLayout;

    public final ConstraintLayout headerLayout;

    public final AppCompatTextView titleText;

    public final AppCompatImageView statusIcon;

    public final AppCompatTextView goToText;

    /**
     * Accepts a null style. In that case padding and margins are applied with null and both
     * background steps are skipped. A color string goes through Color.parseColor, which throws
     * IllegalArgumentException if it cannot parse it.
     */
    public final void applyStyle(final View view, final ComponentStyleProtocol componentStyleProtocol) {
        ComponentLayoutUtils.applyPadding(view, componentStyleProtocol != null ? componentStyleProtocol.getSpacing() : null);
        ComponentLayoutUtils.applyMargins(view, componentStyleProtocol != null ? componentStyleProtocol.getOuterSpacing() : null);
        if (componentStyleProtocol != null) {
            final String backgroundColor = componentStyleProtocol.getBackgroundColor();
            if (backgroundColor != null) {
                view.setBackgroundColor(Color.parseColor(backgroundColor));
            }
        }
        if (componentStyleProtocol != null) {
            final ComponentBackground background = componentStyleProtocol.getBackground();
            if (background != null) {
                ViewStyler.applyBackground(view, background);
            }
        }
    }

    /**
     * The five views are resolved once. A missing id fails through checkNotNullValue, and a view
     * of the wrong type fails at its cast.
     */
    public LevelCardListViewHolder(final View view) {
        super(view);
        LandingUtils.checkParameterNotNull(view, "view");
        this.itemView = view;
        final View findViewById = view.findViewById(R.id.loyalty_list_level_card_paragraph_list_items);
        LandingUtils.checkNotNullValue(findViewById, "view.findViewById(R.id.l\u2026ard_paragraph_list_items)");
        this.paragraphListLayout = (LinearLayoutCompat)findViewById;
        final View findViewById2 = view.findViewById(R.id.loyalty_list_level_card_header);
        LandingUtils.checkNotNullValue(findViewById2, "view.findViewById(R.id.l\u2026y_list_level_card_header)");
        this.headerLayout = (ConstraintLayout)findViewById2;
        final View findViewById3 = view.findViewById(R.id.loyalty_list_level_card_title);
        LandingUtils.checkNotNullValue(findViewById3, "view.findViewById(R.id.l\u2026ty_list_level_card_title)");
        this.titleText = (AppCompatTextView)findViewById3;
        final View findViewById4 = view.findViewById(R.id.loyalty_list_level_card_status_icon);
        LandingUtils.checkNotNullValue(findViewById4, "view.findViewById(R.id.l\u2026t_level_card_status_icon)");
        this.statusIcon = (AppCompatImageView)findViewById4;
        final View findViewById5 = view.findViewById(R.id.loyalty_list_level_card_go_to_text);
        LandingUtils.checkNotNullValue(findViewById5, "view.findViewById(R.id.l\u2026st_level_card_go_to_text)");
        this.goToText = (AppCompatTextView)findViewById5;
    }

    /**
     * Steps run in this order: header background, title, status icon, go-to text, event listeners,
     * container height, and finally the rebuilt paragraph rows. The data must be
     * LevelCardListTypeData, or the cast throws.
     */
    @Override
    public final void onBind(final String s, final ComponentDataProtocol componentDataProtocol, final EventTriggerListener eventTriggerListener, final boolean b) {
        LandingUtils.checkParameterNotNull(s, "id");
        LandingUtils.checkParameterNotNull(componentDataProtocol, "data");
        LandingUtils.checkParameterNotNull(eventTriggerListener, "eventListener");
        final LevelCardListTypeData levelCardListTypeData = (LevelCardListTypeData)componentDataProtocol;
        // The header is restyled only when the card has a style, and with no style it keeps its
        // current background.
        if (levelCardListTypeData.getStyle() != null) {
            final CardRowLevelComponentStyle cardRowLevelComponentStyle = levelCardListTypeData.getStyle();
            ComponentBackground background;
            BackgroundRoundedBorders roundedBorders;
            // The header copies the corner values from the card background's rounded borders, so
            // its top corners follow the card's own.
            if (cardRowLevelComponentStyle != null && (background = cardRowLevelComponentStyle.getBackground()) != null) {
                roundedBorders = background.getRoundedBorders();
            }
            else {
                roundedBorders = null;
            }
            final CardRowLevelComponentStyle cardStyle = levelCardListTypeData.getStyle();
            // headerColor stays null when the style has no header color, and it is passed on
            // unchanged as the background color.
            String headerColor;
            if (cardStyle != null) {
                headerColor = cardStyle.getHeaderColor();
            }
            else {
                headerColor = null;
            }
            final BackgroundRoundedBorders.RoundedVal topLeft = (roundedBorders != null) ? roundedBorders.getTopLeft() : null;
            final BackgroundRoundedBorders.RoundedVal topRight = (roundedBorders != null) ? roundedBorders.getTopRight() : null;
            // The header takes only the top corners of the card's rounding
            final BackgroundRoundedBorders headerBorders = new BackgroundRoundedBorders(topLeft, topRight, null, null);
            // The header gets a new ComponentBackground on each bind, built from headerColor and
            // the top-only borders.
            ViewStyler.applyBackground(this.headerLayout, new ComponentBackground(headerColor, headerBorders, null, true, null));
        }

        final AppCompatTextView titleText = this.titleText;
        // applyTextStyle is given the title even when it is null, and only the style lookup on the
        // next lines guards against null.
        ViewStyler.applyTextStyle(titleText, levelCardListTypeData.getLevelTitle());
        final StyleableText levelTitle = levelCardListTypeData.getLevelTitle();
        this.applyStyle(titleText, levelTitle != null ? levelTitle.getStyle() : null);
        final Icon headerIcon = levelCardListTypeData.getHeaderIcon();
        // With no header icon, the status icon's visibility is not changed. A present icon with a
        // zero-length value hides it.
        if (headerIcon != null) {
            final AppCompatImageView statusIcon = this.statusIcon;
            // VISIBLE is set explicitly because an earlier bind of the same holder may have set
            // the icon to GONE in the branch below.
            if (headerIcon.getIcon().length() > LevelCardListViewHolder.defaultValue) {
                statusIcon.setVisibility(View.VISIBLE);
                LoyaltyViewUtils.applyIcon(statusIcon, headerIcon, s, eventTriggerListener);
                LoyaltyViewUtils.applyIconStyle(statusIcon, headerIcon.getStyle());
            }
            else {
                this.statusIcon.setVisibility(View.GONE);
            }
        }
        final AppCompatTextView goToText = this.goToText;
        ViewStyler.applyTextStyle(goToText, levelCardListTypeData.getGoToText());
        final StyleableText goToTextData = levelCardListTypeData.getGoToText();
        this.applyStyle(goToText, goToTextData != null ? goToTextData.getStyle() : null);
        // Three keys are read: ON_CLICK and ON_LONG_CLICK go on this item view itself, and
        // GO_TO_TEXT goes on the go-to text. Any key that is absent leaves its listener unset.
        final Map<String, String> postableEvents = levelCardListTypeData.getPostableEvents();
        if (postableEvents != null) {
            final String s2 = postableEvents.get("ON_CLICK");
            if (s2 != null) {
                final View itemView = this.itemView;
                itemView.setClickable(true);
                final ConfigureClickEventAction clickEvent = new ConfigureClickEventAction(eventTriggerListener, s, s2);
                itemView.setOnClickListener(clickEvent::invoke);
            }
            final String s3 = postableEvents.get("ON_LONG_CLICK");
            if (s3 != null) {
                final View itemView2 = this.itemView;
                itemView2.setClickable(true);
                final ConfigureClickEventAction longClickEvent = new ConfigureClickEventAction(eventTriggerListener, s, s3);
                // Returning true marks the long press as consumed, so no ordinary click is
                // delivered for that same press.
                itemView2.setOnLongClickListener(v -> { longClickEvent.invoke(v); return true; });
            }
            final String s4 = postableEvents.get("GO_TO_TEXT");
            if (s4 != null) {
                // Once the go-to text has its own click listener, taps on it are handled there and
                // not by the item's listener.
                final View goToText2 = this.goToText;
                goToText2.setClickable(true);
                final ConfigureClickEventAction goToEvent = new ConfigureClickEventAction(eventTriggerListener, s, s4);
                goToText2.setOnClickListener(goToEvent::invoke);
            }
        }
        // The container height is set only when the item count is positive. With zero or a
        // negative count it keeps its current height.
        if (levelCardListTypeData.getNumberItems() > LevelCardListViewHolder.defaultValue) {
            final float n = levelCardListTypeData.getNumberItems();
            // Height per item in dp: a single item gets more room than each of several
            float n2;
            if (levelCardListTypeData.getNumberItems() == 1) {
                n2 = 90.0f;
            }
            else {
                n2 = 50.0f;
            }
            final Context context = this.itemView.getContext();
            LandingUtils.checkNotNullValue(context, "view.context");
            // Worked example: one item gives 90 × 1 = 90 dp, and three items give 50 × 3 = 150 dp,
            // which dpToPx turns into pixels for the context.
            final int dpToPx = LoyaltyViewUtils.dpToPx(n2 * n, context);
            this.paragraphListLayout.getLayoutParams().height = dpToPx;
        }
        // Earlier rows are removed first, so a holder bound again does not stack new rows on top
        // of old ones.
        this.paragraphListLayout.removeAllViews();
        // n3 is the zero-based index of the current paragraph, and n4 is the index of the next
        // one.
        int n3 = LevelCardListViewHolder.defaultValue;
        for (final Object next : levelCardListTypeData.getParagraphComponents()) {
            final int n4 = n3 + 1;
            // The index goes below zero only after counting past Integer.MAX_VALUE. Then a.U is
            // called, and if that returns, throw null raises a NullPointerException.
            if (n3 < 0) {
                com.facebook.appevents.integrity.a.U();
                throw null;
            }
            // Each element is cast to ParagraphRowData, and an element of any other type throws
            // ClassCastException.
            final ParagraphRowData paragraphRowData = (ParagraphRowData)next;
            final ViewGroup viewGroup = this.paragraphListLayout;
            final Context context2 = this.itemView.getContext();
            LandingUtils.checkNotNullValue(context2, "view.context");
            // A new row layout is built for each paragraph, using the item view's context.
            final ParagraphRowLayout layout = new ParagraphRowLayout(context2);
            final View rootView = layout.getRootView();
            LandingUtils.checkNotNullValue(rootView, "rootView");
            com.facebook.appevents.internal.d.b(rootView, paragraphRowData.getStyle());
            // Each row id is the card id plus "_bullet_" and the zero-based index, so the
            // first paragraph ends in "_bullet_0".
            layout.onBind(s + "_bullet_" + n3, paragraphRowData, eventTriggerListener);
            // Rows are added in list order, so the paragraph with index 0 comes first in the
            // container.
            viewGroup.addView(layout);
            n3 = n4;
        }
    }

    /**
     * Declares LevelCardListTypeData as the data this holder binds, matching the cast in onBind.
     */
    @Override
    public final Class getDataClass() {
        return LevelCardListTypeData.class;
    }
}
