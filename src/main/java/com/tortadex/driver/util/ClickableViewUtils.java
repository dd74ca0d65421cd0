/*
 * Binds server-described actions to views and menu items. Each setUpClickableView overload hides
 * its target when the data is null; otherwise it shows the target and attaches a
 * MeliDriverClickListener. That listener either forwards the whole action to
 * DispatcherLegacyFlowHelper.onActionComponent, or wraps the connection, status change, tracks,
 * submit data, destination and skip-validation flag in an OnActionTappedEventImpl for
 * onActionTapped. The text and button overloads first render the label as HTML, then delegate to
 * the View overload.
 */
package com.tortadex.driver.util;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatButton;

import com.tortadex.driver.model.PositionDTO;
import com.tortadex.driver.model.components.action.ActionComponentDataDTO;
import com.tortadex.driver.model.components.action.ConfirmModalActionDTO;
import com.tortadex.driver.model.components.action.ConfirmTooltipActionDTO;
import com.tortadex.driver.model.components.menu.MenuItemComponentDataDTO;
import com.tortadex.driver.model.tracks.TrackDTO;
import com.tortadex.driver.view.components.event.OnActionTappedEventImpl;

import java.util.HashMap;

@Keep
public final class ClickableViewUtils {

    private ClickableViewUtils() {
        // Not to be initialized
    }
    
    /**
     * Null data hides the view with GONE and leaves its old listener and tag in place.
     */
    public static void setUpClickableView(final View clickableView, final ActionComponentDataDTO actionComponentDataDTO) {
        if (actionComponentDataDTO == null) {
            clickableView.setVisibility(View.GONE);
            return;
        }

        clickableView.setOnClickListener(getClickListener(actionComponentDataDTO));
        clickableView.setVisibility(View.VISIBLE);
        clickableView.setTag(actionComponentDataDTO.getTag());
    }

    /**
     * On the tapped-event path the action's fields are read here, when the listener is built, so
     * later changes to the data object do not reach a listener already attached; the custom path
     * keeps the object itself.
     */
    private static MeliDriverClickListener getClickListener(final ActionComponentDataDTO actionComponentDataDTO) {
        if (isCustomActionEvent(actionComponentDataDTO)) {
            return new MeliDriverClickListener() {
                @Override
                public void performClick() {
                    DispatcherLegacyFlowHelper.INSTANCE.onActionComponent(actionComponentDataDTO);
                }
            };
        }

        return getClickListener(actionComponentDataDTO.getConnection(), actionComponentDataDTO.getChangeStatus(),
            actionComponentDataDTO.getTracks(), actionComponentDataDTO.getSubmitData(), 
            actionComponentDataDTO.getDestination(), actionComponentDataDTO.getSkipValidation());
    }

    /**
     * An action counts as custom when it has no connection or is a confirm modal or confirm
     * tooltip action, so a confirm action with a connection still takes the custom path.
     */
    private static boolean isCustomActionEvent(final ActionComponentDataDTO actionComponentDataDTO) {
        return actionComponentDataDTO.getConnection() == null
            || actionComponentDataDTO instanceof ConfirmModalActionDTO
            || actionComponentDataDTO instanceof ConfirmTooltipActionDTO;
    }

    /**
     * The five-argument form fixes skipValidation to false for the public connection-only helpers.
     */
    private static MeliDriverClickListener getClickListener(final String connection,
                                                            final HashMap<String, Object> changeStatus,
                                                            final TrackDTO tracks,
                                                            final HashMap<String, Object> submitData,
                                                            final PositionDTO destination) {
        return getClickListener(connection, changeStatus, tracks, submitData, destination, false);
    }

    private static MeliDriverClickListener getClickListener(final String connection,
                                                            final HashMap<String, Object> changeStatus,
                                                            final TrackDTO tracks,
                                                            final HashMap<String, Object> submitData,
                                                            final PositionDTO destination,
                                                            final boolean skipValidation) {
        return new MeliDriverClickListener() {
            @Override
            public void performClick() {
                DispatcherLegacyFlowHelper.INSTANCE.onActionTapped(new OnActionTappedEventImpl
                    (
                        connection, changeStatus, tracks, submitData, destination, skipValidation
                    )
                );
            }
        };
    }

    /**
     * Each public helper fills only the fields it is given and passes null for the rest, so the
     * published event carries nulls there.
     */
    public static MeliDriverClickListener getClickListener(final String connection) {
        return getClickListener(connection, null, null, null, null);
    }

    public static MeliDriverClickListener getClickListener(final String connection, final TrackDTO tracks) {
        return getClickListener(connection, null, tracks, null, null);
    }

    public static MeliDriverClickListener getClickListener(final String connection, final HashMap<String, Object> submitData) {
        return getClickListener(connection, null, null, submitData, null);
    }

    /**
     * The delegated View call attaches the listener, and the visibility and tag are then set to
     * the same values again.
     */
    public static void setUpClickableView(final TextView clickableView, final ActionComponentDataDTO actionComponentDataDTO) {
        if (actionComponentDataDTO == null) {
            clickableView.setVisibility(View.GONE);
            return;
        }

        ViewUtils.setHtmlText(clickableView, actionComponentDataDTO.getLabel());
        setUpClickableView((View) clickableView, actionComponentDataDTO);
        clickableView.setVisibility(View.VISIBLE);
        clickableView.setTag(actionComponentDataDTO.getTag());
    }

    /**
     * Null data hides the item; otherwise its action becomes the click listener, which consumes
     * the click.
     */
    public static void setUpClickableView(final MenuItem menuItem, final MenuItemComponentDataDTO menuItemComponentDataDTO) {
        if (menuItemComponentDataDTO == null) {
            menuItem.setVisible(false);
            return;
        }

        menuItem.setOnMenuItemClickListener(getClickListener(menuItemComponentDataDTO.getAction()));
        menuItem.setVisible(true);
    }

    /**
     * The View overload already sets the tag from the data, so the later check sees that tag and
     * rewrites it only when it is non-null.
     */
    public static void setUpClickableView(final AppCompatButton clickableView, final ActionComponentDataDTO actionComponentDataDTO) {
        if (actionComponentDataDTO == null) {
            clickableView.setVisibility(View.GONE);
            return;
        }

        ViewUtils.setHtmlText(clickableView, actionComponentDataDTO.getLabel());
        clickableView.setVisibility(View.VISIBLE);

        setUpClickableView((View) clickableView, actionComponentDataDTO);

        if (clickableView.getTag() != null) {
            clickableView.setTag(actionComponentDataDTO.getTag());
        }
    }

    /**
     * One object serves as both a view click listener and a menu item listener, and subclasses put
     * the action in performClick.
     */
    public abstract static class MeliDriverClickListener implements View.OnClickListener,
        MenuItem.OnMenuItemClickListener {
        public abstract void performClick();

        @Override
        public void onClick(final View view) {
            performClick();
        }

        @Override
        public boolean onMenuItemClick(final MenuItem item) {
            // Returning true marks the menu click as handled, so Android does not process it
            // further.
            performClick();
            return true;
        }
    }
}
