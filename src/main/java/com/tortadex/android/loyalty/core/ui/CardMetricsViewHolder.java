/*
 * Builds a metrics card by filling one container with child views that are created fresh on every
 * bind. onBind clears the container and then adds children in a fixed order: an optional status
 * block, one paragraph row per header, an optional progress line, optional experiment progress
 * levels, optional progress levels, an optional points block, and one paragraph row per objective.
 * Each child is created with the row's context, has its root view passed together with its style
 * to a helper, is bound with an id, and is appended. Whether anything is built depends only on the
 * two paragraph lists.
 */
package com.tortadex.android.loyalty.core.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.CardMetricsComponent;
import com.tortadex.loyalty.model.MetricStatusComponent;
import com.tortadex.loyalty.model.ParagraphRowData;
import com.tortadex.loyalty.model.PointsStatesComponent;
import com.tortadex.loyalty.model.ProgressLineComponentData;
import com.tortadex.loyalty.model.ProgressLinesLevelsComponentData;
import com.tortadex.loyalty.model.ProgressLinesLevelsExperimentComponentData;

/**
 * ViewHolder for a Metrics card.
 *
 * This view holder takes a {@link CardMetricsComponent} data and renders the items dynamically,
 * adding reusable view components into a list container.
 *
 * It currently supports:
 * - Status of metrics
 * - Objective Components
 * - Headers Components
 * - Progress line component
 * - Progress lines levels components
 * - Points status component
 *
 * The container is hidden when there are no header and no objective components.
 */
public final class CardMetricsViewHolder extends ListViewHolder {
    /**
     * The row's root view, kept so onBind can take a Context from it for each child it creates.
     */
    public final View container;

    /**
     * Holds every child built by onBind, in the order it is added. Its children are replaced on
     * each bind that has headers or objectives.
     */
    public final LinearLayoutCompat metricsContainer;

