/*
 * Defines the plain action bar behaviour, backed by a NormalActionBar builder and its own layout
 * resource. It answers component lookups with the action bar controller or a fresh
 * ActionBarComponent, and passes any other type to the base class.
 */
package com.quanerex.android.action.bar.normal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortadex.driver.R;
import com.quanerex.android.action.bar.ActionBarComponent;
import com.quanerex.android.action.bar.ActionBarController;
import com.quanerex.android.action.bar.base.BaseActionBarBehaviour;

public final class ActionBarBehaviour extends BaseActionBarBehaviour<NormalActionBar>
{
    /**
     * Nothing is read from the parcel; each restored instance is a default one built with a new
     * NormalActionBar.
     */
    public static final Parcelable.Creator<ActionBarBehaviour> CREATOR = new Parcelable.Creator<ActionBarBehaviour>()
    {
        @Override
        public ActionBarBehaviour createFromParcel(Parcel source)
        {
            return new ActionBarBehaviour();
        }

        @Override
        public ActionBarBehaviour[] newArray(int size)
        {
            return new ActionBarBehaviour[size];
        }
    };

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
        // The isAssignableFrom check also matches supertypes, so asking for Object.class or any
        // interface of the controller returns the controller itself, before the ActionBarComponent
        // branch is reached.
        if (componentClass.isAssignableFrom(ActionBarController.class))
        {
            //noinspection unchecked
            return (C) getActionBar();
        }

        // A new ActionBarComponent is created on every call.
        if (componentClass.isAssignableFrom(ActionBarComponent.class))
        {
            //noinspection unchecked
            return (C) new ActionBarComponent(getActionBar());
        }

        // Types that match neither branch fall back to the base lookup.
        return super.getComponent(componentClass);
    }

    public ActionBarBehaviour(@NonNull NormalActionBar builder)
    {
        super(builder);
    }
}
