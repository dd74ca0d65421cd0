package com.quanerex.android.hub.ui.activity.feedback;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.feedback.screen.AndesFeedbackScreenView;
import com.quanerex.android.andesui.feedback.screen.header.a;
import com.quanerex.android.andesui.feedback.screen.header.e;
import com.quanerex.android.andesui.feedback.screen.header.f;
import com.quanerex.android.andesui.feedback.screen.header.j;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AutoSubmitFeedbackViewBuilder extends AndesFeedbackScreenBuilder {

    @Override
    public AndesFeedbackScreenView buildWith(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.hub_feedback_congrats_icon);

        // If the icon drawable is missing, header keeps its previous value, so title is not
        // applied. Only when the drawable loads is the header rebuilt with both title and icon.
        if (drawable != null) {
            header = new e(new j(title),
                    new a(drawable, f.c));
        }
        return super.buildWith(context);
    }
}
