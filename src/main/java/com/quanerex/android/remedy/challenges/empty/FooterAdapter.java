/*
 * Shows a challenge footer as a RecyclerView list in one of two modes fixed at construction: mode
 * 0 renders actions as buttons, mode 1 renders checkboxes with a linkable label. Both modes share
 * the footer view model. Ticking a checkbox writes the new state into the item list, then asks the
 * view model which actions to enable and posts the result for the observer that toggles the
 * buttons. Clicking an action button posts to one of the view model's LiveData values, chosen by
 * the action type.
 */
package com.quanerex.android.remedy.challenges.empty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.checkbox.AndesCheckbox;
import com.quanerex.android.andesui.checkbox.status.AndesCheckboxStatus;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.ChallengeFooter;
import com.quanerex.android.remedy.dtos.Checkbox;
import com.quanerex.android.remedy.core.utils.DeeplinkData;
import com.quanerex.android.remedy.core.utils.Linkable;
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody;
import com.quanerex.android.remedy.widgets.LinkableLabel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.text.StringsKt;

/**
 * Adapter of List of Actions in the footer
 * Also, it could be adapter of list of Checkboxes.
 *
 */
public final class FooterAdapter extends RecyclerView.Adapter {

    /**
     * Holds Action objects in mode 0 and Checkbox objects otherwise; every bind casts
     * items.get(position) to the type its mode expects, so a list of the other type fails at bind
     * time.
     */
    public List items;
    public FooterViewModel viewModel;

    /**
     * Picks layout, holder and binding; onCreateViewHolder and onBindViewHolder switch on 0 for
     * actions and treat any other value as checkboxes.
     */
    public final int mode;

