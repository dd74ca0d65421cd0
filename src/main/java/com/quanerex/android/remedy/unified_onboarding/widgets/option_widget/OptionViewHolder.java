/*
 * Holds the child views of one option row. They are looked up once when the holder is created, so
 * each bind can set text, visibility and checked state directly.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.option_widget;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facetec.sdk.R;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public TextView buttonTitleView;
    public TextView descriptionView;
    public View dividerLine;
    public RadioButton radioButton;
    public TextView titleView;
    public View view;

    public OptionViewHolder(View view) {
        super(view);
        this.view = view;
        // The title id comes from the imported R class and the other ids from the app's R. Any id
        // missing from the row layout leaves its field null.
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.descriptionView = (TextView) view.findViewById(com.tortadex.driver.R.id.description);
        this.buttonTitleView = (TextView) view.findViewById(com.tortadex.driver.R.id.buttonTitle);
        this.radioButton = (RadioButton) view.findViewById(com.tortadex.driver.R.id.radioButton);
        this.dividerLine = view.findViewById(com.tortadex.driver.R.id.dividerLine);
    }
}
