/*
 * Binds a MetricStatusComponent to a row holding a title TextView and a badge pill: the title goes
 * through ViewStyler, the status string becomes the badge text, and an optional style picks the
 * badge's hierarchy and type. The constructor looks up both views once and records the badge's
 * hierarchy and type as first inflated. Every onBind resets the badge to that pair before applying
 * the style, so an earlier bind's style never carries into the next.
 */
package com.tortadex.android.loyalty.core.ui;

import android.view.View;
import android.widget.TextView;

import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.MetricStatusComponent;
import com.tortadex.loyalty.model.MetricStatusComponentStyle;
import com.tortadex.loyalty.model.MetricStatusHierarchy;
import com.tortadex.loyalty.model.MetricStatusType;
import com.quanerex.android.andesui.badge.AndesBadgePill;
import com.quanerex.android.andesui.badge.hierarchy.AndesBadgePillHierarchy;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.NoWhenBranchMatchedException;

public final class MetricStatusViewHolder extends ListViewHolder {
    public final AndesBadgePill statusBadge;
    public final TextView statusText;
    /**
     * Hierarchy and type read from the badge right after lookup; they are the fallback restored at
     * the start of each onBind.
     */
    private final AndesBadgePillHierarchy defaultPillHierarchy;
    private final com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSealed defaultPillType;

    public MetricStatusViewHolder(View view) {
        super(view);
        LandingUtils.checkParameterNotNull(view, "view");
        View findViewById = view.findViewById(R.id.loyalty_metrics_status_status);
        LandingUtils.checkExpressionNotNull(findViewById, "view.findViewById(R.id.l\u2026ty_metrics_status_status)");
        // The cast fails with ClassCastException if the view under this id is not an
        // AndesBadgePill.
        AndesBadgePill badge = (AndesBadgePill) findViewById;
        this.statusBadge = badge;
        this.defaultPillHierarchy = badge.getPillHierarchy();
        this.defaultPillType = badge.getPillType();
        View findViewById2 = view.findViewById(R.id.loyalty_metrics_status_text);
        LandingUtils.checkExpressionNotNull(findViewById2, "view.findViewById(R.id.l\u2026alty_metrics_status_text)");
        this.statusText = (TextView) findViewById2;
    }

    /**
     * Names the data class this holder accepts; onBind casts its data to this same class.
     */
    @Override // com.tortadex.android.components.ui.component.list.holders.ListViewHolder
    public Class<MetricStatusComponent> getDataClass() {
        return MetricStatusComponent.class;
    }

    @Override // com.tortadex.android.components.ui.component.list.holders.ListViewHolder
    public void onBind(String contextId, ComponentDataProtocol dataProtocol, EventTriggerListener eventTriggerListener, boolean firstRun) {
        // The cast comes before the checks, so data of another class throws ClassCastException,
        // while a null passes the cast and reaches the checks.
        MetricStatusComponent component = (MetricStatusComponent) dataProtocol;
        LandingUtils.checkParameterNotNull(contextId, "id");
        LandingUtils.checkParameterNotNull(component, "data");
        LandingUtils.checkParameterNotNull(eventTriggerListener, "eventListener");
        ViewStyler.applyTextStyle(this.statusText, component.getTitle());
        this.statusBadge.setText(component.getStatus());
        MetricStatusComponentStyle componentStyle = component.getStyle();
        // With no style, or with a null hierarchy or type, the badge falls back to the hierarchy
        // and type it had when the holder was built.
        this.statusBadge.setPillHierarchy(this.defaultPillHierarchy);
        this.statusBadge.setPillType(this.defaultPillType);
        // Hierarchy and type are applied independently: a style with hierarchy LOUD and a null
        // type, for example, yields a LOUD badge of the default type.
        if (componentStyle != null) {
            AndesBadgePill badge = this.statusBadge;
            MetricStatusHierarchy hierarchy = componentStyle.getHierarchy();
            if (hierarchy != null) {
                AndesBadgePillHierarchy pillHierarchy;
                // Maps one-to-one onto the pill library's hierarchy; the default branch is reached
                // only by a MetricStatusHierarchy constant not named here, and it throws rather
                // than leaving the badge on the default.
                switch (hierarchy) {
                    case QUIET:
                        pillHierarchy = AndesBadgePillHierarchy.QUIET;
                        break;
                    case LOUD:
                        pillHierarchy = AndesBadgePillHierarchy.LOUD;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                badge.setPillHierarchy(pillHierarchy);
            }
            MetricStatusType type = componentStyle.getType();
            if (type != null) {
                com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSealed pillType;
                // Each of the five status types selects the matching singleton of the sealed badge
                // type; as above, a constant not named here throws NoWhenBranchMatchedException.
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
                badge.setPillType(pillType);
            }
        }
    }
}
