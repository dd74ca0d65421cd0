/*
 * Gives typed access to the liveness screen's views. inflate builds the layout with no parent and
 * hands the result to the private constructor, which looks up each child by id once and stores it
 * in a final field. Callers then reach views through these fields and attach getRoot() to a window
 * or parent themselves.
 */
package com.quanerex.android.liveness_detection.liveness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;

/**
 * View binding of the liveness screen (layout ld_liveness): the header, body and footer containers
 * that a step's assets are drawn into, the footer's loading and button containers, and the close,
 * back and help buttons.
 */
public final class LivenessBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RelativeLayout ldStepContainer;
    public final RelativeLayout ldHeaderContainer;
    public final RelativeLayout ldBodyContainer;
    public final RelativeLayout ldFooterContainer;
    public final RelativeLayout ldFooterFigureContainer;
    public final RelativeLayout ldFooterLoadingContainer;
    public final RelativeLayout ldFooterButtonsContainer;
    public final LinearLayout ldVerticalActionsButtonContainer;
    public final LinearLayout ldHorizontalActionsButtonContainer;
    public final ImageButton ldCloseImageButton;
    public final ImageButton ldBackImageButton;
    public final ImageButton ldFaqImageButton;
    public final ProgressBar ldLoadingSpinner;

    private LivenessBinding(View view) {
        // The layout's top view must be a RelativeLayout, or this cast throws ClassCastException.
        root = (RelativeLayout) view;
        // findViewById searches the inflated tree and returns null for an id that the layout
        // lacks, so a field can be null if the layout and these ids drift apart.
        ldStepContainer = view.findViewById(R.id.ld_step_container);
        ldHeaderContainer = view.findViewById(R.id.ld_header_container);
        ldBodyContainer = view.findViewById(R.id.ld_body_container);
        ldFooterContainer = view.findViewById(R.id.ld_footer_container);
        ldFooterFigureContainer = view.findViewById(R.id.ld_footer_figure_container);
        ldFooterLoadingContainer = view.findViewById(R.id.ld_footer_loading_container);
        ldFooterButtonsContainer = view.findViewById(R.id.ld_footer_buttons_container);
        ldVerticalActionsButtonContainer = view.findViewById(R.id.ld_vertical_actions_button_container);
        ldHorizontalActionsButtonContainer = view.findViewById(R.id.ld_horizontal_actions_button_container);
        ldCloseImageButton = view.findViewById(R.id.ld_close_image_button);
        ldBackImageButton = view.findViewById(R.id.ld_back_image_button);
        ldFaqImageButton = view.findViewById(R.id.ld_faq_image_button);
        ldLoadingSpinner = view.findViewById(R.id.ld_loading_spinner);
    }

    public static LivenessBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view is not attached anywhere, and the
        // root's XML layout_ attributes get no parent params until a caller adds it.
        return new LivenessBinding(inflater.inflate(R.layout.ld_liveness, null, false));
    }

    @Override
    public View getRoot() {
        // Returns the same instance on every call, since it is held in a final field.
        return root;
    }
}
