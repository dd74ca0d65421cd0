/*
 * Fills the landing screen from a LandingModel: the header title, the message text, then the asset
 * image placed in the landing image container. Each step fetches the view again and skips its work
 * when it is null, and base class button setup runs last.
 */
package com.quanerex.android.remedies.presenters;

import android.widget.RelativeLayout;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.activities.BaseIdentityValidationActivity;
import com.quanerex.android.remedies.activities.LandingActivity;
import com.quanerex.android.remedies.databinding.ItemBinding;
import com.quanerex.android.remedies.models.dto.Asset;
import com.quanerex.android.remedies.models.dto.LandingModel;
import com.quanerex.android.remedies.views.LoadingRemediesView;

public final class LandingPresenter extends RemediesFlowPresenter {
    @Override // com.quanerex.android.remedies.presenters.RemediesFlowPresenter
    public final void setupButtons() {
        LoadingRemediesView loadingRemediesView = (LoadingRemediesView) getView();
        if (loadingRemediesView != null) {
            String title = ((LandingModel) getModel()).getTitle();
            ((AndesTextView) ((ItemBinding) ((LandingActivity) loadingRemediesView).getBinding()).header.headerTitle)
                    .setText(title);
        }
        LoadingRemediesView loadingRemediesView2 = (LoadingRemediesView) getView();
        if (loadingRemediesView2 != null) {
            String message = ((LandingModel) getModel()).getMessage();
            ((ItemBinding) ((LandingActivity) loadingRemediesView2).getBinding()).message.setText(message);
        }
        LoadingRemediesView loadingRemediesView3 = (LoadingRemediesView) getView();
        if (loadingRemediesView3 != null) {
            Asset asset = ((LandingModel) getModel()).getAsset();
            BaseIdentityValidationActivity activity = (LandingActivity) loadingRemediesView3;
            RelativeLayout imageContainer = ((ItemBinding) activity.getBinding()).ivLandingImageContainer;
            // Fails early with this binding path in the message if the container is missing.
            LandingUtils.checkExpressionNotNull(imageContainer, "binding.ivLandingImageContainer");
            // The image goes into the container under id iv_landing_image, with the activity as
            // the last argument.
            retrofit2.a.defaultInstance.createView(asset, imageContainer, R.id.iv_landing_image, activity);
        }
        super.setupButtons();
    }
}
