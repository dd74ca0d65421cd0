/*
 * Reacts to LiveData changes for MultipleOptionsFragment. The integer kind, fixed at construction,
 * decides what type the incoming value is cast to and which part of the fragment's view it
 * updates. Kind 0 attaches a new MultipleOptionsAdapter to the option RecyclerView, kind 1 sets up
 * the action button from an Action, kind 2 builds a FilterScreenAdapter from a list, kind 3 shows
 * a pop-up dialog, and any other kind turns the button on or off from a Boolean. Each branch finds
 * its views through getView, so the fragment's view must exist when the value arrives.
 */
package com.quanerex.android.remedy.challenges.multiple_options;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.android.maps.filter.screen.list.FilterScreenAdapter;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.challenges.fragments.ActionClickListener2;
import com.quanerex.android.remedy.core.dialogs.RemedyDialog;
import com.quanerex.android.remedy.core.dialogs.RemedyDialogBuilder;
import com.quanerex.android.remedy.decorators.DividerItemDecorator;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.MultipleOption;
import com.quanerex.android.remedy.dtos.PopUp;

import java.util.List;

public final class LiveDataObserver implements Observer {
    /**
     * Selects the branch of onChanged. Values 0 to 3 each have their own case and every other
     * value falls to the Boolean branch, so the observer must be registered on LiveData whose
     * value type matches its kind.
     */
    public final int kind;
    public final MultipleOptionsFragment fragment;

    public LiveDataObserver(MultipleOptionsFragment multipleOptionsFragment, int i) {
        this.kind = i;
        this.fragment = multipleOptionsFragment;
    }

    @Override
    public final void onChanged(Object it) {
        switch (this.kind) {
            case 0:
                MultipleOptionsFragment fragment = this.fragment;
                MultipleOption option = (MultipleOption) it;
                Object companion = MultipleOptionsFragment.Companion;
                LandingUtils.checkParameterNotNull(fragment, "this$0");
                // The adapter reads its options and header state straight from this view model, so
                // it shows whatever publishHeader has added to the options list.
                MultipleOptionsViewModel viewModel = (MultipleOptionsViewModel) fragment.getChallengeViewModel();
                MultipleOptionsAdapter adapter2 = new MultipleOptionsAdapter(viewModel);
                View rootView = fragment.getView();
                RecyclerView this_apply = (RecyclerView) (rootView != null
                        ? rootView.findViewById(R.id.remedy_fragment_multiple_options_recycler) : null);
                Context context = this_apply.getContext();
                this_apply.setLayoutManager(new LinearLayoutManager(context));
                // Fixed size tells RecyclerView that changes to the adapter's content do not
                // resize the list view itself, so it can skip a full layout pass when items
                // change.
                this_apply.setHasFixedSize(true);
                Context context2 = this_apply.getContext();
                this_apply.addItemDecoration(new DividerItemDecorator(context2, true));
                this_apply.setAdapter(adapter2);
                return;
            case 1:
                MultipleOptionsFragment fragment2 = this.fragment;
                Action it2 = (Action) it;
                Object companion2 = MultipleOptionsFragment.Companion;
                LandingUtils.checkParameterNotNull(fragment2, "this$0");
                LandingUtils.checkNotNullValue(it2, "it");
                View rootView2 = fragment2.getView();
                AndesButton this_apply2 = (AndesButton) (rootView2 != null
                        ? rootView2.findViewById(R.id.multipleOptionButton) : null);
                this_apply2.setText(it2.getLabel());
                this_apply2.setOnClickListener(new ActionClickListener2(fragment2, it2, 7));
                // The button starts enabled only if some option is already checked. Later changes
                // arrive through the Boolean branch at the bottom, which updates this same button.
                this_apply2.setEnabled(((MultipleOptionsViewModel) fragment2.getChallengeViewModel()).hasCheckedOption());
                this_apply2.setVisibility(View.VISIBLE);
                return;
            case 2:
                MultipleOptionsFragment fragment3 = this.fragment;
                List list = (List) it;
                Object companion3 = MultipleOptionsFragment.Companion;
                LandingUtils.checkParameterNotNull(fragment3, "this$0");
                LandingUtils.checkNotNullValue(list, "it");
                MultipleOptionsViewModel viewModel2 = (MultipleOptionsViewModel) fragment3.getChallengeViewModel();
                LifecycleOwner viewLifecycleOwner = fragment3.getViewLifecycleOwner();
                LandingUtils.checkNotNullValue(viewLifecycleOwner, "viewLifecycleOwner");
                // The adapter is kept in fragment.listAdapter, so setAdapter below and other
                // fragment code use the same instance. It is given the view's lifecycle owner
                // rather than the fragment itself.
                fragment3.listAdapter = new FilterScreenAdapter(list, viewModel2, viewLifecycleOwner);
                View rootView3 = fragment3.getView();
                RecyclerView this_apply3 = (RecyclerView) (rootView3 != null
                        ? rootView3.findViewById(R.id.multipleOptionButtonList) : null);
                // The list's own nested scrolling is turned off.
                this_apply3.setOverScrollMode(View.OVER_SCROLL_NEVER);
                this_apply3.setNestedScrollingEnabled(false);
                this_apply3.setVisibility(View.VISIBLE);
                fragment3.requireContext();
                // The list is vertical and not reversed. requireContext throws
                // IllegalStateException when the fragment is not attached, so this branch must run
                // while it is attached.
                this_apply3.setLayoutManager(new LinearLayoutManager(fragment3.requireContext(), LinearLayoutManager.VERTICAL, false));
                this_apply3.setAdapter(fragment3.listAdapter);
                return;
            case 3:
                Fragment fragment4 = this.fragment;
                PopUp it3 = (PopUp) it;
                Object companion4 = MultipleOptionsFragment.Companion;
                LandingUtils.checkParameterNotNull(fragment4, "this$0");
                LandingUtils.checkNotNullValue(it3, "it");
                RemedyDialogBuilder builder = new RemedyDialogBuilder();
                builder.setPopUp(it3);
                // The listeners are static fields on RemedyDialog, so every dialog shares them.
                // They must be set before show, and each new pop-up replaces the previous pair.
                // The secondary listener gets no fragment.
                RemedyDialog.primaryListener = new PopUpDialogListener((MultipleOptionsFragment) fragment4);
                RemedyDialog.secondaryListener = new PopUpDialogListener(null);
                // Showing the dialog through the child fragment manager ties it to this fragment's
                // lifecycle.
                builder.build().show(fragment4.getChildFragmentManager(), "");
                return;
            default:
                Fragment fragment5 = this.fragment;
                Boolean it4 = (Boolean) it;
                Object companion5 = MultipleOptionsFragment.Companion;
                LandingUtils.checkParameterNotNull(fragment5, "this$0");
                LandingUtils.checkNotNullValue(it4, "it");
                // The non-null check above ensures that unboxing here cannot throw.
                boolean enable = it4.booleanValue();
                View rootView4 = fragment5.getView();
                ((AndesButton) (rootView4 != null ? rootView4.findViewById(R.id.multipleOptionButton) : null))
                        .setEnabled(enable);
                return;
        }
    }
}
