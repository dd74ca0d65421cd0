/*
 * Gives typed access to the code validation screen: a toolbar, a scrolling container, four text
 * views and the AndesCodeValidation input. Each view is looked up by id once and kept in a final
 * field, so later code reads fields instead of searching the hierarchy. getRoot returns the outer
 * ConstraintLayout for use as the screen's content.
 */
package com.quanerex.android.authchallenges.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.authchallenges.components.andes.ui.AndesCodeValidation;
import com.quanerex.android.uicomponents.toolbar.MeliToolbar;
import com.tortadex.driver.R;

public final class CodeValidationBinding implements ViewBinding {
    public final AndesCodeValidation codeValidation;
    public final ConstraintLayout container;
    public final AppCompatTextView footerText;
    public final AppCompatTextView messageText;
    public final NestedScrollView scrollView;
    public final AppCompatTextView subtitleText;
    public final MeliToolbar toolbar;
    public final AppCompatTextView titleText;

    /**
     * Order matters: root, code input, inner layout, scroll view, toolbar, then the title,
     * subtitle, message and footer texts. The four text views share a type, so a misordered call
     * compiles but binds the wrong view.
     */
    public CodeValidationBinding(ConstraintLayout constraintLayout, AndesCodeValidation andesCodeValidation, ConstraintLayout constraintLayout2, NestedScrollView nestedScrollView, MeliToolbar meliToolbar, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        this.root = constraintLayout;
        this.codeValidation = andesCodeValidation;
        this.container = constraintLayout2;
        this.scrollView = nestedScrollView;
        this.toolbar = meliToolbar;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.messageText = appCompatTextView3;
        this.footerText = appCompatTextView4;
    }

    /** Inflates the code validation screen's layout, unattached, and binds its views. */
    public static CodeValidationBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.authchallenges_activity_pv_code_validation, null, false);
        // The root is cast to ConstraintLayout and each child is found by its id; an id absent
        // from the layout passes null into the matching field rather than failing here.
        return new CodeValidationBinding((ConstraintLayout) root, root.findViewById(R.id.codeValidation),
                root.findViewById(R.id.codeValidationConstraintLayout), root.findViewById(R.id.codeValidationNestedScrollView),
                root.findViewById(R.id.codeValidationToolbar), root.findViewById(R.id.codeValidationTitleText),
                root.findViewById(R.id.codeValidationSubtitleText), root.findViewById(R.id.codeValidationMessageText),
                root.findViewById(R.id.codeValidationFooterText));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public final ConstraintLayout root;
}
