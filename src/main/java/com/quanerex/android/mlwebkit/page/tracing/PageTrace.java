package com.quanerex.android.mlwebkit.page.tracing;

/**
 * One stage of the page lifecycle trace: its span name and the stage that must follow it (null
 * for the last).
 */
public abstract class PageTrace {
    public final String spanName;

    public PageTrace(String spanName) {
        this.spanName = spanName;
    }

    public abstract PageTrace next();
}
