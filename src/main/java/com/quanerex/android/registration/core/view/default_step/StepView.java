package com.quanerex.android.registration.core.view.default_step;

import com.quanerex.android.uicomponents.mvp.MvpView;

/**
 * View that renders a step.
 */
public interface StepView extends MvpView {
}
