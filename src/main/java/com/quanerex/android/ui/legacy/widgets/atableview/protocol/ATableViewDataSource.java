/*
 * Empty abstract placeholder for a table data source, with no members.
 */
package com.quanerex.android.ui.legacy.widgets.atableview.protocol;

@Deprecated
public abstract class ATableViewDataSource {
}
