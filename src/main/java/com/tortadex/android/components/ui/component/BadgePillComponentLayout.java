/*
 * Renders one badge pill from BadgePillComponentData. onBind copies the text, an optional drawable
 * icon and four style enums onto the AndesBadgePill that the constructor inflates, translating
 * each model enum to its AndesBadgePill counterpart. It then installs a click listener when an
 * ON_CLICK event is configured. The pill view is resolved lazily through getBadgePill, so it is
 * only touched after the layout has been inflated. The remaining ComponentBinder overrides pass
 * their arguments straight on to shared helpers and keep no state of their own.
 */
package com.tortadex.android.components.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.tortadex.android.boosters.ui.RowClickListener;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.delta_components.model.component.AndesBadgeComponentStyle;
import com.tortadex.delta_components.model.component.BadgePillBorder;
import com.tortadex.delta_components.model.component.BadgePillComponentData;
import com.tortadex.delta_components.model.component.BadgePillType;
import com.tortadex.delta_components.model.component.BadgeSize;
import com.tortadex.delta_components.model.component.BagdeHierarchy;
import com.tortadex.delta_components.model.component.Orientation;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.badge.AndesBadgePill;
import com.quanerex.android.andesui.badge.border.AndesBadgePillBorder;
import com.quanerex.android.andesui.badge.hierarchy.AndesBadgePillHierarchy;
import com.quanerex.android.andesui.badge.size.AndesBadgePillSize;
import com.quanerex.android.andesui.color.AndesColor;

import java.util.Map;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;

public final class BadgePillComponentLayout extends ConstraintLayout implements ComponentBinder {
    public static final int DEFAULT_INDEX;
    /**
     * Kotlin Lazy resolves the view once, on the first getValue call. getBadgePill is its only
     * reader, and it runs from onBind, after the constructor has inflated
     * R.layout.components_component_badge_pill into this layout.
     */
    public final Lazy badgePillView = ViewExtensions.bindView(this, R.id.boosters_badge_pill_component);

    static {
        DEFAULT_INDEX = 0;
    }

    public BadgePillComponentLayout(Context context) {
        // Delegates to the three-argument constructor with no attributes and default style 0. The
        // null check can only follow it because this(...) must be the first statement.
        this(context, null, 0);
        LandingUtils.checkParameterNotNull(context, "context");
    }

    @Override
    public final ComponentDataProtocol applyData(String str, View view, Map map, EventTriggerListener eventTriggerListener) {
        // The helper's result is cast to BadgePillComponentData, so a result of any other data
        // type fails here with ClassCastException rather than later in onBind.
        return (BadgePillComponentData) com.facebook.appevents.internal.d.c(this, str, view, map, eventTriggerListener);
    }

    @Override
    public final void applyBasicStyle(View view, ComponentStyleProtocol componentStyleProtocol) {
        com.facebook.appevents.internal.d.b(view, componentStyleProtocol);
    }

    @Override
    public final void applyData(String str, View view, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        com.facebook.appevents.internal.d.d(this, str, view, componentDataProtocol, eventTriggerListener);
    }

    @Override
    public final void applyInitialState(View view, ComponentState componentState) {
        com.facebook.appevents.internal.d.e(view, componentState);
    }

    @Override
    public final void onEventPosted(View view, ComponentEvent componentEvent, Map map) {
        // The event is only handed to the shared helper; the map argument is not forwarded, and
        // the pill's bound text and style are not touched here.
        com.facebook.appevents.internal.d.w(view, componentEvent);
    }

