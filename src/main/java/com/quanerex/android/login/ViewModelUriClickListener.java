/*
 * On click, records a help click through the view model, then opens the URI through a SafeIntent
 * from the login activity.
 */
package com.quanerex.android.login;

import android.net.Uri;
import android.view.View;

import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.login.viewmodel.SupportViewModel;

public final class ViewModelUriClickListener implements View.OnClickListener {

    public final SupportViewModel viewModel;
    public final LoginIdentificationActivity activity;
    public final Uri uri;

    public ViewModelUriClickListener(final SupportViewModel viewModel, final LoginIdentificationActivity activity, final Uri uri) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void onClick(View view) {
        // The help click is tracked before the launch, so it is recorded even if starting the
        // activity throws.
        viewModel.trackHelpClick();
        activity.startActivity(new SafeIntent(activity.getApplicationContext(), uri));
    }
}
