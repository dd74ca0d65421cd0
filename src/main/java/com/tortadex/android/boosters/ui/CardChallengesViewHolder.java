/*
 * Binds a CardChallengesComponentData to the challenges card view. The constructor finds the
 * container, badge pill and go-to icon once. onBind then fills the container with one
 * ParagraphRowLayout per content item, an optional progress line and an optional progress text,
 * and after that shows or hides the badge, styles the icon and wires the card's click. Each
 * child's id is the id passed to onBind plus a fixed suffix, so binding with the same id gives the
 * same child ids every time.
 */
package com.tortadex.android.boosters.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.tortadex.android.boosters.utils.ClickEventHandler;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.boosters.model.AndesBadgeComponent;
import com.tortadex.boosters.model.CardChallengesComponentData;
import com.tortadex.boosters.model.Icon;
import com.tortadex.boosters.model.ParagraphRowData;
import com.tortadex.boosters.model.ProgressLineComponentData;
import com.tortadex.delta_components.model.component.StyleableText;
import com.tortadex.delta_components.model.component.base.ComponentBackground;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.driver.R;

import java.util.Iterator;
import java.util.Map;

public final class CardChallengesViewHolder
        extends ListViewHolder {
    /**
     * The inflated card view. It supplies the Context for every child view created in onBind and
     * is the view that receives the card click.
     */
    public final View rootView;
    public final LinearLayoutCompat challengesContainer;
    public final BadgePillLayout badgePill;
    public final AppCompatImageView goToChallengeIcon;

    /**
     * Always 0. ClickListenerAdapter's kind 1 branch reads it.
     */
    public static final int TYPE;

    @Override
    public final void onBind(String id, ComponentDataProtocol data, EventTriggerListener eventTriggerListener, boolean isFirstInList) {
        // The cast is unchecked, so data of any other type throws ClassCastException here.
        CardChallengesComponentData cardChallengesComponentData = (CardChallengesComponentData)data;
        // Non-empty content clears the container and rebuilds it, so a rebind does not duplicate
        // rows. Empty content hides the container and skips the progress line and text
        // even if they are present.
        if (!cardChallengesComponentData.getChallengesContent().isEmpty()) {
            this.challengesContainer.setVisibility(View.VISIBLE);
            this.challengesContainer.removeAllViews();
            Iterator iterator = cardChallengesComponentData.getChallengesContent().iterator();
            int i = 0;
            while (iterator.hasNext()) {
                Object element = iterator.next();
                // This index goes into each row id, e.g. the third row gets id + "_text_2".
                int index = i++;
                // the index wrapped past Integer.MAX_VALUE
                if (index < 0) {
                    com.facebook.appevents.integrity.a.U();
                    throw null;
                }
                // Each content element is cast the same way, so an element that is not a
                // ParagraphRowData throws ClassCastException.
                ParagraphRowData item = (ParagraphRowData)element;
                ViewGroup viewGroup = (ViewGroup)this.challengesContainer;
                Context context = this.rootView.getContext();
                // A fresh row view is created for every item on every bind. Nothing carries over
                // from an earlier bind, because the container was emptied above.
                ParagraphRowLayout paragraphRowLayout = new ParagraphRowLayout(context);
                ParagraphRowLayout paragraphRowWidget = paragraphRowLayout;
                View rootView = paragraphRowLayout.getRootView();
                com.facebook.appevents.internal.d.b(rootView, item.getStyle());
                // The id is built from the holder's id, e.g. "row7" gives "row7_text_0".
                paragraphRowLayout.bindParagraph(id + "_text_" + index, item, eventTriggerListener);
                // Rows are appended in iteration order, so on screen they keep the order of the
                // content list.
                viewGroup.addView((View)paragraphRowWidget);
            }
            // Added after all paragraph rows, so it sits below them. With id "row7" it is bound as
            // "row7_progress_line".
            ProgressLineComponentData progressLine = cardChallengesComponentData.getProgressLine();
            if (progressLine != null) {
                ViewGroup viewGroup = (ViewGroup)this.challengesContainer;
                Context context = this.rootView.getContext();
                ProgressLineLayout progressLineLayout = new ProgressLineLayout(context);
                ProgressLineLayout progressLineWidget = progressLineLayout;
                com.facebook.appevents.internal.d.b(progressLineLayout, progressLine.getStyle());
                progressLineLayout.bindProgress(id + "_progress_line", progressLine, eventTriggerListener);
                viewGroup.addView((View)progressLineWidget);
            }
            // The progress text comes last, below the progress line. It is a plain text view
            // styled inline here rather than through a layout class.
            StyleableText progressTextComponent = cardChallengesComponentData.getProgressText();
            if (progressTextComponent != null) {
                ViewGroup viewGroup = (ViewGroup)this.challengesContainer;
                AppCompatTextView textView = new AppCompatTextView(this.rootView.getContext());
                AppCompatTextView progressTextView = textView;
                ViewStyler.applyTextStyle(textView, cardChallengesComponentData.getProgressText());
                StyleableText styleableText = cardChallengesComponentData.getProgressText();
                // When the text has no style, both spacing helpers receive null and both
                // background steps are skipped.
                ComponentStyleProtocol componentStyleProtocol = (styleableText != null ? styleableText.getStyle() : null);
                ComponentLayoutUtils.applyPadding((View)textView, componentStyleProtocol != null ? componentStyleProtocol.getSpacing() : null);
                ComponentLayoutUtils.applyMargins((View)textView, componentStyleProtocol != null ? componentStyleProtocol.getOuterSpacing() : null);
                String backgroundColor;
                // Color.parseColor accepts forms such as "#RRGGBB" and throws
                // IllegalArgumentException on a string it cannot parse, which would abort the
                // whole bind.
                if (componentStyleProtocol != null && (backgroundColor = componentStyleProtocol.getBackgroundColor()) != null) {
                    textView.setBackgroundColor(Color.parseColor(backgroundColor));
                }
                ComponentBackground componentBackground;
                // This runs after setBackgroundColor, so when a style sets both a color and a
                // background, applyBackground is the later of the two calls.
                if (componentStyleProtocol != null && (componentBackground = componentStyleProtocol.getBackground()) != null) {
                    ViewStyler.applyBackground((View)progressTextView, componentBackground);
                }
                viewGroup.addView((View)textView);
            }
        } else {
            // This only hides the container. Child views from an earlier bind remain inside it
            // until the next bind with content clears them.
            this.challengesContainer.setVisibility(View.GONE);
        }
        AndesBadgeComponent badgeDataComp = cardChallengesComponentData.getBadgeText();
        // The badge is made visible only when badge data exists. A null badge hides it.
        if (badgeDataComp != null) {
            this.badgePill.setVisibility(View.VISIBLE);
            BadgePillLayout badgePillLayout = this.badgePill;
            com.facebook.appevents.internal.d.b(badgePillLayout, badgeDataComp.getBadgeStyle());
            this.badgePill.bind(id + "_badge_text", badgeDataComp, eventTriggerListener);
        } else {
            this.badgePill.setVisibility(View.GONE);
        }
        // With no image button, this method leaves the icon view as it was, so anything set on it
        // by an earlier bind stays.
        Icon icon = cardChallengesComponentData.getImageButton();
        if (icon != null) {
            AppCompatImageView iconView = this.goToChallengeIcon;
            com.facebook.appevents.iap.k.c(iconView, icon, id, eventTriggerListener);
            com.facebook.appevents.iap.k.d(iconView, icon.getStyle());
        }
        // The map is used raw, so a non-String value under "ON_CLICK" throws ClassCastException at
        // the cast below.
        Map postableEvent = cardChallengesComponentData.getPostableEvents();
        String event;
        // A click is wired only when postable events contain a non-null "ON_CLICK" string.
        // Otherwise the listener is cleared here.
        if (postableEvent != null && (event = (String)postableEvent.get("ON_CLICK")) != null) {
            View clickableView = this.rootView;
            clickableView.setClickable(true);
            // The handler captures the listener, the holder id and the event string. The method
            // reference passes each click to its invoke.
            ClickEventHandler onClick = new ClickEventHandler(eventTriggerListener, id, event);
            clickableView.setOnClickListener(onClick::invoke);
        } else {
            this.rootView.setOnClickListener(null);
        }
    }

    /**
     * Returns the same class that onBind casts its data to.
     */
    @Override
    public final Class getDataClass() {
        return CardChallengesComponentData.class;
    }

    static {
        TYPE = 0;
    }

    /**
     * Each findViewById result is cast directly. A wrong view type throws ClassCastException, and
     * a missing id leaves the field null until onBind uses it.
     */
    public CardChallengesViewHolder(View view) {
        super(view);
        this.rootView = view;
        View challengesView = view.findViewById(R.id.boosters_linear_challenges);
        this.challengesContainer = (LinearLayoutCompat)challengesView;
        View badgeView = view.findViewById(R.id.boosters_badge_pill);
        this.badgePill = (BadgePillLayout)badgeView;
        View goToView = view.findViewById(R.id.boosters_go_to_challenge);
        this.goToChallengeIcon = (AppCompatImageView)goToView;
    }
}
