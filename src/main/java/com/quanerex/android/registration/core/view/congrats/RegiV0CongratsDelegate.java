/*
 * Congrats variant for a separate layout that has only a title and a finish button. It overrides
 * bindViews to fill that layout and hands the button to a TaggedClickListener tagged 10. It also
 * overrides shouldRedirect, so complete() reports result 2 when the model carries a redirect
 * target.
 */
package com.quanerex.android.registration.core.view.congrats;

import com.quanerex.android.registration.core.utils.ViewUtils;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;


import com.tortadex.driver.R;
import com.quanerex.android.errorhandler.TaggedClickListener;
import com.quanerex.android.registration.core.model.RegiV0Congrats;
import com.quanerex.android.ui.font.Font;

import de.greenrobot.event.EventBus;

public final class RegiV0CongratsDelegate extends CongratsDelegate {
    public TaggedClickListener clickListener;
    /**
     * Initialized only after the base constructor has run bindViews, so it is still null during
     * binding.
     */
    public final EventBus eventBus = EventBus.getDefault();

    public RegiV0CongratsDelegate(Activity activity, RegiV0Congrats regiV0Congrats) {
        // The base constructor calls this class's bindViews on the v0 container view.
        super(activity, regiV0Congrats, activity.findViewById(R.id.registration_v0_congrats_container));
    }

    @Override
    public final boolean shouldRedirect() {
        // The constructor only accepts a RegiV0Congrats, so this cast holds. A null target leads
        // to a plain RESULT_OK finish.
        return ((RegiV0Congrats) this.congrats).getRedirectTarget() != null;
    }

    @Override
    public final void bindViews() {
        View view = this.view;
        view.setVisibility(View.VISIBLE);
        view.requestFocus();
        this.isShown = true;
        TextView textView = (TextView) view.findViewById(R.id.registration_v0_congrats_title);
        Button button = (Button) view.findViewById(R.id.registration_v0_congrats_finish_button);
        Font font = Font.SEMI_BOLD;
        Font font1 = Font.REGULAR;
        textView.setText(ViewUtils.fromHtml(this.congrats.getTitle()));
        button.setText(ViewUtils.fromHtml(this.congrats.getActionLabel()));
        // The listener is given this delegate and the tag 10. It is kept in a field as well as set
        // on the button.
        TaggedClickListener taggedClickListener = new TaggedClickListener(this, 10);
        this.clickListener = taggedClickListener;
        button.setOnClickListener(taggedClickListener);
    }
}
