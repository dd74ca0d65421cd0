/*
 * Wraps another ActionBarController and forwards view and item queries to it. Before rendering, it
 * turns any NAVIGATION request into BACK whenever BaseActionBarBehaviour.navigationEnabled is
 * false. It also keeps a container view id, which is looked up from the root of the wrapped view.
 */
package com.quanerex.android.action.bar.header.internal;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.action.bar.ActionBarComponent;
import com.quanerex.android.action.bar.ActionBarController;
import com.quanerex.android.action.bar.ActionBarItem;
import com.quanerex.android.action.bar.base.BaseActionBarBehaviour;

public final class HeaderActionBar implements ActionBarController
{
    public final ActionBarController component;
    /**
     * A value of -1 means there is no container, and findContainerView then returns null without
     * touching the view tree.
     */
    public final int containerId;

    public HeaderActionBar(@NonNull ActionBarController component, @IdRes int idRes)
    {
        this.component = component;
        containerId = idRes;
    }

    @Override
    @NonNull
    public View getView()
    {
        return component.getView();
    }

    @Override
    @Nullable
    public ActionBarItem getItem()
    {
        return component.getItem();
    }

    @Override
    public void setAction(ActionBarComponent.Action action)
    {
        // The wrapped component gets the substituted action, so it never draws NAVIGATION while
        // navigation is disabled.
        if (action == ActionBarComponent.Action.NAVIGATION && !BaseActionBarBehaviour.navigationEnabled)
        {
            action = ActionBarComponent.Action.BACK;
        }

        component.render(action.create());
    }

    @Override
    @Nullable
    public ActionBarComponent.Action getAction()
    {
        ActionBarItem actionBarItem = component.getItem();
        // Maps the current item's label back to an Action by exact enum name, so a label that
        // names no Action makes valueOf throw.
        return actionBarItem == null ? null : ActionBarComponent.Action.valueOf(actionBarItem.label);
    }

    @Override
    public void render(ActionBarItem item)
    {
        // Does the same substitution as setAction, by label text, for callers that render an item
        // directly.
        if (item.label.equals(ActionBarComponent.Action.NAVIGATION.name()) && !BaseActionBarBehaviour.navigationEnabled)
        {
            item = ActionBarItem.of(ActionBarComponent.Action.BACK.name());
        }

        component.render(item);
    }

    @Nullable
    public View findContainerView()
    {
        // The search starts from the root view, so the container can sit anywhere in the same
        // window hierarchy, not only under the wrapped view.
        return containerId == -1 ? null : component.getView().getRootView().findViewById(containerId);
    }
}
