/*
 * A vertical RecyclerView component that shows ListDTO rows, tracks one selected row and scrolls
 * to a focused row. init builds the adapter and gives it a selection state holder. onBind hands
 * the rows to the adapter, applies a decoration and may schedule a delayed scroll. While
 * subscribed, from onResume to onStop, ON_ROW_SELECTED events update the selected id, which
 * getOutput returns and the instance state saves and restores. Subclasses supply addDecorator and
 * may override createStateHolder.
 */
package com.tortadex.driver.view.components.list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.deliverylist.ListDTO;
import com.tortadex.driver.model.components.deliverylist.ListDataDTO;
import com.tortadex.driver.model.components.event.OnRowSelectedEvent;
import com.tortadex.driver.util.DispatcherLegacyFlowHelper;
import com.tortadex.driver.view.LifeCycleComponent;
import com.tortadex.driver.view.components.BindableComponent;
import com.tortadex.driver.view.components.OutputeableComponent;
import com.tortadex.driver.view.components.event.OnActionRecyclerScroll;
import com.tortadex.driver.view.components.list.adapter.AdapterState;
import com.tortadex.driver.view.components.list.adapter.ListAdapter;
import com.tortadex.driver.view.components.list.decorator.DecoratorHelper;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;
import com.quanerex.android.data_dispatcher.core.Subscriber;

public abstract class BaseListComponentLayout extends LinearLayout implements BindableComponent<ListDTO>, OutputeableComponent, LifeCycleComponent, Subscriber {

    /**
     * Value of identificationFocusedRow that means scroll to the last row instead of to
     * focusedRow.
     */
    private static final String LAST_ITEM = "last_item";
    public static final String SELECTED = "selected";
    /**
     * Milliseconds to wait before scrolling, which gives the RecyclerView time to lay out the rows
     * just passed to the adapter.
     */
    private static final int AUTO_SCROLL_DELAY = 600;

    /**
     * Decoration applied by the first bind whose style yields one; once it is set,
     * configureDecorator never changes the decorations again.
     */
    private RecyclerView.ItemDecoration currentDecoration;
    public AdapterState adapterState;
    public RecyclerView list;
    public LinearLayoutManager linearLayoutManager;
    public ListAdapter adapter;
    public String selectedItem;
    public int focusedRow;
    /**
     * Identification of the last focus request acted on; a bind scrolls only when it brings a
     * different one.
     */
    public String identificationFocusedRow;

    public BaseListComponentLayout(Context context) {
        this(context, null);
    }

