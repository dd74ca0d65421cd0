package com.quanerex.android.flox.engine.performers;

import android.graphics.Color;
import android.view.View;

import com.quanerex.android.action.bar.header.HeaderActionBarComponent;

/**
 * Colors the toolbar of an expanded header by how far it is scrolled: the header color once the
 * header has collapsed under it, transparent while the header is expanded.
 */
public final class HeaderOffsetColorListener implements HeaderActionBarComponent.OnHeaderOffsetChangedListener {

    public final View toolbar;
    public final int color;

    public HeaderOffsetColorListener(View toolbar, int color) {
        this.toolbar = toolbar;
        this.color = color;
    }

    @Override
    public void f(HeaderActionBarComponent.OnHeaderOffsetChangedListener.State state) {
        if (state == HeaderActionBarComponent.OnHeaderOffsetChangedListener.State.COLLAPSED) {
            toolbar.setBackgroundColor(color);
        } else if (state == HeaderActionBarComponent.OnHeaderOffsetChangedListener.State.EXPANDED) {
            toolbar.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
