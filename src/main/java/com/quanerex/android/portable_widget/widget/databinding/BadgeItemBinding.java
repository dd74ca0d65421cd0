/*
 * Holds direct references to the views of one badge-item layout so callers reach them without
 * lookups. The constructor stores each view once in a final field, and getRoot hands back the
 * outermost ConstraintLayout, as the ViewBinding interface expects.
 */
package com.quanerex.android.portable_widget.widget.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.badge.AndesBadgeIconPill;
import com.quanerex.android.andesui.badge.AndesBadgePill;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.andesui.thumbnail.AndesThumbnail;

public final class BadgeItemBinding implements ViewBinding {
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout contentLayout;
    public final AndesBadgePill pillBadge;
    public final AndesBadgeIconPill iconBadge;
    public final ImageView icon;
    public final ConstraintLayout rootView;
    public final AndesTextView subtitleText;
    public final AndesThumbnail thumbnail;
    public final AndesTextView titleText;
    public final AndesTextView priceText;

    /**
     * Arguments come in a different order from the fields. The first ConstraintLayout is the root,
     * followed by header and content, and the three AndesTextView arguments go to subtitleText,
     * titleText and priceText in that order, so swapping them mislabels the texts.
     */
    public BadgeItemBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, AndesBadgePill andesBadgePill, AndesBadgeIconPill andesBadgeIconPill, ImageView imageView, AndesTextView andesTextView, AndesThumbnail andesThumbnail, AndesTextView andesTextView2, AndesTextView andesTextView3) {
        this.rootView = constraintLayout;
        this.headerLayout = constraintLayout2;
        this.contentLayout = constraintLayout3;
        this.pillBadge = andesBadgePill;
        this.iconBadge = andesBadgeIconPill;
        this.icon = imageView;
        this.subtitleText = andesTextView;
        this.thumbnail = andesThumbnail;
        this.titleText = andesTextView2;
        this.priceText = andesTextView3;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
