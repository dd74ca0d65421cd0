/*
 * Holds the views of a form screen: toolbar, scroll view, title, text field, checkbox, spinner,
 * button and footer text. There is no inflate method, so the caller must create these views and
 * hand them in; getRoot returns the outer ConstraintLayout.
 */
package com.quanerex.android.authchallenges.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.checkbox.AndesCheckbox;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.ui.widgets.MeliSpinner;
import com.quanerex.android.uicomponents.toolbar.MeliToolbar;

public final class FormBinding implements ViewBinding {
    public final AndesButton button;
    public final AndesCheckbox checkbox;
    public final ConstraintLayout container;
    public final AppCompatTextView footerText;
    public final MeliSpinner spinner;
    public final NestedScrollView scrollView;
    public final AndesTextfield textfield;
    public final MeliToolbar toolbar;
    public final AppCompatTextView titleText;

    /**
     * Parameter order differs from field order: root, checkbox, title, spinner, text field, inner
     * layout, toolbar, scroll view, button, footer. The two text views share a type, as do the two
     * layouts, so swapped arguments still compile.
     */
    public FormBinding(ConstraintLayout constraintLayout, AndesCheckbox andesCheckbox, AppCompatTextView appCompatTextView, MeliSpinner meliSpinner, AndesTextfield andesTextfield, ConstraintLayout constraintLayout2, MeliToolbar meliToolbar, NestedScrollView nestedScrollView, AndesButton andesButton, AppCompatTextView appCompatTextView2) {
        this.root = constraintLayout;
        this.checkbox = andesCheckbox;
        this.titleText = appCompatTextView;
        this.spinner = meliSpinner;
        this.textfield = andesTextfield;
        this.container = constraintLayout2;
        this.toolbar = meliToolbar;
        this.scrollView = nestedScrollView;
        this.button = andesButton;
        this.footerText = appCompatTextView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public final ConstraintLayout root;
}
