package com.quanerex.android.mlwebkit.page.ui;

/**
 * Marker interface with no members, implemented by WebKitPageScreen.
 */
public interface PageScreen {

}
