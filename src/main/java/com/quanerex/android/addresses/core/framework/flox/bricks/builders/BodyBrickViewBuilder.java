/*
 * Builds and configures the body that holds a Flox screen's bricks under the "body" key. Both
 * bindView and the overridden bindChildren go through applyBrick. applyBrick sets layout, refresh,
 * scrolling, padding, footer and background from BodyData, and only then passes the brick to the
 * base class's bindChildren. When the body is not scrollable it also reshapes the activity's view
 * tree around R.id.flox_container_placeholder, so it depends on the layout around that
 * placeholder.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tortadex.driver.R;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.BodyData;
import com.quanerex.android.addresses.core.framework.flox.core.FloxDataKeysArg;
import com.quanerex.android.addresses.core.presentation.widgets.AddressesBody;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.List;

@FloxDataKeysArg(dataType = BodyData.class, keys = {"body"})
public final class BodyBrickViewBuilder extends BaseBrickViewBuilder {
    @Override
    public final View createContainerView(Flox flox) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        Context currentContext = flox.getCurrentContext();
        LandingUtils.checkNotNullValue(currentContext, "flox.currentContext");
        return new AddressesBody(currentContext);
    }

    @Override
    public final void bindView(Flox flox, View view, FloxBrick floxBrick) {
        applyBrick(flox, (AddressesBody) view, floxBrick);
    }

    public final void applyBrick(Flox flox, AddressesBody addressesBody, FloxBrick floxBrick) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(addressesBody, "view");
        LandingUtils.checkParameterNotNull(floxBrick, "brick");
        int padding;
        BodyData bodyData = (BodyData) floxBrick.getData();
        // A brick without data is treated as a default BodyData, so every later getter reads from
        // a non-null object.
        if (bodyData == null) {
            bodyData = new BodyData();
        }
        boolean refreshEnabled = true;
        // Wrapping height applies only to a non-scrollable body; for example, isScrollable true
        // with wrapHeightContent true still gives false.
        boolean wrapHeight = !bodyData.isScrollable() && bodyData.getWrapHeightContent();
        FloxEvent onRefreshRequested = bodyData.getOnRefreshRequested();
        // The refresh action exists only when onRefreshRequested is set, and setEnabled below
        // follows the same test, so a body without that event gets a null action and
        // setEnabled(false).
        addressesBody.initLayout(wrapHeight, onRefreshRequested == null ? null : new FloxEventAction(onRefreshRequested, flox));
        if (bodyData.getOnRefreshRequested() == null) {
            refreshEnabled = false;
        }
        addressesBody.setEnabled(refreshEnabled);
        addressesBody.setScrollable(bodyData.isScrollable());
        if (!bodyData.isScrollable()) {
            // Replace the placeholder's grandparent with its first child so the content is not wrapped in a scroll
            View findViewById = flox.getActivity().findViewById(R.id.flox_container_placeholder);
            ViewParent parent = null;
            ViewGroup viewGroup = (ViewGroup) (!(findViewById instanceof ViewGroup) ? null : findViewById);
            // Walks up from the placeholder to its parent, then to that parent's parent
            // (viewGroup2), then to viewGroup2's parent (viewGroup3); any missing or non-ViewGroup
            // step leaves the chain null, and the reshaping is skipped.
            ViewParent grandParent = (viewGroup == null || (parent = viewGroup.getParent()) == null) ? null : parent.getParent();
            ViewGroup viewGroup2 = grandParent instanceof ViewGroup ? (ViewGroup) grandParent : null;
            ViewParent parent2 = viewGroup2 != null ? viewGroup2.getParent() : null;
            ViewGroup viewGroup3 = (ViewGroup) (parent2 instanceof ViewGroup ? parent2 : null);
            if (viewGroup2 != null && viewGroup3 != null) {
                View childAt = viewGroup2.getChildAt(0);
                if (childAt != null) {
                    // The child is detached first because Android refuses to add a view that still
                    // has a parent; it is then appended at the end of viewGroup3 after viewGroup2
                    // has been removed.
                    viewGroup2.removeView(childAt);
                    viewGroup3.removeView(viewGroup2);
                    viewGroup3.addView(childAt);
                }
            }
        }
        if (bodyData.getUsePadding()) {
            padding = addressesBody.getResources().getDimensionPixelSize(R.dimen.addresses_container_body_padding);
        } else {
            padding = 0;
        }
        View content = addressesBody.content;
        if (content != null) {
            // Only left, top and right take the padding, and the bottom keeps the content's
            // current value; with usePadding false, all three become 0.
            content.setPadding(padding, padding, padding, content.getPaddingBottom());
        }
        BodyData.FooterData footer = bodyData.getFooter();
        if (footer != null) {
            // Footer bricks are registered in the datasource before any of them is built; a brick
            // whose build returns null is skipped, and the rest keep their order.
            flox.registerBricksInDatasource((List) footer.getBricks());
            addressesBody.setFooterFixedAtBottom(footer.isFixedAtBottom());
            ArrayList<View> footerViews = new ArrayList<>();
            for (FloxBrick footerBrick : (Iterable<FloxBrick>) (Iterable) footer.getBricks()) {
                View footerView = flox.buildBrick(footerBrick);
                if (footerView != null) {
                    footerViews.add(footerView);
                }
            }
            for (View view : footerViews) {
                LandingUtils.checkNotNullValue(view, "it");
                ViewGroup footerContainer = addressesBody.footer;
                if (footerContainer != null) {
                    footerContainer.addView(view);
                }
            }
            String backgroundColor = footer.getBackgroundColor();
            if (backgroundColor != null) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so a bad footer or body color stops the whole apply.
                addressesBody.setFooterBackgroundColor(Color.parseColor(backgroundColor));
            }
        }
        String bodyBackgroundColor = bodyData.getBackgroundColor();
        if (bodyBackgroundColor != null) {
            addressesBody.setBackgroundColor(Color.parseColor(bodyBackgroundColor));
        }
        // super is required here, because this class's own bindChildren calls applyBrick and would
        // re-enter it.
        super.bindChildren(flox, addressesBody, floxBrick);
    }

    @Override
    public final void bindChildren(Flox flox, ViewGroup viewGroup, FloxBrick floxBrick) {
        applyBrick(flox, (AddressesBody) viewGroup, floxBrick);
    }
}
