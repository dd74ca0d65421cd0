package com.quanerex.android.login;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;

/**
 * Lifts the login form above the keyboard when the email field has focus in portrait, and puts it
 * back (undoing the toolbar's brand colors) otherwise. The login role (case 1) of the merged
 * androidx.camera.view.h and liveness DispatchRunnable.
 */
public final class FormLayoutListener implements View.OnLayoutChangeListener {
    public final LoginViewPresenter presenter;

    public FormLayoutListener(LoginViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        final LoginViewPresenter p = presenter;
        final LoginViewComponents components = p.components;
        final boolean focus = components.emailField.hasFocus();
        // The first layout only advances the offset; the form moves from the second one on.
        if (p.layoutOffset > 0) {
            final int orientation = p.activity.getResources().getConfiguration().orientation;
            if (!focus || orientation != Configuration.ORIENTATION_PORTRAIT) {
                components.animateTranslation(0);
                if (p.toolbarThemeApplied) {
                    p.animateBackgroundColor(p.brandColor, p.backgroundColor);
                    p.setAccessibilityImportance(2);
                    final Drawable navigationIcon = p.activity.actionBarToolbar.getNavigationIcon();
                    if (navigationIcon != null) {
                        navigationIcon.setTint(p.styler.getButtonColor(p.platform, false, p.activity));
                    }
                    p.activity.actionBarToolbar.setTitleTextColor(ContextCompat.getColor(p.activity.getApplicationContext(), R.color.andes_transparent));
                    p.toolbarThemeApplied = false;
                    p.activity.invalidateOptionsMenu();
                }
                p.formEnabled = false;
                p.hideKeyboard();
            } else {
                final float availableHeight = components.scrollView.getHeight() - p.activity.actionBarToolbar.getHeight();
                final float formHeight = components.footerView.getBottom() - components.dividerView.getTop();
                // Centres the form (divider top to footer bottom) in the space under the toolbar,
                // never less than the title's bottom edge.
                float translationY = -(components.dividerView.getTop() - (availableHeight - formHeight) / 2);
                final float contentHeight = components.footerView.getBottom() - components.titleView.getTop();
                if (-translationY < components.titleView.getBottom()) {
                    translationY = -(float) components.titleView.getBottom();
                }
                if (translationY <= 0.0f && availableHeight > formHeight && contentHeight > availableHeight) {
                    components.animateTranslation((int) translationY);
                    p.applyToolbarTheme();
                    p.formEnabled = true;
                    return;
                }
                if (availableHeight < formHeight) {
                    components.animateTranslation(-components.titleView.getBottom());
                    p.applyToolbarTheme();
                    p.formEnabled = false;
                    return;
                }
            }
        }
        ++p.layoutOffset;
    }
}
