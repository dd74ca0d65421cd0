/*
 * Binds an ItemBannerBenefitComponent to a banner-style benefit row. The constructor looks up a
 * card, a header text, a banner text and an image once, and each onBind fills those same views
 * from the component. onBind draws the icon and may give it a white background, styles the header
 * and title only when they are present, widens the card for a full-screen style, and puts an
 * ON_CLICK event on the root view. applyStyle is the shared step that copies padding, margins and
 * backgrounds from a paragraph style onto one view.
 */
package com.tortadex.android.loyalty.core.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.loyalty.core.utils.LoyaltyViewUtils;
import com.tortadex.android.loyalty.core.utils.ConfigureClickEventAction;
import com.tortadex.delta_components.model.component.ParagraphComponentStyle;
import com.tortadex.delta_components.model.component.StyleableText;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.Icon;
import com.tortadex.loyalty.model.ItemBannerBenefitComponent;
import com.tortadex.loyalty.model.ItemBannerBenefitComponentStyle;

import java.util.Map;

public final class ItemBannerBenefitViewHolder extends ListViewHolder {

    public static final int defaultValue = 0;

    public final View itemView;

    public final CardView benefitCardView;

    public final AppCompatTextView headerText;

    public final AppCompatTextView bannerText;

    public final AppCompatImageView bannerImage;

    /**
     * Runs in a fixed order: padding from getSpacing, margins from getOuterSpacing, then a color
     * parsed with Color.parseColor, then the full background, which runs after the color. The
     * style must not be null, because getSpacing is called on it without a check. Color.parseColor
     * throws IllegalArgumentException for a string it cannot parse, while "#FF0000", for example,
     * parses as red.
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
     * Each child view is resolved once here so that onBind can reuse it. checkNotNullValue fails
     * at construction if the layout lacks one of the ids, and each cast fails if the view found
     * has a different type.
     */
    public ItemBannerBenefitViewHolder(final View view) {
        super(view);
        LandingUtils.checkParameterNotNull(view, "view");
        this.itemView = view;
        final View findViewById = view.findViewById(R.id.loyalty_card_benefits_benefit_cardView);
        LandingUtils.checkNotNullValue(findViewById, "view.findViewById(R.id.l\u2026enefits_benefit_cardView)");
        this.benefitCardView = (CardView)findViewById;
        final View findViewById2 = view.findViewById(R.id.loyalty_header_text);
        LandingUtils.checkNotNullValue(findViewById2, "view.findViewById(R.id.loyalty_header_text)");
        this.headerText = (AppCompatTextView)findViewById2;
        final View findViewById3 = view.findViewById(R.id.loyalty_banner_text);
        LandingUtils.checkNotNullValue(findViewById3, "view.findViewById(R.id.loyalty_banner_text)");
        this.bannerText = (AppCompatTextView)findViewById3;
        final View findViewById4 = view.findViewById(R.id.loyalty_banner_image);
        LandingUtils.checkNotNullValue(findViewById4, "view.findViewById(R.id.loyalty_banner_image)");
        this.bannerImage = (AppCompatImageView)findViewById4;
    }

    /**
     * The id s is forwarded both to the icon helper and to the click action. The data must be an
     * ItemBannerBenefitComponent, as getDataClass declares, or the cast below throws.
     */
    @Override
    public final void onBind(final String s, final ComponentDataProtocol componentDataProtocol, final EventTriggerListener eventTriggerListener, final boolean b) {
        LandingUtils.checkParameterNotNull(s, "id");
        LandingUtils.checkParameterNotNull(componentDataProtocol, "data");
        LandingUtils.checkParameterNotNull(eventTriggerListener, "eventListener");

        final ItemBannerBenefitComponent itemBannerBenefitComponent = (ItemBannerBenefitComponent)componentDataProtocol;
        // The icon is required: its style is read below without a null check.
        final Icon icon = itemBannerBenefitComponent.getIcon();
        final AppCompatImageView bannerImage = this.bannerImage;
        LoyaltyViewUtils.applyIcon(bannerImage, icon, s, eventTriggerListener);
        LoyaltyViewUtils.applyIconStyle(bannerImage, icon.getStyle());
        // Only rounded icons get the white drawable behind the image, and the background is left
        // as it was otherwise.
        if (itemBannerBenefitComponent.getRoundedIcon()) {
            bannerImage.setBackgroundResource(R.drawable.loyalty_background_white);
        }
        // Header and title are optional, and when one is absent its text view keeps whatever it
        // already shows.
        final StyleableText headerText = itemBannerBenefitComponent.getHeaderText();
        if (headerText != null) {
            final AppCompatTextView headerText2 = this.headerText;
            ViewStyler.applyTextStyle(headerText2, headerText);
            this.applyStyle(headerText2, headerText.getStyle());
        }
        final StyleableText title = itemBannerBenefitComponent.getTitle();
        if (title != null) {
            final AppCompatTextView bannerText = this.bannerText;
            ViewStyler.applyTextStyle(bannerText, title);
            this.applyStyle(bannerText, title.getStyle());
        }
        final ItemBannerBenefitComponentStyle benefitStyle = itemBannerBenefitComponent.getStyle();
        // Here only the card view is widened, not the whole item view.
        if (benefitStyle != null && benefitStyle.getFullScreen()) {
            this.benefitCardView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Only the ON_CLICK key is read from the events map, so any other key in it has no effect
        // here.
        final Map<String, String> postableEvents = itemBannerBenefitComponent.getPostableEvents();
        if (postableEvents != null) {
            final String s2 = postableEvents.get("ON_CLICK");
            if (s2 != null) {
                final View itemView = this.itemView;
                // getRootView returns the topmost view of the hierarchy that holds this row, so
                // the listener goes on that root and not on the row itself.
                final View rootView = itemView.getRootView();
                LandingUtils.checkNotNullValue(rootView, "view.rootView");
                rootView.setClickable(true);
                // The action holds the listener, the row id and the event value, and its invoke
                // method serves as the click listener.
                final ConfigureClickEventAction clickEvent = new ConfigureClickEventAction(eventTriggerListener, s, s2);
                rootView.setOnClickListener(clickEvent::invoke);
            }
        }
    }

    /**
     * Declares the data class this holder binds, which matches the cast in onBind.
     */
    @Override
    public final Class getDataClass() {
        return ItemBannerBenefitComponent.class;
    }
}
