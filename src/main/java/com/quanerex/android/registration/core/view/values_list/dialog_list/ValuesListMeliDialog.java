/*
 * Lets the user pick a value and, when that value has several subvalues, one of its subvalues, all
 * within one list. onCreate reads the values, title and the ids of a prior choice from the launch
 * arguments and resolves those ids to objects. onViewCreated then puts a ValuesDialogAdapter in
 * the list. A value tap either swaps in a SubvaluesDialogAdapter or reaches confirmSelection, as a
 * subvalue tap does. confirmSelection reports to the presenter's pending listener through the host
 * activity, then dismisses.
 */
package com.quanerex.android.registration.core.view.values_list.dialog_list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.registration.core.model.Subvalue;
import com.quanerex.android.registration.core.model.Value;
import com.quanerex.android.registration.core.view.RegistrationPresenter;
import com.quanerex.android.registration.core.view.RegistrationScreen;
import com.quanerex.android.registration.core.view.values_list.ValuesListListener;
import com.quanerex.android.ui.widgets.DismissableDialog;

import java.util.List;

public class ValuesListMeliDialog extends DismissableDialog implements ItemSelectionListener
{
    public static final int DEFAULT_POSITION = 0;

    public List<Value> values;
    public String title;
    public RecyclerView recyclerView;
    /**
     * Set from the host context in onAttach and left null if the host does not implement the
     * interface; confirmSelection later casts it to RegistrationScreen.
     */
    public ValuesDialogCallback callback;

    /**
     * The current choice, filled from the arguments in onCreate and updated by row taps.
     */
    public Value selectedValue;
    public Subvalue selectedSubvalue;

    public ValuesListMeliDialog()
    {
        super();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        try
        {
            callback = (ValuesDialogCallback)context;
        }
        catch (ClassCastException e)
        {
            context.toString();
            Logger2.error("ValuesListMeliDialog");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // The launch arguments are always read; they survive recreation, while the saved state
        // holds none of these keys.
        Bundle bundle = arguments;

        if (bundle != null)
        {
            values = (List<Value>)bundle.getSerializable("values_list");
            title = bundle.getString("values_title");

            String selectedValueId = bundle.getString("selected_value_id");
            // A subvalue is resolved only when a value was found, and only among that value's own
            // subvalues.
            selectedValue = Value.findValue(values, selectedValueId);

            if (selectedValue != null)
            {
                String selectedSubvalueId = bundle.getString("selected_subvalue_id");
                selectedSubvalue = Subvalue.findSubvalue(selectedValue.getSubvalues(), selectedSubvalueId);
            }
        }
    }

    @Override
    public final void onDestroyView()
    {
        // With a retained instance, the dialog's dismiss message is cleared first, so tearing down
        // the view does not send it.
        if(getDialog() != null && getRetainInstance())
        {
            getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState)
    {
        super.onViewCreated(v, savedInstanceState);
        // Keeps this instance and its fields across configuration changes; onDestroyView checks
        // this flag.
        setRetainInstance(true);

        recyclerView = (RecyclerView) v.findViewById(R.id.registration_composite_selector_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // The list always starts at the value level, even when a subvalue was chosen before; the
        // selected value is only marked.
        ValuesDialogAdapter adapter = new ValuesDialogAdapter(getActivity(), values, selectedValue, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final int getContentView()
    {
        return R.layout.registration_composite_selector_list;
    }

    @Override
    public final String getTitle()
    {
        return title;
    }

    @Override
    public final void onValueClicked(Value value)
    {
        // Picking another value drops the subvalue chosen under the previous one.
        if (!value.equals(selectedValue))
        {
            selectedSubvalue = null;
        }
        // This is set before either branch, so both confirmSelection and a later subvalue tap
        // report this value.
        selectedValue = value;
        // Several subvalues are listed to pick from; otherwise the only subvalue, if any, is taken.
        if (value.hasMultipleSubvalues())
        {
            // Swapping the adapter turns the same RecyclerView into the subvalue level; a subvalue
            // kept from an earlier visit to this value stays marked.
            recyclerView.setAdapter(new SubvaluesDialogAdapter(getActivity(), value.getSubvalues(), selectedSubvalue, this));
        }
        else
        {
            // If getUniqueSubvalue yields null, confirmSelection reports the value alone through
            // onValueSelected.
            selectedSubvalue = value.getUniqueSubvalue();
            confirmSelection();
        }
    }

    @Override
    public final void onSubvalueClicked(Subvalue subvalue)
    {
        selectedSubvalue = subvalue;
        confirmSelection();
    }

    // Hands the chosen value to the presenter's pending listener, which is used only once
    public final void confirmSelection()
    {
        // Requires callback to be a RegistrationScreen whose presenter delegate holds a
        // RegistrationPresenter.
        RegistrationPresenter presenter = (RegistrationPresenter)((RegistrationScreen)callback).presenterDelegate.presenter;
        ValuesListListener listener = presenter.valueSelectorListener;

        if (listener != null)
        {
            // A null subvalue means the value is reported alone; otherwise the value and subvalue
            // are reported together.
            if (selectedSubvalue == null)
            {
                listener.onValueSelected(selectedValue);
            }
            else
            {
                listener.onSubvalueSelected(selectedValue, selectedSubvalue);
            }
            // A second tap before dismissal then finds no listener, reports nothing and only calls
            // dismiss again.
            presenter.valueSelectorListener = null;
        }

        dismiss();
    }

    @Override
    public String toString()
    {
        return "ValuesListMeliDialog{" +
            "values=" + values +
            ", title='" + title + '\'' +
            ", recyclerView=" + recyclerView +
            ", callback=" + callback +
            ", selectedValue=" + selectedValue +
            ", selectedSubvalue=" + selectedSubvalue +
        '}';
    }
}
