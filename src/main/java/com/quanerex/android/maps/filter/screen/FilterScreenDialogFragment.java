/*
 * Shows the map filter list in a dialog whose content sits in a bottom sheet. onCreate retains the
 * instance and turns on the options menu, and onCreateDialog builds the styled window.
 * onCreateView inflates the layout, makes the toolbar the activity's action bar, wires the
 * RecyclerView to the adapter and decoration, and sets up the sheet. Fields assigned in
 * onCreateView are read later by the listeners it installs, and the home item dismisses the dialog
 * through onOptionsItemSelected.
 */
package com.quanerex.android.maps.filter.screen;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tortadex.android.maps.filter.screen.list.FilterListAdapter;
import com.tortadex.driver.R;
import com.quanerex.android.maps.filter.screen.list.FilterScreenItemDecoration;

/**
 * Full screen dialog that shows the map filters list inside a bottom sheet.
 */
public final class FilterScreenDialogFragment extends DialogFragment implements FilterScreenMarker {

    /**
     * Created with the fragment and kept when its views are rebuilt, because the instance is
     * retained; onCreateView attaches it to each new list.
     */
    public FilterListAdapter adapter = new FilterListAdapter();
    public RecyclerView filtersList;
    /**
     * Starts as RecyclerView.NO_POSITION (-1), the list's value for no position.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    /**
     * Raw-typed behavior of the sheet view, set in onCreateView; the state callback uses it to
     * force the sheet back to expanded.
     */
    public BottomSheetBehavior bottomSheet;
    public View bottomSheetView;

    /**
     * Shown or hidden by the list's scroll listener.
     */
    public View toolbarShadow;

    /**
     * {@inheritDoc }
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the adapter and the other fields across configuration
        // changes instead of recreating the fragment.
        this.setRetainInstance(true);
        // Without this call, onOptionsItemSelected would not receive the toolbar's home item.
        this.setHasOptionsMenu(true);
    }

    /**
     * {@inheritDoc }
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.MeliDialog);
        final Window window = dialog.getWindow();
        // A dialog without a window is returned without the soft-input and animation settings.
        if (window == null)
            return dialog;
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the content stays above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.getAttributes().windowAnimations = R.style.maps_categories_filters_dialog_animation;
        return dialog;
    }

    /**
     * {@inheritDoc }
     */
    @Nullable
    @Override
    public View onCreateView(
        final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View root = inflater
            .inflate(R.layout.maps_filters_list, container, false);

        // Retrieve views
        final Toolbar toolbar = root.findViewById(R.id.maps_filters_toolbar);
        toolbarShadow = root.findViewById(R.id.maps_filters_toolbar_shadow);

        final TextView toolbarAction = root.findViewById(R.id.maps_filters_toolbar_action);

        // The cast requires the host to be an AppCompatActivity; any other activity throws
        // ClassCastException here.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().show();
        // Clearing the title keeps the action bar from showing a text title.
        toolbar.setTitle(null);

        // Retrieve recycler view
        filtersList = root.findViewById(R.id.maps_filters_list);
        // A fixed size lets the list skip measuring itself again when the adapter contents change.
        filtersList.setHasFixedSize(true);
        filtersList.setLayoutManager(new LinearLayoutManager(getContext()));
        filtersList.addItemDecoration(new FilterScreenItemDecoration(getContext()));
        filtersList.setAdapter(adapter);

        // The toolbar shadow shows once the list is scrolled away from its top.
        filtersList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull final RecyclerView list, final int dx, final int dy) {
                // canScrollVertically(-1) is true when content lies above the visible rows, for
                // example after scrolling down one row; back at the top it is false, and INVISIBLE
                // still keeps the shadow's layout space.
                toolbarShadow.setVisibility(list.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
            }
        });

        // Setup bottom sheet
        bottomSheetView = root.findViewById(R.id.maps_filters_bottom_sheet);
        // from throws IllegalArgumentException unless the view sits in a CoordinatorLayout with a
        // BottomSheetBehavior set.
        bottomSheet = BottomSheetBehavior.from(bottomSheetView);
        // The sheet is locked: a drag puts it back to expanded.
        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull final View sheet, final int newState) {
                // Only DRAGGING is handled; settling, collapsed and hidden states pass through
                // untouched.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull final View sheet, final float slideOffset) {
            }
        });

        // Posting waits until after layout, when getHeight is no longer zero; a peek height equal
        // to the full sheet height makes the collapsed state show the whole sheet.
        bottomSheetView.post(() -> bottomSheet.setPeekHeight(bottomSheetView.getHeight()));

        throw null;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreateView; returning true stops any
        // further handling of the item.
        if (item.getItemId() == android.R.id.home) {
            dismiss();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void onDestroyView() {
        throw null;
    }

}
