/*
 * Holds the views of the recommendations screen as final fields, so callers reach them without
 * lookups. Unlike the other bindings here it has no inflate method, so whoever builds it must
 * inflate the layout and pass each view to the public constructor.
 */
package com.quanerex.android.security.security_ui.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.uicomponents.toolbar.MeliToolbar;

/**
 * Binding of security_ui_activity_recommendations_ppp (the recommendations): contentButtonGroup is
 * its understood button, imageHeader its toolbar and subTitle its description.
 */
public final class ActivityRecommendationsPppBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AndesButton contentButtonGroup;
    public final AppCompatImageView image;
    public final MeliToolbar imageHeader;
    public final AndesTextView subTitle;
    public final AndesTextView title;

    /**
     * Stores the given views as they are. Nothing here checks that they belong to root's tree or
     * that they are non-null.
     */
    public ActivityRecommendationsPppBinding(ConstraintLayout root, AndesButton contentButtonGroup, AppCompatImageView image, MeliToolbar imageHeader, AndesTextView subTitle, AndesTextView title) {
        this.root = root;
        this.contentButtonGroup = contentButtonGroup;
        this.image = image;
        this.imageHeader = imageHeader;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
