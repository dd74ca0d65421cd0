/*
 * Android ViewModel holding one public, mutable state string that starts as "{}".
 */
package com.quanerex.android.mlwebkit.page.ui;

import androidx.lifecycle.ViewModel;

public final class PageViewModel extends ViewModel implements PageStateContract {
    public String state;

    public PageViewModel() {
        super();
        this.state = "{}";
    }
}
