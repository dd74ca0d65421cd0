package com.quanerex.android.user_blocker.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.user_blocker.behaviours.UserBlockerBehaviour;

/**
 * Base of the user blocker's screens: a spinner while the blocker loads, then the screen's own
 * content (getContentView, none for the screens that only pass on). These screens are never
 * blocked themselves.
 */
public abstract class BaseUserBlockerActivity extends BehaviourActivity {
    public ProgressBar spinner;
    public FrameLayout contentContainer;

    public abstract String getScreenName();

    public abstract View getContentView();

    public abstract void onRetry();

    @Override
    public void onBehavioursCreated(BehaviourCollection behaviours) {
        UserBlockerBehaviour behaviour = (UserBlockerBehaviour) behaviours.findBehaviour(UserBlockerBehaviour.class);
        if (behaviour != null) {
            behaviour.noBlock = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        contentContainer = new FrameLayout(this);
        root.addView(contentContainer);
        spinner = new ProgressBar(this);
        spinner.setVisibility(View.GONE);
        root.addView(spinner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        View content = getContentView();
        if (content != null) {
            contentContainer.addView(content);
        }
        setContentView(root);
    }

    public void showLoading() {
        spinner.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
    }

    /** Hides the spinner and shows the screen's content. */
    public void showContent() {
        spinner.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }
}
