package com.quanerex.android.mlwebkit.page.ui;

import androidx.lifecycle.z0;

public final class PageViewModel extends z0 implements PageStateContract {
    public String state;

    public PageViewModel() {
        super();
        // State starts as an empty JSON object string, never null.
        this.state = "{}";
    }
}
