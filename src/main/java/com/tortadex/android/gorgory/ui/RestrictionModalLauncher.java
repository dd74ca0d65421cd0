/*
 * Shows one restriction modal card on an AppCompat activity, guarded by a static flag so only one
 * opens. The card uses the title as content and a dismiss action built from the enforce and
 * dismissed functions. It gets a button group only when a button title is given. It is shown as a
 * dialog fragment through the activity's support fragment manager.
 */
package com.tortadex.android.gorgory.ui;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.quanerex.android.andesui.modal.card.builder.ModalCardBuilder;
import com.quanerex.android.andesui.modal.card.dialogfragment.ModalCardDialogFragment;
import com.quanerex.android.andesui.modal.common.ModalContent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function1;

public final class RestrictionModalLauncher {
    // set once a restriction modal has been shown, so only one is opened at a time
    public static boolean isShowing;
    public static final RestrictionModalLauncher instance = new RestrictionModalLauncher();

    public final void show(Activity activity, CharSequence title, String buttonTitle, Function1 enforce, Function1 onDismissed) {
        LandingUtils.checkParameterNotNull(activity, "activity");
        // Other activity types, and calls made while the flag is set, return without showing
        // anything.
        if ((activity instanceof AppCompatActivity) && !isShowing) {
            isShowing = true;
            ModalCardBuilder builder = new ModalCardBuilder(new ModalContent(title));
            builder.fixedButtonGroup = true;
            builder.onDismissCallback = new RestrictionModalBaseCardAction(enforce, activity, onDismissed);
            // A null or empty button title leaves buttonGroupCreator unset, so the card has no
            // action button.
            if (!(buttonTitle == null || buttonTitle.length() <= 0)) {
                builder.buttonGroupCreator = new RestrictionModalButtons(activity, buttonTitle, enforce, onDismissed);
            }
            ModalCardDialogFragment dialogFragment = builder.build();
            FragmentManager supportFragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
            LandingUtils.checkNotNullValue(supportFragmentManager, "activity.supportFragmentManager");
            // The fixed tag "RestrictionModal" lets the fragment manager find this dialog by name.
            dialogFragment.show(supportFragmentManager, "RestrictionModal");
        }
    }
}
