package com.quanerex.android.andesui.bottomsheet;

/**
 * The short names under which some callers listen to a bottom sheet: q when it expands, O0 when
 * it collapses, B when it half expands and f while it is dragged.
 */
public interface e extends BottomSheetListener {
    void B();

    void O0();

    void f();

    void q();

    @Override
    default void onExpanded() {
        q();
    }

    @Override
    default void onHalfExpanded() {
        B();
    }

    @Override
    default void onDragged() {
        f();
    }

    @Override
    default void onCollapsed() {
        O0();
    }
}