    @Override
    public final void onBind(String str, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        // The cast runs before the null checks, so a data object of the wrong type throws
        // ClassCastException first. A null casts fine and is then rejected by the "data" check.
        BadgePillComponentData badgePillComponentData = (BadgePillComponentData) componentDataProtocol;
        LandingUtils.checkParameterNotNull(str, "id");
        LandingUtils.checkParameterNotNull(badgePillComponentData, "data");
        LandingUtils.checkParameterNotNull(eventTriggerListener, "triggerListener");
        getBadgePill().setText(badgePillComponentData.getText());
        // The icon is optional: with no image id, or one whose drawable id is not positive,
        // setPillIcon is never called and whatever icon the pill already carries stays.
        if (badgePillComponentData.getImageId() != null) {
            Context context = getContext();
            LandingUtils.checkNotNullValue(context, "context");
            int drawableId = ViewExtensions.getDrawableId(context, badgePillComponentData.getImageId());
            if (drawableId > 0) {
                AndesBadgePill badgePill = getBadgePill();
                AndesBadgeComponentStyle style = badgePillComponentData.getStyle();
                Orientation orientation = style.getOrientation();
                com.quanerex.android.andesui.badge.orientation.AndesBadgeIconOrientation iconOrientation;
                // Only Orientation.RIGHT places the icon on the right. LEFT, any other value and a
                // null orientation all fall to the left, since == against null is simply false.
                if (orientation == Orientation.RIGHT) {
                    iconOrientation = com.quanerex.android.andesui.badge.orientation.AndesBadgeIconOrientationRight.INSTANCE;
                } else {
                    iconOrientation = com.quanerex.android.andesui.badge.orientation.AndesBadgeIconOrientationLeft.INSTANCE;
                }
                Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
                badgePill.setPillIcon(new com.quanerex.android.andesui.badge.AndesBadgePillIcon(iconOrientation, drawable));
            }
        }
        badgePillComponentData.getStyle();
        AndesBadgePill badgePill2 = getBadgePill();
        AndesBadgeComponentStyle style3 = badgePillComponentData.getStyle();
        BagdeHierarchy hierarchy = style3.getHierarchy();
        AndesBadgePillHierarchy andesBadgePillHierarchy;
        // Switching on a null enum throws NullPointerException. A constant with no case here
        // reaches the default and throws NoWhenBranchMatchedException, so the model's hierarchy
        // must be one of the three listed values. The same rule holds for the type, border and
        // size switches below.
        switch (hierarchy) {
            case LOUD:
                andesBadgePillHierarchy = AndesBadgePillHierarchy.LOUD;
                break;
            case SECONDARY:
                andesBadgePillHierarchy = AndesBadgePillHierarchy.SECONDARY;
                break;
            case QUIET:
                andesBadgePillHierarchy = AndesBadgePillHierarchy.QUIET;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        badgePill2.setPillHierarchy(andesBadgePillHierarchy);
        AndesBadgePill badgePill3 = getBadgePill();
        AndesBadgeComponentStyle style4 = badgePillComponentData.getStyle();
        BadgePillType pillType = style4.getPillType();
        com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSealed andesBadgeType;
        switch (pillType) {
            case NEUTRAL:
                andesBadgeType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeNeutral.INSTANCE;
                break;
            case WARNING:
                andesBadgeType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeWarning.INSTANCE;
                break;
            case HIGHLIGHT:
                andesBadgeType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeHighlight.INSTANCE;
                break;
            case SUCCESS:
                andesBadgeType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSuccess.INSTANCE;
                break;
            case ERROR:
                andesBadgeType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeError.INSTANCE;
                break;
            case CUSTOM: {
                // Custom colors apply only when both text and background colors are set
                String customTextColor = style4.getCustomTextColor();
                // Empty strings count as unset: a text color "#FFFFFF" with a background of ""
                // falls through to the neutral type below.
                if (!(customTextColor == null || customTextColor.length() == 0)) {
                    String customBackgroundColor = style4.getCustomBackgroundColor();
                    if (!(customBackgroundColor == null || customBackgroundColor.length() == 0)) {
                        // AndesBadgeTypeCustom receives the background color first and the text
                        // color second, the reverse of the order in which they are checked above.
                        andesBadgeType = new com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeCustom(new AndesColor(String.valueOf(style4.getCustomBackgroundColor())), new AndesColor(String.valueOf(style4.getCustomTextColor())));
                        break;
                    }
                }
                // Reached when CUSTOM lacks either color, so a half-configured custom badge
                // renders as NEUTRAL instead of failing.
                andesBadgeType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeNeutral.INSTANCE;
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        badgePill3.setPillType(andesBadgeType);
        AndesBadgePill badgePill4 = getBadgePill();
        AndesBadgeComponentStyle style5 = badgePillComponentData.getStyle();
        BadgePillBorder pillBorder = style5.getPillBorder();
        AndesBadgePillBorder andesBadgePillBorder;
        switch (pillBorder) {
            case ROUNDED:
                andesBadgePillBorder = AndesBadgePillBorder.ROUNDED;
                break;
            case STANDARD:
                andesBadgePillBorder = AndesBadgePillBorder.STANDARD;
                break;
            case ROUNDED_RIGHT:
                andesBadgePillBorder = AndesBadgePillBorder.ROUNDED_RIGHT;
                break;
            case CORNER_LEFT:
                andesBadgePillBorder = AndesBadgePillBorder.CORNER_LEFT;
                break;
            case CORNER:
                andesBadgePillBorder = AndesBadgePillBorder.CORNER;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        badgePill4.setPillBorder(andesBadgePillBorder);
        AndesBadgePill badgePill5 = getBadgePill();
        AndesBadgeComponentStyle style6 = badgePillComponentData.getStyle();
        BadgeSize size = style6.getSize();
        AndesBadgePillSize andesBadgePillSize;
        // Only SMALL and LARGE are mapped; any other BadgeSize constant reaches the default and
        // throws.
        switch (size) {
            case SMALL:
                andesBadgePillSize = AndesBadgePillSize.SMALL;
                break;
            case LARGE:
                andesBadgePillSize = AndesBadgePillSize.LARGE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        badgePill5.setPillSize(andesBadgePillSize);
        // The click listener goes on this whole layout, not on the inner pill. With no postable
        // events, or no ON_CLICK entry, this bind installs no listener.
        Map<String, String> postableEvents = badgePillComponentData.getPostableEvents();
        if (postableEvents != null) {
            String it = postableEvents.get("ON_CLICK");
            if (it != null) {
                // RowClickListener receives the trigger listener, the component id and the event
                // name; the trailing 2 is passed through as given.
                setOnClickListener(new RowClickListener(eventTriggerListener, str, it, 2));
            }
        }
    }

    private final AndesBadgePill getBadgePill() {
        // The cast assumes the bound view is an AndesBadgePill; any other view under that id fails
        // with ClassCastException.
        return (AndesBadgePill) this.badgePillView.getValue();
    }

    public BadgePillComponentLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        LandingUtils.checkParameterNotNull(context, "context");
    }

    @Override
    public Class<BadgePillComponentData> getType() {
        // Reports the data class this binder accepts, the same type onBind casts its data to.
        return BadgePillComponentData.class;
    }

    public BadgePillComponentLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LandingUtils.checkParameterNotNull(context, "context");
        // Passing this as root makes the inflater attach the inflated views as children of this
        // layout, which the lazy pill lookup depends on.
        LayoutInflater.from(context).inflate(R.layout.components_component_badge_pill, this);
    }
}
