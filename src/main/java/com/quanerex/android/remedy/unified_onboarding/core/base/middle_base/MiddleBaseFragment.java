/*
 * Challenge fragment for layouts with a progress widget, an explanation widget and a main action
 * button. After the base onCreateView builds the content and inflates the layout, it attaches
 * three MiddleBaseObserver instances that fill those widgets from the content's LiveData.
 */
package com.quanerex.android.remedy.unified_onboarding.core.base.middle_base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanerex.android.remedy.unified_onboarding.core.base.ChallengeFragment;

public abstract class MiddleBaseFragment<T extends MiddleBaseViewModel> extends ChallengeFragment<T> {
    public static final int INITIAL_VALUE2 = 0;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Must run first: it sets content and rootView, which the observers below rely on.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        ((MiddleBaseViewModel) this.content).progress.observe(getViewLifecycleOwner(), new MiddleBaseObserver(this, 0));
        ((MiddleBaseViewModel) this.content).explanation.observe(getViewLifecycleOwner(), new MiddleBaseObserver(this, 1));
        ((MiddleBaseViewModel) this.content).mainAction.observe(getViewLifecycleOwner(), new MiddleBaseObserver(this, 2));
        // Same view the base call just inflated and returned.
        return this.rootView;
    }
}
