/*
 * Subclass builder that puts the title and a congrats icon into the header, then defers to the
 * base build for the green simple screen.
 */
package com.quanerex.android.hub.ui.activity.feedback;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.feedback.screen.AndesFeedbackScreenView;
import com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenAsset;
import com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenHeader;
import com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenAssetStyle;
import com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenText;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AutoSubmitFeedbackViewBuilder extends AndesFeedbackScreenBuilder {

    @Override
    public AndesFeedbackScreenView buildWith(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");

        // ContextCompat.getDrawable may return null, so the result is checked before it is used.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.hub_feedback_congrats_icon);

        // When the icon is missing, the header is left unchanged. On a fresh builder the view then
        // keeps the empty-text header, and title is not shown.
        if (drawable != null) {
            header = new AndesFeedbackScreenHeader(new AndesFeedbackScreenText(title),
                    new AndesFeedbackScreenAsset(drawable, AndesFeedbackScreenAssetStyle.c));
        }
        return super.buildWith(context);
    }
}
