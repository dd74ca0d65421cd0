/*
 * Makes a RecyclerView announce itself to accessibility services as a list with one column. The
 * standard node setup runs first, and then the collection info is overwritten with a row count
 * that the supplied function returns each time a node is initialized.
 */
package com.quanerex.android.portable_widget.utils;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function0;

public final class CollectionAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {
    /**
     * Invoked on every node initialization. The result must be a Number, because it is cast and
     * read with intValue.
     */
    public final Function0 countProvider;

    public CollectionAccessibilityDelegate(RecyclerView recyclerView, Function0 countProvider) {
        super(recyclerView);
        this.countProvider = countProvider;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        LandingUtils.checkParameterNotNull(host, "host");
        LandingUtils.checkParameterNotNull(info, "info");
        // The superclass runs first, so the collection info set below is the one left on the node.
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Reports the collection as a single column with the provided row count.
        info.setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(((Number) this.countProvider.invoke()).intValue(), 1, false, 1));
    }
}
