/*
 * A layout that inflates a card holding a title and an action list and binds its three child views
 * once, at construction. Callers then fill the title and the list through setCardContent.
 */
package com.quanerex.android.login_components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.imagepipeline.nativecode.b;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.card.AndesCard;
import com.quanerex.android.andesui.list.AndesList;
import com.quanerex.android.andesui.list.utils.AndesListDelegate;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class LoginCardItems extends ConstraintLayout {
    public final AndesCard card;
    public final AndesList list;
    public final TextView titleView;

    public LoginCardItems(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LandingUtils.checkNotNullParameter(context, "context");
        View inflate = LayoutInflater.from(context).inflate(R.layout.login_components_card_items, this);
        // missingId always names the view being looked up, so if a lookup returns null the
        // exception below reports that one. For example, a missing list reports
        // login_dto_actions_list.
        int missingId = R.id.login_dto_actions;
        AndesCard andesCard = (AndesCard) b.p(inflate, R.id.login_dto_actions);
        if (andesCard != null) {
            missingId = R.id.login_dto_actions_list;
            AndesList andesList = (AndesList) b.p(inflate, R.id.login_dto_actions_list);
            if (andesList != null) {
                missingId = R.id.login_dto_title;
                TextView textView = (TextView) b.p(inflate, R.id.login_dto_title);
                if (textView != null) {
                    // Fields are assigned only after all three views are found, so once
                    // construction returns each final field is non-null.
                    this.card = andesCard;
                    this.list = andesList;
                    this.titleView = textView;
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    public final void setCardContent(String title, AndesListDelegate listDelegate) {
        // Only the delegate is null-checked; the title goes straight to the TextView.
        LandingUtils.checkNotNullParameter(listDelegate, "listDelegate");
        this.titleView.setText(title);
        this.list.setDelegate(listDelegate);
    }
}
