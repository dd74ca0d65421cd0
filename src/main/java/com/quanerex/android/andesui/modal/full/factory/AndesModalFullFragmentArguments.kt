package com.quanerex.android.andesui.modal.full.factory

import android.view.View
import com.quanerex.android.andesui.modal.common.ButtonGroupProvider

/**
 * What a full modal shows and does: header, content view, buttons and the callbacks run when it
 * closes or returns a result.
 */
class AndesModalFullFragmentArguments(
    val stickyHeader: Boolean = false,
    val closeable: Boolean = false,
    val title: String? = null,
    val buttonGroupProvider: ButtonGroupProvider? = null,
    val dismissAction: (() -> Unit)? = null,
    val cancelAction: (() -> Unit)? = null,
    val primaryAction: (() -> Unit)? = null,
    val customView: View? = null,
    val headerTrackId: String? = null,
    val resultAction: (() -> Unit)? = null,
)

/** The name under which callers build the arguments of a full modal. */
typealias AndesModalFullFactory = AndesModalFullFragmentArguments
