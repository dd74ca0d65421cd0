/*
 * Shows a bound list component as a vertical stack of text labels in a ListView whose height is
 * stretched to fit every row. init inflates the layout into this view. onBind checks the data,
 * maps each value to its text and installs an ArrayAdapter. It then calls
 * justifyListViewHeightBasedOnChildren, so the list is sized to its content instead of scrolling
 * on its own. Missing data hides the whole view, and missing values are also reported to
 * CrashTracker.
 */
package com.tortadex.driver.view.components.listlabels

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import com.tortadex.driver.R
import com.tortadex.driver.model.components.list.ListComponentDTO
import com.tortadex.driver.model.components.list.ListComponentDataDTO
import com.tortadex.driver.view.components.BindableComponent
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException

class ListLabelsComponentLayout : LinearLayout, BindableComponent<ListComponentDTO> {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context, attrs: AttributeSet,
        defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * Lazy so that the lookup runs after init has inflated the layout that holds this id.
     */
    private val listLabels: ListView by lazy {
        findViewById<ListView>(R.id.melidriver_listlabels)
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.melidriver_component_listlabels, this, true)
        this.orientation = VERTICAL
        this.isScrollContainer = true
    }

    /**
     * Builds each row fresh from the adapter, measures it with a zero spec (unspecified mode) and
     * sums the heights. It then adds one divider between each pair of rows, so three 40px rows
     * with a 2px divider give 120 + 2 × 2 = 124. An empty adapter gives 0, because the divider
     * count is clamped at zero. With no adapter the height is left untouched.
     */
    private fun justifyListViewHeightBasedOnChildren(listView: ListView) {
        val adapter: Adapter = listView.adapter ?: return
        val vg: ViewGroup = listView
        var totalHeight = 0
        var i = 0
        val len = adapter.count
        while (i < len) {
            val listItem = adapter.getView(i, null, vg)
            listItem.measure(0, 0)
            totalHeight += listItem.measuredHeight
            i++
        }
        val par: ViewGroup.LayoutParams = listView.layoutParams
        val dividerHeight = listView.dividerHeight
        par.height = totalHeight + dividerHeight * (adapter.count - 1).coerceAtLeast(0)
        listView.layoutParams = par
        listView.requestLayout()
    }


    override fun <D : ListComponentDTO?> onBind(dto: D?) {
        // The safe cast turns both a null dto and data of another type into null, and either one
        // hides the view.
        val data = dto?.data as? ListComponentDataDTO
        if (data == null) {
            this.visibility = View.GONE
            return
        }

        this.visibility = View.VISIBLE

        val values = data?.values?.map {
            it.text
        }?.toList()

        // Reached when data exists but its values list is null: the view stays hidden and the case
        // is reported.
        if (values == null) {
            this.visibility = View.GONE
            CrashTracker.notifyWithMetadata(
                "ListComponentDTO",
                "values in data is null",
                TrackableException("Don't show data in modal")
            )
            return
        }

        listLabels.adapter = ArrayAdapter(
            context,
            R.layout.melidriver_component_list_label_item,
            R.id.melidriver_listlabel_item,
            values
        )

        // Must follow the adapter assignment, because the height is computed from the adapter's
        // rows.
        justifyListViewHeightBasedOnChildren(listLabels)

    }
}
