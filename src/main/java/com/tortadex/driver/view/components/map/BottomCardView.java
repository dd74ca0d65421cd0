/*
 * Hosts a horizontal RecyclerView of component cards, backed by a ListAdapter, that the user
 * cannot scroll by hand. The view stays hidden until showItemInPosition reveals it and jumps the
 * list to the requested card. setItems only replaces the adapter's data and does not change
 * visibility.
 */
package com.tortadex.driver.view.components.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.tortadex.driver.model.step.ComponentDTO;
import com.tortadex.driver.model.step.ComponentDataDTO;
import com.tortadex.driver.view.components.list.adapter.ListAdapter;

import java.util.List;

public class BottomCardView extends LinearLayout {

    public RecyclerView recyclerView;
    public ListAdapter adapter;

    public BottomCardView(final Context context) {
        super(context);
        init(context);
    }

    public BottomCardView(final Context context,  AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomCardView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BottomCardView(final Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.melidriver_bottom_card_layout, this);
        recyclerView = findViewById(R.id.melidriver_recycler);
        adapter = new ListAdapter(context);
        // Stable ids must be enabled before setAdapter below, because a RecyclerView adapter
        // rejects this change once it has an observer registered.
        adapter.setHasStableIds(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, HORIZONTAL, false) {

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        layoutManager.setInitialPrefetchItemCount(1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        setVisibility(View.GONE);
    }

    public void setItems(List<ComponentDTO<ComponentDataDTO>> items) {
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    public void showItemInPosition(int position) {
        // Returns without showing anything when there is no adapter or when position is greater
        // than the item count. For example, with 3 items position 5 is ignored.
        if (adapter == null || adapter.getItemCount() < position) {
            return;
        }

        setVisibility(View.VISIBLE);
        recyclerView.scrollToPosition(position);
    }

}
