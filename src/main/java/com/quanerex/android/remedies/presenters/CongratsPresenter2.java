/*
 * Fills the congrats screen from a CongratsModel: the header title gets the model's secondary
 * title, then the message text, then the asset image inside the header's image container. It then
 * colors the status bar and background by the model's type, where only "success", "error" and
 * "warning" change the colors and a null or other type leaves them as they were. Base class button
 * setup runs last, after all content and colors are set. Each step fetches the view again and
 * skips its work when the view is null.
 */
package com.quanerex.android.remedies.presenters;

import android.widget.RelativeLayout;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.activities.BaseIdentityValidationActivity;
import com.quanerex.android.remedies.activities.CongratsActivity;
import com.quanerex.android.remedies.databinding.CarouselItemBinding;
import com.quanerex.android.remedies.models.dto.Asset;
import com.quanerex.android.remedies.models.dto.CongratsModel;
import com.quanerex.android.remedies.views.ReviewRemediesView;

public final class CongratsPresenter2 extends RemediesFlowPresenter {
    @Override // com.quanerex.android.remedies.presenters.RemediesFlowPresenter
    public final void setupButtons() {
        ReviewRemediesView reviewRemediesView = (ReviewRemediesView) getView();
        if (reviewRemediesView != null) {
            // The header title is filled from the secondary title, not from a primary title field.
            String secondaryTitle = ((CongratsModel) getModel()).getSecondaryTitle();
            ((AndesTextView) ((CarouselItemBinding) ((CongratsActivity) reviewRemediesView).getBinding()).ivCongratsHeader.title)
                    .setText(secondaryTitle);
        }
        ReviewRemediesView reviewRemediesView2 = (ReviewRemediesView) getView();
        if (reviewRemediesView2 != null) {
            String message = ((CongratsModel) getModel()).getMessage();
            ((CarouselItemBinding) ((CongratsActivity) reviewRemediesView2).getBinding()).message.setText(message);
        }
        ReviewRemediesView reviewRemediesView3 = (ReviewRemediesView) getView();
        if (reviewRemediesView3 != null) {
            Asset asset = ((CongratsModel) getModel()).getAsset();
            BaseIdentityValidationActivity activity = (CongratsActivity) reviewRemediesView3;
            RelativeLayout imageContainer = (RelativeLayout) ((CarouselItemBinding) activity.getBinding()).ivCongratsHeader.headerCongratsImageContainer;
            // Fails early with this binding path in the message if the container is missing.
            LandingUtils.checkExpressionNotNull(imageContainer, "binding.ivCongratsHeader\u2026derCongratsImageContainer");
            // The image goes into the header's container under id iv_congrats_image, with the
            // activity as the last argument.
            retrofit2.a.defaultInstance.createView(asset, imageContainer, R.id.iv_congrats_image, activity);
        }
        String type = ((CongratsModel) getModel()).getType();
        if (type != null) {
            // The hash only narrows the case; equals confirms the exact string, so another type
            // with the same hash just breaks out.
            switch (type.hashCode()) {
                case -1867169789:
                    if (type.equals("success")) {
                        ReviewRemediesView reviewRemediesView4 = (ReviewRemediesView) getView();
                        // Status bar and background colors are set separately, each with its own
                        // null check, so one can apply without the other.
                        if (reviewRemediesView4 != null) {
                            ((BaseIdentityValidationActivity) reviewRemediesView4).setStatusBarColor(R.color.iv_status_bar_success);
                        }
                        ReviewRemediesView reviewRemediesView5 = (ReviewRemediesView) getView();
                        if (reviewRemediesView5 != null) {
                            ((CongratsActivity) reviewRemediesView5).setBackgroundColor(R.color.iv_background_success);
                            break;
                        }
                    }
                    break;
                case 96784904:
                    if (type.equals("error")) {
                        ReviewRemediesView reviewRemediesView6 = (ReviewRemediesView) getView();
                        if (reviewRemediesView6 != null) {
                            ((BaseIdentityValidationActivity) reviewRemediesView6).setStatusBarColor(R.color.iv_status_bar_error);
                        }
                        ReviewRemediesView reviewRemediesView7 = (ReviewRemediesView) getView();
                        if (reviewRemediesView7 != null) {
                            ((CongratsActivity) reviewRemediesView7).setBackgroundColor(R.color.iv_background_error);
                            break;
                        }
                    }
                    break;
                case 1124446108:
                    if (type.equals("warning")) {
                        ReviewRemediesView reviewRemediesView8 = (ReviewRemediesView) getView();
                        if (reviewRemediesView8 != null) {
                            ((BaseIdentityValidationActivity) reviewRemediesView8).setStatusBarColor(R.color.iv_status_bar_warning);
                        }
                        ReviewRemediesView reviewRemediesView9 = (ReviewRemediesView) getView();
                        if (reviewRemediesView9 != null) {
                            ((CongratsActivity) reviewRemediesView9).setBackgroundColor(R.color.iv_background_warning);
                            break;
                        }
                    }
                    break;
            }
        }
        // Runs after content and colors, whatever type matched.
        super.setupButtons();
    }
}
