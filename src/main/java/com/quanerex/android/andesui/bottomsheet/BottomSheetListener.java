package com.quanerex.android.andesui.bottomsheet;

/** Told when a bottom sheet changes state. */
public interface BottomSheetListener {
    void onExpanded();

    void onHalfExpanded();

    void onDragged();

    void onCollapsed();
}
