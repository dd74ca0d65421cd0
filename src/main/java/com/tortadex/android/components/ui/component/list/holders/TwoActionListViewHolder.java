/*
 * Drives a row of two action buttons, start and end. The constructor finds both button layouts
 * once. onBind gives each button its own action data and the shared event listener, then styles
 * it. onStatus later turns either button or both on or off by event name. That lets other code
 * change button state without binding again.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;

import com.facebook.appevents.internal.d;
import com.tortadex.android.components.ui.component.ActionComponentLayout;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.TwoActionComponentData;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import org.jetbrains.annotations.NotNull;

import unnamed.CameraOptionsHelper;

public final class TwoActionListViewHolder extends ListViewHolder<TwoActionComponentData> {

    @NotNull
    private final View view;
    @NotNull
    private final ActionComponentLayout buttonStartView;
    @NotNull
    private final ActionComponentLayout buttonEndView;

    @Override
    @NotNull
    public Class<TwoActionComponentData> getDataClass() {
        return TwoActionComponentData.class;
    }

    @Override
    public void onBind(@NotNull String id, @NotNull TwoActionComponentData data, EventTriggerListener eventListener, boolean forceUpdate) {
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(eventListener, "eventListener");
        // Each button is bound with an id built from the row id and the "-start" or "-end" string,
        // plus the same event listener.
        this.buttonStartView.bindActionData(CameraOptionsHelper.concatStrings(id, "-start"), data.getButtonStart(), eventListener);
        this.buttonEndView.bindActionData(CameraOptionsHelper.concatStrings(id, "-end"), data.getButtonEnd(), eventListener);
        // Both button data objects are dereferenced for their style here, so binding requires
        // getButtonStart and getButtonEnd to be non-null.
        d.b(this.buttonStartView, data.getButtonStart().getStyle());
        d.b(this.buttonEndView, data.getButtonEnd().getStyle());
    }

    /**
     * Event names are matched exactly, including case. Names ending in _START or _END change one
     * button, while plain ENABLE and DISABLE change both; for example, "DISABLE_END" disables only
     * the end button.
     */
    @Override
    public void onStatus(@NotNull String event) {
        LandingUtils.checkParameterNotNull(event, "event");
        switch (event) {
            case "ENABLE_START": {
                buttonStartView.getActionButton().setEnabled(true);
            } break;
            case "DISABLE_START": {
                buttonStartView.getActionButton().setEnabled(false);
            } break;
            case "ENABLE_END": {
                buttonEndView.getActionButton().setEnabled(true);
            } break;
            case "DISABLE_END": {
                buttonEndView.getActionButton().setEnabled(false);
            } break;
            case "ENABLE": {
                buttonStartView.getActionButton().setEnabled(true);
                buttonEndView.getActionButton().setEnabled(true);
            } break;
            case "DISABLE": {
                buttonStartView.getActionButton().setEnabled(false);
                buttonEndView.getActionButton().setEnabled(false);
            } break;
            // Any other event string is ignored and leaves both buttons as they are.
            default: break;
        }
    }

    public TwoActionListViewHolder(@NotNull View view) {
        super(view);
        LandingUtils.checkParameterNotNull(view, "view");
        this.view = view;
        // Each button is found by id, null-checked and cast to ActionComponentLayout; a different
        // view type under that id makes the cast throw ClassCastException.
        final View findViewById = view.findViewById(R.id.components_action_start_button);
        LandingUtils.checkNotNullValue(findViewById, "view.findViewById(R.id.c\u2026ents_action_start_button)");
        this.buttonStartView = (ActionComponentLayout) findViewById;
        final View findViewById2 = view.findViewById(R.id.components_action_end_button);
        LandingUtils.checkNotNullValue(findViewById2, "view.findViewById(R.id.c\u2026onents_action_end_button)");
        this.buttonEndView = (ActionComponentLayout) findViewById2;
    }

    @NotNull
    public final View getView() {
        return view;
    }
}
