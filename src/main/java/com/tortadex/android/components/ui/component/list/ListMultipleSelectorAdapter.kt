/*
 * A RecyclerView adapter for a two-level list: each header row can be expanded to show its package
 * rows. `originalItems` holds every row in order, and `items` is the part currently shown. Picks
 * live in `selections`, keyed by package label, with per-group counts kept in `groups`. The
 * constructor builds the groups and applies the data's `isChecked` flags. Row holders call back
 * into `markSelection`, which updates the picks, reports the count to `listenerPackages` and
 * rebinds all rows; header holders call `toggleGroup` to expand or collapse a group.
 */
package com.tortadex.android.components.ui.component.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortadex.android.components.ui.component.list.holders.PackagesViewHolder
import com.tortadex.android.components.ui.component.list.holders.ReasonHeaderViewHolder
import com.tortadex.delta_components.model.component.list.PackagesItemData
import com.tortadex.delta_components.model.component.list.ReasonHeaderData

class ListMultipleSelectorAdapter(
    var data: List<ReasonHeaderData>,
    var listenerPackages: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //region Adapter
    private var items: MutableList<Any> = mutableListOf()
    /**
     * Keyed by header id; each entry holds the group's row ids, row label lookup, optional
     * all-option id, expanded flag and selected count.
     */
    private val groups = mutableMapOf<String, ListGroup>()
    /**
     * Flat list with each header followed by its packages, in `data` order.
     */
    private var originalItems: MutableList<Any> = mutableListOf()
    /**
     * Label maps to (package id, header id); rows sharing a label share a single entry.
     */
    private var selections = mutableMapOf<String, Pair<String, String>>()
    /**
     * Evaluated while `selections` is still empty, so it starts true only when the first group has
     * no packages; an empty `data` throws here.
     */
    private var disableAllOption = data[0].packages.size == selections.size
    /**
     * Ids already applied from `isChecked`, so they are not counted twice.
     */
    private var selectedItemsChecked = mutableListOf<Any>()

    /**
     * Groups start collapsed, so `items` initially contains only headers.
     */
    init {
        data.forEach { group ->
            val allOptionId = group.packages
                .find { it.itsAllOption }
                ?.id

            val rowIds = group.packages.map { it.id }
            val rowToLabel = group.packages.associate { it.id to it.label }

            groups[group.id] = ListGroup(
                rowIds = rowIds,
                visible = false,
                rowToLabel = rowToLabel,
                allOptionId = allOptionId
            )

            originalItems.add(group)
            originalItems.addAll(group.packages)
        }

        items = getFiltered()

        handleItemSelectedCheckedElements()
    }

    /**
     * Keeps every header and drops packages whose id belongs to a collapsed group; with A(a1,a2)
     * expanded and B(b1) collapsed the result is [A, a1, a2, B].
     */
    private fun getFiltered(): MutableList<Any> {
        val hiddenIds = groups.filterValues { !it.visible }
            .entries
            .map { it.value.rowIds }
            .flatten()

        return originalItems.filter { item ->
            when (item) {
                is ReasonHeaderData -> true
                is PackagesItemData -> !hiddenIds.contains(item.id)
                else -> false
            }
        }.toMutableList()
    }

    /**
     * Searches header and package ids alike and returns -1 when nothing matches.
     */
    private fun getPositionItem(headerId: String): Int {
        return items.indexOfFirst { item ->
            when (item) {
                is ReasonHeaderData -> item.id == headerId
                is PackagesItemData -> item.id == headerId
                else -> false
            }
        }
    }

    /**
     * Clears every picked label of the group whose all-option is this item, then stores the count
     * of picks still tagged with that group.
     */
    private fun handleAllOptionDeselected(item: PackagesItemData) {
        val groupKey = groups.entries.find { it.value.allOptionId == item.id }

        groupKey?.let { (key, group) ->
            group.rowToLabel.entries.forEach { entry ->
                val selection = selections[entry.value]
                val selectionGroup = selection?.second

                if (selectionGroup == key) {
                    selections.remove(entry.value)
                }
            }

            val selectedItems = selections.filter {
                it.value.second == key
            }.size

            group.selectedItems = selectedItems
        }
    }

    /**
     * Adds a pick for each group label not already present, including the all-option's own label.
     * For an all-option plus three rows with one already picked, the group ends with 4 entries and
     * a count of 3, since the all-option is subtracted.
     */
    private fun handleAllOptionSelected(item: PackagesItemData) {
        val groupKey = groups.entries.find { it.value.allOptionId == item.id }

        groupKey?.let { (groupId, group) ->
            group.rowToLabel.entries.forEach { entry ->

                val selection = selections[entry.value]
                val selectionExists = selection != null

                if (!selectionExists) {
                    selections[entry.value] = Pair(entry.key, groupId)
                }
            }

            val selectedItems = selections.filter {
                it.value.second == groupId
            }.size

            group.selectedItems = selectedItems - 1
        }
    }

    /**
     * Does nothing if the label was not picked. Otherwise the pick is removed, the group's
     * all-option pick is dropped as well, and the group count goes down by one.
     */
    private fun handleItemDeselected(item: PackagesItemData) {
        val label = selections[item.label]
        if (label == null) return

        selections.remove(item.label)

        val header = data.find { group ->
            group.packages.find { item.id == it.id } != null
        }

        header?.let { headerFound ->
            val group = groups[headerFound.id] ?: return

            val filteredSelections = selections.filter { selection ->
                selection.value.first == group.allOptionId
            }

            filteredSelections.forEach { item ->
                selections.remove(item.key)
            }

            group.selectedItems = group.selectedItems - 1
        }
    }

    /**
     * The `!!` relies on `groups` being built from the same `data`.
     */
    private fun handleItemSelected(item: PackagesItemData) {
        if (selections.containsKey(item.label)) return

        val header = data.find { group ->
            group.packages.find { item.id == it.id } != null
        }

        header?.let { headerFound ->
            val group = groups[headerFound.id]!!
            group.selectedItems = group.selectedItems + 1

            selections[item.label] = Pair(item.id, header.id)
        }
    }

    /**
     * Goes through the checked rows in `data` order. When an all-option comes first, the rows it
     * adds are skipped later because their labels are already present.
     */
    private fun handleItemSelectedCheckedElements() {
        val items = data
            .map { it.packages }
            .flatten()
            .filter { item ->
                val isChecked = item.isChecked == true
                val isSelected = selectedItemsChecked.contains(item.id)

                isChecked && !isSelected
            }

        items.forEach { item ->
            if (item.itsAllOption) {
                handleAllOptionSelected(item)
            } else {
                handleItemSelected(item)
            }

            selectedItemsChecked.add(item.id)
        }
    }

    internal fun markSelection(item: PackagesItemData, isSelected: Boolean) {
        if (item.itsAllOption) {
            if (isSelected) {
                handleAllOptionSelected(item)
            } else {
                handleAllOptionDeselected(item)
            }
        } else {
            if (isSelected) {
                handleItemSelected(item)
            } else {
                handleItemDeselected(item)
            }
        }

        // One entry per group, null for groups without an all-option.
        val selectors = groups.map { group ->
            group.value.allOptionId
        }

        val selectedItems = getSelectedItems()
            .filter { !selectors.contains(it) }

        // Receives the number of picked ids that are not all-options.
        listenerPackages(selectedItems.size)

        // Actualiza el estado de la opción "Todos"
        disableAllOption = data[0].packages.size - 1 == selections.size

        // Rebinds every row, since one change can alter several checkboxes and header counts.
        notifyItemRangeChanged(0, items.size)
    }

    /**
     * Ignores unknown or empty groups. When expanding, the list is refiltered first so the first
     * row can be found. When collapsing, that row's position is read before the rows disappear.
     * The header is then rebound to show its new state.
     */
    internal fun toggleGroup(groupId: String) {
        val group = groups[groupId]

        val (rowIds, visible, _, _) = group ?: return
        if (rowIds.isEmpty()) return

        group.rowIds = rowIds
        group.visible = !visible

        if (!visible) {
            items = getFiltered()

            val index = getPositionItem(rowIds.first())
            notifyItemRangeInserted(index, rowIds.size)
        } else {
            val index = getPositionItem(rowIds.first())
            items = getFiltered()

            notifyItemRangeRemoved(index, rowIds.size)
        }

        val index = getPositionItem(groupId)
        if (index >= 0) notifyItemChanged(index)
    }
    //endregion

    override fun getItemViewType(position: Int): Int {
        // `items` only ever holds these two types, because `getFiltered` drops everything else.
        return when (items[position]) {
            is ReasonHeaderData -> VIEW_TYPE_REASON_HEADER
            is PackagesItemData -> VIEW_TYPE_PACKAGE_ITEM
            else -> throw IllegalArgumentException("Tipo de vista no válido")
        }
    }

    /**
     * Returns package ids in insertion order, all-options included.
     */
    fun getSelectedItems(): List<String> {
        return selections.map { it.value.first }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder.itemViewType) {
            VIEW_TYPE_REASON_HEADER -> {
                val headerHolder = holder as ReasonHeaderViewHolder
                val reason = item as ReasonHeaderData
                // Missing groups bind as collapsed with a count of zero.
                val isVisible = groups[reason.id]?.visible ?: false
                val selectedAmount = groups[reason.id]?.selectedItems ?: 0

                headerHolder.bind(
                    reason,
                    selectedAmount,
                    isVisible,
                    ::toggleGroup
                )
            }

            VIEW_TYPE_PACKAGE_ITEM -> {
                val packageHolder = holder as PackagesViewHolder
                val packagesItemData = item as PackagesItemData
                // `isSelected` matches by id and `isInitiallySelected` by label; they differ when
                // another row with the same label holds the pick.
                val isSelected = selections.values.any { it.first == packagesItemData.id }
                val isInitiallySelected = selections.contains(packagesItemData.label)

                packageHolder.bind(
                    packagesItemData,
                    isSelected,
                    isInitiallySelected,
                    disableAllOption,
                    ::markSelection
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_REASON_HEADER -> {
                ReasonHeaderViewHolder.create(parent)
            }

            VIEW_TYPE_PACKAGE_ITEM -> {
                PackagesViewHolder.create(parent)
            }

            else -> throw IllegalArgumentException("Tipo de vista no válido")
        }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        /**
         * These values link `getItemViewType` to `onCreateViewHolder` and `onBindViewHolder`.
         */
        private const val VIEW_TYPE_REASON_HEADER = 0
        private const val VIEW_TYPE_PACKAGE_ITEM = 1
    }

}
