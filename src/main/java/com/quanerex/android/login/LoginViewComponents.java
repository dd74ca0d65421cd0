/*
 * Holds the views of one login screen so a presenter can reach them as one object, and slides a
 * fixed group of them vertically together. The constructor sets ten of the views. dividerView,
 * footerView and progressView stay null unless assigned directly.
 */
package com.quanerex.android.login;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.login_components.LoginTagView;
import com.quanerex.android.ui.widgets.MeliSpinner;

import java.util.ArrayList;

public final class LoginViewComponents {

    public NestedScrollView scrollView;
    public AndesButton primaryButton;
    public AndesButton secondaryButton;
    public AndesButton tertiaryButton;
    public LoginTagView tagView;
    public AndesTextfield emailField;
    public ViewGroup viewContainer;
    public TextView titleView;
    public TextView subtitleView;
    public MeliSpinner loadingSpinner;
    public View dividerView;
    public View footerView;
    public View progressView;

    public LoginViewComponents(NestedScrollView scrollView, AndesButton primaryButton, AndesButton secondaryButton, AndesButton tertiaryButton, LoginTagView tagView, AndesTextfield andesTextfield, ViewGroup viewContainer, TextView titleView, TextView subTitleVie, MeliSpinner loadingSpinner) {
        this.scrollView = scrollView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.tagView = tagView;
        this.emailField = andesTextfield;
        this.viewContainer = viewContainer;
        this.titleView = titleView;
        this.subtitleView = subTitleVie;
        this.loadingSpinner = loadingSpinner;
    }

    /**
     * Sets translationY to the absolute value n in pixels over 250 ms, so it is not added to the
     * current offset. For example, n = -120 lifts all eight views by 120 px, and n = 0 puts them
     * back.
     */
    public final void animateTranslation(int n) {
        // footerView, progressView, loadingSpinner, scrollView and viewContainer are not in this
        // list and do not move.
        ArrayList<View> views = new ArrayList<View>() {
            {
                add(primaryButton);
                add(secondaryButton);
                add(titleView);
                add(subtitleView);
                add(emailField);
                add(tertiaryButton);
                add(tagView);
                add(dividerView);
            }
        };
        for (View obj : views) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(obj, "translationY", new float[]{(float) n});
            ofFloat.setDuration(250L);
            ofFloat.start();
        }
    }
}
