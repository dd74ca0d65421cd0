/*
 * Groups the shield screen's views as final fields, each set once by the constructor, so the
 * shield observer and activity reach them without lookups; getRoot returns the scroll view.
 */
package com.quanerex.android.user_blocker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.user_blocker.widgets.LinkableLabel;

/**
 * Binding of user_blocker_shield_activity (the shield's role of the login screens' merged binding).
 */
public final class UserBlockerShieldActivityBinding implements ViewBinding {
    public final ScrollView rootView;
    public final ConstraintLayout shieldButtonContainer;
    /**
     * Shown and given a click listener only when the shield's answer has a close action.
     */
    public final ImageView shieldCloseIcon;
    public final LinkableLabel shieldDescription;
    public final RecyclerView shieldLinkList;
    public final SimpleDraweeView shieldMainIcon;
    /**
     * Set up by ShieldActivity.configureButton and tracked as SHIELD/MAIN_ACTION; the secondary
     * button is tracked as SHIELD/SECONDARY_ACTION.
     */
    public final AndesButton shieldPrimaryAction;
    public final AndesButton shieldSecondaryAction;
    public final TextView shieldTitle;

    /**
     * Takes views already found in the inflated layout and checks none of them for null.
     */
    public UserBlockerShieldActivityBinding(ScrollView rootView, ConstraintLayout shieldButtonContainer,
            ImageView shieldCloseIcon, LinkableLabel shieldDescription, RecyclerView shieldLinkList,
            SimpleDraweeView shieldMainIcon, AndesButton shieldPrimaryAction, AndesButton shieldSecondaryAction,
            TextView shieldTitle) {
        this.rootView = rootView;
        this.shieldButtonContainer = shieldButtonContainer;
        this.shieldCloseIcon = shieldCloseIcon;
        this.shieldDescription = shieldDescription;
        this.shieldLinkList = shieldLinkList;
        this.shieldMainIcon = shieldMainIcon;
        this.shieldPrimaryAction = shieldPrimaryAction;
        this.shieldSecondaryAction = shieldSecondaryAction;
        this.shieldTitle = shieldTitle;
    }

    /**
     * Returns the same ScrollView on every call.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
