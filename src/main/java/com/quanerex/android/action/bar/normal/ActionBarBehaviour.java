package com.quanerex.android.action.bar.normal;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortadex.driver.R;
import com.quanerex.android.action.bar.ActionBarController;
import com.quanerex.android.action.bar.base.BaseActionBarBehaviour;
import com.quanerex.android.action.bar.behavior.internal.TypedHolder;

/**
 * Behaviour for the plain action bar layout, built from a NormalActionBar.
 */
public final class ActionBarBehaviour extends BaseActionBarBehaviour<NormalActionBar>
{
    public static final Parcelable.Creator<ActionBarBehaviour> CREATOR = new com.quanerex.android.action.bar.header.MultiTypeParcelCreator(1);

    public ActionBarBehaviour()
    {
        this(new NormalActionBar());
    }

    @Override
    public final int getLayoutResId()
    {
        return R.layout.ui_components_action_bar_view;
    }

    @Nullable
    @Override
    public final <C> C getComponent(@NonNull Class<C> componentClass)
    {
        // isAssignableFrom matches the requested class or any supertype of it, so a request for
        // Object also returns the action bar.
        if (componentClass.isAssignableFrom(ActionBarController.class))
        {
            //noinspection unchecked
            return (C) getActionBar();
        }

        // A new TypedHolder is created on every call.
        if (componentClass.isAssignableFrom(TypedHolder.class))
        {
            //noinspection unchecked
            return (C) new TypedHolder(getActionBar(), 0);
        }

        // Any other class is resolved by the base behaviour.
        return super.getComponent(componentClass);
    }

    public ActionBarBehaviour(@NonNull NormalActionBar builder)
    {
        super(builder);
    }
}
