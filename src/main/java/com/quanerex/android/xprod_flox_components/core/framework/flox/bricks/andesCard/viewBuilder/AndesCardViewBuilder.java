/*
 * Builds an AndesCard for xprodfe_card bricks and fills it from the brick's AndesCardData.
 * createView returns a bare card. bindView installs the first child brick as the card's body and
 * maps each non-null string attribute to its card enum through fromString. It then wires click
 * listeners for the card and its action link, and last applies margins from the spacing data. If
 * the brick data is null the card is left untouched. If the data is non-null but no first child
 * brick can be built, bindView throws IllegalStateException.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesCard.viewBuilder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quanerex.android.addresses.core.framework.flox.bricks.builders.ClickEventListener;
import com.quanerex.android.andesui.card.AndesCard;
import com.quanerex.android.andesui.card.bodyPadding.AndesCardBodyPadding;
import com.quanerex.android.andesui.card.hierarchy.AndesCardHierarchy;
import com.quanerex.android.andesui.card.padding.AndesCardPadding;
import com.quanerex.android.andesui.card.style.AndesCardStyle;
import com.quanerex.android.andesui.card.type.AndesCardType;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesCard.data.AndesCardData;
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.BrickUiType;
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Dimension;
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Spacing;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

@BrickUiType(uiType = "xprodfe_card")
public final class AndesCardViewBuilder implements BrickViewBuilder {
    @Override
    public View createContainerView(Flox flox) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        Context currentContext = flox.getCurrentContext();
        LandingUtils.checkNotNullValue(currentContext, "flox.currentContext");
        return new AndesCard(currentContext, (AttributeSet) null);
    }

    @Override
    public void bindView(Flox flox, View view, FloxBrick floxBrick) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(view, "view");
        LandingUtils.checkParameterNotNull(floxBrick, "brick");
        // A null getData() skips all the binding below, so the view keeps whatever state it
        // already had. A value that is not AndesCardData throws ClassCastException at this cast.
        AndesCardData andesCardData = (AndesCardData) floxBrick.getData();
        if (andesCardData != null) {
            AndesCard andesCard = (AndesCard) view;
            // Defaults to MATCH_PARENT width and WRAP_CONTENT height only when no layout
            // params exist yet. Spacing further down may replace them.
            if (andesCard.getLayoutParams() == null) {
                andesCard.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
            // Only the first child brick becomes the body, and any further bricks in the list are
            // ignored. unit stays null until the body view has been built, bound and attached, and
            // it serves as the success flag for the two checks below.
            List<FloxBrick> bricks = floxBrick.getBricks();
            Unit unit = null;
            if (bricks != null) {
                FloxBrick bodyBrick = (FloxBrick) CollectionsKt.firstOrNull(bricks);
                if (bodyBrick != null) {
                    // buildBrick receives only the child's type. bindBrick then fills that new
                    // view from the child brick before it is handed to the card.
                    View buildBrick = flox.buildBrick(bodyBrick.getType());
                    if (buildBrick != null) {
                        flox.bindBrick(buildBrick, bodyBrick);
                        andesCard.setCardView(buildBrick);
                        unit = Unit.INSTANCE;
                    }
                    if (unit != null) {
                        unit = Unit.INSTANCE;
                    } else {
                        // Reached when a first child exists but buildBrick returned null for its
                        // type.
                        throw new IllegalStateException("Required AndesCard body could not be built from bricks data.");
                    }
                }
            }
            if (unit == null) {
                // Reached when the bricks list is null or empty, or when its first element is
                // null. For example, bricks = [] makes firstOrNull return null, so unit is never
                // set.
                throw new IllegalStateException("Required brick for AndesCard body not found on bricks.");
            }
            String title = andesCardData.getTitle();
            // Each attribute below is applied only when it is non-null, so a rebound card keeps
            // its previous value for any attribute the new data omits.
            if (title != null) {
                andesCard.setTitle(title);
            }
            String type = andesCardData.getType();
            if (type != null) {
                andesCard.setType(AndesCardType.fromString(type));
            }
            String style = andesCardData.getStyle();
            if (style != null) {
                andesCard.setStyle(AndesCardStyle.fromString(style));
            }
            String bodyPadding = andesCardData.getBodyPadding();
            if (bodyPadding != null) {
                andesCard.setBodyPadding(AndesCardBodyPadding.fromString(bodyPadding));
            }
            String hierarchy = andesCardData.getHierarchy();
            if (hierarchy != null) {
                andesCard.setHierarchy(AndesCardHierarchy.fromString(hierarchy));
            }
            String padding = andesCardData.getPadding();
            if (padding != null) {
                andesCard.setPadding(AndesCardPadding.fromString(padding));
            }
            List cardAction = andesCardData.getCardAction();
            if (cardAction != null) {
                andesCard.setCardAction(new ClickEventListener(flox, cardAction, 5));
            }
            List actionLinkClicked = andesCardData.getActionLinkClicked();
            if (actionLinkClicked != null) {
                String actionLinkTitle = andesCardData.getActionLinkTitle();
                // A missing title becomes an empty string, so the action link is still installed
                // whenever click actions exist.
                if (actionLinkTitle == null) {
                    actionLinkTitle = "";
                }
                andesCard.setActionLink(actionLinkTitle, new ClickEventListener(flox, actionLinkClicked, 6));
            }
            Spacing spacing = andesCardData.getSpacing();
            if (spacing != null) {
                // These LinearLayout params replace whatever params the card had, including the
                // FrameLayout default set above. Width is always reset to MATCH_PARENT and height
                // to WRAP_CONTENT.
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Dimension left = spacing.getLeft();
                int bottomMargin = 0;
                // Each side missing from the spacing gets a margin of 0. For example, spacing with
                // only top set yields setMargins(0, topPx, 0, 0), where topPx is top's pixel size
                // in the card's context.
                int leftMargin = left != null ? left.getDimensionPixelSize(andesCard.getContext()) : 0;
                Dimension top = spacing.getTop();
                int topMargin = top != null ? top.getDimensionPixelSize(andesCard.getContext()) : 0;
                Dimension right = spacing.getRight();
                int rightMargin = right != null ? right.getDimensionPixelSize(andesCard.getContext()) : 0;
                Dimension bottom = spacing.getBottom();
                if (bottom != null) {
                    bottomMargin = bottom.getDimensionPixelSize(andesCard.getContext());
                }
                layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                andesCard.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public View createView(Flox flox, FloxBrick floxBrick) {
        // Ignores the brick; the body, attributes and listeners are attached only by bindView.
        return createContainerView(flox);
    }
}
