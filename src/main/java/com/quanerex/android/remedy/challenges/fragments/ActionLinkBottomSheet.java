/*
 * Shows a bottom-sheet dialog that lists actions passed in through the fragment arguments, each
 * rendered by a shared multi-type adapter that reports clicks to callback. The arguments must
 * already hold a parcelable list under "EXTRA_ITEM_LIST" when the view is created.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tortadex.driver.R;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.MultiTypeListAdapter;
import com.quanerex.android.remedy.holders.ActionListener;

import java.util.ArrayList;

/**
 * UI Bottom Sheet of Multi Action Challenge Modal.
 *
 * <p>When there are more than one action in UploadFile Response you can use this BottomSheet to show
 * the list of actions that UploadFile has.
 */
public class ActionLinkBottomSheet extends BottomSheetDialogFragment {

    /**
     * Read once in onCreateView and handed to the adapter, so it must be assigned before the view
     * is created; a later assignment does not reach that adapter.
     */
    public ActionListener callback;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments or a missing list fail at once with an AssertionError instead of
        // showing an empty sheet.
        if (getArguments() == null || getArguments().getParcelableArrayList("EXTRA_ITEM_LIST") == null) {
            throw new AssertionError("You must use factory method !");
        }

        final View view = inflater.inflate(R.layout.remedy_action_link_bottom_sheet, container, false);
        ArrayList actions = getArguments().getParcelableArrayList("EXTRA_ITEM_LIST");
        RecyclerView actionsLinkRecycler = view.findViewById(R.id.actions_link_recycler);
        MultiTypeListAdapter adapter =
            new MultiTypeListAdapter(
                actions, callback,
                2);
        actionsLinkRecycler.setHasFixedSize(true);
        actionsLinkRecycler.setLayoutManager((new LinearLayoutManager(this.getContext())));
        actionsLinkRecycler.setAdapter(adapter);
        return view;
    }

    @Override
    public final int getTheme() {
        // The dialog takes the remedy bottom-sheet style from this override.
        return R.style.Remedy_BottomSheetDialogTheme;
    }
}
