/*
 * Shows frameless onboarding content from a parcelled description, with an HTML title and
 * subtitle, an image and an action label. Both the close view and the action button only dismiss.
 * On short or low-density screens the title gets a smaller top margin. The host activity is told
 * when the dialog resumes and when it is dismissed, if it implements OnboardingListener.
 */
package com.tortadex.driver.modal;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;

import com.tortadex.driver.R;
import com.tortadex.driver.model.step.OnboardingDTO;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.OnboardingListener;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.crashtracking.CrashTracker;

/**
 * Shows the On boarding Info.
 */

public class OnboardingDialog extends DialogFragment {

    /**
     * Argument key for the parcelled onboarding description.
     */
    private static final String ONBOARDING_DATA = "onboarding_data";
    /**
     * Threshold for the product of screen height in pixels and vertical dpi: 800 × 240 = 192000.
     */
    private static final int RES_800PX_X_240DPI = 192000;

    public static OnboardingDialog getNewInstance(@NonNull final OnboardingDTO data) {
        OnboardingDialog dialog = new OnboardingDialog();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ONBOARDING_DATA, data);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style, so only the inflated layout is shown.
        setStyle(STYLE_NO_FRAME, R.style.melidriver_no_title_modal);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.melidriver_onboarding, container, false);

        final View close = view.findViewById(R.id.melidriver_onboarding_close);
        final TextView title = view.findViewById(R.id.melidriver_onboarding_title);
        final ImageView image = view.findViewById(R.id.melidriver_onboarding_image);
        final TextView subtitle = view.findViewById(R.id.melidriver_onboarding_subtitle);
        final Button action = view.findViewById(R.id.melidriver_onboarding_action);

        final OnboardingDTO onboardingDTO =
            (OnboardingDTO) getArguments().getParcelable(ONBOARDING_DATA);

        // Missing data is reported to the crash tracker. The view is still returned, with the
        // layout's default content and working close buttons.
        if (onboardingDTO == null) {
            CrashTracker.notifyWithMetadata("ONBOARDING_NULL_DATA", "null data",
                new TrackableException("Couldn't show the onBoarding data"));
        } else {
            ViewUtils.setHtmlText(title, onboardingDTO.getTitle());
            ViewUtils.setHtmlText(subtitle, onboardingDTO.getSubtitle());
            ViewUtils.setText(action, onboardingDTO.getActionLabel());
            ViewUtils.setImageById(image, onboardingDTO.getImageId());
        }

        // The close view and the action button share this listener, so the action does nothing
        // more than dismiss.
        final View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        close.setOnClickListener(closeListener);
        action.setOnClickListener(closeListener);

        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // For example, 1280 px at 320 dpi gives 409600, which leaves the layout unchanged. 800 px
        // at 200 dpi gives 160000, which is below the threshold and shrinks the title margin.
        final float apparentDpis = displayMetrics.heightPixels * displayMetrics.ydpi;
        if (apparentDpis < RES_800PX_X_240DPI) {
            final ConstraintSet constraintSet = new ConstraintSet();
            // The cast requires the inflated root to be a ConstraintLayout.
            constraintSet.clone((ConstraintLayout) view);

            final int margin = getResources().getDimensionPixelSize(
                R.dimen.melidriver_onboarding_content_spacing_small);
            // Side 3 is ConstraintSet.TOP, so only the title's top margin is replaced.
            constraintSet.setMargin(title.getId(), 3, margin);
            constraintSet.applyTo((ConstraintLayout)view);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        final Object listener = getActivity();
        // Only a host activity that implements OnboardingListener is told the dialog is open. Any
        // other host is ignored.
        if (listener instanceof OnboardingListener) {
            ((OnboardingListener) listener).isOnBoardingOpen();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        final Object listener = getActivity();
        // This is the counterpart of onResume, reporting the close to the same kind of host.
        if (listener instanceof OnboardingListener) {
            ((OnboardingListener) listener).isOnBoardingClosed();
        }
    }
}
