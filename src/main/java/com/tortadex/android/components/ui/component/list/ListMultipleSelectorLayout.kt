/*
 * Shows a ListMultipleSelectorData as a list in a RecyclerView and reports the selection as a form
 * output. The constructor inflates the list layout into this view. onBind must run after that,
 * because it builds the adapter, finds the recycler inside the inflated layout and connects the
 * two. Each selection the adapter reports posts either a complete or an incomplete event through
 * the trigger listener, and getOutput later reads the adapter's current selection.
 */
package com.tortadex.android.components.ui.component.list

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.maps.android.clustering.c
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTrigger2
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.ui.RecyclerViewExtension
import com.tortadex.android.components.ui.component.OutputProvider
import com.tortadex.delta_components.model.component.list.ListMultipleSelectorData
import com.tortadex.driver.R

@ComponentConfiguration(
    dataType = ListMultipleSelectorData::class,
    uiType = "list_multiple_selector"
)
internal class ListMultipleSelectorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), OutputProvider, EventTriggerListener,
    ComponentBinder<ListMultipleSelectorData> {

    private var componentsRecycler: RecyclerViewExtension? = null
    private var outputKey: String? = null
    private var adapter: ListMultipleSelectorAdapter? = null

    init {
        LayoutInflater.from(context)
            .inflate(
                R.layout.components_list,
                this
            )
        // The view fills its parent's width and wraps its height. With clipping turned off below,
        // children can draw past this view's padding and bounds.
        val layoutParams = ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        clipToPadding = false
        clipChildren = false
        setLayoutParams(layoutParams)
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onBind(
        id: String,
        data: ListMultipleSelectorData,
        triggerListener: EventTriggerListener
    ) {
        outputKey = data.output
        // The callback compares the reported position with the first header's last package index.
        // For example, 3 packages give index 2, so positions 0 and 1 post
        // INCOMPLETE_ITEM_SELECTION and position 2 or above posts COMPLETE_ITEM_SELECTION. With no
        // values the index is -1, so every position counts as complete. A missing event key posts
        // nothing.
        adapter = ListMultipleSelectorAdapter(data.values){ position ->
            // Index of the last package of the first header
            val index = (data.values.firstOrNull()?.packages?.size?: 0) - 1
            if(index <= position) {
                data.postableEvents?.get("COMPLETE_ITEM_SELECTION")?.let {
                    c.q(id, it, null, triggerListener)
                }
            } else {
                data.postableEvents?.get("INCOMPLETE_ITEM_SELECTION")?.let {
                    c.q(id, it, null, triggerListener)
                }
            }
        }
        componentsRecycler = findViewById(R.id.components_recycler)
        componentsRecycler?.apply {
            // Tells the recycler that its size does not depend on the adapter's contents.
            setHasFixedSize(true)
            this.adapter = this@ListMultipleSelectorLayout.adapter
            layoutManager = LinearLayoutManager(this@ListMultipleSelectorLayout.context)
        }
    }

    override fun getOutput(): Pair<String?, String?> {
        // The value is null before onBind. After that, the selected items are joined with commas,
        // so A and C give "A,C".
        return Pair(outputKey, adapter?.getSelectedItems()?.joinToString(","))
    }

    override fun getType(): Class<ListMultipleSelectorData>? {
        return ListMultipleSelectorData::class.java
    }

    override fun trigger(trigger: EventTrigger2) {}
}
