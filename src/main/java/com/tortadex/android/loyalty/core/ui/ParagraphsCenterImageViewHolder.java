/*
 * A thin holder that finds a single ParagraphsCenterImageLayout in its row and hands every bind to
 * it. onBind casts the data to ParagraphsCenterImageComponent and passes it, with the context id
 * and the event listener, to bindContent, doing no binding of its own.
 */
package com.tortadex.android.loyalty.core.ui;

import android.view.View;

import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.ParagraphsCenterImageComponent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ParagraphsCenterImageViewHolder extends ListViewHolder {
    public final ParagraphsCenterImageLayout centerImageLayout;

    public ParagraphsCenterImageViewHolder(View view) {
        super(view);
        LandingUtils.checkParameterNotNull(view, "view");
        View findViewById = view.findViewById(R.id.loyalty_content_paragraph);
        LandingUtils.checkExpressionNotNull(findViewById, "view.findViewById(R.id.loyalty_content_paragraph)");
        // Looked up once here and reused for every bind; a view of another class under this id
        // makes the cast throw ClassCastException.
        this.centerImageLayout = (ParagraphsCenterImageLayout) findViewById;
    }

    @Override // com.tortadex.android.components.ui.component.list.holders.ListViewHolder
    public Class<ParagraphsCenterImageComponent> getDataClass() {
        return ParagraphsCenterImageComponent.class;
    }

    @Override // com.tortadex.android.components.ui.component.list.holders.ListViewHolder
    public void onBind(String contextId, ComponentDataProtocol dataProtocol, EventTriggerListener eventTriggerListener, boolean firstRun) {
        // The cast comes before the checks, so data of the wrong class fails with
        // ClassCastException rather than at a null check.
        ParagraphsCenterImageComponent component = (ParagraphsCenterImageComponent) dataProtocol;
        LandingUtils.checkParameterNotNull(contextId, "id");
        LandingUtils.checkParameterNotNull(component, "data");
        LandingUtils.checkParameterNotNull(eventTriggerListener, "eventListener");
        this.centerImageLayout.bindContent(contextId, component, eventTriggerListener);
    }
}
