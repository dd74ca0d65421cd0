/*
 * A mutable settings holder read by the ActionBarSearchBehaviour constructor, which defaults an
 * empty url and a null searchType; build returns this same object.
 */
package com.quanerex.android.action.bar.search;

import androidx.annotation.NonNull;

import com.quanerex.android.action.bar.base.ActionBarBuilder;

public final class ActionBarSearchParams extends ActionBarBuilder
{
    public String url;

    public ActionBarSearchBehaviour.ActionBarSearchType searchType;

    public String text;

    public String hint;

    @NonNull
    @Override
    public final ActionBarBuilder build()
    {
        return this;
    }
}
