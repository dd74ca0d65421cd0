/*
 * Shows the congrats panel after a registration step and decides what happens when the user
 * dismisses it. The constructor applies the congrats theme, records the activity as listener when
 * it implements CongratsListener, and calls bindViews, which subclasses override to bind their own
 * layout. complete() is the shared exit. It either moves the host RegistrationScreen to the next
 * workflow step, or sets a result, finishes the activity and sends the authentication event.
 * isShown is set while the panel is on screen and cleared on completion.
 */
package com.quanerex.android.registration.core.view.congrats;

import com.quanerex.android.registration.core.utils.ViewUtils;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;


import com.tortadex.driver.R;
import com.quanerex.android.registration.core.model.Congrats;
import com.quanerex.android.registration.core.view.RegistrationPresenter;
import com.quanerex.android.registration.core.view.RegistrationScreen;
import com.quanerex.android.registration.core.view.view_steps.ViewStep;
import com.quanerex.android.registration.core.view.view_steps.WorkFlowManager2;
import com.quanerex.android.ui.font.Font;

public class CongratsDelegate {
    public final Activity context;
    public final Congrats congrats;
    public boolean isShown;
    /**
     * Null unless the activity implements CongratsListener; complete() casts it to
     * RegistrationScreen.
     */
    public CongratsListener listener;
    public final View view;

    public CongratsDelegate(Activity activity, Congrats congrats2, View view2) {
        this.context = activity;
        // Applied to the activity before bindViews runs.
        activity.setTheme(R.style.RegistrationCongratsStyle);
        this.congrats = congrats2;
        if (activity instanceof CongratsListener) {
            this.listener = (CongratsListener) activity;
        }
        this.view = view2;
        // Overridable call from the constructor. Subclass fields with initializers, such as
        // RegiV0CongratsDelegate's eventBus, are not yet assigned when the override runs.
        bindViews();
    }

    public final void complete() {
        boolean hasNextSteps = false;
        this.isShown = false;
        RegistrationScreen screen = (RegistrationScreen) this.listener;
        // Reached through the screen's presenter delegate, which is assumed to hold a
        // RegistrationPresenter.
        WorkFlowManager2 workFlowManager = ((RegistrationPresenter) screen.presenterDelegate.presenter).workFlowManager;
        // A next step exists only when the workflow has source steps and the current view step and
        // its step are present and report possible next steps. An empty list or a null step ends
        // the flow.
        if (!workFlowManager.sourceViewSteps.isEmpty()) {
            ViewStep currentViewStep = workFlowManager.currentViewStep;
            if (currentViewStep != null && currentViewStep.getStep() != null
                    && workFlowManager.currentViewStep.getStep().hasPossibleNextSteps()) {
                hasNextSteps = true;
            }
        }
        // Continue with the next step when there is one, otherwise close the flow
        if (hasNextSteps) {
            // Congrats and footer are hidden before the next step is shown.
            screen.congratsDelegate.view.setVisibility(View.GONE);
            screen.footerView.setVisibility(View.GONE);
            screen.goToNextStep(null);
        } else {
            // The result depends on the delegate installed on the screen. For example, a RegiV0
            // congrats with a redirect target sets 2, while a base congrats always sets RESULT_OK
            // because shouldRedirect returns false.
            if (screen.congratsDelegate.shouldRedirect()) {
                // Result 2 when the delegate redirects, otherwise RESULT_OK.
                screen.setResult(2);
            } else {
                screen.setResult(Activity.RESULT_OK);
            }
            // finish only marks the activity as finishing, so the presenter is still reachable for
            // the authentication event that follows.
            screen.finish();
            ((RegistrationPresenter) screen.presenterDelegate.presenter).sendAuthenticationEvent();
        }
    }

    /**
     * The base congrats never redirects. Subclasses override this to make complete() set result 2.
     */
    public boolean shouldRedirect() {
        return false;
    }

    /**
     * Makes the panel visible, gives it focus, and fills the title, message and main button from
     * the model, with title and message parsed as HTML.
     */
    public void bindViews() {
        View view2 = this.view;
        view2.setVisibility(View.VISIBLE);
        view2.requestFocus();
        this.isShown = true;
        TextView textView = (TextView) view2.findViewById(R.id.titleTextView);
        TextView textView2 = (TextView) view2.findViewById(R.id.registrationCongratsScreenFlowMessage);
        Button button = (Button) view2.findViewById(R.id.registration_congrats_screen_get_it_button);
        Font font = Font.LIGHT;
        Font font1 = Font.REGULAR;
        textView.setText(ViewUtils.fromHtml(this.congrats.getTitle()));
        textView2.setText(ViewUtils.fromHtml(this.congrats.getMessage()));
        button.setText(this.congrats.getActionLabel());
        // Click handler for the main congrats action
        button.setOnClickListener(v -> complete());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CongratsScreenDelegate{context=");
        builder.append(this.context);
        builder.append(", view=");
        builder.append(this.view);
        builder.append(", congrats=");
        builder.append(this.congrats);
        builder.append(", listener=");
        builder.append(this.listener);
        builder.append(", isShown=");
        builder.append(this.isShown);
        builder.append('}');
        return builder.toString();
    }
}
