/*
 * Work posted for a view, selected by kind. Kind 0 smooth-scrolls the closest scrolling ancestor
 * toward the view's top. Any other kind hands the view to
 * AndesFeedbackScreenHeaderView.handlePostedView. For kind 0 it first walks up the parents looking
 * for a NestedScrollView or an AddressesBody, whose own scroll view is used. Only if that yields
 * nothing does it walk again for a plain ScrollView.
 */
package com.quanerex.android.addresses.core.presentation.widgets.extensions;

import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import com.quanerex.android.addresses.core.presentation.widgets.AddressesBody;
import com.quanerex.android.andesui.feedback.screen.header.view.AndesFeedbackScreenHeaderView;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ViewScrollRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewScrollRunnable(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // scroll the nearest enclosing scroll container to this view
                View view = this.view;
                LandingUtils.checkParameterNotNull(view, "$this_smoothScrollToIt");
                View current = view;
                NestedScrollView nestedScrollView = null;
                // Stops at whichever NestedScrollView or AddressesBody is nearer. A parent that is
                // not a View, such as the view root, ends the walk with nothing found.
                while (true) {
                    ViewParent parent = current.getParent();
                    if (!(parent instanceof NestedScrollView)) {
                        if (parent instanceof AddressesBody) {
                            // If getScrollView() returns null, the ScrollView walk below still
                            // runs.
                            nestedScrollView = ((AddressesBody) parent).getScrollView();
                            break;
                        } else if (parent instanceof View) {
                            current = (View) parent;
                        } else {
                            break;
                        }
                    } else {
                        nestedScrollView = (NestedScrollView) parent;
                        break;
                    }
                }
                // Second walk, for a framework ScrollView. If there is none either, the runnable
                // does nothing.
                if (nestedScrollView == null) {
                    View ancestor = view;
                    ScrollView scrollView = null;
                    while (true) {
                        ViewParent ancestorParent = ancestor.getParent();
                        if (!(ancestorParent instanceof ScrollView)) {
                            if (ancestorParent instanceof View) {
                                ancestor = (View) ancestorParent;
                            } else {
                                break;
                            }
                        } else {
                            scrollView = (ScrollView) ancestorParent;
                            break;
                        }
                    }
                    if (scrollView != null) {
                        // The y target is view.getTop(), the view's top measured in its direct
                        // parent's coordinates.
                        scrollView.smoothScrollTo(0, view.getTop());
                        return;
                    }
                    return;
                }
                // v receives the same top offset used on the ScrollView path.
                nestedScrollView.v(view.getTop());
                return;
            default:
                AndesFeedbackScreenHeaderView.handlePostedView(this.view);
                return;
        }
    }
}
