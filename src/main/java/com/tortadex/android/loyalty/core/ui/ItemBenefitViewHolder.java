/*
 * Binds an ItemBenefitsComponent to a benefit row made of an image, a type text and a title text.
 * The constructor resolves those three views once, and onBind fills them on each bind. onBind may
 * stretch the whole row for a full-screen style, draws the icon or hides the image when the icon
 * value is empty, styles both texts, and puts an ON_CLICK event on the root view. applyStyle
 * copies padding, margins and backgrounds from a paragraph style onto one text view.
 */
package com.tortadex.android.loyalty.core.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.loyalty.core.utils.LoyaltyViewUtils;
import com.tortadex.android.loyalty.core.utils.ConfigureClickEventAction;
import com.tortadex.delta_components.model.component.ParagraphComponentStyle;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.ItemBenefitsComponent;
import com.tortadex.loyalty.model.ItemBenefitsComponentStyle;

import java.util.Map;

public final class ItemBenefitViewHolder extends ListViewHolder {

    /**
     * Zero threshold: the icon is drawn only when its string is longer than this.
     */
    public static final int defaultValue = 0;

    public final View itemView;

    public final AppCompatTextView benefitTypeText;

    public final AppCompatTextView benefitTitleText;

    public final AppCompatImageView benefitImage;

    /**
     * Applies padding, then margins, then a color parsed with Color.parseColor, then the full
     * background, in that order. A null style throws at the first line, and an unparseable color
     * string throws IllegalArgumentException.
     */
    public final void applyStyle(final View view, final ParagraphComponentStyle style) {
        ComponentLayoutUtils.applyPadding(view, style.getSpacing());
        ComponentLayoutUtils.applyMargins(view, style.getOuterSpacing());
        if (style.getBackgroundColor() != null) {
            view.setBackgroundColor(Color.parseColor(style.getBackgroundColor()));
        }
        if (style.getBackground() != null) {
            ViewStyler.applyBackground(view, style.getBackground());
        }
    }

    /**
     * A missing id fails here through checkNotNullValue, and a view of the wrong type fails at its
     * cast.
     */
    public ItemBenefitViewHolder(final View view) {
        super(view);
        LandingUtils.checkParameterNotNull(view, "view");
        this.itemView = view;
        View findViewById = view.findViewById(R.id.loyalty_benefit_type);
        LandingUtils.checkNotNullValue(findViewById, "view.findViewById(R.id.loyalty_benefit_type)");
        this.benefitTypeText = (AppCompatTextView) findViewById;
        View findViewById2 = view.findViewById(R.id.loyalty_benefit_title_text);
        LandingUtils.checkNotNullValue(findViewById2, "view.findViewById(R.id.loyalty_benefit_title_text)");
        this.benefitTitleText = (AppCompatTextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.loyalty_image_benefit);
        LandingUtils.checkNotNullValue(findViewById3, "view.findViewById(R.id.loyalty_image_benefit)");
        this.benefitImage = (AppCompatImageView) findViewById3;
    }

    /**
     * The data must be an ItemBenefitsComponent, or the cast throws. The id s is passed on to the
     * icon helper and the click action.
     */
    @Override
    public final void onBind(final String s, final ComponentDataProtocol componentDataProtocol, final EventTriggerListener eventTriggerListener, final boolean b) {
        LandingUtils.checkParameterNotNull(s, "id");
        LandingUtils.checkParameterNotNull(componentDataProtocol, "data");
        LandingUtils.checkParameterNotNull(eventTriggerListener, "eventListener");

        final ItemBenefitsComponent itemBenefitsComponent = (ItemBenefitsComponent)componentDataProtocol;
        final ItemBenefitsComponentStyle benefitsStyle = itemBenefitsComponent.getBenefitsStyle();
        // A full-screen style stretches the row to its parent's width.
        // Without the flag, the width is not touched.
        if (benefitsStyle != null && benefitsStyle.getFullScreen()) {
            this.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        final AppCompatImageView benefitImage = this.benefitImage;
        // The icon object and its value are both dereferenced, so neither may be null. A
        // zero-length value sets the image to GONE, which also frees its space in the layout, and
        // any longer value is drawn and styled.
        if (itemBenefitsComponent.getIcon().getIcon().length() > ItemBenefitViewHolder.defaultValue) {
            LoyaltyViewUtils.applyIcon(benefitImage, itemBenefitsComponent.getIcon(), s, eventTriggerListener);
            LoyaltyViewUtils.applyIconStyle(benefitImage, itemBenefitsComponent.getIcon().getStyle());
        }
        else {
            this.benefitImage.setVisibility(View.GONE);
        }
        final AppCompatTextView benefitTypeText = this.benefitTypeText;
        // Type text and title are required: their styles are read without null checks, so a
        // missing one throws here.
        ViewStyler.applyTextStyle(benefitTypeText, itemBenefitsComponent.getTypeText());
        this.applyStyle(benefitTypeText, itemBenefitsComponent.getTypeText().getStyle());
        final AppCompatTextView benefitTitleText = this.benefitTitleText;
        ViewStyler.applyTextStyle(benefitTitleText, itemBenefitsComponent.getTitle());
        this.applyStyle(benefitTitleText, itemBenefitsComponent.getTitle().getStyle());
        // Only ON_CLICK is read from the events, and a missing map or key leaves the click
        // handling untouched.
        final Map<String, String> postableEvents = itemBenefitsComponent.getPostableEvents();
        if (postableEvents != null) {
            final String s2 = postableEvents.get("ON_CLICK");
            if (s2 != null) {
                final View itemView = this.itemView;
                // The listener is attached to the topmost view of the row's hierarchy, returned by
                // getRootView, and not to the row view itself.
                final View rootView = itemView.getRootView();
                LandingUtils.checkNotNullValue(rootView, "view.rootView");
                rootView.setClickable(true);
                final ConfigureClickEventAction clickEvent = new ConfigureClickEventAction(eventTriggerListener, s, s2);
                rootView.setOnClickListener(clickEvent::invoke);
            }
        }
    }

    /**
     * Declares the data class that the list routes to this holder, which matches the cast in
     * onBind.
     */
    @Override
    public final Class getDataClass() {
        return ItemBenefitsComponent.class;
    }
}