    public CardMetricsViewHolder(View view) {
        super(view);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");

        this.container = view;

        View findViewById = view.findViewById(R.id.loyalty_list_paragraph_items_metric);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.l\u2026t_paragraph_items_metric)");
        this.metricsContainer = (LinearLayoutCompat) findViewById;
    }

    @Override
    public final void onBind(String id, ComponentDataProtocol data, EventTriggerListener eventTriggerListener, boolean bindFlag) {
        // The cast runs before the null checks, so data of another class fails with
        // ClassCastException rather than a null check.
        CardMetricsComponent cardMetricsComponent = (CardMetricsComponent) data;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardMetricsComponent, "data");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventTriggerListener, "eventListener");

        // The container is hidden only when both the header and the objective lists are empty. In
        // that case the status, progress and points data are not rendered either, and views from
        // an earlier bind are hidden but not removed.
        if (!(!cardMetricsComponent.getHeaderComponents().isEmpty()) && !(!cardMetricsComponent.getObjectiveComponents().isEmpty())) {
            // The container takes no space in the row.
            this.metricsContainer.setVisibility(View.GONE);
        } else {
            // Every branch below appends, so clearing first keeps a rebind from stacking its
            // children below those of the previous item.
            this.metricsContainer.removeAllViews();
            this.metricsContainer.setVisibility(View.VISIBLE);
            MetricStatusComponent statusComponent = cardMetricsComponent.getTextStatus();
            if (statusComponent != null) {
                LinearLayoutCompat linearLayoutCompat = this.metricsContainer;
                Context context = this.container.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "view.context");
                MetricsStatusLayout statusLayout = new MetricsStatusLayout(context);
                View statusRootView = statusLayout.getRootView();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(statusRootView, "this.rootView");
                // The style is applied to the child's root view before the child is bound and
                // added; each child below repeats these same three steps.
                com.facebook.appevents.internal.d.b(statusRootView, statusComponent.getStyle());
                // Unlike the other children, the status block is bound with the fixed id
                // "status_id" instead of one built from the card id.
                statusLayout.onBind("status_id", statusComponent, eventTriggerListener);
                linearLayoutCompat.addView(statusLayout);
            }
            // Numbering starts at zero for each list. For example, a card with id "7" gives header
            // ids "7_bullet_0", "7_bullet_1" and so on.
            int headerIndex = 0;
            for (ParagraphRowData paragraphRowData : cardMetricsComponent.getHeaderComponents()) {
                // The next index is computed up front while the current one is used in this row's
                // id.
                int nextHeaderIndex = headerIndex + 1;
                // index overflow guard
                if (headerIndex < 0) {
                    com.facebook.appevents.integrity.a.U();
                    throw null;
                }
                ViewGroup viewGroup = this.metricsContainer;
                Context context = this.container.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "view.context");
                ParagraphRowLayout paragraphRowLayout = new ParagraphRowLayout(context);
                View headerRootView = paragraphRowLayout.getRootView();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(headerRootView, "rootView");
                com.facebook.appevents.internal.d.b(headerRootView, paragraphRowData.getStyle());
                paragraphRowLayout.onBind(id + "_bullet_" + headerIndex, paragraphRowData, eventTriggerListener);
                viewGroup.addView(paragraphRowLayout);
                headerIndex = nextHeaderIndex;
            }
            ProgressLineComponentData progressLineComponentData = cardMetricsComponent.getBarProgress();
            if (progressLineComponentData != null) {
                ViewGroup viewGroup2 = this.metricsContainer;
                Context context = this.container.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "view.context");
                ProgressLineLayout progressLineLayout = new ProgressLineLayout(context);
                View rootView = progressLineLayout.getRootView();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
                com.facebook.appevents.internal.d.b(rootView, progressLineComponentData.getStyle());
                // The plain progress line is bound through renderProgressLine rather than onBind.
                // All three progress variants use the same suffix; for example card id "7" gives
                // "7_bullet_progress".
                progressLineLayout.renderProgressLine(id + "_bullet_progress", progressLineComponentData, eventTriggerListener);
                viewGroup2.addView(progressLineLayout);
            }
            ProgressLinesLevelsExperimentComponentData progressLinesLevelsExperimentComponentData = cardMetricsComponent.getProgressLinesLevelsExperimentComponentData();
            if (progressLinesLevelsExperimentComponentData != null) {
                ViewGroup viewGroup3 = this.metricsContainer;
                Context context = this.container.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "view.context");
                // If both the experiment and the regular levels data are present, both views are
                // added, the experiment one first.
                ProgressLineIconExperimentLayout progressLineIconLayout = new ProgressLineIconExperimentLayout(context);
                View rootView2 = progressLineIconLayout.getRootView();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rootView2, "rootView");
                // The experiment data supplies its style through getExperimentStyle, not getStyle.
                com.facebook.appevents.internal.d.b(rootView2, progressLinesLevelsExperimentComponentData.getExperimentStyle());
                progressLineIconLayout.onBind(id + "_bullet_progress", progressLinesLevelsExperimentComponentData, eventTriggerListener);
                viewGroup3.addView(progressLineIconLayout);
            }
            ProgressLinesLevelsComponentData progressLinesLevelsComponentData = cardMetricsComponent.getProgressLinesLevelsComponentData();
            if (progressLinesLevelsComponentData != null) {
                ViewGroup viewGroup4 = this.metricsContainer;
                Context context = this.container.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "view.context");
                ProgressLineIconLayout progressLineIconLayout2 = new ProgressLineIconLayout(context);
                View rootView3 = progressLineIconLayout2.getRootView();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rootView3, "rootView");
                com.facebook.appevents.internal.d.b(rootView3, progressLinesLevelsComponentData.getStyle());
                progressLineIconLayout2.onBind(id + "_bullet_progress", progressLinesLevelsComponentData, eventTriggerListener);
                viewGroup4.addView(progressLineIconLayout2);
            }
            PointsStatesComponent pointsStatesComponent = cardMetricsComponent.getPointsWeeks();
            if (pointsStatesComponent != null) {
                ViewGroup viewGroup5 = this.metricsContainer;
                Context context = this.container.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "view.context");
                PointsStatesLayout headersLayout = new PointsStatesLayout(context);
                View headersRootView = headersLayout.getRootView();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(headersRootView, "rootView");
                com.facebook.appevents.internal.d.b(headersRootView, pointsStatesComponent.getStyle());
                // For example, card id "7" binds the points block as "7_bullet_points_state".
                headersLayout.onBind(id + "_bullet_points_state", pointsStatesComponent, eventTriggerListener);
                viewGroup5.addView(headersLayout);
            }
            // Objective rows are numbered from zero on their own count, separately from the
            // headers, and are appended after every other child.
            int objectiveIndex = 0;
            for (ParagraphRowData paragraphRowData2 : cardMetricsComponent.getObjectiveComponents()) {
                int nextObjectiveIndex = objectiveIndex + 1;
                // index overflow guard
                if (objectiveIndex < 0) {
                    com.facebook.appevents.integrity.a.U();
                    throw null;
                }
                ViewGroup viewGroup6 = this.metricsContainer;
                Context context = this.container.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "view.context");
                ParagraphRowLayout paragraphRowLayout2 = new ParagraphRowLayout(context);
                View objectiveRootView = paragraphRowLayout2.getRootView();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(objectiveRootView, "rootView");
                com.facebook.appevents.internal.d.b(objectiveRootView, paragraphRowData2.getStyle());
                paragraphRowLayout2.onBind(id + "_bullet_" + objectiveIndex, paragraphRowData2, eventTriggerListener);
                viewGroup6.addView(paragraphRowLayout2);
                objectiveIndex = nextObjectiveIndex;
            }
        }
    }

    /**
     * Returns the class that onBind casts its data to.
     */
    @Override
    public final Class getDataClass() {
        return CardMetricsComponent.class;
    }
}
