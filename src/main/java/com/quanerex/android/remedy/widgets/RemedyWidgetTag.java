/*
 * Memberless interface, usable only as a type tag on implementing classes.
 */
package com.quanerex.android.remedy.widgets;

public interface RemedyWidgetTag {
}
