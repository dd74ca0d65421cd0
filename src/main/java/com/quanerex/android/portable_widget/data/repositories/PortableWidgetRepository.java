/*
 * Declares a repository type with no members, which PortableWidgetRepositoryImpl implements.
 */
package com.quanerex.android.portable_widget.data.repositories;

public interface PortableWidgetRepository {}
