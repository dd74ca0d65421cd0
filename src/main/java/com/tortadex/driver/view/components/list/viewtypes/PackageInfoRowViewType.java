/*
 * Binds a two-line package info row. The holder finds the title and subtitle text views once, and
 * fillHolderFromItem writes the title and subtitle from the item's data. When the item or its data
 * is null, it still passes null to ViewUtils.setText for both views instead of skipping them.
 */
package com.tortadex.driver.view.components.list.viewtypes;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.packageinfo.PackageInfoRowDTO;
import com.tortadex.driver.model.components.packageinfo.PackageInfoRowDataDTO;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.list.adapter.RecyclerViewType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class PackageInfoRowViewType extends RecyclerViewType<PackageInfoRowDTO, PackageInfoRowViewType.PackageInfoRowViewHolder> {

    public PackageInfoRowViewType(Context context) {
        super(context);
    }

    @Override
    public PackageInfoRowViewHolder createViewHolderFromView(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        return new PackageInfoRowViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(PackageInfoRowDTO item, PackageInfoRowViewHolder holder) {
        // Without a holder there are no views to write to.
        if (holder == null) {
            return;
        }

        TextView textView = holder.getTitle();
        PackageInfoRowDataDTO data;
        String text;
        // With item and data present, the title comes from data and the subtitle from the same
        // data. The inner checks repeat the outer ones before reading the subtitle.
        if (item != null) {
            data = item.getData();
            if (data != null) {
                text = data.getTitle();
                ViewUtils.setText(textView, text);
                textView = holder.getSubtitle();
                text = null;
                if (item != null) {
                    data = item.getData();
                    if (data != null) {
                        text = data.getSubtitle();
                    }
                }

                ViewUtils.setText(textView, text);
                return;
            }
        }

        // Reached when the item or its data is null. The subtitle lookup below then also ends with
        // null, so both views receive null.
        text = null;
        ViewUtils.setText(textView, text);
        textView = holder.getSubtitle();
        text = null;
        if (item != null) {
            data = item.getData();
            if (data != null) {
                text = data.getSubtitle();
            }
        }

        ViewUtils.setText(textView, text);
    }

    @Override
    public String getComponentUiType() {
        return "package_info_row_component";
    }

    @Override
    public Integer getLayoutResourceId() {
        return R.layout.melidriver_component_package_info_row;
    }

    public static final class PackageInfoRowViewHolder extends RecyclerView.ViewHolder {
        private final TextView subtitle;
        private final TextView title;

        public PackageInfoRowViewHolder(View itemView) {
            super(itemView);
            // Each lookup is checked non-null before its cast, so a layout missing either id fails
            // when the holder is created.
            View view = itemView.findViewById(R.id.melidriver_pickup_modal_item_title);
            LandingUtils.checkNotNullValue(view, "itemView.findViewById(R.\u2026_pickup_modal_item_title)");
            this.title = (TextView) view;
            view = itemView.findViewById(R.id.melidriver_pickup_modal_item_subtitle);
            LandingUtils.checkNotNullValue(view, "itemView.findViewById(R.\u2026ckup_modal_item_subtitle)");
            this.subtitle = (TextView) view;
        }

        public final TextView getSubtitle() {
            return this.subtitle;
        }

        public final TextView getTitle() {
            return this.title;
        }
    }
}
