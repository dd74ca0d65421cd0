package com.quanerex.android.remedy.adapters;

import android.net.Uri;
import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.challenges.fragments.UploadFileFragment;
import com.quanerex.android.remedy.widgets.ProgressButton;
import com.tortadex.driver.R;

/**
 * A picked file's action in the upload file challenge (the merged login.ui.ComponentClickListener's
 * kind 13): "dismiss-file" takes the file off the list.
 */
public final class FileActionClickListener implements View.OnClickListener {
    public final com.quanerex.android.remedy.dtos.Action action;
    public final FileUploadAdapter adapter;
    public final Uri uri;

    public FileActionClickListener(com.quanerex.android.remedy.dtos.Action action, FileUploadAdapter adapter, Uri uri) {
        this.action = action;
        this.adapter = adapter;
        this.uri = uri;
    }

    @Override
    public void onClick(View clicked) {
        com.quanerex.android.remedy.dtos.Action dismissAction = this.action;
        FileUploadAdapter fileAdapter = this.adapter;
        Uri fileUri = this.uri;
        LandingUtils.checkParameterNotNull(fileAdapter, "$fileCommunication");
        LandingUtils.checkParameterNotNull(fileUri, "$uri");
        // Only the "dismiss-file" action removes the uri; any other action type leaves the
        // list untouched. Emptiness and the upload limit are then checked on the
        // fragment's selectedUris, not on the adapter's uris.
        if (LandingUtils.equalsNullSafe("dismiss-file", dismissAction.getType())) {
            fileAdapter.uris.remove(fileUri);
            fileAdapter.notifyDataSetChanged();
            UploadFileFragment uploadFragment = (UploadFileFragment) fileAdapter.fileUpdater;
            if (uploadFragment.selectedUris.isEmpty()) {
                // With no files left, the upload event is marked
                // incomplete and the continue button is re-evaluated against the required
                // events.
                uploadFragment.getRecycler().setVisibility(View.GONE);
                uploadFragment.getEventManager().manageEventCounter("event_user_upload_file", false);
                View view = uploadFragment.getView();
                ((ProgressButton) (view == null ? null : view.findViewById(R.id.remedy_fragment_upload_continue))).setEnabled(uploadFragment.getEventManager().areRequiredEventsCompleted());
            }
            // While the selection is below the maximum, the uploader and divider are shown
            // again. At the maximum they keep their current
            // visibility.
            if (uploadFragment.selectedUris.size() < uploadFragment.getMaxUploads().getValue()) {
                uploadFragment.getUploader().setVisibility(View.VISIBLE);
                View view2 = uploadFragment.getView();
                (view2 == null ? null : view2.findViewById(R.id.remedy_fragment_upload_divider)).setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
    }
}
