package androidx.cursoradapter.widget;

import android.widget.Filter;

import com.quanerex.android.remedy.adapters.OptionsAdapter;
import com.quanerex.android.remedy.dtos.Value;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The KYC option list's search: keeps the options of the adapter's whole list whose label holds
 * the typed text, ignoring case, and shows them. An empty text shows the whole list.
 */
public final class OptionsFilter extends Filter {
    public final OptionsAdapter adapter;

    public OptionsFilter(OptionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
        List<Value> filtered = new ArrayList<>();
        for (Value value : adapter.originalItems) {
            String label = value.getLabel();
            if (query.isEmpty() || (label != null && label.toLowerCase(Locale.getDefault()).contains(query))) {
                filtered.add(value);
            }
        }
        FilterResults results = new FilterResults();
        results.values = filtered;
        results.count = filtered.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.submitList((List<Value>) results.values);
    }
}
