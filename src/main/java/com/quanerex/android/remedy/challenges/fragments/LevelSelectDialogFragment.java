/*
 * Builds an alert dialog holding a spinner filled from the remedy_levels array, and records the
 * picked position in selectedLevel as the user changes it. The accept button gets a
 * LevelAcceptClickListener wrapping this fragment, and the cancel button gets the shared
 * CancelClickListener instance. The callback is either passed in or, when still null at dialog
 * creation, looked up from the host activity's behaviour collection.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.tortadex.driver.R;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.remedy.core.activities.DebugModeBehaviour;

public final class LevelSelectDialogFragment extends AppCompatDialogFragment implements AdapterView.OnItemSelectedListener {

    /**
     * Zero-based spinner position of the last picked level, which starts at 0.
     */
    public int selectedLevel;
    public LevelSelectionListener callback;

    public static final int DEFAULT_LEVEL = 0;

    public LevelSelectDialogFragment(LevelSelectionListener callback) {
        this.callback = callback;
    }

    /**
     * The fragment manager's constructor, for the dialog that it shows again when the screen is
     * re-created: the callback is then the new screen's debug behaviour.
     */
    public LevelSelectDialogFragment() {
        this(null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The no-argument constructor leaves callback null, so it is resolved here. The host
        // activity must be a BehaviourActivity, and the behaviour that findBehaviour returns must
        // implement LevelSelectionListener, or a cast throws ClassCastException.
        if (callback == null) {
            callback = (LevelSelectionListener) ((BehaviourActivity) getActivity()).getBehaviourCollection().findBehaviour(DebugModeBehaviour.class);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        LayoutInflater inflater = this.getActivity().getLayoutInflater();
        // Inflated with a null parent because the dialog's container is supplied later through
        // setView.
        View dialogLayoutView = inflater.inflate(R.layout.remedy_fragment_select_flow_level, (ViewGroup)null);
        builder.setView(dialogLayoutView).setTitle(R.string.remedy_select_mock_mode_level).setNegativeButton(R.string.remedy_debug_mode_cancel_button, CancelClickListener.INSTANCE).setPositiveButton(R.string.remedy_debug_mode_accept_button, new LevelAcceptClickListener(this));
        Spinner spinner = (Spinner)dialogLayoutView.findViewById(R.id.levels_spinner);
        Context context = this.getContext();
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, R.array.remedy_levels, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Picks arrive in onItemSelected, which stores the position that the accept listener reads
        // through this fragment.
        spinner.setOnItemSelectedListener(this);
        Dialog dialog = builder.create();
        return dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        this.selectedLevel = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
