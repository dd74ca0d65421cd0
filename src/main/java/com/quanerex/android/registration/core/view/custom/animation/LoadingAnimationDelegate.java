/*
 * Holds the views and flags shared by a loading-to-success animation run by
 * ProgressAnimatorListener and CornerRadiusUpdateListener, which read and change these fields as
 * each step ends. The constructor finds the progress bar, circle, icon, reveal, text and container
 * under the given parent view, and keeps the context as the LoadingHost when it implements that
 * interface, so the last step can report completion. isShortAnimation decides whether the success
 * steps are skipped.
 */
package com.quanerex.android.registration.core.view.custom.animation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortadex.driver.R;

public final class LoadingAnimationDelegate {
    public ObjectAnimator animator;
    /**
     * Set back to false by ProgressAnimatorListener when the final step finishes.
     */
    public boolean cancelBackButton;
    public ImageView circle;
    public final Context context;
    public ImageView icon;
    /**
     * When true, the success steps are skipped and the host is notified as soon as the progress
     * animation ends.
     */
    public boolean isShortAnimation;
    public View lastClickedButton;
    public LoadingHost listener;
    public View loadingContainer;
    public ProgressBar progressBar;
    public View reveal;
    /** The steps container, shown again when a step replaces the loading. */
    public View stepsContainer;
    public boolean isLoading;
    /**
     * One shared mode-0 listener: it shows the check icon at the end of the shrink, or notifies
     * the host directly on short animations.
     */
    public final ProgressAnimatorListener resultAnimFinishListener = new ProgressAnimatorListener(this, 0);
    public TextView text;
    public final View viewParent;
    public int startY;

    public LoadingAnimationDelegate(Context context, View view) {
        this.context = context;
        // A context that isn't a LoadingHost leaves listener null, and completion calls are then
        // skipped.
        if (context instanceof LoadingHost) {
            this.listener = (LoadingHost) context;
        }
        this.viewParent = view;
        // The animation steps use these views without null checks, so every id must exist under
        // the given view.
        this.progressBar = (ProgressBar) view.findViewById(R.id.registration_loading_progress);
        this.circle = (ImageView) view.findViewById(R.id.registration_loading_circular);
        this.icon = (ImageView) view.findViewById(R.id.registration_loading_icon);
        this.reveal = view.findViewById(R.id.registration_loading_reveal);
        this.text = (TextView) view.findViewById(R.id.registration_loading_text);
        this.loadingContainer = view.findViewById(R.id.registration_loading_container);

    }

    @Override
    public String toString() {
        final StringBuilder sb2 = new StringBuilder("BombAnimationDelegate{");
        sb2.append("cancelBackButton=").append(cancelBackButton);
        sb2.append(", context=").append(context);
        sb2.append(", progressBar=").append(progressBar);
        sb2.append(", viewParent=").append(viewParent);
        sb2.append(", icon=").append(icon);
        sb2.append(", circle=").append(circle);
        sb2.append(", reveal=").append(reveal);
        sb2.append(", text=").append(text);
        sb2.append(", loadingContainer=").append(loadingContainer);
        sb2.append(", lastClickedButton=").append(lastClickedButton);
        sb2.append(", listener=").append(listener);
        sb2.append(", animator=").append(animator);
        sb2.append(", isShortAnimation=").append(isShortAnimation);
        sb2.append(", startY=").append(startY);
        sb2.append(", resultAnimFinishListener=").append(resultAnimFinishListener);
        sb2.append('}');
        return sb2.toString();
    }
}
