/*
 * Declares no methods, so implementing it adds only a type.
 */
package com.quanerex.android.remedy.widgets;

public interface ActionLinkListener {
}
