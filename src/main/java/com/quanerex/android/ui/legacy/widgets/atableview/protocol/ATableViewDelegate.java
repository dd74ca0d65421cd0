/*
 * Empty placeholder for a table delegate, declaring no members.
 */
package com.quanerex.android.ui.legacy.widgets.atableview.protocol;

@Deprecated
public class ATableViewDelegate {
}
