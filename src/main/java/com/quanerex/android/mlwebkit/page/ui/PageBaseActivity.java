/*
 * An abstract PageRenderState holding a mutable emptyState that starts out null.
 */
package com.quanerex.android.mlwebkit.page.ui;

import com.quanerex.android.mlwebkit.page.ui.emptystate.EmptyStateBase;

public abstract class PageBaseActivity extends PageRenderState {
    public EmptyStateBase emptyState;
}
