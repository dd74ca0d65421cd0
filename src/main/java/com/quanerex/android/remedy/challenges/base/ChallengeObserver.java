/*
 * Applies four kinds of updates to a challenge fragment. Status, action list and footer link are
 * forwarded unchanged to the fragment's main view model. A header fills in the title, description
 * and icon views. When accessibility is enabled, the header's text is also announced. A null
 * header falls back to the header of the challenge held in the main view model's initState.
 */
package com.quanerex.android.remedy.challenges.base;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.core.d;
import androidx.lifecycle.Observer;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.core.utils.Linkable;
import com.quanerex.android.remedy.dtos.Challenge;
import com.quanerex.android.remedy.dtos.ChallengeHeader;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;

import java.util.List;

public final class ChallengeObserver implements Observer {
    // 0: status, 1: actions, 2: footer link, otherwise: header
    public final int kind;
    public final BaseChallengeFragment owner;

    /**
     * The kind passed here selects the onChanged branch, and it also decides which type the
     * emitted object is cast to.
     */
    public ChallengeObserver(BaseChallengeFragment baseChallengeFragment, int n) {
        this.kind = n;
        this.owner = baseChallengeFragment;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                BaseChallengeFragment baseChallengeFragment = this.owner;
                String status = (String) object;
                baseChallengeFragment.getMainViewModel().postInputValue(status);
                return;
            }
            case 1: {
                BaseChallengeFragment baseChallengeFragment = this.owner;
                List actions = (List) object;
                baseChallengeFragment.getMainViewModel().postInputValues(actions);
                return;
            }
            case 2: {
                BaseChallengeFragment baseChallengeFragment = this.owner;
                Linkable footerInfo = (Linkable) object;
                baseChallengeFragment.getMainViewModel().postLinkable(footerInfo);
                return;
            }
            // Any kind other than 0, 1 or 2 is treated as a header update.
            default: {
                BaseChallengeFragment baseChallengeFragment = this.owner;
                ChallengeHeader header = (ChallengeHeader) object;
                // A null emission is not ignored. The header is taken from initState's challenge,
                // and it stays null only if the response or its challenge is null.
                if (header == null) {
                    ChallengeResponse response = (ChallengeResponse) baseChallengeFragment.getMainViewModel().initState.getValue();
                    if (response != null) {
                        Challenge challenge = response.challenge;
                        if (challenge != null) {
                            header = challenge.getHeader();
                        } else {
                            header = null;
                        }
                    } else {
                        header = null;
                    }
                }
                if (header != null) {
                    String title = header.getTitle();
                    // The view is looked up afresh for each element, by id, under the fragment's
                    // current root.
                    View view = baseChallengeFragment.getView();
                    View titleView;
                    if (view == null) {
                        titleView = null;
                    } else {
                        titleView = view.findViewById(R.id.remedy_header_title);
                    }
                    TextView titleText = (TextView) titleView;
                    // A null title leaves the view's visibility as it was. It is only ever
                    // switched to VISIBLE here, never hidden.
                    if (title != null) {
                        titleText.setVisibility(View.VISIBLE);
                        titleText.setText(title);
                    }
                    String description = header.getDescription();
                    View view2 = baseChallengeFragment.getView();
                    View descriptionView;
                    if (view2 == null) {
                        descriptionView = null;
                    } else {
                        descriptionView = view2.findViewById(R.id.remedy_header_description);
                    }
                    TextView descriptionText = (TextView) descriptionView;
                    if (description != null) {
                        descriptionText.setVisibility(View.VISIBLE);
                        descriptionText.setText(description);
                    }
                    // The icon view is made visible only after d.O has been called with the
                    // context, the icon string and that view.
                    if (header.getIcon() != null) {
                        Context context = baseChallengeFragment.requireContext();
                        String icon = header.getIcon();
                        View view3 = baseChallengeFragment.getView();
                        View iconView;
                        if (view3 == null) {
                            iconView = null;
                        } else {
                            iconView = view3.findViewById(R.id.remedy_header_icon);
                        }
                        d.O(context, icon, (ImageView) iconView, null, null);
                        View view4 = baseChallengeFragment.getView();
                        ((ImageView) (view4 == null ? null : view4.findViewById(R.id.remedy_header_icon)))
                                .setVisibility(View.VISIBLE);
                    }
                    AccessibilityManager accessibilityManager = baseChallengeFragment.accessibilityManager;
                    // Only when accessibility is enabled is a single event sent. It carries the
                    // title and then the description, each added only if non-null.
                    if (accessibilityManager.isEnabled()) {
                        AccessibilityEvent event = AccessibilityEvent.obtain();
                        // TYPE_ANNOUNCEMENT
                        event.setEventType(16384);
                        String announcedTitle = header.getTitle();
                        if (announcedTitle != null) {
                            event.getText().add(announcedTitle);
                        }
                        String announcedDescription = header.getDescription();
                        if (announcedDescription != null) {
                            event.getText().add(announcedDescription);
                        }
                        baseChallengeFragment.accessibilityManager.sendAccessibilityEvent(event);
                    }
                }
                return;
            }
        }
    }
}
