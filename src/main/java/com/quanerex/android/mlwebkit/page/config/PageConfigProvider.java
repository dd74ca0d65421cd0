/*
 * Gives access to a page's WebkitPageConfig.
 */
package com.quanerex.android.mlwebkit.page.config;

public interface PageConfigProvider {
    public WebkitPageConfig getPageConfig();
}
