/*
 * Handles the upload screen's buttons, with kind fixed at construction. Kind 0 starts the upload.
 * Kind 1 chooses how a file is picked. Any other value either hands the selected files back to a
 * parent listener or uploads them. Picking reads the upload settings from the main view model's
 * initial challenge response, and when that state is absent it falls back to the system document
 * picker.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.AppSelector;
import com.quanerex.android.remedy.dtos.Challenge;
import com.quanerex.android.remedy.dtos.UploadFile;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;

import java.util.List;

/**
 * OnClickListener used to trigger the UploadFile capabilities.
 */
public final class UploadFileClickListener implements View.OnClickListener {

    public final int kind;

    public final UploadFileFragment fragment;

    public UploadFileClickListener(UploadFileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                UploadFileFragment host = fragment;
                LandingUtils.checkNotNullParameter(host, "this$0");

                host.startUpload();
                break;
            }
            case 1: {
                UploadFileFragment host = fragment;
                LandingUtils.checkNotNullParameter(host, "this$0");

                ChallengeResponse response = (ChallengeResponse) host.mMainViewModel.initState.getValue();
                AppSelector appSelector;
                Challenge challenge;
                UploadFile uploadFileResponse;
                // A missing response, challenge or set of upload settings leaves appSelector null,
                // which leads to the document picker below.
                if (response != null && (challenge = response.challenge) != null
                    && (uploadFileResponse = challenge.getUploadFileResponse()) != null) {
                    appSelector = uploadFileResponse.getAppSelector();
                } else {
                    appSelector = null;
                }
                List<Action> actions = appSelector == null ? null : appSelector.getActions();
                // Example: one action with openBottomSheet false is handled directly; one action
                // with openBottomSheet null or true, or two actions, takes the bottom-sheet branch
                // instead.
                if (appSelector != null && actions != null) {
                    // A single action without bottom sheet is handled right away
                    if (actions.size() == 1
                        && appSelector.getOpenBottomSheet() != null
                        && !appSelector.getOpenBottomSheet()) {
                        String type = actions.get(0).getType();
                        Context context = host.mContext;
                        // mContext must be set by now; a null value ends in an exception instead
                        // of handling the action.
                        if (context == null) {
                            LandingUtils.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }

                        host.handleAction(type, context);
                    } else {
                        host.andesBottomSheet.B();
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    host.prepareFileIntent(intent, false);
                    // The chosen document comes back to the fragment's onActivityResult with
                    // request code 1712.
                    host.startActivityForResult(intent, 1712);
                }
                break;
            }
            default: {
                UploadFileFragment host = fragment;
                LandingUtils.checkNotNullParameter(host, "this$0");

                // In a challenge modal the selected URIs go to parentListener and nothing is
                // uploaded here; with no listener set, the click does nothing.
                if (host.isChallengeModal) {
                    ResultsListener listener = host.parentListener;
                    if (listener != null) {
                        listener.onResultsReady(host.selectedUris);
                    }
                } else {
                    host.startUpload();
                }
            }
        }
    }
}
