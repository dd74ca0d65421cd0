/*
 * Subclass builder that shows only the title in the header, with no asset, on the base green
 * simple screen.
 */
package com.quanerex.android.hub.ui.activity.feedback;

import android.content.Context;

import com.quanerex.android.andesui.feedback.screen.AndesFeedbackScreenView;
import com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenHeader;
import com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenText;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class DefaultFeedbackViewBuilder extends AndesFeedbackScreenBuilder {

    @Override
    public AndesFeedbackScreenView buildWith(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");

        // The header is rebuilt on every call, so a title changed between builds is picked up by
        // the next build.
        header = new AndesFeedbackScreenHeader(new AndesFeedbackScreenText(title), null);

        return super.buildWith(context);
    }

}
