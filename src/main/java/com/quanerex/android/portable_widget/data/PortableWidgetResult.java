/*
 * The common base of widget states such as loading, success and failure. It declares nothing
 * itself.
 */
package com.quanerex.android.portable_widget.data;

public abstract class PortableWidgetResult<T> {}
