/*
 * Fragment base that applies SplitCompat to the context it is attached to, so split-installed
 * module code and resources can be reached from it.
 */
package com.quanerex.android.dynamic.utils;

import android.content.Context;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.quanerex.android.commons.core.AbstractFragment;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Base split fragment class.
 */
public abstract class BaseSplitFragment extends AbstractFragment {

    @Override
    public void onAttach(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        super.onAttach(context);
        // Runs after super.onAttach on the passed context, so each new attach repeats the install.
        SplitCompat.installActivity(context);
    }
}
