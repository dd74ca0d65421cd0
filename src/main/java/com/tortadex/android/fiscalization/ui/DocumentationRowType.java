/*
 * Registers the list row type for documentation_row_component data. It supplies the fiscalization
 * documentation row layout and wraps each inflated view in a DocumentationRowViewHolder, which
 * does all of the binding.
 */
package com.tortadex.android.fiscalization.ui;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.fiscalization.model.component.DocumentationRowData;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@ListTypeConfiguration(dataType = DocumentationRowData.class, uiType = "documentation_row_component")
public final class DocumentationRowType extends ListRowType {
    public final int layoutRes = R.layout.fiscalization_documentation_row_layout;

    @Override
    public ListViewHolder create(View view) {
        // Fails fast on a null view before the holder's constructor looks up its child views.
        LandingUtils.checkNotNullParameter(view, "view");
        return new DocumentationRowViewHolder(view);
    }

    @Override
    public int getLayout() {
        return this.layoutRes;
    }
}
