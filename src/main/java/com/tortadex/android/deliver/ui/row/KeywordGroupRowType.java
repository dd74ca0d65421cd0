/*
 * Registers the "keyword_group" row kind for KeywordGroupRowData items. It supplies the
 * deliver_keyword_group layout id and creates a KeywordGroupViewHolder for each view passed to
 * create.
 */
package com.tortadex.android.deliver.ui.row;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.deliver.model.component.KeywordGroupRowData;
import com.tortadex.driver.R;

@ListTypeConfiguration(uiType = "keyword_group", dataType = KeywordGroupRowData.class)
public final class KeywordGroupRowType extends ListRowType {
    public final int layoutId = R.layout.deliver_keyword_group;

    @Override
    public ListViewHolder create(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        return new KeywordGroupViewHolder(view);
    }

    @Override
    public int getLayout() {
        // The id is fixed when the instance is built, so every call returns the same value.
        return this.layoutId;
    }
}
