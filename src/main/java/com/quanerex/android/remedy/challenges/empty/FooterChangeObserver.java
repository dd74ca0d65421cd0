/*
 * Reacts to LiveData changes for EmptyChallengeFragment, and the kind fixed at construction
 * selects which value it handles. Kind 0 takes a ChallengeFooter and fills the checkbox and action
 * RecyclerViews with FooterAdapter instances in modes 1 and 0. Any other kind takes a map from
 * action index to enabled flag and toggles the matching buttons in the action list that is already
 * built. Both paths look up their views in the owning fragment's root view on each change.
 */
package com.quanerex.android.remedy.challenges.empty;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.ChallengeFooter;
import com.quanerex.android.remedy.dtos.Checkbox;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Observer of Footer of Challenge.
 */
public final class FooterChangeObserver implements Observer {

    /**
     * 0 handles footer changes; every other value is treated as the action-enabled map.
     */
    public final int kind;

    public final EmptyChallengeFragment owner;

    public FooterChangeObserver(EmptyChallengeFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                EmptyChallengeFragment fragment = owner;
                ChallengeFooter it = (ChallengeFooter) o;
                LandingUtils.checkNotNullParameter(fragment, "this$0");
                LandingUtils.checkNotNullExpressionValue(it, "it");
                Collection checkboxes = it.getCheckbox();
                // A null or empty checkbox collection leaves the checkbox list untouched, so it
                // keeps whatever visibility the layout gives it.
                if (checkboxes != null && !checkboxes.isEmpty()) {
                    List<Checkbox> checkboxList = it.getCheckbox();
                    View view = fragment.getView();
                    View viewById = view == null ? null : view.findViewById(R.id.remedy_footer_checkbox_list);
                    LandingUtils.checkNotNullExpressionValue(viewById, "remedy_footer_checkbox_list");
                    RecyclerView footerCheckboxList = (RecyclerView) viewById;
                    // Mode 1 binds rows as checkboxes, and the adapter shares the fragment's
                    // challenge view model, where checkbox taps are written back.
                    FooterAdapter adapter =
                        new FooterAdapter(
                            checkboxList, fragment.getChallengeViewModel(), 1);
                    footerCheckboxList.setVisibility(View.VISIBLE);
                    footerCheckboxList.setAdapter(adapter);
                    footerCheckboxList.setLayoutManager(
                        new LinearLayoutManager(footerCheckboxList.getContext()));
                    // With nested scrolling off, the list does not take part in nested scrolling
                    // and moves with its parent.
                    footerCheckboxList.setNestedScrollingEnabled(false);
                }
                Collection actions = it.getActions();
                if (actions != null && !actions.isEmpty()) {
                    List<Action> actionsList = it.getActions();
                    View view = fragment.getView();
                    View viewById1 = view == null ? null : view.findViewById(R.id.remedy_footer_action_list);
                    LandingUtils.checkNotNullExpressionValue(viewById1, "remedy_footer_action_list");
                    RecyclerView footerActionList = (RecyclerView) viewById1;
                    // A new adapter is built on every footer change, replacing the previous one
                    // and its item list.
                    FooterAdapter adapter =
                        new FooterAdapter(
                            actionsList, fragment.getChallengeViewModel(), 0);
                    footerActionList.setVisibility(View.VISIBLE);
                    footerActionList.setAdapter(adapter);
                    footerActionList.setLayoutManager(
                        new LinearLayoutManager(footerActionList.getContext()));
                    footerActionList.setNestedScrollingEnabled(false);
                }
                break;
            }
            default: {
                Fragment fragment = owner;
                Map it = (Map) o;
                LandingUtils.checkNotNullParameter(fragment, "this$0");
                LandingUtils.checkNotNullExpressionValue(it, "it");
                Iterator entries = it.entrySet().iterator();

                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    // Keys are action indexes as counted in FooterAdapter.updateCheckbox, and
                    // values say whether that action's button should be enabled; for example
                    // {1=false} disables the second button.
                    int index = ((Number) entry.getKey()).intValue();
                    boolean enabled = ((Boolean) entry.getValue()).booleanValue();
                    View view = fragment.getView();
                    View viewById = view == null ? null : view.findViewById(R.id.remedy_footer_action_list);
                    // getChildAt looks only at attached child views, so an index with no attached
                    // child returns null and is skipped.
                    View child = ((RecyclerView) viewById).getChildAt(index);
                    if (child == null) {
                        continue;
                    }
                    View buttonView = child.findViewById(R.id.action_item_list);
                    AndesButton button = (AndesButton) buttonView;
                    button.setEnabled(enabled);
                }
            }
        }
    }
}
