/*
 * Dialog fragment that shows a single Flox brick, keeping the Flox id, content brick id and title
 * across recreation. On view creation it tints the dialog container, looks the Flox up by id and
 * builds the content brick's view. It then places that view in the dialog's content container,
 * unwrapping a SwipeRefreshLayout first.
 */
package com.quanerex.android.flox.engine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tortadex.driver.R;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.ui.widgets.DismissableDialog;

/**
 * A specific modal to display Flox bricks.
 */
public class FloxModal extends DismissableDialog {

    public String floxId;
    public String contentBrickId;
    public String title;

    public FloxModal() {
        super();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments. With both absent, bundleToRead is null and the
        // reads below fail, so arguments must be set before the first show.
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
        //Dummy view, the content container in DismissableDialog library will be reused.
        return 0;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ViewGroup dialogContainer = view.findViewById(R.id.ui_melidialog_container);
        final int color = getResources().getColor(R.color.flox_temporal_modal_background_color);
        dialogContainer.setBackgroundColor(color);

        final ViewGroup contentLayout = view.findViewById(R.id.ui_melidialog_content_container);

        // Unlike FloxFullScreenModal, this uses the plain registry lookup, so the Flox's current
        // context is left unchanged.
        final Flox flox = FloxRegistry.getFlox(floxId);

        if (flox == null) {
            final String error = "Cannot get FloxInstance at FloxModal.FloxId: " + floxId + ". ContentBrickId: " + contentBrickId;
            final TrackableException floxInstanceIsNull = new TrackableException(error);
            CrashTracker.notifyException(floxInstanceIsNull);
            return;
        }

        final FloxBrick floxBrick = flox.getBrick(contentBrickId);
        final View brickView = flox.buildBrick(floxBrick);

        // Cleared before either branch adds its view, so the container ends up with exactly one
        // child.
        contentLayout.removeAllViews();

        // A refresh layout is unwrapped and only its first child is shown
        if (brickView instanceof SwipeRefreshLayout) {

            final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) brickView;
            final View contentView = swipeRefreshLayout.getChildAt(0);
            // The child must be detached from the refresh layout before addView, because an
            // Android view that still has a parent cannot be added to another one. Any further
            // children of the refresh layout are dropped.
            swipeRefreshLayout.removeAllViews();
            contentLayout.addView(contentView);

        } else {

            contentLayout.addView(brickView);

        }
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Unlike FloxFullScreenModal.toString, the title is not included.
        return "FloxModal{" +
                "floxId='" + floxId + '\'' +
                ", contentBrickId='" + contentBrickId + '\'' +
                '}';
    }
}
