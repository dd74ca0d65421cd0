/*
 * A progress bar with a label, used as an onboarding widget; it inflates its layout into itself
 * and is filled from a ProgressModel. setData applies the model's hidden flag, counts and
 * description, and keeps the model so getOutputValue can return it. show and hide then override
 * the visibility that setData chose. Enabling, disabling and error display do nothing, and isValid
 * always answers true.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable;
import com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget;

public class ProgressWidget extends ConstraintLayout implements OnboardingWidget {

    public ProgressModel model;

    public ProgressWidget(Context context) {
        this(context, null);
    }

    public ProgressWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.remedy_widget_ou_progress, this);
    }

    public void setData(Object data) {
        // A non-null value that is not a ProgressModel throws ClassCastException here. Null passes
        // the cast and is then ignored.
        setData((ProgressModel) data);
    }

    public void setData(ProgressModel progressModel) {
        // On null the earlier model and views stay as they were, so getOutputValue keeps returning
        // the previous model, or null if none was ever set.
        if (progressModel == null) return;
        model = progressModel;
        setVisibility(progressModel.isHidden() ? GONE : VISIBLE);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        TextView label = findViewById(R.id.progressLabel);
        progressBar.setProgress(progressModel.getCurrent());
        progressBar.setMax(progressModel.getTotal());
        label.setText(progressModel.getDescription());
    }

    @Override
    public final void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public final void hide() {
        setVisibility(GONE);
    }

    @Override
    public final void enable() {
        // ProgressWidget does not have the ability to be enabled
    }

    @Override
    public final void disable() {
        // ProgressWidget does not have the ability to be disabled
    }

    @Override
    public final void showError(String errorMessage) {
        // ProgressWidget does not have error state
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public OutputIdentifiable getOutputValue() {
        return model;
    }
}
