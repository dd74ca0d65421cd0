package com.quanerex.android.mlwebkit.page.config;

/**
 * Webkit page error configuration that the page screen and its error handler are given. Holds no
 * settings yet: its callers only create it and hand it on.
 */
public class PageConfigStore {
}
