/*
 * A builder with no extra settings; build returns the same instance.
 */
package com.quanerex.android.action.bar.normal;

import androidx.annotation.NonNull;

import com.quanerex.android.action.bar.base.ActionBarBuilder;

public final class NormalActionBar extends ActionBarBuilder
{
    @NonNull
    @Override
    public final ActionBarBuilder build()
    {
        return this;
    }
}
