/*
 * Shows the parcelable items from the fragment arguments in a vertical RecyclerView with dividers,
 * and records the step the user picks. The adapter receives this fragment as its extra, and the
 * fragment acts as both a StepActionListener and a ChallengeBodyProvider. onStepAction stores the
 * step and forwards it to itemListener. getChallengeBody then builds a body of type list from that
 * stored step, so a step must be chosen first.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.MultiTypeListAdapter;
import com.quanerex.android.remedy.decorators.DividerItemDecorator;
import com.quanerex.android.remedy.dtos.StepAction;
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody;
import com.quanerex.android.remedy.interfaces.ChallengeBodyProvider;
import com.quanerex.android.remedy.listeners.StepActionListener;

import java.util.ArrayList;
import java.util.List;

public class ItemListFragment extends Fragment implements StepActionListener, ChallengeBodyProvider {

    /**
     * Last step received by onStepAction; it stays null until one arrives.
     */
    public StepAction selectedStep;
    /**
     * Receives each step after it is stored, so it must be assigned before any step arrives.
     */
    public StepActionListener itemListener;

    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.remedy_item_list, container, false);
    }

    @Override
    public final void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both the arguments and the EXTRA_ITEM_LIST entry must exist; otherwise view setup fails
        // with an AssertionError.
        if(getArguments() != null && getArguments().getParcelableArrayList("EXTRA_ITEM_LIST") != null) {
            final ArrayList items = getArguments().getParcelableArrayList("EXTRA_ITEM_LIST");
            final RecyclerView recyclerView = view.findViewById(R.id.remedy_item_list_recycler);

            MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter();
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addItemDecoration(new DividerItemDecorator(getContext()));

            ((List) multiTypeListAdapter.items).clear();
            ((List) multiTypeListAdapter.items).addAll(items);
            // The adapter's items are cleared and refilled before this notification, so a view
            // created again never shows duplicated rows.
            multiTypeListAdapter.notifyDataSetChanged();
            multiTypeListAdapter.extra = this;
            recyclerView.setAdapter(multiTypeListAdapter);
        } else {
            throw new AssertionError((Object)"You must use factory method !");
        }
    }

    @Override
    public final void onStepAction(StepAction step) {
        selectedStep = step;
        // If itemListener is unset, this throws a NullPointerException after selectedStep has
        // already been updated.
        itemListener.onStepAction(step);
    }

    @Override
    public final ChallengeBody getChallengeBody() {
        // Needs an EXTRA_BODY_ID argument and a step from onStepAction; while selectedStep is
        // null, getValue throws.
        return new ChallengeBody(getArguments().getString("EXTRA_BODY_ID"), selectedStep.getValue(), "list");
    }
}
