/*
 * Holds the custom camera screen's views, each found once by id when the binding is made. The only
 * way to build one is inflate, which inflates layout iv_custom_camera without a parent and hands
 * its root to the private constructor. getRoot returns that same root, which the caller has to
 * place on screen itself.
 */
package com.quanerex.android.remedies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tortadex.driver.R;

/**
 * View binding of the custom camera screen (layout iv_custom_camera): the camera's container, the
 * picture to confirm, the containers that a step's assets are drawn into (header, figure, body,
 * footer), the footer's buttons, the camera's spinner and the back button.
 */
public final class CustomCameraBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The inflated layout's own top view, which getRoot also returns.
     */
    public final RelativeLayout ivCustomCameraActivityRoot;
    public final RelativeLayout ivCameraViewContainer;
    public final SimpleDraweeView ivConfirmationImage;
    public final RelativeLayout ivStepViewContainer;
    public final RelativeLayout ivHeaderFigureContainer;
    public final RelativeLayout ivFigureContainer;
    public final RelativeLayout ivBodyContainer;
    public final RelativeLayout ivFooterContainer;
    public final RelativeLayout ivFooterFigureContainer;
    public final LinearLayout ivFooterButtonsContainer;
    public final RelativeLayout ivCameraLoadingSpinnerContainer;
    public final ImageButton ivBackButton;

    /**
     * findViewById returns null for an id that the layout lacks. A missing view therefore shows up
     * later as a null field, not as a failure here.
     */
    private CustomCameraBinding(RelativeLayout root) {
        this.ivCustomCameraActivityRoot = root;
        this.ivCameraViewContainer = root.findViewById(R.id.iv_camera_view_container);
        this.ivConfirmationImage = root.findViewById(R.id.iv_confirmation_image);
        this.ivStepViewContainer = root.findViewById(R.id.iv_step_view_container);
        this.ivHeaderFigureContainer = root.findViewById(R.id.iv_header_figure_container);
        this.ivFigureContainer = root.findViewById(R.id.iv_figure_container);
        this.ivBodyContainer = root.findViewById(R.id.iv_body_container);
        this.ivFooterContainer = root.findViewById(R.id.iv_footer_container);
        this.ivFooterFigureContainer = root.findViewById(R.id.iv_footer_figure_container);
        this.ivFooterButtonsContainer = root.findViewById(R.id.iv_footer_buttons_container);
        this.ivCameraLoadingSpinnerContainer = root.findViewById(R.id.iv_camera_loading_spinner_container);
        this.ivBackButton = root.findViewById(R.id.iv_back_button);
    }

    public static CustomCameraBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root is not added to any view. The cast needs
        // the layout's top view to be a RelativeLayout, or it throws ClassCastException.
        return new CustomCameraBinding((RelativeLayout) inflater.inflate(R.layout.iv_custom_camera, null, false));
    }

    @Override
    public View getRoot() {
        return this.ivCustomCameraActivityRoot;
    }
}
