/*
 * One row of the review list. It inflates its layout, finds a title, a description, an icon and a
 * moderation icon and message, and fills them from a ReviewItem. setData keeps the item's id, so a
 * click reports that id through the DetailClickListener. Each setter makes a view visible only
 * when it writes to it and leaves it untouched otherwise.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.review_widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.core.d;
import androidx.core.content.ContextCompat;
import androidx.work.impl.model.f;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.unified_onboarding.dtos.Moderation;
import com.quanerex.android.remedy.unified_onboarding.dtos.ReviewItem;

public class DetailView extends LinearLayout {

    public final ImageView iconView;
    public final TextView descriptionView;
    public final TextView titleView;
    public final ImageView moderationIcon;
    public final TextView moderationView;
    public String itemId;
    public DetailClickListener clickListener;

    public DetailView(Context context) {
        this(context, null, 0);
    }

    public DetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.remedy_widget_ou_detail, this);
        titleView = findViewById(com.facetec.sdk.R.id.title);
        descriptionView = findViewById(R.id.description);
        iconView = findViewById(com.facetec.sdk.R.id.icon);
        moderationIcon = findViewById(R.id.messageIcon);
        moderationView = findViewById(com.facetec.sdk.R.id.message);
    }

    public void setData(ReviewItem item) {
        if (item == null) return;
        itemId = item.id;
        // Views are only ever switched to VISIBLE here, never back, so one DetailView should carry
        // one item. ReviewAdapter builds a fresh DetailView for each item.
        setVisibility(VISIBLE);
        setTitleView(item.title);
        setDescriptionView(item.value);
        setIcon(item.icon);
        setModeration(item.moderation);
    }

    private void setTitleView(String text) {
        if (f.D(text)) return;
        titleView.setVisibility(VISIBLE);
        titleView.setText(text);
    }

    private void setDescriptionView(String text) {
        if (f.D(text)) return;
        descriptionView.setVisibility(VISIBLE);
        descriptionView.setText(text);
    }

    private void setIcon(String url) {
        if (f.D(url)) return;
        d.N(getContext(), url, iconView);
    }

    private void setModeration(Moderation moderation) {
        // The moderation block is shown only when all four checks pass. If any check fails, both
        // moderation views stay as they were.
        if (moderation == null) return;
        if (f.D(moderation.value)) return;
        if (f.D(moderation.valueColor)) return;
        if (moderation.icon == null) return;
        moderationIcon.setVisibility(VISIBLE);
        moderationView.setVisibility(VISIBLE);
        d.N(getContext(), moderation.icon, moderationIcon);
        moderationView.setText(moderation.value);
        try {
            // Color.parseColor takes "#RRGGBB", "#AARRGGBB" and a few color names. Anything else,
            // such as "not-a-color", throws IllegalArgumentException, and the text falls back to
            // the remedy_black resource.
            moderationView.setTextColor(Color.parseColor(moderation.valueColor));
        } catch (IllegalArgumentException exception) {
            moderationView.setTextColor(ContextCompat.getColor(getContext(), R.color.remedy_black));
        }
    }

    public void setOnDetailClickListener(DetailClickListener detailClickListener) {
        clickListener = detailClickListener;
        // The lambda reads clickListener and itemId when the click happens, not when it is set, so
        // a later setData changes the id that is reported.
        setOnClickListener(view -> clickListener.onDetailClicked(itemId));
    }
}
