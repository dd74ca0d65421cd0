package com.quanerex.android.remedies.utils;

import android.view.View;
import android.widget.Button;

import com.quanerex.android.remedies.activities.BaseIdentityValidationActivity;
import com.quanerex.android.remedies.presenters.RemediesFlowPresenter;
import com.tortadex.driver.R;

/**
 * Click on an identity-validation screen's button: the role of the merged ActionClickListener
 * (components) that these screens use. Action, loading flag and deeplink come from the view tags
 * that configurePrimaryButton and configureSecondaryButton set; with no action tag, nothing reaches
 * the presenter.
 */
public final class ButtonActionClickListener implements View.OnClickListener {

    public final Button button;
    public final BaseIdentityValidationActivity activity;

    public ButtonActionClickListener(Button button, BaseIdentityValidationActivity activity) {
        this.button = button;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String action = (String) button.getTag(R.string.iv_button_action);
        Boolean showLoading = (Boolean) button.getTag(R.string.iv_button_show_loading);
        String deeplink = (String) button.getTag(R.string.iv_button_redirect_deeplink);
        if (action != null) {
            ((RemediesFlowPresenter) activity.getPresenter()).handleAction(action, Boolean.TRUE.equals(showLoading), deeplink);
        }
    }
}
