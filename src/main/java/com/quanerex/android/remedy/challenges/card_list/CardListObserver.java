/*
 * Fills the card-list fragment's RecyclerViews from LiveData updates. Kind 0 builds the card list,
 * and any other kind builds the footer action list. Both branches look the RecyclerView up by id
 * under the fragment's current view. Each sets a new adapter backed by the fragment's
 * CardListViewModel, a vertical LinearLayoutManager, and no nested scrolling.
 */
package com.quanerex.android.remedy.challenges.card_list;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.android.maps.filter.screen.list.FilterScreenAdapter;
import com.tortadex.driver.R;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.MultiTypeListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class CardListObserver implements Observer {
    // 0: card list, otherwise: footer actions
    public final int kind;
    public final CardListChallengeFragment owner;

    public CardListObserver(CardListChallengeFragment cardListChallengeFragment, int n) {
        this.kind = n;
        this.owner = cardListChallengeFragment;
    }

    @Override
    public final void onChanged(Object object) {
        // Starts as null and stays null when the fragment has no view, in which case that null is
        // what gets cast to RecyclerView.
        View view = null;
        switch (this.kind) {
            case 0: {
                CardListChallengeFragment cardListChallengeFragment = this.owner;
                ArrayList list = (ArrayList) object;
                CardListViewModel viewModel = (CardListViewModel) cardListChallengeFragment.getChallengeViewModel();
                // The adapter receives the view model along with the list, so rows can report back
                // to it.
                MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter(list, viewModel);
                View root = cardListChallengeFragment.getView();
                RecyclerView recyclerView = (RecyclerView) (root != null ? root.findViewById(R.id.item_card_recycler)
                        : view);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(multiTypeListAdapter);
                Context context = recyclerView.getContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setNestedScrollingEnabled(false);
                Context dividerContext = recyclerView.getContext();
                // Orientation 1 is DividerItemDecoration.VERTICAL, which draws a divider between
                // stacked rows.
                recyclerView.addItemDecoration(new DividerItemDecoration(dividerContext, 1));
                return;
            }
            default: {
                CardListChallengeFragment cardListChallengeFragment = this.owner;
                List list = (List) object;
                // An empty footer list leaves the RecyclerView untouched: no adapter is set and
                // its visibility is not changed.
                if (!list.isEmpty()) {
                    View root = cardListChallengeFragment.getView();
                    if (root != null) {
                        view = root.findViewById(R.id.remedy_footer_action_list);
                    }
                    RecyclerView recyclerView = (RecyclerView) view;
                    CardListViewModel viewModel = (CardListViewModel) cardListChallengeFragment.getChallengeViewModel();
                    LifecycleOwner viewLifecycleOwner = cardListChallengeFragment.getViewLifecycleOwner();
                    // Unlike the card list, this adapter also gets the view lifecycle owner, tying
                    // it to the fragment's view rather than to the fragment itself.
                    FilterScreenAdapter filterScreenAdapter = new FilterScreenAdapter(list, viewModel,
                            viewLifecycleOwner);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setAdapter(filterScreenAdapter);
                    Context context = recyclerView.getContext();
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setNestedScrollingEnabled(false);
                }
                return;
            }
        }
    }
}
