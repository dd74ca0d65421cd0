/*
 * A checkbox list that keeps a map from each row's output key to its checked state. The first bind
 * seeds that map from the rows, change events then update it, and after either step the set of
 * checked keys goes to the adapter state, if that state is a CheckboxStateHolder.
 */
package com.tortadex.driver.view.components.list

import android.content.Context

import com.tortadex.driver.model.components.deliverylist.ListDTO
import com.tortadex.driver.model.components.list.CheckboxRowDataDTO
import com.tortadex.driver.view.components.list.adapter.AdapterState
import com.tortadex.driver.view.components.list.viewtypes.CheckboxCheckChangeEvent
import com.quanerex.android.data_dispatcher.core.ThreadMode
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher

class CheckboxListComponentLayout(
    context: Context
) : BaseListComponentLayout(context) {

    var output: MutableMap<String, Boolean>? = null

    /**
     * Keys whose value is true. For example, {a=true, b=false} gives {a}. It is null until the map
     * exists.
     */
    private val checkedKeys: Set<String>?
        get() = output
            ?.filterValues { value -> value }
            ?.keys

    /**
     * The whole checked set is sent again after each change, so the holder never applies partial
     * updates.
     */
    fun onEvent(event: CheckboxCheckChangeEvent) {
        output?.set(event.output, event.checked)
        (adapterState as? CheckboxStateHolder)?.setCheckedRows(checkedKeys)
    }

    override fun getOutput(): String {
        // Example: checked keys a and c give "[a, c]".
        return "[${checkedKeys?.joinToString()}]"
    }

    override fun onBind(dto: ListDTO?) {
        super.onBind(dto)
        // The map is seeded only once, so a rebind keeps the user's choices. If two rows share an
        // output key, the later row's state wins.
        if (output == null) {
            dto?.let { listDTO ->
                output = mutableMapOf()
                listDTO.data.values?.forEach { componentDTO ->
                    (componentDTO.data as? CheckboxRowDataDTO)?.let { dto ->
                        output?.set(dto.output, dto.checked)
                    }
                }
                (adapterState as? CheckboxStateHolder)?.setCheckedRows(checkedKeys)
            }
        }
    }

    override fun addDecorator() {}

    override fun createStateHolder(): AdapterState = CheckboxStateHolder()

    override fun engineClass(): Class<*> = EventDispatcher::class.java

    override fun threadMode(): ThreadMode = ThreadMode.CALLER
}
