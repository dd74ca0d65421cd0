/*
 * Binds CardBenefitsComponent data to a benefit card that has a title, a description, a coupon
 * icon and two buttons. onBind fills each child from the data and skips a null text, icon or
 * style. It hides a button whose label is empty, paints the card background from the style, and
 * attaches click actions to the buttons for the events named in the postable-event map. The six
 * child views are looked up lazily from the layout inflated in the constructor, and each is read
 * through its own private getter. The remaining ComponentBinder methods pass their arguments to
 * static methods of d.
 */
package com.tortadex.android.loyalty.core.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.loyalty.core.utils.LoyaltyViewUtils;
import com.tortadex.android.loyalty.core.utils.ConfigureClickEventAction;
import com.tortadex.delta_components.model.component.StyleableText;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.CardBenefitsComponent;
import com.tortadex.loyalty.model.CardBenefitsComponentStyle;
import com.tortadex.loyalty.model.Icon;
import com.quanerex.android.andesui.button.AndesButton;

import java.util.Map;

import kotlin.Lazy;

@ComponentConfiguration(dataType = CardBenefitsComponent.class, uiType = "loyalty_card_benefits_component")
public final class CardBenefitsLayout extends ConstraintLayout implements ComponentBinder {
    public static final int DEFAULT_CODE = 0;
    /**
     * Lazy holders for the six child views. Each is read through a private getter that casts it,
     * so the layout must supply views of exactly those types.
     */
    public final Lazy cardView$delegate;
    public final Lazy couponIcon$delegate;
    public final Lazy couponInfoButton$delegate;
    public final Lazy detailText$delegate;
    public final Lazy goToCouponButton$delegate;
    public final Lazy titleText$delegate;

    public CardBenefitsLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.cardView$delegate = ViewExtensions.bindView(this, R.id.loyalty_card_benefits_card_view);
        this.titleText$delegate = ViewExtensions.bindView(this, R.id.loyalty_card_benefits_title_text);
        this.detailText$delegate = ViewExtensions.bindView(this, R.id.loyalty_card_benefits_txt);
        this.couponIcon$delegate = ViewExtensions.bindView(this, R.id.loyalty_card_benefits_ic_coupon);
        this.goToCouponButton$delegate = ViewExtensions.bindView(this, R.id.loyalty_card_benefits_btn_coupon);
        this.couponInfoButton$delegate = ViewExtensions.bindView(this, R.id.loyalty_card_benefits_btn_info_coupon);
        // Inflating into this view after the lookups are set up is enough, because none of them is
        // read before onBind.
        LayoutInflater.from(context).inflate(R.layout.loyalty_card_benefits, this);
        // Full parent width, content height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The card container. Its background is the only property onBind changes on it.
     */
    private final ConstraintLayout getBenefitConstraintLayout() {
        return (ConstraintLayout) this.cardView$delegate.getValue();
    }

    private final AndesButton getCouponInfoButton() {
        return (AndesButton) this.couponInfoButton$delegate.getValue();
    }

    private final AppCompatTextView getDetailBenefit() {
        return (AppCompatTextView) this.detailText$delegate.getValue();
    }

    private final AndesButton getGoToCouponButton() {
        return (AndesButton) this.goToCouponButton$delegate.getValue();
    }

    private final AppCompatImageView getIconCoupon() {
        return (AppCompatImageView) this.couponIcon$delegate.getValue();
    }

    private final AppCompatTextView getTitleBenefit() {
        return (AppCompatTextView) this.titleText$delegate.getValue();
    }

    @Override
    public Class<CardBenefitsComponent> getType() {
        return CardBenefitsComponent.class;
    }

