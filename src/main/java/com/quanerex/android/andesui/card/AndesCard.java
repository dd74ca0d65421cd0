/*
 * Builds a card as a horizontal layout: a 4 dp type bar on the left, then a weighted column
 * holding a title, a body frame and a link row, with the title and link hidden until they get
 * text. The layout constructor applies no type, PRIMARY hierarchy and ELEVATED style, and the code
 * constructor then sets its own values over those. Colours, elevation and paddings come from the
 * enum values, with dp sizes turned into pixels by dp.
 */
package com.quanerex.android.andesui.card;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanerex.android.andesui.card.bodyPadding.AndesCardBodyPadding;
import com.quanerex.android.andesui.card.hierarchy.AndesCardHierarchy;
import com.quanerex.android.andesui.card.padding.AndesCardPadding;
import com.quanerex.android.andesui.card.style.AndesCardStyle;
import com.quanerex.android.andesui.card.type.AndesCardType;

/**
 * A card: an optional title over a body view, with a colored bar at its left edge for its type
 * and an optional link row at its foot. A card action makes the whole card clickable.
 */
public class AndesCard extends LinearLayout {

    private final View typeBar;
    private final LinearLayout column;
    private final TextView titleView;
    private final FrameLayout body;
    private final TextView linkView;
    /**
     * Kept only so getBodyPadding can return it; it stays null until setBodyPadding is called,
     * since the constructors never set it.
     */
    private AndesCardBodyPadding bodyPadding;

    public AndesCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        typeBar = new View(context);
        // Matching the card's height makes the bar run along the whole left edge.
        addView(typeBar, new LayoutParams(dp(4), LayoutParams.MATCH_PARENT));
        column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        // Zero width with weight 1 gives the column all the width left beside the bar.
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        titleView = new TextView(context);
        titleView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setVisibility(GONE);
        column.addView(titleView);
        body = new FrameLayout(context);
        column.addView(body);
        linkView = new TextView(context);
        linkView.setTextColor(Color.rgb(0x34, 0x83, 0xFA));
        linkView.setVisibility(GONE);
        column.addView(linkView);
        setType(AndesCardType.NONE);
        setHierarchy(AndesCardHierarchy.PRIMARY);
        setStyle(AndesCardStyle.ELEVATED);
    }

    /**
     * A card built in code around its body view.
     */
    public AndesCard(Context context, View cardView, AndesCardType type, AndesCardPadding padding, AndesCardStyle style, AndesCardHierarchy hierarchy) {
        // Builds the child views and defaults first, so the setters below always have views to
        // work on.
        this(context, (AttributeSet) null);
        setCardView(cardView);
        setType(type);
        setPadding(padding);
        setStyle(style);
        setHierarchy(hierarchy);
    }

    public void setCardView(View view) {
        // Replaces any earlier body view; a null view just leaves the body empty.
        body.removeAllViews();
        if (view != null) {
            body.addView(view);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // Hiding a null or empty title with GONE keeps the row from taking space above the body.
        titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    public void setPadding(AndesCardPadding padding) {
        // Pads the whole column, title and link included, with the same amount on all four sides;
        // MEDIUM is 16 dp, so 32 px at density 2.
        column.setPadding(dp(padding.value), dp(padding.value), dp(padding.value), dp(padding.value));
    }

    public AndesCardBodyPadding getBodyPadding() {
        return bodyPadding;
    }

    public void setBodyPadding(AndesCardBodyPadding padding) {
        bodyPadding = padding;
        body.setPadding(dp(padding.value), dp(padding.value), dp(padding.value), dp(padding.value));
    }

    public void setHierarchy(AndesCardHierarchy hierarchy) {
        setBackgroundColor(hierarchy.value);
    }

    public void setStyle(AndesCardStyle style) {
        setElevation(dp(style.value));
    }

    public void setType(AndesCardType type) {
        typeBar.setBackgroundColor(type.value);
        typeBar.setVisibility(type == AndesCardType.NONE ? GONE : VISIBLE);
    }

    /**
     * Shows the link row with that text; a click on it runs the listener.
     */
    public void setActionLink(String text, OnClickListener listener) {
        linkView.setText(text);
        linkView.setOnClickListener(listener);
        // Visibility follows the text just set, so text that is null or has zero length hides the
        // row again.
        updateLink();
    }

    /**
     * Shows the link row only while it has text.
     */
    public void updateLink() {
        CharSequence text = linkView.getText();
        linkView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void setCardAction(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void removeCardAction() {
        setOnClickListener(null);
        // setOnClickListener makes a view clickable, so clearing the listener alone would leave
        // the card clickable; clickability is switched off here.
        setClickable(false);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 4 dp at density 1.5 gives 6 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
