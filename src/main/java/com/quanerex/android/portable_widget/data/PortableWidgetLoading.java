/*
 * The in-progress state of a widget result, holding no data.
 */
package com.quanerex.android.portable_widget.data;

public final class PortableWidgetLoading<T> extends PortableWidgetResult<T> {}
