/*
 * Full-screen restriction screen. The launching intent supplies resource ids for the image, title,
 * disclaimer and button text, plus an optional Restriction parcel. Each id of 0 hides the matching
 * view instead of filling it. When a button text is given, tapping the button asks the restriction
 * to open its settings and then closes the screen.
 */
package com.tortadex.android.gorgory.ui;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.android.gorgory.domain.Restriction;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;

import kotlin.Lazy;

public final class RestrictionActivity extends AppCompatActivity {
    public static final RestrictionActivityLauncher defaults = new RestrictionActivityLauncher();
    /**
     * Each view is looked up on its first getValue, which happens in onCreate after
     * setContentView, so the ids resolve against the inflated layout.
     */
    public final Lazy titleView = ViewExtensions.lazyView(this, R.id.gorgory_title);
    public final Lazy disclaimerView = ViewExtensions.lazyView(this, R.id.gorgory_disclaimer);
    public final Lazy actionButton = ViewExtensions.lazyView(this, R.id.gorgory_action_button);
    public final Lazy imageView = ViewExtensions.lazyView(this, R.id.gorgory_image);

    public final AndesButton getButton() {
        return (AndesButton) this.actionButton.getValue();
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gorgory_restriction_activity);
        // getIntExtra falls back to 0 for a missing extra. Android resource ids are never 0, so 0
        // safely marks a part as absent.
        int imageId = getIntent().getIntExtra("IMAGE_TOP_ID", 0);
        int titleId = getIntent().getIntExtra("TITLE_ID", 0);
        int disclaimerId = getIntent().getIntExtra("DISCLAIMER_ID", 0);
        int buttonTextId = getIntent().getIntExtra("BUTTON_TEXT_ID", 0);
        Restriction restriction = null;
        // Any failure reading or casting the parcel leaves restriction null instead of crashing
        // the screen.
        try {
            restriction = (Restriction) getIntent().getParcelableExtra("RESTRICTION");
        } catch (Throwable ignored) {
        }
        if (imageId != 0) {
            ((ImageView) this.imageView.getValue()).setImageResource(imageId);
        } else {
            ViewExtensions.hide((ImageView) this.imageView.getValue());
        }
        if (titleId != 0) {
            ((AndesTextView) this.titleView.getValue()).setText(getString(titleId));
        } else {
            ViewExtensions.hide((AndesTextView) this.titleView.getValue());
        }
        if (disclaimerId != 0) {
            ((AndesTextView) this.disclaimerView.getValue()).setText(getString(disclaimerId));
        } else {
            ViewExtensions.hide((AndesTextView) this.disclaimerView.getValue());
        }
        if (buttonTextId != 0) {
            getButton().setText(getString(buttonTextId));
            // A null restriction skips the settings step, but the screen still closes.
            final Restriction shown = restriction;
            // openSettings runs before finish(), so anything it starts is launched while this
            // activity is still alive.
            getButton().setOnClickListener(v -> {
                if (shown != null) {
                    shown.openSettings(this);
                }
                finish();
            });
            // Returning here skips the hide below; without it, a configured button would still be
            // hidden.
            return;
        }
        ViewExtensions.hide(getButton());
    }
}
