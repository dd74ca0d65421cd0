/*
 * Keeps an ordered in-memory list of scanned label records and supplies it to a RecyclerView,
 * inflating one row layout per item and binding each row with the current delete flag. Adding,
 * removing and replacing each send the matching change notification, so single changes redraw only
 * the affected row.
 */
package com.tortadex.driver.step.scanner.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.tortadex.driver.step.scanner.model.QRLabelDataDTO;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelViewHolder> {

    private final List<QRLabelDataDTO> items = new ArrayList<>();
    private boolean enabledDelete;

    public LabelAdapter() {
    }

    public void addItem(QRLabelDataDTO labelDataDTO) {
        items.add(labelDataDTO);
        // New records are always appended, so the inserted position is the last index.
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns a layout resource id, so viewType is inflated directly as the
        // row layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);

        return new LabelViewHolder(view);
    }

    public void removeItem(QRLabelDataDTO dataDTO) {
        // indexOf matches by equals, so only the first equal record is removed; a record not in
        // the list is ignored and no notification is sent.
        int indexOf = items.indexOf(dataDTO);
        if (indexOf >= 0) {
            items.remove(indexOf);
            notifyItemRemoved(indexOf);
        }
    }

    public void setItems(List<QRLabelDataDTO> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LabelViewHolder holder, int position) {
        holder.onBind(items.get(position), enabledDelete);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.melidriver_label_scanned_item;
    }

    /**
     * The flag is read when a row is bound, so it affects rows bound after this call; no
     * notification is sent here.
     */
    public void setEnabledDelete(boolean enabledDelete) {
        this.enabledDelete = enabledDelete;
    }
}
