/*
 * Backs a RecyclerView with rows that can be hidden by group, selected, tagged with status strings
 * and followed by an optional loading row. The full row list lives in originalItems, and items is
 * the filtered copy built from it and groups. Each mutating method rebuilds items before it sends
 * notify calls, so positions match what is shown. View types come from the registry's row type
 * keys, and holders are built by reflection from the registered type class.
 */
package com.tortadex.android.components.ui.component.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortadex.android.charlie_toolkit.extension.inflate
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.ui.RowTypeRegistry
import com.tortadex.android.components.ui.component.list.holders.GroupHeaderViewHolder
import com.tortadex.android.components.ui.component.list.holders.ListRowType
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder
import com.tortadex.android.components.ui.component.list.holders.UnknownListViewHolder
import com.tortadex.delta_components.model.component.list.ItemStatus
import com.tortadex.delta_components.model.component.list.ListGroup
import com.tortadex.delta_components.model.component.list.ListRow
import com.tortadex.driver.R

class ComponentListAdapter(
    items: List<ListRow>? = null,
    groups: Map<String, ListGroup>? = mapOf(),
    selection: List<String>? = listOf(),
    private val eventListener: EventTriggerListener,
    private val listManager: RowTypeRegistry,
) : RecyclerView.Adapter<ListViewHolder<*>>() {
    private val currentSelection: MutableList<String> = selection?.toMutableList() ?: mutableListOf()
    private var loading: Boolean = false
    var originalItems: MutableList<ListRow> = items?.toMutableList() ?: mutableListOf()
    val groups: MutableMap<String, ListGroup>? = groups?.toMutableMap()
    /**
     * Must stay after originalItems and groups, because getFiltered reads both while the object is
     * being constructed.
     */
    var items: List<ListRow> = getFiltered()
    /**
     * Status per row id, kept even for rows not shown and applied whenever the row is bound.
     */
    val status: MutableMap<String, String> = mutableMapOf()

    /**
     * Drops each row listed by a group whose visible flag is false: with group g hiding [a,b] and
     * originals [h,a,b,c], the result is [h,c]. Without a groups map, all rows are kept.
     */
    private fun getFiltered(): List<ListRow> {
        val excluded = groups?.filterValues { !it.visible }?.values?.map { it.rowIds }?.flatten()
        return originalItems.filter { excluded?.contains(it.id) != true }
    }

    private fun notifyItemById(itemId: String) {
        val position = items.indexOfFirst { it.id == itemId }
        if (position >= 0) notifyItemChanged(position)
    }

    // View type ids are the positions of the registered row type keys.
    private val supportedTypes = listManager.rowHolderTypes.keys.withIndex().associate { (index, value) -> value to index }

    /**
     * New rows are appended to the originals, so after filtering they are taken to start at the
     * old count.
     */
    fun addItems(newItems: List<ListRow>) {
        val oldCount = items.size
        originalItems.addAll(newItems)
        items = getFiltered()
        notifyItemRangeInserted(oldCount, items.size - oldCount)
    }

    fun isLoading(): Boolean {
        return loading
    }

    /**
     * The loading row is the last position. Turning it on with 5 rows inserts at 5 (itemCount 6
     * minus 1), and turning it off removes position 5 (itemCount back to 5).
     */
    fun setLoading(isLoading: Boolean) {
        if (loading == isLoading) return
        loading = isLoading
        if (isLoading) {
            notifyItemInserted(itemCount - 1)
        } else {
            notifyItemRemoved(itemCount)
        }
    }

    /**
     * Keeps one selection: the previous first selected id is cleared and re-bound, so its holder
     * drops the selected state.
     */
    fun setSelection(selection: String) {
        val oldSelectionId = currentSelection.firstOrNull()
        if (oldSelectionId != null) {
            currentSelection.clear()
            notifyItemById(oldSelectionId)
        }
        currentSelection.addAll(listOf(selection))
        notifyItemById(selection)
    }

    fun setSelection(
        newSelection: List<String>,
        updateItemId: String,
    ) {
        // Replaces the whole selection but re-binds only updateItemId.
        currentSelection.clear()
        currentSelection.addAll(newSelection)
        notifyItemById(updateItemId)
    }

    /**
     * Flips a group's visibility and notifies its rows as one range starting at its first row id.
     * It then refreshes the header row whose id equals the group id. Groups with no rows are left
     * untouched.
     */
    fun toggleGroup(groupId: String) {
        groups?.get(groupId)?.let {
            val (rowIds, visible) = it
            if (rowIds.isEmpty()) return
            groups?.put(groupId, ListGroup(rowIds, !visible))
            if (!visible) {
                items = getFiltered()
                notifyItemRangeInserted(getPositionItem(rowIds.first()), rowIds.size)
            } else {
                // The position must be read before refiltering, because the hidden rows are no
                // longer in items afterwards.
                val pos = getPositionItem(rowIds.first())
                items = getFiltered()
                notifyItemRangeRemoved(pos, rowIds.size)
            }
            getPositionItem(groupId).let { if (it >= 0) notifyItemChanged(it) }
        }
    }

    fun getItemIdWithPosition(position: Int): String? {
        if (position >= items.size) return null
        return items[position].id
    }

    override fun getItemViewType(position: Int): Int {
        // Any uiType missing from the registry gives -1, which onCreateViewHolder maps to the
        // unknown holder.
        if (loading && position + 1 == itemCount) {
            return supportedTypes["loading_row"] ?: -1
        }
        val item = items[position]
        return supportedTypes[item.uiType] ?: -1
    }

    fun getPositionItem(id: String): Int {
        return items.indexOfFirst { it.id == id }
    }

    fun notifyNewStatuses(statuses: List<ItemStatus>) {
        statuses.forEach { itemStatus ->
            itemStatus.itemIds.forEach {
                status[it] = itemStatus.status
                getPositionItem(it).let { e ->
                    if (e >= 0) notifyItemChanged(e)
                }
            }
        }
    }

    fun removeItem(id: String): Boolean {
        val position = items.indexOfFirst { it.id == id }
        val originalPosition = originalItems.indexOfFirst { it.id == id }
        // Rows hidden by a group are removed from the originals without a notify, since they have
        // no visible position.
        if (originalPosition < 0) return false
        originalItems.removeAt(originalPosition)
        items = getFiltered()
        if (position >= 0) notifyItemRemoved(position)
        return true
    }

    override fun onBindViewHolder(
        holder: ListViewHolder<*>,
        position: Int,
    ) {
        if (loading && position + 1 == itemCount) return
        if (holder is UnknownListViewHolder) return
        val item = items[position]
        holder.applyData(item.id, item.data, eventListener, currentSelection.contains(item.id))
        status[item.id]?.let {
            holder.onStatus(it)
        }
        if (holder is GroupHeaderViewHolder<*>) {
            // Rows without a group entry are treated as expanded.
            holder.onGroupVisibility(groups?.get(item.id)?.visible != false)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ListViewHolder<*> {
        // Reverse lookup of the view type id to its registry key. An id of -1 matches no key, so
        // type is null.
        val type =
            supportedTypes
                .filterValues { it == viewType }
                .keys
                .lastOrNull()
        return when (val holderType = type?.let { listManager.rowHolderTypes[it] }) {
            null -> {
                UnknownListViewHolder(parent.inflate(R.layout.components_row_unknown))
            }
            else -> {
                (holderType.typeClass.getConstructor().newInstance() as ListRowType<*>).inflateAndCreate(parent)
            }
        }
    }

    override fun getItemCount(): Int = if (loading) items.size + 1 else items.size
}
