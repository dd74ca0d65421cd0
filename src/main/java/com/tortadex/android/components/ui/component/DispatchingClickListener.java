/*
 * Serves as a single click listener for several unrelated screens: four untyped slots hold the
 * objects a case needs, and caseId picks which handler receives them on click. Each case casts the
 * slots back to the types it expects, so whoever builds the listener must put the right objects in
 * the slots that case reads, or onClick throws ClassCastException. Case 0 goes to a checkbox
 * layout, 2 to a paragraph-with-links layout, 3 to a loyalty checkbox, 4 to an action button
 * strategy, 1 handles a modal, and any other value goes to a group item view holder.
 */
package com.tortadex.android.components.ui.component;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.login.ui.CheckParagraphWithLinksComponentLayout;
import com.tortadex.android.maps.filter.screen.list.FilterScreenAdapter;
import com.tortadex.delta_components.model.component.CheckboxComponentData;
import com.tortadex.login.model.component.CheckParagraphWithLinksComponentData;
import com.tortadex.loyalty.model.CheckBoxComponent;
import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.view.default_step.DefaultStep;
import com.quanerex.android.registration.core.view.default_step.setup.view.ActionButtonSetUpStrategy;
import com.quanerex.android.remedy.adapters.GroupItemViewHolder;
import com.quanerex.android.remedy.dtos.GroupItem;

import kotlin.jvm.functions.Function1;

/**
 * Click listener whose behaviour is selected by {@code caseId}.
 */
public final class DispatchingClickListener implements View.OnClickListener {

    public final Object data;

    public final Object target;

    public final Object listener;

    public final Object extra;

    public final int caseId;

    public DispatchingClickListener(
        final Object data,
        final Object target,
        final Object listener,
        final Object extra,
        final int caseId) {
        this.caseId = caseId;
        this.data = data;
        this.target = target;
        this.listener = listener;
        this.extra = extra;
    }

    /**
     * Sets caseId to 5, which no case label matches, so clicks take the default branch. The
     * arguments are stored in the slots that branch casts: the item in target, the adapter in
     * listener and the string in extra.
     */
    public DispatchingClickListener(
        final GroupItemViewHolder data,
        final String primarySecondary,
        final GroupItem item,
        final FilterScreenAdapter adapter) {
        caseId = 5;
        this.data = data;
        extra = primarySecondary;
        target = item;
        listener = adapter;
    }

    @Override
    public final void onClick(final View view) {
        switch(caseId) {
        case 0: {
            CheckBoxLayout.dispatchPostableEvents(
                    (CheckboxComponentData) data,
                    (CheckBoxLayout) target,
                    (EventTriggerListener) listener,
                    (String) extra);
            break;
        }
        case 1: {
            // If isViolated returns true and onValid is set, onValid runs with the application
            // context and the modal stays open. If it returns true and onValid is null, nothing
            // happens. If it returns false, the modal is dismissed.
            Function1 isViolated = (Function1) data;
            Activity activity = (Activity) target;
            Function1 onValid = (Function1) listener;
            com.quanerex.android.andesui.modal.common.ModalInterface modalInterface =
                    (com.quanerex.android.andesui.modal.common.ModalInterface) extra;
            // The activity must be an AppCompatActivity; any other Activity fails this cast.
            Context context = (androidx.appcompat.app.AppCompatActivity) activity;
            Context applicationContext = context.getApplicationContext();
            if ((Boolean) isViolated.invoke(applicationContext)) {
                if (onValid != null) {
                    applicationContext = context.getApplicationContext();
                    onValid.invoke(applicationContext);
                    return;
                }
            } else {
                modalInterface.dismiss();
            }
            break;
        }
        case 2: {
            CheckParagraphWithLinksComponentLayout.dispatchCheckboxEvent(
                    (CheckParagraphWithLinksComponentData) data,
                    (CheckParagraphWithLinksComponentLayout) target,
                    (EventTriggerListener) listener,
                    (String) extra);
            break;
        }
        case 3: {
            com.tortadex.android.loyalty.core.ui.CheckBoxLayout.triggerStatusEvent(
                    (com.tortadex.android.loyalty.core.ui.CheckBoxLayout) data,
                    (CheckBoxComponent) target,
                    (EventTriggerListener) listener,
                    (String) extra);
            break;
        }
        case 4: {
            ActionButtonSetUpStrategy strategy = (ActionButtonSetUpStrategy) data;
            View view1 = (View) target;
            Component component = (Component) listener;
            DefaultStep step = (DefaultStep) extra;

            strategy.viewSetUpStrategy.onComponentClick(view1, component, step);
            break;
        }
        // Reached by caseId 5 from the four-argument constructor and by any other unlisted value;
        // action comes from extra and item comes from target, the reverse of what the field names
        // suggest.
        default: {
            GroupItemViewHolder holder = (GroupItemViewHolder) data;
            String action = (String) extra;
            GroupItem item = (GroupItem) target;
            FilterScreenAdapter adapter = (FilterScreenAdapter) listener;
            holder.handleClick(action, item, adapter);
            break;
        }}
    }
}
