/*
 * Dialog fragment that hosts the filter list. It builds a styled dialog window and inflates a
 * layout holding a toolbar, a recycler list and a bottom sheet. The toolbar becomes the activity's
 * support action bar, so its home arrow reaches onOptionsItemSelected and dismisses the dialog.
 * The list is backed by a single adapter created with the fragment, and the bottom sheet is held
 * expanded at its measured height.
 */
package com.tortadex.android.maps.filter.screen;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tortadex.android.maps.filter.screen.list.FilterListAdapter;
import com.tortadex.android.maps.filter.screen.list.FilterScreenItemDecoration;
import com.tortadex.driver.R;

public final class FilterDialogFragment extends DialogFragment implements FilterScreenHost {

  // UI
public RecyclerView recyclerView;
public BottomSheetBehavior bottomSheetBehavior;
public View bottomSheetView;
public View toolbarShadow;

// variables
public int selectedIndex = -1;
/**
 * Built in the field initializer rather than in onCreateView, so the retained fragment keeps the
 * same adapter when its views are rebuilt.
 */
public FilterListAdapter adapter = new FilterListAdapter();

@Override
public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  // Keeps this instance, and so its fields, across configuration changes while the views are
  // recreated.
  this.setRetainInstance(true);
  // Needed for onOptionsItemSelected to receive the home arrow from the action bar set up in
  // onCreateView.
  setHasOptionsMenu(true);
}

@Override
public Dialog onCreateDialog(Bundle savedInstanceState) {
  Dialog dialog = new Dialog(getActivity(), R.style.MeliDialog);
  Window window = dialog.getWindow();
  // With no window the input mode and animation cannot be set, so the themed dialog is returned as
  // is.
  if (window == null) {
    return dialog;
  }
  // The window shrinks when the soft keyboard opens instead of being panned.
  window.setSoftInputMode(
      WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  window.getAttributes().windowAnimations = R.style.maps_categories_filters_dialog_animation;
  return dialog;
}

@Override
public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState) {
  super.onCreateView(inflater, container, savedInstanceState);

  View rootView = inflater.inflate(R.layout.maps_filters_list, container, false);
  Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.maps_filters_toolbar);
  toolbarShadow = rootView.findViewById(R.id.maps_filters_toolbar_shadow);
  TextView toolbarAction = (TextView) rootView.findViewById(R.id.maps_filters_toolbar_action);

  AppCompatActivity compatActivity = (AppCompatActivity) getActivity();
  // The cast fails unless the host activity is an AppCompatActivity.
  compatActivity.setSupportActionBar(toolbar);
  compatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  compatActivity.getSupportActionBar().show();
  // Cleared after setSupportActionBar so the toolbar shows no title text.
  toolbar.setTitle(null);

  recyclerView = (RecyclerView) rootView.findViewById(R.id.maps_filters_list);
  recyclerView.setHasFixedSize(true);
  recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
  recyclerView.addItemDecoration(new FilterScreenItemDecoration(getContext()));
  recyclerView.setAdapter(adapter);
  // The toolbar shadow shows once the list is scrolled away from its top.
  recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
    @Override
    public void onScrolled(RecyclerView list, int dx, int dy) {
      // INVISIBLE rather than GONE keeps the shadow's space, so the layout does not shift while
      // scrolling.
      toolbarShadow.setVisibility(list.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
    }
  });

  // setup bottom sheet
  bottomSheetView = rootView.findViewById(R.id.maps_filters_bottom_sheet);
  bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
  // The sheet is locked: a drag puts it back to expanded.
  bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
    @Override
    public void onStateChanged(View sheet, int newState) {
      if (newState == BottomSheetBehavior.STATE_DRAGGING) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      }
    }

    @Override
    public void onSlide(View sheet, float slideOffset) {
    }
  });
  // Posted so it runs after layout, when getHeight returns the measured height; a peek equal to
  // the full height makes collapsed and expanded look the same.
  bottomSheetView.post(() -> bottomSheetBehavior.setPeekHeight(bottomSheetView.getHeight()));

  throw null;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
  // android.R.id.home is the up arrow enabled in onCreateView.
  if (item.getItemId() == android.R.id.home) {
    dismiss();
    return true;
  }
  return super.onOptionsItemSelected(item);
}

@Override
public void onDestroyView() {
  throw null;
}
}
