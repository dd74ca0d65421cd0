/*
 * Turns a single tap on a row of the search dialog's list into a selection on its
 * SearchDialogViewModel. The gesture detector, backed by ViewGestureListener in mode 0, decides
 * whether the touch is a tap; the tapped adapter position then picks an entry of filteredOptions,
 * and remote searches post a place-detail request while local ones post the option itself.
 */
package com.quanerex.android.remedy.unified_onboarding.core;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.remedy.unified_onboarding.dtos.Option;
import com.quanerex.android.remedy.unified_onboarding.dtos.PlaceDetail;
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchDialogFragment;
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchDialogViewModel;

import java.util.Objects;

public final class OptionTouchListener implements RecyclerView.OnItemTouchListener {

    public final GestureDetector gestureDetector;
    public final SearchDialogFragment presenterHolder;

    public OptionTouchListener(Context context, SearchDialogFragment presenterHolder) {
        this.presenterHolder = presenterHolder;
        // Mode 0 makes onSingleTapUp return true and ignores long presses, so the detector reports
        // true for a completed tap.
        gestureDetector = new GestureDetector(context, new ViewGestureListener(this, 0));
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View childViewUnder = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // Touches outside any row, a missing holder, or events the detector does not report as
        // handled pass through, letting the list scroll normally.
        if (childViewUnder == null || presenterHolder == null || !gestureDetector.onTouchEvent(motionEvent)) {
            return false;
        }
        // The position can be RecyclerView.NO_POSITION (-1) while the adapter is changing, or past
        // the filtered list if it shrank; such taps are still consumed below but select nothing.
        int position = recyclerView.getChildAdapterPosition(childViewUnder);
        SearchDialogViewModel searchViewModel = presenterHolder.viewModel;
        // Throws NullPointerException at once if the dialog has no view model yet.
        Objects.requireNonNull(searchViewModel);
        if (position >= 0 && position < searchViewModel.filteredOptions.size()) {
            if (searchViewModel.searchableModel.isRemoteSearch()) {
                // Place results need their details fetched before being selected
                Option option = searchViewModel.selectedOption = (Option) searchViewModel.filteredOptions.get(position);
                searchViewModel.clearVisible.setValue(new PlaceDetail(option.id, searchViewModel.sessionToken, ""));
            } else {
                // Local options are posted as they are to loadingVisible, followed by TRUE on
                // dialogTitle.
                searchViewModel.loadingVisible.setValue((Option) searchViewModel.filteredOptions.get(position));
                searchViewModel.dialogTitle.setValue(Boolean.TRUE);
            }
        }
        // Returning true intercepts the event, so RecyclerView does not pass it to the row and
        // routes later events of the gesture to the empty onTouchEvent.
        return true;
    }
}
