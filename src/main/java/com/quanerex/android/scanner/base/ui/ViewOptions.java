/*
 * Mutable display settings for the scanner frame. The default constructor sets chips to BOTTOM and
 * an empty message list, leaving the flags false and the margin zero. The copy constructor shares
 * the source's dynamicMessages list rather than copying it.
 */
package com.quanerex.android.scanner.base.ui;

import java.util.ArrayList;
import java.util.List;

public final class ViewOptions {
    public boolean showFrame;
    public int frameBottomMargin;
    public boolean showBottomViews;
    public ChipsPosition chipsPosition;
    public List dynamicMessages;

    public ViewOptions(ViewOptions source) {
        dynamicMessages = source.dynamicMessages;
        showFrame = source.showFrame;
        frameBottomMargin = source.frameBottomMargin;
        showBottomViews = source.showBottomViews;
        chipsPosition = source.chipsPosition;
    }

    public ViewOptions() {
        chipsPosition = ChipsPosition.BOTTOM;
        dynamicMessages = new ArrayList();
    }

}
