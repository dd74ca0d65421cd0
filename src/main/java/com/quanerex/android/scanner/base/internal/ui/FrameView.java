/*
 * Base layout for views that display items of type T from a list. Every constructor calls the
 * abstract initialize, and subclasses supply setContent and setDynamicList. The callback field
 * links the view to its host, which ChipActionHandler reads through getCallback.
 */
package com.quanerex.android.scanner.base.internal.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Collections;
import java.util.List;

public abstract class FrameView<T> extends ConstraintLayout {
    public List contentList;

    public FrameCallback callback;

    public FrameView(final Context context) {
        super(context);
        // initialize runs inside the constructor chain, before any subclass field initializers, so
        // it must not rely on fields those initializers set.
        initialize(context);
    }

    public FrameView(final Context context,
                     final AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public FrameView(final Context context,
                     final AttributeSet attrs,
                     final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public abstract void initialize(Context context);

    public abstract void setContent(T content);

    public abstract void setDynamicList(List<T> newList);

    public FrameCallback getCallback() {
        return callback;
    }

    public List<T> getContentList() {
        return contentList;
    }

    public void setContentList(final List<T> content) {
        if (content != null) {
            // Stores a read-only view of the caller's list, not a copy, so later changes the
            // caller makes to that list remain visible. A null argument keeps the current list.
            contentList = Collections.unmodifiableList(content);
        }
    }
}
