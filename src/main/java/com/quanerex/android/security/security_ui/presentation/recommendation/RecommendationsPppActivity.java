/*
 * Shows the security recommendations screen for a given scenario: onCreate restores the scenario,
 * binds its views by hand, builds a bulleted subtitle, and starts a mode 0
 * RecommendationsPppPresenter, which sends a view event tagged with the scenario. The scenario
 * survives recreation through saved state. The two retry scenarios get a back toolbar, and back
 * then just finishes the screen.
 */
package com.quanerex.android.security.security_ui.presentation.recommendation;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.quanerex.android.security.security_ui.track.SecurityUiTracker;
import com.facebook.imagepipeline.nativecode.b;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.security.security_ui.databinding.ActivityRecommendationsPppBinding;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.remedy.data.repositories.RemedyDataRepository;
import com.quanerex.android.security.security_ui.OperationPreferences;
import com.quanerex.android.security.security_ui.SecurityUiClickListener;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.securityblocker.SecurityBlockerActivity;
import com.quanerex.android.uicomponents.toolbar.MeliToolbar;
import com.quanerex.android.uicomponents.toolbar.ToolbarConfiguration;

public class RecommendationsPppActivity extends SecurityBlockerActivity {
    public ActivityRecommendationsPppBinding binding;
    public RecommendationsPppPresenter presenter2;
    /**
     * Stays null when neither saved state nor extras hold the key.
     */
    public String scenery;

    @Override
    public final void onEnrollmentStatus(boolean z) {
    }

    /**
     * Constant-first equals keeps a null scenery from throwing; it just returns false.
     */
    public final boolean isRetryScenario() {
        if ("scenario_2_retry".equals(this.scenery) || "scenario_4".equals(this.scenery)) {
            return true;
        }
        return false;
    }

    /**
     * Retry scenarios skip the base class's back handling and only finish this screen.
     */
    @Override
    public final void onBackPressed() {
        if (isRetryScenario()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String str = "";
        // Saved state wins over extras so a recreated screen keeps its first scenario; since the
        // key is known present, the empty default applies only when it maps to null.
        if (bundle == null || !bundle.containsKey("scenery")) {
            BaseBundle extras = getIntent().getExtras();
            if (extras != null && extras.containsKey("scenery")) {
                this.scenery = extras.getString("scenery", str);
            }
        } else {
            this.scenery = bundle.getString("scenery", str);
        }
        View inflate = getLayoutInflater().inflate(R.layout.security_ui_activity_recommendations_ppp, null, false);
        // Before each lookup i is set to that view's id, so when a lookup returns null the
        // exception below names the missing view.
        int i = R.id.btn_understand;
        AndesButton andesButton = (AndesButton) b.p(inflate, R.id.btn_understand);
        if (andesButton != null) {
            i = R.id.iv_recommendation;
            AppCompatImageView appCompatImageView = (AppCompatImageView) b.p(inflate, R.id.iv_recommendation);
            if (appCompatImageView != null) {
                // The inflated root is cast directly, so the layout's root must be a
                // ConstraintLayout.
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                i = R.id.toolbar;
                MeliToolbar meliToolbar = (MeliToolbar) b.p(inflate, R.id.toolbar);
                if (meliToolbar != null) {
                    i = R.id.tv_description;
                    AndesTextView andesTextView = (AndesTextView) b.p(inflate, R.id.tv_description);
                    if (andesTextView != null) {
                        i = R.id.tv_title;
                        AndesTextView andesTextView2 = (AndesTextView) b.p(inflate, R.id.tv_title);
                        if (andesTextView2 != null) {
                            this.binding = new ActivityRecommendationsPppBinding(constraintLayout, andesButton, appCompatImageView, meliToolbar, andesTextView, andesTextView2);
                            setContentView(this.binding.getRoot());
                            // With parts A, B, C and a bullet string '•' this yields 'A\n\n•
                            // B\n\n• C'.
                            this.binding.subTitle.setText(String.format("%s\n\n%s %s\n\n%s %s", new Object[]{getString(R.string.security_ui_recommendation_ppp_subtitle_first), getString(R.string.security_ui_bullet_point), getString(R.string.security_ui_recommendation_ppp_subtitle_second), getString(R.string.security_ui_bullet_point), getString(R.string.security_ui_recommendation_ppp_subtitle_third)}));
                            // Only retry scenarios show the toolbar, with a back action, black
                            // icon and white background.
                            if (isRetryScenario()) {
                                ((MeliToolbar) this.binding.imageHeader).applyNavigationAction(this, ToolbarConfiguration.Action.BACK);
                                ((MeliToolbar) this.binding.imageHeader).getNavigationIcon().setTint(ContextCompat.getColor(this, R.color.black));
                                ((MeliToolbar) this.binding.imageHeader).setBackground(R.color.white);
                                ((MeliToolbar) this.binding.imageHeader).setVisibility(View.VISIBLE);
                            }
                            // The base presenter field gets the same object as presenter2, which
                            // keeps the concrete type; start in mode 0 sends the view event at
                            // once.
                            RecommendationsPppPresenter recommendationsPppPresenter = new RecommendationsPppPresenter(this, new ScreenLockInformationProvider(), this.blockerType, this.flowId, this.fromType, new SecurityUiTracker(), OperationPreferences.INSTANCE, new RemedyDataRepository(20), this.remoteConfig, this.scenery);
                            this.presenter2 = recommendationsPppPresenter;
                            this.presenter = recommendationsPppPresenter;
                            recommendationsPppPresenter.start();
                            ((AndesButton) this.binding.contentButtonGroup).setOnClickListener(new SecurityUiClickListener(this, 1));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; i holds its id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * A null scenery is saved as null; on restore the key exists, so getString returns the empty
     * default and isRetryScenario is false.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putString("scenery", this.scenery);
        super.onSaveInstanceState(bundle);
    }
}
