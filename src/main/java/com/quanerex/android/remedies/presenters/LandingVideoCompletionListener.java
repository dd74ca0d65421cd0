package com.quanerex.android.remedies.presenters;

import android.media.MediaPlayer;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.models.dto.CustomCameraModel;
import com.quanerex.android.remedies.models.dto.customcamera.StepViewModel;

/**
 * Plays the landing step's voice guidance once the landing video finishes, while voice guidance is
 * enabled and the presenter is still in its LANDING state.
 */
public final class LandingVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final CustomCameraPresenter presenter;

    public LandingVideoCompletionListener(CustomCameraPresenter presenter2) {
        this.presenter = presenter2;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        CustomCameraPresenter customCameraPresenter = this.presenter;
        // The presenter comes from the constructor and must not be null here.
        LandingUtils.checkParameterNotNull(customCameraPresenter, "this$0");
        // The state check stops a late completion, after the flow has left landing, from playing
        // landing audio.
        if (customCameraPresenter.isVoiceGuidanceEnabled() && CustomCameraPresenter.State.LANDING == customCameraPresenter.getState()) {
            StepViewModel landingStepView = ((CustomCameraModel) customCameraPresenter.getModel()).getLandingStepView();
            boolean z = false;
            // Plays only when there is a landing step and it has an audio value.
            if (landingStepView != null && landingStepView.getVoiceGuidanceAudio() != null) {
                z = true;
            }
            // Plays only when the landing step reports a sound. The URL is cleared
            // after the call, so a later completion plays nothing.
            if (z) {
                CustomCameraPresenter customCameraPresenter2 = this.presenter;
                // The step is read again from the model rather than reusing the earlier reference.
                StepViewModel landingStepView2 = ((CustomCameraModel) customCameraPresenter2.getModel()).getLandingStepView();
                customCameraPresenter2.playSound(landingStepView2 != null ? landingStepView2.getVoiceGuidanceAudio() : null, false, false);
                StepViewModel landingStepView3 = ((CustomCameraModel) this.presenter.getModel()).getLandingStepView();
                if (landingStepView3 != null) {
                    landingStepView3.setVoiceGuidanceAudio((String) null);
                }
            }
        }
    }
}
