/*
 * Binds an aspirational item to a reused row: a styled status title, a category line, an icon that
 * can take a round white style, and a status badge. The constructor looks up the four views and
 * records the icon's background, scale type and padding and the badge's hierarchy and type as they
 * come from the layout. Each onBind restores those recorded defaults before applying the item's
 * values, so a holder rebound to a new item does not keep the round style or badge colors of the
 * last one. Parts whose data is null are left as the previous bind set them.
 */
package com.tortadex.android.loyalty.core.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.loyalty.core.utils.LoyaltyViewUtils;
import com.tortadex.delta_components.model.component.StyleableText;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.Icon;
import com.tortadex.loyalty.model.ItemAspirationalComponent;
import com.tortadex.loyalty.model.ItemAspirationalComponentStyle;
import com.tortadex.loyalty.model.MetricStatusHierarchy;
import com.tortadex.loyalty.model.MetricStatusType;
import com.quanerex.android.andesui.badge.AndesBadgePill;
import com.quanerex.android.andesui.badge.hierarchy.AndesBadgePillHierarchy;

import kotlin.NoWhenBranchMatchedException;

/**
 * ViewHolder that renders an "Aspirational Item" card.
 *
 * This view binds a {@link ItemAspirationalComponent} to its UI layout using:
 * - Text elements (status title, category, exclusive label)
 * - An icon image (optional support for round style)
 * - An exclusive badge styled by hierarchy and type
 *
 * It supports:
 * - Dynamic styling via runtime style resolution
 */
public final class AspirationalViewHolder extends ListViewHolder {
    /**
     * Shows the item's icon; onBind decides its visibility from the round icon flag, and only when
     * the item has an icon.
     */
    public final AppCompatImageView iconView;

    public final AppCompatTextView statusText;
    public final AppCompatTextView categoryText;
    /**
     * Badge whose text is the item's status; onBind shows or hides it only when the item carries a
     * style.
     */
    public final AndesBadgePill exclusiveBadge;

    /**
     * Icon background, scale type and padding as inflated from the layout. They are read once,
     * before any bind, so onBind can undo the round icon style.
     */
    private final Drawable defaultIconBackground;
    private final ImageView.ScaleType defaultIconScaleType;
    /**
     * Stored in left, top, right, bottom order, the same order setPadding takes them back in
     * onBind.
     */
    private final int[] defaultIconPadding;
    /**
     * Badge hierarchy and type from the layout. onBind restores them before applying the item
     * style, so a null hierarchy or type falls back to these rather than to the previous item's.
     */
    private final AndesBadgePillHierarchy defaultPillHierarchy;
    private final com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSealed defaultPillType;

