/*
 * RecyclerView adapter that serves three unrelated row kinds from one class, using the viewType
 * fixed at construction. Kind 0 inflates icon rows showing a StyledListItem's label and icon. Kind
 * 1 inflates text rows that place a FilteredRowText in either a title or a description slot. Any
 * other value inflates search-result rows showing an Option. onCreateViewHolder and
 * onBindViewHolder switch on the same field, so each holder created matches the cast used when
 * binding it, and the per-position type that RecyclerView passes is ignored.
 */
package com.quanerex.android.remedy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.dtos.FilteredRowText;
import com.quanerex.android.remedy.dtos.StyledListItem;
import com.quanerex.android.remedy.unified_onboarding.dtos.Option;
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchResultViewHolder;

import java.util.List;
import kotlin.text.StringsKt;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * Stored as given, without copying. Its element class must match viewType, because binding
     * casts each element.
     */
    public final List items;
    public final int viewType;
    /**
     * Kind 1 null-checks the list under the name "items", and kind 2 skips the check. Every other
     * value, including 0, checks it under "iconItem".
     */
    public MultiTypeAdapter(List list, int viewType) {
        this.viewType = viewType;
        switch (viewType) {
            case 1:
                LandingUtils.checkParameterNotNull(list, "items");
                this.items = list;
                return;
            case 2:
                this.items = list;
                return;
            default:
                LandingUtils.checkParameterNotNull(list, "iconItem");
                this.items = list;
                return;
        }
    }

    /**
     * Sets the row's text on the view with the given id and makes it visible. The other text slot
     * keeps whatever visibility the layout or an earlier bind gave it.
     */
    public final void bindRowText(View rootView, int rowTextViewId, int position) {
        View rowView = rootView.findViewById(rowTextViewId);
        LandingUtils.checkNotNullValue(rowView, "rootView.findViewById(rowTextViewId)");
        TextView textView = (TextView) rowView;
        textView.setVisibility(View.VISIBLE);
        textView.setText(((FilteredRowText) this.items.get(position)).getText());
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                // This cast holds because onCreateViewHolder creates an IconItemViewHolder for the
                // same viewType.
                IconItemViewHolder iconItemViewHolder = (IconItemViewHolder) holder;
                LandingUtils.checkParameterNotNull(iconItemViewHolder, "holder");
                View labelView = iconItemViewHolder.itemView.findViewById(R.id.remedy_icon_item_label);
                LandingUtils.checkNotNullValue(labelView, "holder.itemView.findView\u2026d.remedy_icon_item_label)");
                TextView textView = (TextView) labelView;
                View iconView = iconItemViewHolder.itemView.findViewById(R.id.remedy_icon_item_image);
                LandingUtils.checkNotNullValue(iconView, "holder.itemView.findView\u2026d.remedy_icon_item_image)");
                ImageView imageView = (ImageView) iconView;
                textView.setText(((StyledListItem) this.items.get(position)).getLabel());
                Context context = iconItemViewHolder.itemView.getContext();
                LandingUtils.checkNotNullValue(context, "holder.itemView.context");
                androidx.camera.core.d.N(context, ((StyledListItem) this.items.get(position)).getIcon(), imageView);
                return;
            case 1:
                SimpleViewHolder simpleViewHolder = (SimpleViewHolder) holder;
                LandingUtils.checkParameterNotNull(simpleViewHolder, "holder");
                View view = simpleViewHolder.itemView;
                // Type matching ignores case: "Title" or "TITLE" fills item_title, "description"
                // in any case fills item_description, and any other type leaves both views
                // untouched.
                if (StringsKt.equals(((FilteredRowText) this.items.get(position)).getType(), "title", true)) {
                    LandingUtils.checkNotNullValue(view, "this");
                    bindRowText(view, R.id.item_title, position);
                } else if (StringsKt.equals(((FilteredRowText) this.items.get(position)).getType(), "description", true)) {
                    LandingUtils.checkNotNullValue(view, "this");
                    bindRowText(view, R.id.item_description, position);
                }
                return;
            default:
                // Any viewType other than 0 or 1 binds Option rows. Example: with 3 options, only
                // position 2 hides its divider. INVISIBLE keeps the divider's space, so the last
                // row keeps the same height as the others.
                SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder) holder;
                Option option = (Option) this.items.get(position);
                searchResultViewHolder.titleView.setText(option.title);
                if (androidx.work.impl.model.f.D(option.description)) {
                    // A blank description takes no space.
                    searchResultViewHolder.descriptionView.setVisibility(View.GONE);
                } else {
                    searchResultViewHolder.descriptionView.setVisibility(View.VISIBLE);
                    searchResultViewHolder.descriptionView.setText(option.description);
                }
                // The last row hides its divider
                searchResultViewHolder.dividerView.setVisibility(position == this.items.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (this.viewType) {
            case 0:
                LandingUtils.checkParameterNotNull(viewGroup, "parent");
                View iconItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.remedy_icon_item, viewGroup, false);
                LandingUtils.checkNotNullValue(iconItemView, "view");
                return new IconItemViewHolder(iconItemView);
            case 1:
                LandingUtils.checkParameterNotNull(viewGroup, "parent");
                View rowTextView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.remedy_row_text_item, viewGroup, false);
                LandingUtils.checkNotNullValue(rowTextView, "view");
                return new SimpleViewHolder(rowTextView);
            default:
                View customItemView = com.bugsnag.android.d.d(viewGroup, R.layout.remedy_ou_custom_item, viewGroup, false);
                return new SearchResultViewHolder(customItemView);
        }
    }
}
