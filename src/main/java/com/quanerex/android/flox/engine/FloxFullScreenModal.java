/*
 * Full-screen modal fragment that shows a single Flox brick. It keeps the Flox id, content brick
 * id and title across recreation. On view creation it finds the Flox in FloxRegistry, builds the
 * content brick's view and puts it in the modal's content container, and on each resume it sets up
 * the toolbar from the root view saved then.
 */
package com.quanerex.android.flox.engine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tortadex.driver.R;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.ui.widgets.FullScreenModal;

/**
 * A specific modal to display Flox bricks.
 */
public class FloxFullScreenModal extends FullScreenModal {

    public String floxId;
    public String contentBrickId;
    public String title;
    public View fullScreenModal;

    public FloxFullScreenModal() {
        super();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the original arguments. One of them must be non-null,
        // since bundleToRead is read without a check, and the keys must match those written in
        // onSaveInstanceState.
        Bundle bundleToRead = savedInstanceState;

        if (savedInstanceState == null) {
            bundleToRead = getArguments();
        }

        floxId = bundleToRead.getString("FLOX_ID");
        contentBrickId = bundleToRead.getString("MODAL_CONTENT_ID_KEY");
        title = bundleToRead.getString("MODAL_TITLE_KEY");
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("MODAL_CONTENT_ID_KEY", contentBrickId);
        outState.putString("FLOX_ID", floxId);
        outState.putString("MODAL_TITLE_KEY", title);
    }

    @Override
    public final int getContentView() {
        //Dummy view, the content container in full screen modal library will be reused.
        return 0;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so onResume can pass it to setupToolbar, which relies on onViewCreated having run
        // first.
        fullScreenModal = view;

        final ViewGroup contentLayout = view.findViewById(R.id.ui_fullscreenmodal_content_container);

        // getFloxForContext may also rebind the Flox to the hosting activity when that activity is
        // at least STARTED.
        final Flox flox = FloxRegistry.getFloxForContext(floxId, requireContext());

        if (flox == null) {
            final String error = "Cannot get FloxInstance at FloxFullScreenModal.FloxId: " + floxId + ". ContentBrickId: " + contentBrickId;
            final TrackableException floxInstanceIsNull = new TrackableException(error);
            CrashTracker.notifyException(floxInstanceIsNull);
            // Without a Flox, the failure is reported to CrashTracker and the content container is
            // left untouched.
            return;
        }

        final FloxBrick floxBrick = flox.getBrick(contentBrickId);
        final View brickView = flox.buildBrick(floxBrick);

        // Existing children are cleared first so the brick view becomes the container's only
        // child.
        contentLayout.removeAllViews();
        contentLayout.addView(brickView);
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final void onResume() {
        super.onResume();
        setupToolbar(fullScreenModal);
    }

    @Override
    public String toString() {
        return "FloxFullScreenModal{" +
                "floxId='" + floxId + '\'' +
                ", contentBrickId='" + contentBrickId + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