    public FooterAdapter(List items, FooterViewModel viewModel, int mode) {
        super();
        this.mode = mode;
        switch (mode) {
            case 1:
                LandingUtils.checkNotNullParameter(items, "checkboxList");
                this.items = items;
                this.viewModel = viewModel;
                break;
            default:
                LandingUtils.checkNotNullParameter(items, "actionList");
                this.items = items;
                this.viewModel = viewModel;
                break;
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view;
        switch (mode) {
            case 0:
                LandingUtils.checkNotNullParameter(parent, "parent");
                // attachToRoot is false because RecyclerView adds the item view to its parent
                // itself.
                view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.remedy_action_list_item, parent, false);
                LandingUtils.checkNotNullExpressionValue(view, "view");
                return new ActionViewHolder(this, view);
            default:
                LandingUtils.checkNotNullParameter(parent, "parent");
                view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.remedy_item_footer_checkbox, parent, false);
                LandingUtils.checkNotNullExpressionValue(view, "view");
                return new CheckboxViewHolder(this, view);
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                LandingUtils.checkNotNullParameter(holder, "holder");
                AndesButton btn = holder.itemView.findViewById(R.id.action_item_list);
                // A button starts disabled when a footer checkbox whose target equals this
                // action's id is unchecked; with no footer, no checkboxes or no match it is
                // enabled.
                btn.setEnabled(viewModel.isTargetChecked(((Action) items.get(position)).getId()));
                btn.setVisibility(View.VISIBLE);
                btn.setText(((Action) items.get(position)).getLabel());
                btn.setHierarchy(com.facebook.soloader.nativeloader.a.q(((Action) items.get(position)).getViewType()));
                // The lambda captures the position given at bind time, and each rebind installs a
                // fresh listener.
                btn.setOnClickListener(v -> onActionClick(position));
                break;
            default:
                LandingUtils.checkNotNullParameter(holder, "holder");
                View itemView = holder.itemView;
                View viewById = itemView.findViewById(R.id.remedy_item_footer_checkbox_container);
                ConstraintLayout container = (ConstraintLayout) viewById;
                // Tapping anywhere on the row flips the checkbox first and then records the new
                // status, so row taps and direct checkbox taps end in the same updateCheckbox
                // call.
                View.OnClickListener l = v -> {
                    AndesCheckbox rowCheckbox = container.findViewById(R.id.remedy_item_footer_checkbox_checkbox);
                    rowCheckbox.setStatus(rowCheckbox.getStatus() == AndesCheckboxStatus.UNSELECTED ? AndesCheckboxStatus.SELECTED : AndesCheckboxStatus.UNSELECTED);
                    updateCheckbox(position, rowCheckbox);
                };
                container.setOnClickListener(l);
                View view = itemView.findViewById(R.id.remedy_item_footer_checkbox_text);
                LinkableLabel labelText = (LinkableLabel) view;
                labelText.setText(((Checkbox) items.get(position)).getText());
                labelText.setTextColor(ContextCompat.getColor(labelText.getContext(), R.color.remedy_gray_text));
                View view1 = itemView.findViewById(R.id.remedy_item_footer_checkbox_checkbox);
                AndesCheckbox checkbox = (AndesCheckbox) view1;
                // The stored isChecked flag sets the initial status, so a recycled row shows the
                // state saved by the last updateCheckbox for this position.
                AndesCheckboxStatus status = !((Checkbox) items.get(position)).isChecked()
                    ? AndesCheckboxStatus.UNSELECTED
                    : AndesCheckboxStatus.SELECTED;
                checkbox.setStatus(status);
                // This callback passes the widget to updateCheckbox, which reads its current
                // status rather than toggling it.
                checkbox.setupCallback(v -> updateCheckbox(position, checkbox));
                break;
        }
    }

    /**
     * A "post-value" action with a value posts it as the status, a "post-challenge" one posts the
     * footer's checkboxes as bodies; any other (or a footer without checkboxes) posts its link.
     */
    private void onActionClick(int position) {
        // Checks run in order and the first match returns: with type "POST-VALUE" and value "ok",
        // the comparison ignores case, so "ok" goes to the status LiveData; a post-value action
        // with a null value skips both special branches and is posted as a deeplink of its type
        // and link.
        Action action = (Action) items.get(position);
        if (StringsKt.equals("post-value", action.getType(), true) && action.getValue() != null) {
            viewModel.mutableStatus.postValue(action.getValue());
            return;
        }
        if (StringsKt.equals("post-challenge", action.getType(), true) && viewModel.currentFooter != null
                && viewModel.currentFooter.getCheckbox() != null) {
            // Each checkbox of currentFooter becomes one body with its id and "true" or "false";
            // the whole list is posted once as content.
            ArrayList bodies = new ArrayList();
            for (Object item : viewModel.currentFooter.getCheckbox()) {
                Checkbox footerCheckbox = (Checkbox) item;
                bodies.add(new ChallengeBody(footerCheckbox.getId(), String.valueOf(footerCheckbox.isChecked()), ""));
            }
            viewModel.mutableContent.postValue(bodies);
            return;
        }
        viewModel.mutableFooter.postValue(new Linkable(new DeeplinkData(action.getType(), action.getLink())));
    }

    /**
     * Stores the checkbox state and publishes which footer actions are enabled.
     */
    public final void updateCheckbox(int position, AndesCheckbox checkbox) {
        ((Checkbox) items.get(position)).setChecked(checkbox.getStatus() == AndesCheckboxStatus.SELECTED);
        // index counts actions from 0 in currentFooter's action order, which is the key the
        // observer uses to find each button's child view.
        int index = 0;
        FooterViewModel model = viewModel;
        ChallengeFooter challengeFooter = model.currentFooter;
        if (challengeFooter != null) {
            Iterable actions = challengeFooter.getActions();
            if (actions != null) {
                // One value is posted per action, pairing its index with isTargetChecked for its
                // id; with no footer or no actions nothing is posted.
                for (Object item : actions) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        com.facebook.appevents.integrity.a.U();
                        throw null;
                    }
                    Action action = (Action) item;
                    model.mutableActionsEnabled.postValue(com.facebook.appevents.integrity.a.z(
                        new Pair<>(index, model.isTargetChecked(action.getId()))));
                    index = nextIndex;
                }
            }
        }
    }
}
