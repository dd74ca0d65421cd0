/*
 * Inflates the mixed-use survey layout and resolves, once, its title, four radio-button options,
 * primary button and progress bar. It is built only through inflate, and callers attach the
 * returned root themselves.
 */
package com.quanerex.android.security.security_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.tortadex.driver.R;

/**
 * Binding of security_ui_activity_blocker_mixed_use_survey (the mixed-use survey: one option a reason).
 */
public final class ActivitySecurityBlockerMixedUseSurveyBinding implements ViewBinding {
    public final LinearLayout root;
    public final AndesTextView title;
    /**
     * The four options are separate RadioButton fields and nothing here groups them. A radio
     * button clears the others only inside a shared RadioGroup, so whether picking one option
     * unchecks the rest comes from the layout.
     */
    public final RadioButton convenienceOption;
    public final RadioButton trustOption;
    public final RadioButton biometricFailsOption;
    public final RadioButton otherOption;
    public final AndesButton primaryButton;
    public final ProgressBar loading;

    private ActivitySecurityBlockerMixedUseSurveyBinding(LinearLayout root) {
        this.root = root;
        title = root.findViewById(R.id.security_ui_blocker_title);
        convenienceOption = root.findViewById(R.id.security_ui_survey_convenience);
        trustOption = root.findViewById(R.id.security_ui_survey_trust);
        biometricFailsOption = root.findViewById(R.id.security_ui_survey_biometric_fails);
        otherOption = root.findViewById(R.id.security_ui_survey_other);
        primaryButton = root.findViewById(R.id.security_ui_blocker_primary_button);
        // As with every lookup here, a missing id leaves the field null rather than failing at
        // inflation.
        loading = root.findViewById(R.id.security_ui_blocker_loading);
    }

    public static ActivitySecurityBlockerMixedUseSurveyBinding inflate(LayoutInflater inflater) {
        return new ActivitySecurityBlockerMixedUseSurveyBinding((LinearLayout) inflater.inflate(R.layout.security_ui_activity_blocker_mixed_use_survey, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
