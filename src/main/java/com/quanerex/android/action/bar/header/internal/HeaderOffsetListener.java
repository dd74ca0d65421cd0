/*
 * Turns AppBarLayout scroll offsets into EXPANDED, COLLAPSED and IDLE states and reports them to a
 * callback. It only reports when the state changes. Every instance registers itself in the static
 * instances list when it is constructed. Because state starts as null, the first offset event
 * always produces a callback.
 */
package com.quanerex.android.action.bar.header.internal;

import static com.quanerex.android.action.bar.header.HeaderActionBarComponent.OnHeaderOffsetChangedListener.State.COLLAPSED;
import static com.quanerex.android.action.bar.header.HeaderActionBarComponent.OnHeaderOffsetChangedListener.State.EXPANDED;
import static com.quanerex.android.action.bar.header.HeaderActionBarComponent.OnHeaderOffsetChangedListener.State.IDLE;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.quanerex.android.action.bar.header.HeaderActionBarComponent;

import java.util.ArrayList;
import java.util.Objects;

public final class HeaderOffsetListener implements AppBarLayout.OnOffsetChangedListener
{
    /**
     * Shared across the whole process; each constructor call appends to it, and nothing shown here
     * removes entries.
     */
    public static final ArrayList<HeaderOffsetListener> instances = new ArrayList<>();

    public final HeaderActionBarComponent.OnHeaderOffsetChangedListener callback;

    /**
     * Last reported state; null until the first offset event arrives.
     */
    public HeaderActionBarComponent.OnHeaderOffsetChangedListener.State state;

    public HeaderOffsetListener(@NonNull HeaderActionBarComponent.OnHeaderOffsetChangedListener callback)
    {
        this.callback = callback;
        this.state = null;
        instances.add(this);
    }

    @Override
    public final void onOffsetChanged(@NonNull AppBarLayout layout, int offset)
    {
        HeaderActionBarComponent.OnHeaderOffsetChangedListener callback = this.callback;
        layout.getTotalScrollRange();
        Objects.requireNonNull(callback);

        // An offset of zero means the bar is fully expanded.
        if (offset == 0)
        {
            if (state != EXPANDED)
            {
                callback.f(EXPANDED);
            }

            state = EXPANDED;
        }
        else if (Math.abs(offset) >= layout.getTotalScrollRange())
        {
            if (state != COLLAPSED)
            {
                callback.f(COLLAPSED);
            }

            state = COLLAPSED;
        }
        else if (state != IDLE)
        {
            callback.f(IDLE);
            state = IDLE;
        }
    }
}
