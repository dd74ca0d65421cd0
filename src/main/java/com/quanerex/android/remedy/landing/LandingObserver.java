/*
 * Turns LiveData updates into KycLandingActivity calls, using a branch fixed when the observer is
 * built. A linkable update is passed straight to handleLinkable. A landing update hides the action
 * bar, shows the main view, and renders either a BlankModalFragment or the built-in layout with up
 * to three action buttons. The fallback branch ignores the value it receives and sends the user on
 * to the challenge deep link.
 */
package com.quanerex.android.remedy.landing;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.text.Html;
import androidx.camera.core.d;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.remedy.challenges.fragments.BlankModalFragment;
import com.quanerex.android.remedy.core.dtos.ErrorResponse;
import com.quanerex.android.remedy.core.utils.Linkable;
import com.quanerex.android.remedy.dtos.responses.Landing;
import com.quanerex.android.remedy.dtos.responses.LandingResponse;

/**
 * Observer for the landing screen: type 0 handles a linkable, type 1 a loaded landing,
 * any other type a landing error.
 */
public final class LandingObserver implements Observer {
    /**
     * KycLandingActivity builds instances with 0, 1 and 2; 2 falls into the default branch.
     */
    public final int type;
    /**
     * The activity whose views and methods every branch uses.
     */
    public final KycLandingActivity activity;

    public LandingObserver(final KycLandingActivity activity, final int type) {
        super();

        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object obj) {
        switch (type) {
            case 0:
                this.activity.handleLinkable((Linkable) obj);

                break;
            case 1: {
                KycLandingActivity landingActivity = activity;
                LandingResponse result = (LandingResponse) obj;
                // The data rendered comes from viewModel.landingState, so viewModel must be set
                // before this branch runs, as loadLandingData ensures.
                final LandingResponse data = (LandingResponse) landingActivity.viewModel.landingState.getValue();
                final androidx.appcompat.app.ActionBar supportActionBar =
                        landingActivity.getSupportActionBar();

                if (supportActionBar != null && supportActionBar.isShowing()) {
                    supportActionBar.hide();
                }

                landingActivity.showMainView();

                // Either blank modal variant replaces the built-in layout. If both are present,
                // only the single modal goes into the bundle.
                if (data.getBlankModal() != null || data.getBlankModalCarousel() != null) {
                    landingActivity.findViewById(R.id.remedy_kyc_landing_fragment_container)
                            .setVisibility(View.VISIBLE);
                    FragmentManager fragmentManager = landingActivity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                    Fragment fragment = new BlankModalFragment();
                    Bundle bundle = new Bundle();
                    if (data.getBlankModal() != null) {
                        bundle.putParcelable("BlankModalKey", data.getBlankModal());
                    } else if (data.getBlankModalCarousel() != null) {
                        bundle.putParcelableArrayList("BlankModalCarouselKey",
                                data.getBlankModalCarousel());
                    }

                    // Actions and the hide-close flag are added only when present, so the fragment
                    // sees no key for a missing value.
                    if (data.getActions() != null) {
                        bundle.putParcelableArrayList("BlankModalActionsKey",
                                data.getActions());
                    }

                    if (data.getHideCloseAction() != null) {
                        bundle.putBoolean("BlankModalHideCloseActionKey", data.getHideCloseAction());
                    }

                    fragment.setArguments(bundle);
                    // The fragment is added without a tag; since add does not replace, a second
                    // update stacks another fragment.
                    fragmentTransaction.add(R.id.remedy_kyc_landing_fragment_container, fragment, null);
                    fragmentTransaction.commit();
                } else {

                    // Without a blank modal, the response's Landing supplies the icon, title,
                    // description and buttons.
                    final Landing landing = data.getLanding();

                    landingActivity.findViewById(R.id.remedy_kyc_landing_container).setVisibility(View.VISIBLE);

                    d.N(landingActivity, landing.icon,
                            (ImageView) landingActivity.findViewById(R.id.remedy_landing_icon));
                    ((TextView) landingActivity.findViewById(R.id.remedy_landing_title)).setText(landing.title);
                    // Close leaves the same way as back, through onBackPressed.
                    landingActivity.findViewById(R.id.remedy_landing_close).setOnClickListener(view -> landingActivity.onBackPressed());

                    // The description view is shown only when a description exists, parsed as HTML
                    // in compact mode.
                    if (landing.description != null) {
                        TextView descriptionView =
                                (TextView) landingActivity.findViewById(R.id.remedy_landing_description);
                        descriptionView.setVisibility(View.VISIBLE);
                        descriptionView.setText(Html.fromHtml(landing.description, Html.FROM_HTML_MODE_COMPACT));
                    }

                    final AndesButton primaryButton =
                            (AndesButton) landingActivity.findViewById(R.id.remedy_landing_primary_button);
                    final AndesButton secondaryButton =
                            (AndesButton) landingActivity.findViewById(R.id.remedy_landing_secondary_button);
                    final AndesButton tertiaryButton =
                            (AndesButton) landingActivity.findViewById(R.id.remedy_landing_tertiary_button);

                    // Each button is filled only if its Action is non-null, with links extended as
                    // setupActionButton describes.
                    landingActivity.setupActionButton(primaryButton, landing.primaryButton);
                    landingActivity.setupActionButton(secondaryButton, landing.secondaryButton);
                    landingActivity.setupActionButton(tertiaryButton, landing.tertiaryButton);
                }
                break;
            }
            default: {
                BaseLandingActivity baseActivity = activity;
                ErrorResponse errorResponse = (ErrorResponse) obj;
                int defaultCode = KycLandingActivity.DEFAULT_CODE;
                // On a landing error the landing is skipped and the flow continues to the
                // challenge, which may also finish this activity.
                baseActivity.openChallengeDeeplink();
                break;
            }
        }
    }
}
