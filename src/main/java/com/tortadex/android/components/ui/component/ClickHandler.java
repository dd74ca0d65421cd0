/*
 * Click listener for a lateral component of an input layout, which posts an EventTrigger2 carrying
 * the stored id and the component's click event to the layout's trigger listener. The constructor
 * used sets the mode: the (component, layout, id) order gives mode 0 for image components, and the
 * (layout, id, component) order gives mode 1 for action components. Nothing is posted while the
 * layout has no trigger listener.
 */
package com.tortadex.android.components.ui.component;

import android.view.View;

import com.tortadex.android.components.ui.EventTrigger2;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.LateralComponent;

public final class ClickHandler implements View.OnClickListener {

    public final String id;
    public final InputComponentLayout layout;
    public final LateralComponent component;
    /**
     * 0 routes clicks to the image path; any other value routes them to the action path.
     */
    public final int mode;

    public ClickHandler(LateralComponent component, InputComponentLayout layout, String id) {
        mode = 0;
        this.component = component;
        this.layout = layout;
        this.id = id;
    }

    public ClickHandler(InputComponentLayout layout, String id, LateralComponent component) {
        mode = 1;
        this.layout = layout;
        this.id = id;
        this.component = component;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                onImageComponentClick(component, layout, id, v);
                break;
            default:
                onActionComponentClick(layout, id, component, v);
                break;
        }
    }

    private void onActionComponentClick(
            InputComponentLayout layout, String id, LateralComponent component, View v) {

        EventTriggerListener triggerListener = layout.triggerListener;
        if (triggerListener != null) {
            // The component must be an ActionComponent here, or the cast throws
            // ClassCastException.
            String eventClick = ((LateralComponent.ActionComponent) component).getEventClick();
            triggerListener.trigger(new EventTrigger2(id, eventClick, null));
        }
    }

    private void onImageComponentClick(
            LateralComponent component, InputComponentLayout layout, String id, View v) {

        // An image component with no click event posts nothing, and it must be an ImageComponent
        // or the cast throws.
        if (((LateralComponent.ImageComponent) component).getEventClick() != null) {
            EventTriggerListener triggerListener = layout.triggerListener;
            if (triggerListener != null) {
                LateralComponent.ImageComponent imageComponent = (LateralComponent.ImageComponent) component;
                String eventClick = imageComponent.getEventClick();
                triggerListener.trigger(new EventTrigger2(id, eventClick, null));
            }
        }
    }
}
