/*
 * Rebuilds an ActionBarSearchBehaviour from a parcel by reading four strings into a fresh
 * ActionBarSearchParams and passing it to the behaviour's constructor, which applies the defaults.
 */
package com.quanerex.android.action.bar.search;

import android.os.Parcel;
import android.os.Parcelable;

public final class ActionBarSearchCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel source)
    {
        ActionBarSearchParams builder = new ActionBarSearchParams();
        builder.url = source.readString();
        // The second string must be an exact ActionBarSearchType name; any other value makes
        // valueOf throw.
        builder.searchType = ActionBarSearchBehaviour.ActionBarSearchType.valueOf(source.readString());
        builder.text = source.readString();
        builder.hint = source.readString();
        return new ActionBarSearchBehaviour(builder);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // A negative size is clamped to zero, so a bad size yields an empty array instead of an
        // exception.
        return new ActionBarSearchBehaviour[Math.max(size, 0)];
    }
}
