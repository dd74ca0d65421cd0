package com.tortadex.android.loyalty.core.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.loyalty.core.utils.ConfigureClickEventAction;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.GoToComponent;

import java.util.Map;

/**
 * ViewHolder for a "Go To" component.
 *
 * This component is used to render a tappable row with an icon and a label.
 *
 * It handles:
 * - Rendering the label using {@link com.tortadex.android.components.util.ViewStyler}
 * - Rendering the icon using {@link com.tortadex.android.charlie_toolkit.extension.ViewExtensions}
 * - Binding click events to trigger navigation or actions via {@link com.tortadex.android.components.ui.EventTriggerListener}
 *
 * This view is reusable and can be bound to any {@link GoToComponent}
 */
public final class GoToViewHolder extends ListViewHolder {
    public static final int defaultCount = 0;
    public final AppCompatImageView arrowIcon;
    public final View rootView;

    public final AppCompatTextView titleText;

    public GoToViewHolder(View view) {
        super(view);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        this.rootView = view;
        View findViewById = view.findViewById(R.id.icon_arrow);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.icon_arrow)");
        this.arrowIcon = (AppCompatImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.title_goto);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.title_goto)");
        this.titleText = (AppCompatTextView) findViewById2;
    }

    /**
     * Title and icon are applied on every bind. The click handler is wired only when an ON_CLICK
     * event is present.
     */
    @Override
    public final void onBind(String id, ComponentDataProtocol data, EventTriggerListener eventTriggerListener, boolean bindFlag) {
        GoToComponent goToComponent = (GoToComponent) data;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(goToComponent, "data");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventTriggerListener, "eventListener");

        ViewStyler.applyTextStyle(this.titleText, goToComponent.getTitle());

        AppCompatImageView appCompatImageView = this.arrowIcon;
        ViewExtensions.loadImage(appCompatImageView, goToComponent.getIcon(), null);

        // A null event map, or a missing ON_CLICK entry, leaves the row without a listener and
        // not clickable.
        this.rootView.setOnClickListener(null);
        this.rootView.setClickable(false);
        Map<String, String> postableEvents = goToComponent.getPostableEvents();
        if (postableEvents != null) {
            String clickEvent = postableEvents.get("ON_CLICK");
            if (clickEvent != null) {
                this.rootView.setClickable(true);
                // The listener is set on the row itself. It captures this bind's id and ON_CLICK
                // value; a later bind replaces or clears it.
                ConfigureClickEventAction clickAction = new ConfigureClickEventAction(eventTriggerListener, id, clickEvent);
                this.rootView.setOnClickListener(clickAction::invoke);
            }
        }
    }

    @Override
    public final Class getDataClass() {
        return GoToComponent.class;
    }
}
