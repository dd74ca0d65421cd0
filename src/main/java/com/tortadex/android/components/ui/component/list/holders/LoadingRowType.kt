/*
 * Registers the loading row type under the "loading_row" UI type with Void as its data type, so it
 * takes no data.
 */
package com.tortadex.android.components.ui.component.list.holders

import android.view.View

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration
import com.tortadex.driver.R

@ListTypeConfiguration(uiType = LoadingRowType.UI_TYPE, dataType = Void::class)
internal class LoadingRowType : ListRowType<LoadingListViewHolder>() {

    /**
     * Wraps the view inflated from getLayout in a LoadingListViewHolder.
     */
    override fun create(view: View) : LoadingListViewHolder {
        return LoadingListViewHolder(view)
    }
    override fun getLayout(): Int = R.layout.components_row_loading

    companion object {
        const val UI_TYPE = "loading_row"
    }

}
