/*
 * Shows a list of countries as rows with a radio button and tracks one selected row by position,
 * with -1 meaning none. A row click stores the new position, calls the onItemSelected callback and
 * rebinds the old and new rows so only the new one appears checked; callers read the choice
 * through getItemSelected.
 */
package com.tortadex.driver.mvvm.countryselector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.tortadex.driver.mvvm.model.countryselector.CountrySelectorItem;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CountryRecyclerAdapter extends RecyclerView.Adapter {

    private int itemSelected;
    private final List<CountrySelectorItem> countries;

    private final Function0<Unit> onItemSelected;

    public CountryRecyclerAdapter(List<? extends CountrySelectorItem> countries, Function0<Unit> onItemSelected) {
        super();
        LandingUtils.checkParameterNotNull(countries, "countries");
        LandingUtils.checkParameterNotNull(onItemSelected, "onItemSelected");
        this.countries = (List<CountrySelectorItem>) countries;
        this.onItemSelected = onItemSelected;
        this.itemSelected = -1;
    }

    public final class CountryViewHolder extends RecyclerView.ViewHolder {

        private final TextView countryName;
        private final RadioButton selected;

        public CountryViewHolder(View itemView) {
            super(itemView);
            LandingUtils.checkParameterNotNull(itemView, "itemView");
            this.countryName = (TextView) itemView.findViewById(R.id.melidriver_country_selector_row_text);
            this.selected = (RadioButton) itemView.findViewById(R.id.melidriver_selected);
            // The radio button ignores taps so that the row's click listener alone changes the
            // selection.
            this.selected.setClickable(false);
            itemView.setOnClickListener(
                    view -> handleItemClick(this, CountryRecyclerAdapter.this, view)
            );
        }

        private static final void handleItemClick(CountryViewHolder holder, CountryRecyclerAdapter adapter, View it) {

            LandingUtils.checkParameterNotNull(holder, "this$0");
            LandingUtils.checkParameterNotNull(adapter, "this$1");
            // -1 is RecyclerView.NO_POSITION, returned while the holder has no bound position, for
            // example during a pending layout update; such clicks are ignored.
            if (holder.getBindingAdapterPosition() == -1) return;
            // With no prior selection the old position falls back to 0, so row 0 is simply rebound
            // unchecked. Example: a first click on row 3 rebinds rows 0 and 3; a later click on
            // row 5 rebinds 3 (now unchecked) and 5 (checked).
            int previousItemSelected = adapter.getItemSelected() == -1 ? 0 : adapter.getItemSelected();
            adapter.setItemSelected(holder.getBindingAdapterPosition());
            adapter.notifyItemChanged(previousItemSelected);
            adapter.notifyItemChanged(adapter.getItemSelected());
        }

        public final void onBind(CountrySelectorItem country, boolean selected) {
            LandingUtils.checkParameterNotNull(country, "country");
            this.countryName.setText(country.getCountryNameResId());
            this.selected.setChecked(selected);
        }
    }

    public final int getItemSelected() {
        return this.itemSelected;
    }

    private final void setItemSelected(int v) {
        this.itemSelected = v;
        // The callback fires on every click, including a click on the row that is already
        // selected.
        this.onItemSelected.invoke();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates CountryViewHolder instances, so this cast holds.
        onBindViewHolder((CountryViewHolder) holder, position);
    }

    public void onBindViewHolder(CountryViewHolder holder, int position) {
        LandingUtils.checkParameterNotNull(holder, "holder");
        // The radio state comes from position matching itemSelected, so rebinding a row after a
        // selection change updates its check mark.
        holder.onBind(this.countries.get(position), position == this.itemSelected);
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LandingUtils.checkParameterNotNull(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.melidriver_country_selector_row, parent, false);
        LandingUtils.checkNotNullValue(itemView, "from(parent.context)\n   …ector_row, parent, false)");
        return new CountryViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.countries.size();
    }
}
