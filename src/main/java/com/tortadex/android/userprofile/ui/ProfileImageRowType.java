/*
 * Registers the row type that renders profile_image_row data. It supplies the
 * user_profile_image_row_layout layout and wraps each inflated view in a
 * ProfileImageRowViewHolder.
 */
package com.tortadex.android.userprofile.ui;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.userprofile.model.component.ProfileImageRowData;
import com.tortadex.driver.R;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * This annotation pairs the ProfileImageRowData model with the profile_image_row ui type for this
 * row type.
 */
@ListTypeConfiguration(
        dataType = ProfileImageRowData.class,
        uiType = "profile_image_row"
)
public final class ProfileImageRowType extends ListRowType {

    public final int layoutRes;

    public ProfileImageRowType() {
        this.layoutRes = R.layout.user_profile_image_row_layout;
    }

    @Override
    public int getLayout() {
        return this.layoutRes;
    }

    @Override
    public ListViewHolder create(View view) {
        // A null view fails this check before any holder is built.
        LandingUtils.checkParameterNotNull(view, "view");
        return new ProfileImageRowViewHolder(view);
    }
}
