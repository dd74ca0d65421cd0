/*
 * Shows a floating action button, and possibly a top shadow view, chosen by a type string. onBind
 * inflates the type's layout into this container, makes the container visible and wires the
 * button's clicks through ClickableViewUtils. onBind itself never calls enableView; the enabled
 * state changes only through events, which can also show or hide the whole container. No view
 * state is saved or restored here.
 */
package com.tortadex.driver.view.components.action;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.action.ActionComponentDTO;
import com.tortadex.driver.model.components.action.FloatingActionComponentDTO;
import com.tortadex.driver.model.components.event.ComponentObservedEventDTO;
import com.tortadex.driver.model.components.event.actions.ChangeEnableStatusAction;
import com.tortadex.driver.model.components.event.actions.ChangeVisibilityAction;
import com.tortadex.driver.model.components.event.actions.OnEventActionDTO;
import com.tortadex.driver.util.ClickableViewUtils;
import com.tortadex.driver.view.components.BindableComponent;
import com.tortadex.driver.view.components.ObserverComponent;

public class FloatingActionComponentLayout
        extends LinearLayout
        implements BindableComponent<FloatingActionComponentDTO>, ObserverComponent {

    /**
     * Null until the first bind with data; enableView and the enable branch of onEventOccurred use
     * it directly.
     */
    private AppCompatButton button;
    /**
     * Looked up in the inflated layout; findViewById yields null when that layout has no view with
     * the shadow id.
     */
    private View shadowTop;

    public FloatingActionComponentLayout(final Context context) {
        this(context, null);
    }

    public FloatingActionComponentLayout(final Context context,
                                 final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionComponentLayout(final Context context,
                                 final AttributeSet attrs,
                                 final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onBind(final FloatingActionComponentDTO data) {
        if (data == null || data.getData() == null) {
            setVisibility(GONE);
        } else {
            // createButton assigns button before it is used for the click wiring two lines down,
            // so this order is required.
            createButton(data);
            setVisibility(VISIBLE);
            ClickableViewUtils.setUpClickableView(button, data.getData());
        }
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.BOTTOM);
        setVisibility(GONE);
    }

    /**
     * Inflating with this as root attaches the layout and returns this view, so both lookups
     * search the whole container.
     */
    public void createButton(ActionComponentDTO data) {
        // The type is read from the inner data, so data.getData() must be non-null, which onBind
        // checks first.
        final int res = getLayoutForType(data.getData().getType());
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final View actionComponent = inflater.inflate(res, this);

        button = actionComponent.findViewById(R.id.melidriver_action_button);
        shadowTop = actionComponent.findViewById(R.id.melidriver_shadow_top);
    }

    public void enableView(boolean isEnabled) {
        button.setClickable(isEnabled);
        button.setEnabled(isEnabled);
    }

    @Override
    public void onEventOccurred(ComponentObservedEventDTO event) {

        final OnEventActionDTO action = event.getAction();

        if(action == null) {
            return;
        }

        if(action instanceof ChangeVisibilityAction) {

            // Only the exact string "visible" shows the view; any other value hides it with GONE.
            final boolean isToVisible = ((ChangeVisibilityAction) event.getAction())
                    .getValue()
                    .getVisibility()
                    .equals("visible");

            // Posted with zero delay, so the change runs later from the view's message queue.
            postDelayed(() -> setVisibilityFromEvent(this, isToVisible), 0L);

        } else if (action instanceof ChangeEnableStatusAction) {
            enableView(((ChangeEnableStatusAction) action).getValue().isEnable());
        }
    }

    public static void setVisibilityFromEvent(final FloatingActionComponentLayout view, final boolean isToVisible) {

        if(isToVisible) {
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }

    /**
     * GONE lets a hidden shadow free its space.
     */
    public void enableShadowTop(boolean visible) {
        shadowTop.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * "tertiary_button" maps to the floating tertiary layout; "primary_button" and unknown types
     * map to the floating primary layout, while null returns the non-floating primary layout.
     */
    public int getLayoutForType(final String type) {

        if(type == null)
            return R.layout.melidriver_action_primary;

        switch (type) {
            case "tertiary_button":
                return R.layout.melidriver_floating_action_tertiary;
            case "primary_button":
            default:
                return R.layout.melidriver_floating_action_primary;
        }
    }
}
