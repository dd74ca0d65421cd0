/*
 * Binds an item card layout with a header, scrollable content, a RecyclerView list and a footer,
 * keeping each view in a final field for direct access. getRoot returns the outermost
 * ConstraintLayout.
 */
package com.quanerex.android.portable_widget.widget.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.badge.AndesBadgeIconPill;
import com.quanerex.android.andesui.badge.AndesBadgePill;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.andesui.thumbnail.AndesThumbnail;
import com.quanerex.android.portable_widget.ui.views.LockableNestedScrollView;

public final class ItemCardBinding implements ViewBinding {
    public final ConstraintLayout headerLayout;
    /**
     * The RecyclerView is the third constructor argument, placed between the root and header
     * layouts and the content layout rather than following the field order.
     */
    public final RecyclerView itemsList;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final AndesBadgePill pillBadge;
    public final AndesBadgeIconPill iconBadge;
    public final ImageView icon;
    public final ConstraintLayout rootView;
    /**
     * Typed as LockableNestedScrollView, so code reading this field can use that class's own
     * methods without a cast.
     */
    public final LockableNestedScrollView scrollView;
    public final AndesTextView titleText;
    public final AndesThumbnail thumbnail;
    public final AndesTextView subtitleText;
    public final AndesTextView priceText;

    /**
     * The four ConstraintLayout arguments map in order to rootView, headerLayout, contentLayout
     * and footerLayout. The three AndesTextView arguments map to titleText, subtitleText and
     * priceText, which differs from BadgeItemBinding, where the first text becomes the subtitle.
     */
    public ItemCardBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, RecyclerView recyclerView, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, AndesBadgePill andesBadgePill, AndesBadgeIconPill andesBadgeIconPill, ImageView imageView, LockableNestedScrollView lockableNestedScrollView, AndesTextView andesTextView, AndesThumbnail andesThumbnail, AndesTextView andesTextView2, AndesTextView andesTextView3) {
        this.rootView = constraintLayout;
        this.headerLayout = constraintLayout2;
        this.itemsList = recyclerView;
        this.contentLayout = constraintLayout3;
        this.footerLayout = constraintLayout4;
        this.pillBadge = andesBadgePill;
        this.iconBadge = andesBadgeIconPill;
        this.icon = imageView;
        this.scrollView = lockableNestedScrollView;
        this.titleText = andesTextView;
        this.thumbnail = andesThumbnail;
        this.subtitleText = andesTextView2;
        this.priceText = andesTextView3;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