    public BaseListComponentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseListComponentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseListComponentLayout(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public void onBind(ListDTO data) {

        if (data == null || data.getData() == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        ListDataDTO listData = data.getData();
        this.focusedRow = listData.getFocusedRow();
        adapter.setItems(listData.getValues());
        configureDecorator(listData);

        // A scroll needs three things: a non-null identification, one that differs from the last
        // handled, and a focusedRow other than -1, which applies to the last_item case too.
        // Example: a first bind with "last_item" and 5 rows scrolls to row 4 after 600 ms, and a
        // second bind with the same identification does not scroll.
        if (listData.getIdentificationFocusedRow() != null && !listData
            .getIdentificationFocusedRow().equals(identificationFocusedRow) && focusedRow != -1) {

            identificationFocusedRow = listData.getIdentificationFocusedRow();
            if (LAST_ITEM.equals(identificationFocusedRow)) {
                // With no rows the position is -1, so no scroll is posted, yet the identification
                // is already recorded and blocks a retry with the same value.
                int lastItemPosition = adapter.getItemCount() - 1;
                if (lastItemPosition >= 0) {
                    list.postDelayed(() -> scrollToRow(lastItemPosition), AUTO_SCROLL_DELAY);
                }
            } else {
                // The row is copied into a local so the delayed lambda uses this bind's value even
                // if a later bind changes focusedRow first.
                int row = focusedRow;
                list.postDelayed(() -> scrollToRow(row), AUTO_SCROLL_DELAY);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // empty
    }

    @Override
    public void onStart() {
        // empty
    }

    @Override
    public void onResume() {
        // Subscribes to the channel that delivers ON_ROW_SELECTED events to onEvent.
        DispatcherLegacyFlowHelper.INSTANCE.subscribe("LEGACY_FLOW_EVENTS", this);
    }

    @Override
    public void onPause() {
        // empty
    }

    @Override
    public void onStop() {
        DispatcherLegacyFlowHelper.INSTANCE.unsubscribe("LEGACY_FLOW_EVENTS", this);
    }

    @Override
    public void onDestroy() {
        // empty
    }

    @Override
    public void onLowMemory() {
        // empty
    }

    @Override
    public void onSaveInstanceState(Bundle outputBundle) {
        // Only the selected row id is kept across state saving; rows and focus are not stored
        // here.
        outputBundle.putString(SELECTED, selectedItem);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        selectedItem = savedInstanceState.getString(SELECTED);
        // A holder of another type keeps its own state and is left as is. notifyDataSetChanged
        // redraws the rows so that restoreState marks the matching one.
        if (adapterState instanceof SelectionStateHolder) {
            SelectionStateHolder stateHolder = (SelectionStateHolder) adapterState;
            stateHolder.setSelectedItemId(selectedItem);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getOutput() {
        // A null or empty selection is reported as "".
        if (!TextUtils.isEmpty(selectedItem)) {
            return selectedItem;
        }
        return "";
    }

    private void configureDecorator(ListDataDTO listData) {
        String decoratorStyle = listData.getDecoratorStyle();
        DecoratorHelper decoratorHelper = DecoratorHelper.INSTANCE;
        RecyclerView.ItemDecoration newDecoration = decoratorHelper.getDecorator(getContext(), decoratorStyle);

        // Only the first non-null decoration is applied, and it first removes every existing
        // decoration, including the one addDecorator added in init. Later binds keep it even if
        // the style changes. While getDecorator returns null, the existing decorations stay.
        if(currentDecoration == null && newDecoration != null) {
            while (list.getItemDecorationCount() > 0) {
                list.removeItemDecorationAt(0);
            }

            list.addItemDecoration(newDecoration);
            currentDecoration = newDecoration;
        }
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.melidriver_component_list, this);
        list = findViewById(R.id.melidriver_component_list_recyclerview);
        linearLayoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(linearLayoutManager);

        adapter = new ListAdapter(getContext());
        // Stable ids let RecyclerView match rows across notifyDataSetChanged; ListAdapter derives
        // them from the item ids.
        adapter.setHasStableIds(true);

        // The holder is set on the adapter before setAdapter, so the first bind already uses it.
        // createStateHolder is called from the constructor, so an override must not rely on
        // subclass fields.
        adapterState = createStateHolder();
        adapter.setStateHolder(adapterState);
        list.setAdapter(adapter);
        setVisibility(View.GONE);

        // addDecorator runs inside the constructor after list exists, while subclass fields are
        // still uninitialized.
        addDecorator();
    }

    public AdapterState createStateHolder() {
        return new SelectionStateHolder();
    }

    public abstract void addDecorator();

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public void onEvent(Bundle bundle) {

        // Only ON_ROW_SELECTED is handled; other events, and events without a parcelable DATA, are
        // ignored.
        String eventName = bundle.getString("EVENT");

        if ("ON_ROW_SELECTED".equals(eventName)) {
            OnRowSelectedEvent event = bundle.getParcelable("DATA");

            if (event == null) {
                return;
            }

            String selectedRow = event.getSelectedRow();
            // selectedItem is set even when the state holder is not a SelectionStateHolder, so
            // getOutput reflects the event however the rows are drawn.
            selectedItem = selectedRow;
            if (adapterState instanceof SelectionStateHolder) {
                SelectionStateHolder stateHolder = (SelectionStateHolder) adapterState;
                stateHolder.setSelectedItemId(selectedRow);
                adapter.notifyDataSetChanged();
            }
        }
    }

    // Scrolls the list to the given row and notifies the legacy flow about it.
    private void scrollToRow(int focusedRow) {

        if (!list.canScrollVertically(1)) {
            list.startNestedScroll(RecyclerView.SCROLL_STATE_SETTLING, RecyclerView.SCROLL_STATE_DRAGGING);
        }

        list.smoothScrollToPosition(focusedRow);
        // The legacy flow is told the row and identification as soon as the smooth scroll starts,
        // not when it ends.
        DispatcherLegacyFlowHelper.INSTANCE.onActionRecyclerScroll(new OnActionRecyclerScroll(focusedRow, identificationFocusedRow));
    }

}
