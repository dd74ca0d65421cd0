/*
 * Pairs the "qr_row" ui type with QrComponentData through ListTypeConfiguration. getLayout returns
 * the QR row layout, and create builds a QrListViewHolder around the given view.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.delta_components.model.component.QrComponentData;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@ListTypeConfiguration(dataType = QrComponentData.class, uiType = "qr_row")
public final class QrListType extends ListRowType<QrListViewHolder> {
    private final int layout = R.layout.components_row_qr;

    @Override
    public QrListViewHolder create(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        return new QrListViewHolder(view);
    }

    @Override
    public int getLayout() {
        return this.layout;
    }
}
