/*
 * Builds the whole screen in its constructor, from top to bottom: a band holding the header image,
 * then the centred title, the description, an optional body view and the actions' button group.
 * Only the simple type colours the band. The image view stays public, so the header image can be
 * swapped later.
 */
package com.quanerex.android.andesui.feedback.screen;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanerex.android.andesui.feedback.screen.header.FeedbackScreenHeaderAsset;
import com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenHeader;
import com.quanerex.android.andesui.feedback.screen.type.AndesFeedbackScreenTypeSimple;
import com.quanerex.android.andesui.feedback.screen.type.AndesFeedbackScreenType;

/**
 * The design system's full-screen feedback: a coloured band with the header image, the title and
 * description, an optional body, then the action buttons.
 */
public class AndesFeedbackScreenView extends LinearLayout {

    public final TextView titleView;
    public final TextView descriptionView;
    public final ImageView imageView;

    public AndesFeedbackScreenView(Context context, AndesFeedbackScreenType type, AndesFeedbackScreenHeader header, View body, com.quanerex.android.andesui.feedback.screen.actions.AndesFeedbackScreenActions actions) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 24 dp, shared by the screen's own padding and the band's.
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        LinearLayout band = new LinearLayout(context);
        band.setGravity(Gravity.CENTER);
        // Other types, such as PLAIN, leave the band with no background colour.
        if (type instanceof AndesFeedbackScreenTypeSimple) {
            band.setBackgroundColor(((AndesFeedbackScreenTypeSimple) type).color.argb);
        }
        band.setPadding(padding, padding, padding, padding);
        imageView = new ImageView(context);
        // With no header image the image view is still added, just empty, so
        // setFeedbackScreenAsset can fill it later.
        if (header.image != null) {
            imageView.setImageDrawable(header.image.image);
        }
        band.addView(imageView);
        addView(band, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setText(header.text.title);
        // 24 in scaled pixels, the unit setTextSize uses by default.
        titleView.setTextSize(24);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);
        descriptionView = new TextView(context);
        descriptionView.setGravity(Gravity.CENTER);
        if (header.text.description != null) {
            descriptionView.setText(header.text.description.text);
        } else {
            // With no description the line is hidden and takes no space.
            descriptionView.setVisibility(GONE);
        }
        addView(descriptionView);
        if (body != null) {
            addView(body);
        }
        if (actions != null) {
            // Only the button group is placed; the close listener is not read here.
            addView(actions.buttonGroup, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Shows a header image that arrived after the screen was built.
     */
    public void setFeedbackScreenAsset(FeedbackScreenHeaderAsset asset) {
        // Only the drawable is shown; the asset's badge type is not drawn by this view.
        imageView.setImageDrawable(asset.getImage());
    }
}
