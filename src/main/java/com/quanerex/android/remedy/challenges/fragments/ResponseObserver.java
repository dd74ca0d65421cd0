/*
 * Observes a GroupListFragment's responses in one of two modes. Mode 0 receives an IVResponse and
 * moves the screen forward. It does this through the post button's finish callback when the button
 * exists, and otherwise by calling goToNextStep directly. Any other mode receives an ErrorResponse
 * and shows the upload file's error text. It resets the post button, shows a short error snackbar
 * with an optional retry action, hides the loader, and then recomputes the enabled state of each
 * action button from checkboxMap.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.snackbar.SnackbarView;
import com.quanerex.android.andesui.snackbar.action.SnackbarAction;
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration;
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType;
import com.quanerex.android.errorhandler.TaggedClickListener;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.registration.core.auth.AuthTracker;
import com.quanerex.android.remedy.core.dtos.ErrorResponse;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.Challenge;
import com.quanerex.android.remedy.dtos.UploadFile;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.dtos.responses.IVResponse;
import com.quanerex.android.remedy.widgets.ProgressButton;

import java.util.Iterator;

public final class ResponseObserver implements Observer {
    public final int mode;
    public final GroupListFragment fragment;

    public ResponseObserver(GroupListFragment groupListFragment, int i) {
        this.mode = i;
        this.fragment = groupListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Challenge challenge;
        switch (this.mode) {
            case 0:
                GroupListFragment listFragment = this.fragment;
                IVResponse ivResponse = (IVResponse) obj;
                AuthTracker defaultArgs = GroupListFragment.DEFAULT_ARGS;
                LandingUtils.checkParameterNotNull(listFragment, "this$0");
                // With a progress button, moving on is deferred to the callback passed to finish.
                // Without one, the fragment advances at once.
                ProgressButton button = listFragment.postChallengeButton;
                if (button != null) {
                    button.finish(new GroupListFragment$onViewCreated$2$1(listFragment));
                } else {
                    listFragment.goToNextStep();
                }
                return;
            default:
                GroupListFragment groupListFragment = this.fragment;
                ErrorResponse errorResponse = (ErrorResponse) obj;
                AuthTracker authTracker = GroupListFragment.DEFAULT_ARGS;
                LandingUtils.checkParameterNotNull(groupListFragment, "this$0");
                UploadFile uploadFile = groupListFragment.uploadFile;
                String uploadErrorMessage;
                // Nothing is shown unless the upload file exists and defines an error message.
                // Otherwise the error leaves the screen unchanged, including the post button and
                // the loader.
                if (uploadFile == null || (uploadErrorMessage = uploadFile.getUploadErrorMessage()) == null) {
                    return;
                }
                ProgressButton progressButton = groupListFragment.postChallengeButton;
                if (progressButton != null) {
                    // A missing post button is skipped rather than reset.
                    progressButton.reset();
                }
                Context requireContext = groupListFragment.requireContext();
                LandingUtils.checkExpressionNotNull(requireContext, "requireContext()");
                View view2 = groupListFragment.getView();
                // The snackbar is anchored to the primary button view. With no root view this
                // lookup yields null, which the following check receives.
                View findViewById = view2 == null ? null : view2.findViewById(R.id.remedy_fragment_grouplist_primarybutton);
                LandingUtils.checkExpressionNotNull(findViewById, "remedy_fragment_grouplist_primarybutton");
                AndesSnackbarType type = AndesSnackbarType.ERROR;
                AndesSnackbarDuration duration = AndesSnackbarDuration.SHORT;
                SnackbarView snackbarView = new SnackbarView(requireContext, findViewById, type, uploadErrorMessage, duration);
                UploadFile uploadFile2 = groupListFragment.uploadFile;
                String retry;
                // The retry action is added only when the upload file supplies a retry label,
                // which becomes the action's text.
                if (uploadFile2 != null && (retry = uploadFile2.getRetry()) != null) {
                    TaggedClickListener taggedClickListener = new TaggedClickListener(groupListFragment, 16);
                    snackbarView.setAction(new SnackbarAction(retry, taggedClickListener));
                }
                snackbarView.show();
                View view3 = groupListFragment.getView();
                ((LinearLayout) (view3 != null ? view3.findViewById(R.id.remedy_fragment_grouplist_loader) : null)).setVisibility(View.GONE);
                // The value held by initState is read as a ChallengeResponse so the action buttons
                // can be re-evaluated against the current challenge.
                ChallengeResponse challengeResponse = (ChallengeResponse) groupListFragment.getMainViewModel().initState.d();
                if (challengeResponse != null && (challenge = challengeResponse.challenge) != null) {
                    Iterable actions = challenge.getActions();
                    if (actions != null) {
                        Iterator it2 = actions.iterator();
                        while (it2.hasNext()) {
                            Action action = (Action) it2.next();
                            // Each action's button is enabled according to
                            // checkboxMap.shouldEnableButton, called with the action id and true.
                            // A null response, challenge or action list skips this step.
                            groupListFragment.setButtonEnabled(action.getId(), groupListFragment.checkboxMap.shouldEnableButton(action.getId(), true));
                        }
                    }
                }
                return;
        }
    }
}
