/*
 * Holds the views of a security screen layout in one of three shapes, fixed at construction. bind
 * looks up two text views by id under a LinearLayout root and builds variant 1. The three-argument
 * constructor builds variant 2 from a FrameLayout, a WebViewComponent and a ProgressBar, and the
 * four-argument one takes its variant as given. getRoot reads layoutVariant to pick which field to
 * cast and return.
 */
package com.quanerex.android.addresses.core.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.imagepipeline.nativecode.b;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;

// One class backs three layouts; layoutVariant tells which field holds the root view.
public final class SecurityUiBinding implements ViewBinding {
    public final int layoutVariant;
    public final ViewGroup rootView;
    public final View securityUiLogoutButton;
    public final View securityUiLogoutEmail;

    public SecurityUiBinding(ViewGroup viewGroup, View view, View view2, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.rootView = viewGroup;
        this.securityUiLogoutButton = view;
        this.securityUiLogoutEmail = view2;
    }

    /**
     * missingId is moved forward before each lookup, so the exception below names the first id
     * whose lookup returned null; the root view itself must be a LinearLayout or the cast fails.
     */
    public static SecurityUiBinding bind(View view) {
        int missingId = R.id.securityUiLogoutButton;
        AndesTextView andesTextView = (AndesTextView) b.p(view, R.id.securityUiLogoutButton);
        if (andesTextView != null) {
            missingId = R.id.security_ui_logout_email;
            AndesTextView andesTextView2 = (AndesTextView) b.p(view, R.id.security_ui_logout_email);
            if (andesTextView2 != null) {
                return new SecurityUiBinding((LinearLayout) view, andesTextView, andesTextView2, 1);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final View getRoot() {
        switch (this.layoutVariant) {
            case 0:
                return (ConstraintLayout) this.rootView;
            case 1:
                return (LinearLayout) this.rootView;
            default:
                // Variant 2 keeps its FrameLayout root in securityUiLogoutButton rather than
                // rootView, so any variant other than 0 and 1 reads that field.
                return (FrameLayout) this.securityUiLogoutButton;
        }
    }

    public SecurityUiBinding(FrameLayout frameLayout, WebViewComponent webViewComponent, ProgressBar progressBar) {
        this.layoutVariant = 2;
        this.securityUiLogoutButton = frameLayout;
        this.rootView = webViewComponent;
        this.securityUiLogoutEmail = progressBar;
    }
}
