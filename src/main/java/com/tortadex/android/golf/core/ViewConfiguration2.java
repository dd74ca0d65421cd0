/*
 * Immutable value holding four int ids for a view's layout, container, container stub and header
 * layout. Equality, hashing and text form use all four fields.
 */
package com.tortadex.android.golf.core;

public final class ViewConfiguration2 {
    public final int containerStub;
    public final int headerLayout;
    public final int layout;
    public final int viewContainer;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewConfiguration2)) {
            return false;
        }
        ViewConfiguration2 other = (ViewConfiguration2) obj;
        return this.layout == other.layout && this.viewContainer == other.viewContainer && this.containerStub == other.containerStub && this.headerLayout == other.headerLayout;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31 in the order layout, viewContainer,
        // containerStub, headerLayout. For 1, 2, 3, 4 the steps give 33, 1026 and 31806, then
        // 31810. Large ids wrap around silently under int arithmetic.
        return ((this.layout * 31 + this.viewContainer) * 31 + this.containerStub) * 31 + this.headerLayout;
    }

    @Override
    public String toString() {
        // The text names the type ViewConfiguration without the trailing 2, so log output shows
        // that name.
        int layout = this.layout;
        int viewContainer = this.viewContainer;
        int containerStub = this.containerStub;
        int headerLayout = this.headerLayout;
        return "ViewConfiguration(layout=" + layout + ", viewContainer=" + viewContainer + ", containerStub=" + containerStub + ", headerLayout=" + headerLayout + ")";
    }

    /**
     * Arguments come in the order layout, viewContainer, containerStub, headerLayout, which
     * differs from the field declaration order. Since all four are ints, a swapped argument still
     * compiles.
     */
    public ViewConfiguration2(int layout, int viewContainer, int containerStub, int headerLayout) {
        this.layout = layout;
        this.viewContainer = viewContainer;
        this.containerStub = containerStub;
        this.headerLayout = headerLayout;
    }
}
