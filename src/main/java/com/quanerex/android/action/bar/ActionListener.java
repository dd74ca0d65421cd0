package com.quanerex.android.action.bar;

/**
 * Listener attached to action bar items.
 */
public interface ActionListener {

}