    @Override
    public void onBind(String id, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        String backgroundColor;
        // Styling runs only for a non-null title, with applyTextStyle called before
        // applyTextStyleWithSpacing on the same view. The description below follows the same
        // steps.
        StyleableText title = ((CardBenefitsComponent) componentDataProtocol).getTitle();
        if (title != null) {
            AppCompatTextView titleBenefit = getTitleBenefit();
            ViewStyler.applyTextStyle(titleBenefit, title);
            ViewStyler.applyTextStyleWithSpacing(titleBenefit, title);
        }
        StyleableText description = ((CardBenefitsComponent) componentDataProtocol).getDescription();
        if (description != null) {
            AppCompatTextView detailBenefit = getDetailBenefit();
            ViewStyler.applyTextStyle(detailBenefit, description);
            ViewStyler.applyTextStyleWithSpacing(detailBenefit, description);
        }
        // A null primary action throws NullPointerException here. An empty label hides the button.
        if (((CardBenefitsComponent) componentDataProtocol).getPrimaryAction().length() == 0) {
            getGoToCouponButton().setVisibility(View.GONE);
        }
        // The secondary action and the info button follow the same rule. A null secondary action
        // also throws here.
        if (((CardBenefitsComponent) componentDataProtocol).getSecondaryAction().length() == 0) {
            getCouponInfoButton().setVisibility(View.GONE);
        }
        // Labels are set even on a hidden button, so an empty label leaves the button both blank
        // and gone.
        getGoToCouponButton().setText(((CardBenefitsComponent) componentDataProtocol).getPrimaryAction());
        getCouponInfoButton().setText(((CardBenefitsComponent) componentDataProtocol).getSecondaryAction());
        CardBenefitsComponentStyle cardStyle = ((CardBenefitsComponent) componentDataProtocol).getStyle();
        // The background changes only when both the style and its color are non-null. Otherwise
        // the inflated layout's own background stays.
        if (!(cardStyle == null || (backgroundColor = cardStyle.getBackgroundColor()) == null)) {
            // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on a string it does not recognize. For example, "#FF0000"
            // gives opaque red.
            getBenefitConstraintLayout().setBackgroundColor(Color.parseColor(backgroundColor));
        }
        // A null icon leaves the coupon image as inflated. Otherwise LoyaltyViewUtils.applyIcon
        // also receives the component id and the listener.
        Icon iconCoupon = ((CardBenefitsComponent) componentDataProtocol).getIconCoupon();
        if (iconCoupon != null) {
            LoyaltyViewUtils.applyIcon(getIconCoupon(), iconCoupon, id, eventTriggerListener);
        }
        Map<String, String> postableEvents = ((CardBenefitsComponent) componentDataProtocol).getPostableEvents();
        if (postableEvents != null) {
            // ON_CLICK sets up the go-to-coupon button. Its action holds the listener, the
            // component id and the event name taken from the map.
            String clickEvent = postableEvents.get("ON_CLICK");
            if (clickEvent != null) {
                View goToCouponButton = getGoToCouponButton();
                goToCouponButton.setClickable(true);
                ConfigureClickEventAction clickAction = new ConfigureClickEventAction(eventTriggerListener, id, clickEvent);
                goToCouponButton.setOnClickListener(clickAction::invoke);
            }
            // ON_CLICK_INFO sets up the info button the same way. A missing key means this method
            // sets no listener on that button.
            String infoClickEvent = postableEvents.get("ON_CLICK_INFO");
            if (infoClickEvent != null) {
                View couponInfoButton = getCouponInfoButton();
                couponInfoButton.setClickable(true);
                ConfigureClickEventAction clickAction2 = new ConfigureClickEventAction(eventTriggerListener, id, infoClickEvent);
                couponInfoButton.setOnClickListener(clickAction2::invoke);
            }
        }
    }

    @Override
    public ComponentDataProtocol applyData(String id, View view, Map map, EventTriggerListener eventTriggerListener) {
        // Passes this binder and the arguments to d.c and returns its result.
        return com.facebook.appevents.internal.d.c(this, id, view, map, eventTriggerListener);
    }

    @Override
    public void applyData(String id, View view, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        com.facebook.appevents.internal.d.d(this, id, view, componentDataProtocol, eventTriggerListener);
    }

    @Override
    public void applyBasicStyle(View view, ComponentStyleProtocol componentStyleProtocol) {
        com.facebook.appevents.internal.d.b(view, componentStyleProtocol);
    }

    @Override
    public void applyInitialState(View view, ComponentState componentState) {
        com.facebook.appevents.internal.d.e(view, componentState);
    }

    public CardBenefitsLayout(Context context) {
        this(context, null, 0);
    }

    @Override
    public void onEventPosted(View view, ComponentEvent componentEvent, Map map) {
        // Passes only the view and the event to d.w and drops the map.
        com.facebook.appevents.internal.d.w(view, componentEvent);
    }

    public CardBenefitsLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
}
