/*
 * Congrats variant that adds an icon, a submessage and a second button to the shared congrats
 * layout. The base constructor first binds the title, message and main button and stores the
 * listener. This constructor then shows the submessage and gives both buttons a
 * CongratsClickListener, replacing the base handler on the main button. Action 0 goes to the
 * complete-later button and action 1 to the main button.
 */
package com.quanerex.android.registration.core.view.congrats;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortadex.driver.R;
import com.quanerex.android.registration.core.model.CompanyCongrats;
import com.quanerex.android.ui.font.Font;

import de.greenrobot.event.EventBus;

public final class CompanyCongratsDelegate extends CongratsDelegate {
    /**
     * Same object as the base congrats field, kept with its specific type for the tracking and
     * label getters.
     */
    public final CompanyCongrats congrats2;
    public final EventBus eventBus;

    public CompanyCongratsDelegate(Activity activity, CompanyCongrats companyCongrats) {
        // super runs bindViews first, so the base main-button handler is set and then replaced
        // below.
        super(activity, companyCongrats, activity.findViewById(R.id.registration_congrats_container));
        this.congrats2 = companyCongrats;
        // Kept so the click listener can post the redirect event on the default bus.
        this.eventBus = EventBus.getDefault();
        ((ImageView) this.view.findViewById(R.id.registrationCongratsScreenUserIcon)).setImageDrawable(com.facebook.imagepipeline.nativecode.b.t(activity, R.drawable.registration_store_congrats_icon));
        TextView textView = (TextView) this.view.findViewById(R.id.submessageTextView);
        // The submessage is shown only for this variant.
        textView.setVisibility(View.VISIBLE);
        Font font = Font.REGULAR;
        textView.setText(companyCongrats.getSubmessage());
        Button button = (Button) this.view.findViewById(R.id.registration_congrats_screen_complete_later_button);
        button.setVisibility(View.VISIBLE);
        button.setText(companyCongrats.getOptionalActionLabel());
        button.setOnClickListener(new CongratsClickListener(this, 0));
        ((Button) this.view.findViewById(R.id.registration_congrats_screen_get_it_button)).setOnClickListener(new CongratsClickListener(this, 1));
    }

    @Override
    public String toString() {
        // Prints congrats2, the typed field, in place of the base congrats, which holds the same
        // object.
        StringBuilder builder = new StringBuilder("CompanyCongratsScreenDelegate{context=");
        builder.append(this.context);
        builder.append(", view=");
        builder.append(this.view);
        builder.append(", congrats=");
        builder.append(this.congrats2);
        builder.append(", listener=");
        builder.append(this.listener);
        builder.append(", isShown=");
        builder.append(this.isShown);
        builder.append('}');
        return builder.toString();
    }
}