    public AspirationalViewHolder(View view) {
        super(view);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");

        // Each lookup is checked for null before its cast, so a layout lacking one of these ids
        // fails here at construction rather than later in onBind.
        View findViewById = view.findViewById(R.id.loyalty_icon_aspirational);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.loyalty_icon_aspirational)");
        this.iconView = (AppCompatImageView) findViewById;
        this.defaultIconBackground = this.iconView.getBackground();
        this.defaultIconScaleType = this.iconView.getScaleType();
        this.defaultIconPadding = new int[]{this.iconView.getPaddingLeft(), this.iconView.getPaddingTop(), this.iconView.getPaddingRight(), this.iconView.getPaddingBottom()};
        View findViewById2 = view.findViewById(R.id.loyalty_status_text_aspirational);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.l…status_text_aspirational)");
        this.statusText = (AppCompatTextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.loyalty_category_text_aspirational);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.l…tegory_text_aspirational)");
        this.categoryText = (AppCompatTextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.loyalty_exclusive_badge_aspirational);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.l…usive_badge_aspirational)");
        this.exclusiveBadge = (AndesBadgePill) findViewById4;
        this.defaultPillHierarchy = this.exclusiveBadge.getPillHierarchy();
        this.defaultPillType = this.exclusiveBadge.getPillType();
    }

    @Override
    public final void onBind(String id, ComponentDataProtocol data, EventTriggerListener eventTriggerListener, boolean bindFlag) {
        // The cast runs before the null checks, so data of another class fails with
        // ClassCastException; getDataClass reports ItemAspirationalComponent as the expected type.
        ItemAspirationalComponent body = (ItemAspirationalComponent) data;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(body, "data");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventTriggerListener, "eventListener");

        StyleableText title = body.getTitle();
        // With no title the status text keeps whatever the previous bind gave it.
        if (title != null) {
            ViewStyler.applyTextStyleWithSpacing(this.statusText, title);
        }
        Icon icon = body.getIcon();
        if (icon != null) {
            AppCompatImageView appCompatImageView = this.iconView;
            // The defaults are restored first because the round branch below changes background,
            // scale type and padding, and a reused holder would otherwise keep them for a
            // non-round item.
            appCompatImageView.setBackground(this.defaultIconBackground);
            appCompatImageView.setScaleType(this.defaultIconScaleType);
            appCompatImageView.setPadding(this.defaultIconPadding[0], this.defaultIconPadding[1], this.defaultIconPadding[2], this.defaultIconPadding[3]);
            LoyaltyViewUtils.applyIcon(appCompatImageView, icon, id, eventTriggerListener);
            LoyaltyViewUtils.applyIconStyle(appCompatImageView, icon.getStyle());
            // There are three cases. A TRUE round flag with a non-empty icon name gets the white
            // background, a centered image and even padding. A FALSE flag shows the icon with the
            // restored defaults. A null flag, or TRUE with an empty name, hides the icon; for
            // example roundIcon TRUE with icon "" goes to the GONE branch.
            if (kotlin.jvm.internal.Intrinsics.areEqual(body.getRoundIcon(), (Object) Boolean.TRUE) && (icon.getIcon().length() > 0 ? 1 : 0) != 0) {
                appCompatImageView.setVisibility(View.VISIBLE);
                appCompatImageView.setBackgroundResource(R.drawable.loyalty_background_white);
                this.iconView.setScaleType(ImageView.ScaleType.CENTER);
                // The badge margin dimension is reused as padding on all four sides, which insets
                // the image evenly inside the white background.
                int dimensionPixelSize = appCompatImageView.getContext().getResources().getDimensionPixelSize(R.dimen.andes_badge_large_icon_text_margin);
                appCompatImageView.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(body.getRoundIcon(), (Object) Boolean.FALSE)) {
                this.iconView.setVisibility(View.VISIBLE);
            } else {
                appCompatImageView.setVisibility(View.GONE);
            }
        }
        StyleableText style = body.getCategory();
        // A null category leaves the category text from the previous bind.
        if (style != null) {
            AppCompatTextView appCompatTextView = this.categoryText;
            ViewStyler.applyTextStyleWithSpacing(appCompatTextView, style);
        }
        ItemAspirationalComponentStyle itemStyle = body.getStyle();

        // With no style the badge is neither shown nor hidden, so it keeps its state from the
        // previous bind.
        if (itemStyle != null) {
            // Only an explicit FALSE pill flag hides the badge; both null and TRUE show it.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(body.getPillIcon(), (Object) Boolean.FALSE)) {
                AndesBadgePill andesBadgePill = this.exclusiveBadge;
                // The defaults are reset before the style is applied, so fields the style leaves
                // null do not inherit the previous item's values.
                andesBadgePill.setPillHierarchy(this.defaultPillHierarchy);
                andesBadgePill.setPillType(this.defaultPillType);

                MetricStatusHierarchy hierarchy = itemStyle.getHierarchy();
                if (hierarchy != null) {
                    // Only QUIET maps to the quiet pill, and any other non-null hierarchy becomes
                    // LOUD. A null hierarchy keeps the one the pill had when the holder was built.
                    andesBadgePill.setPillHierarchy(hierarchy == MetricStatusHierarchy.QUIET ? AndesBadgePillHierarchy.QUIET : AndesBadgePillHierarchy.LOUD);
                }
                // Each of the five status types maps to the pill type of the same name. A constant
                // outside these reaches the default branch, which throws
                // NoWhenBranchMatchedException and ends the bind before the text and visibility
                // are set.
                MetricStatusType type = itemStyle.getType();
                if (type != null) {
                    com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSealed pillType;
                    switch (type) {
                        case NEUTRAL:
                            pillType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeNeutral.INSTANCE;
                            break;
                        case HIGHLIGHT:
                            pillType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeHighlight.INSTANCE;
                            break;
                        case SUCCESS:
                            pillType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSuccess.INSTANCE;
                            break;
                        case WARNING:
                            pillType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeWarning.INSTANCE;
                            break;
                        case ERROR:
                            pillType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeError.INSTANCE;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    andesBadgePill.setPillType(pillType);
                }
                // The text and visibility are set only after hierarchy and type, so the badge
                // appears already styled for this item.
                this.exclusiveBadge.setText(body.getStatus());
                this.exclusiveBadge.setVisibility(View.VISIBLE);
            } else {
                this.exclusiveBadge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final Class getDataClass() {
        return ItemAspirationalComponent.class;
    }
}
