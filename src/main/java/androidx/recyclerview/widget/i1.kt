package androidx.recyclerview.widget

import com.google.android.material.internal.ViewUtils

/**
 * The short name under which callers reach material's four-sided padding (start, top, end and
 * bottom, read as a, b, c and d).
 */
open class i1 : ViewUtils.RelativePadding {
    constructor(a: Int, b: Int, c: Int, d: Int) : super(a, b, c, d)
    constructor(other: ViewUtils.RelativePadding) : super(other)

    val a: Int get() = start
    val b: Int get() = top
    val c: Int get() = end
    val d: Int get() = bottom
}
