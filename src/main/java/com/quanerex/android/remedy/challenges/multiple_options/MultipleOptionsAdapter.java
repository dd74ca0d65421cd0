/*
 * Adapts the view model's options list to a RecyclerView and adds an extra header row at position
 * 0 when the view model's hasNoHeader flag is true. getItemViewType returns a layout resource id,
 * and onCreateViewHolder inflates that id and picks the check holder or the header holder from it.
 * onBindViewHolder shifts positions back by one past the header before filling a check row. The
 * adapter keeps no copy of the options, so its counts and bindings read the view model's current
 * list each time.
 */
package com.quanerex.android.remedy.challenges.multiple_options;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.errorhandler.TaggedClickListener;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.challenges.fragments.ActionClickListener2;
import com.quanerex.android.remedy.core.holders.RemedyViewHolder;
import com.quanerex.android.remedy.dtos.MultipleOption;
import com.quanerex.android.remedy.holders.MultipleOptionsCheckHolder;
import com.quanerex.android.remedy.holders.MultipleOptionsHeaderHolder;
import com.quanerex.android.remedy.interfaces.LandingMarker;

public final class MultipleOptionsAdapter extends RecyclerView.Adapter implements LandingMarker {

    public final MultipleOptionsViewModel viewModel;

    public MultipleOptionsAdapter(MultipleOptionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        int header;
        if (viewModel.hasNoHeader) {
            header = 1;
        } else {
            header = 0;
        }
        // Example: three options give 4 rows when hasNoHeader is true and 3 rows when it is false.
        return viewModel.options.size() + header;
    }

    @Override
    public int getItemViewType(int position) {
        Integer valueOf;
        // Only position 0 with the flag set maps to the header layout. Every other position falls
        // through to the check-row layout.
        if (viewModel.hasNoHeader && position == 0) {
            valueOf = Integer.valueOf((int) R.layout.remedy_item_multiple_options_header);
        } else {
            valueOf = null;
        }
        if (valueOf == null) {
            return R.layout.remedy_item_multiple_options_check;
        }
        return valueOf.intValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RemedyViewHolder remedyHolder = (RemedyViewHolder) holder;
        LandingUtils.checkParameterNotNull(remedyHolder, "holder");
        // When the header is shown it takes position 0, so option positions shift by one.
        Integer indexNormalized = null;
        if (viewModel.hasNoHeader) {
            if (position == 0) {
                MultipleOptionsHeaderHolder headerHolder = (MultipleOptionsHeaderHolder) remedyHolder;
                String title = viewModel.headerTitle;
                // A null title leaves the header view with whatever visibility its layout or an
                // earlier binding gave it.
                if (title != null) {
                    headerHolder.title.setVisibility(View.VISIBLE);
                    headerHolder.title.setText(title);
                }
            }
            // Example: with the header shown, position 2 becomes option index 1 and position 0
            // becomes -1. The check below skips -1, so the header row is never bound as an option.
            indexNormalized = Integer.valueOf(position - 1);
        }
        if (indexNormalized != null) {
            position = indexNormalized.intValue();
        }
        if (position >= 0) {
            MultipleOptionsCheckHolder checkHolder = (MultipleOptionsCheckHolder) remedyHolder;
            MultipleOption.Option option = (MultipleOption.Option) viewModel.options.get(position);
            // A null entry in the options list is skipped, so the row keeps its previous content.
            if (option != null) {
                String name = option.getName();
                boolean hasDescription = true;
                // Both branches set it because
                // holders are reused across rows.
                if (name == null || name.length() == 0) {
                    checkHolder.title.setVisibility(View.GONE);
                } else {
                    checkHolder.title.setVisibility(View.VISIBLE);
                    checkHolder.title.setText(option.getName());
                }
                String description = option.getDescription();
                if (description == null || description.length() == 0) {
                    hasDescription = false;
                }
                if (hasDescription) {
                    checkHolder.description.setVisibility(View.VISIBLE);
                    checkHolder.description.setText(option.getDescription());
                } else {
                    checkHolder.description.setVisibility(View.GONE);
                }
                // The checked state and both click listeners are set on every bind, so a reused
                // holder never keeps the previous option's listener.
                checkHolder.checkBox.setChecked(option.isChecked());
                checkHolder.checkBox.setOnClickListener(new ActionClickListener2(option, checkHolder, 8));
                checkHolder.container.setOnClickListener(new TaggedClickListener(checkHolder, 23));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RemedyViewHolder remedyViewHolder;
        LandingUtils.checkParameterNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // Any other view type gets a header holder. getItemViewType only ever returns the header
        // layout as the other type.
        if (viewType == R.layout.remedy_item_multiple_options_check) {
            LandingUtils.checkNotNullValue(view, "view");
            remedyViewHolder = new MultipleOptionsCheckHolder(view, this);
        } else {
            LandingUtils.checkNotNullValue(view, "view");
            remedyViewHolder = new MultipleOptionsHeaderHolder(view);
        }
        return remedyViewHolder;
    }
}
