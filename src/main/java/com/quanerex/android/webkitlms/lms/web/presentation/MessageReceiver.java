/*
 * Empty interface used as the type of the presenter's view field.
 */
package com.quanerex.android.webkitlms.lms.web.presentation;

public interface MessageReceiver {
}
