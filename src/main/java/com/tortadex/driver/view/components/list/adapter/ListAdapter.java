/*
 * RecyclerView adapter that draws ComponentDTO rows by handing each one to a RecyclerViewType
 * looked up by its UI type. The constructor numbers the factory's known types, and getItemViewType
 * maps a row's UI type to that number. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the holder and lets the state holder mark selection. Rows with an
 * unregistered UI type fall back to UnknownViewType.
 */
package com.tortadex.driver.view.components.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.tortadex.driver.model.step.ComponentBaseDTO;
import com.tortadex.driver.model.step.ComponentDTO;
import com.tortadex.driver.model.step.ComponentDataDTO;
import com.tortadex.driver.view.components.RecyclerViewTypeFactory;
import com.tortadex.driver.view.components.list.viewholders.UnknownViewType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListAdapter extends RecyclerView.Adapter {

    /**
     * Lies outside the numbers 1 to n given to registered types, so it cannot collide with them.
     */
    private static final int UNKNOWN_VIEW_TYPE = -1;

    private final Context context;

    /**
     * Owned list that setItems replaces wholesale and getItems exposes directly; changes made
     * through getItems raise no change notification.
     */
    public final List<ComponentDTO> items;
    public final Map<Integer, String> recyclerViewTypeMap;

    private AdapterState stateHolder;

    public ListAdapter(Context context) {
        Trace trace = FirebasePerformance.startTrace("listAdapter_constructor");
        items = new ArrayList<>();
        recyclerViewTypeMap = new HashMap<>();
        this.context = context;

        Map<?, ?> recyclerViewTypes = RecyclerViewTypeFactory
            .getInstance().getRecyclerViewTypes();

        for (Map.Entry<?, ?> entry : recyclerViewTypes
            .entrySet()) {
            // Keys are assigned 1, 2, 3 and so on in the factory map's iteration order, so three
            // types become 1, 2 and 3. The numbers hold only within this adapter instance.
            recyclerViewTypeMap.put(recyclerViewTypeMap.size() + 1, (String) entry.getKey());
        }
        trace.stop();
    }

    @Override
    public long getItemId(int position) {

        // Falls back to the position when the row is missing or has an empty id; otherwise it uses
        // the id's String hash, so "A" gives 65. Two ids with equal hashes get the same stable id.
        long id = position;

        if (items.size() > position) {
            ComponentBaseDTO item = items.get(position);
            if (!TextUtils.isEmpty(item.getId())) {
                id = item.getId().hashCode();
            }
        }

        return id;
    }

    @Override
    public int getItemViewType(int position) {
        Trace trace = FirebasePerformance.startTrace("listAdapter_getItemViewType");
        ComponentDTO componentDTO = items.get(position);
        // Linear scan over the numbered types, so its cost grows with the number of registered
        // types; no match yields -1.
        for (Map.Entry<Integer, String> entry : recyclerViewTypeMap.entrySet()) {
            if (entry.getValue().equals(componentDTO.getUiType())) {
                trace.stop();
                return entry.getKey();
            }
        }
        trace.stop();
        return UNKNOWN_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A new RecyclerViewType is created on every bind from the number stored in the holder.
        // restoreState runs after fillHolderFromItem, so selection is applied on top of the filled
        // row.
        RecyclerViewType componentType = RecyclerViewTypeFactory.getInstance().create(context,
            recyclerViewTypeMap.get(holder.getItemViewType()));
        ComponentDTO item = items.get(position);
        if (componentType != null) {
            componentType.fillHolderFromItem(item, holder);
            AdapterState stateHolder = this.stateHolder;
            if (stateHolder != null) {
                stateHolder.restoreState(item, componentType);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != UNKNOWN_VIEW_TYPE) {
            RecyclerViewType componentType = RecyclerViewTypeFactory.getInstance()
                .create(parent.getContext(), recyclerViewTypeMap.get(viewType));
            return componentType
                .createViewHolderFromView(LayoutInflater.from(parent.getContext()).inflate(
                    componentType.getLayoutResourceId(), parent, false));
        } else {
            UnknownViewType unknownViewType = new UnknownViewType(parent.getContext());
            return unknownViewType.createViewHolderFromView(LayoutInflater.from(parent.getContext())
                .inflate(unknownViewType.getLayoutResourceId(), parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<ComponentDTO<ComponentDataDTO>> items) {
        // A null list is ignored and the current rows stay. Otherwise the rows are copied into the
        // adapter's own list and every row is redrawn.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public List<ComponentDTO> getItems() {
        return items;
    }

    public void setStateHolder(AdapterState stateHolder) {
        this.stateHolder = stateHolder;
    }
}
